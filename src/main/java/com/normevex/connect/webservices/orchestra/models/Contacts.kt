/*
 * Describes the phonebook webservice exchange: the query keys and fixed type value to send, the
 * paged response that Gson fills, and the Parcelable Contact it holds. Gson binds each Contact
 * field through the ResponseParams keys, and a field sent as JSON null stays null despite its
 * default, so every accessor checks for null. Contact's derived properties walk the four phone
 * lists in one order (office, mobile, fax, home), tag numbers with PhoneType, and choose between a
 * webservice avatar and a local Android photo.
 */
package com.normevex.connect.webservices.orchestra.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.normevex.connect.R
import com.normevex.connect.utils.extensions.getOnlyNumbers
import com.normevex.connect.webservices.orchestra.models.mapped.PhoneNumber
import kotlinx.parcelize.Parcelize

@Suppress("unused")
object Contacts {

    // region Request variables
    object RequestParams {

        /**
         * Query key names; their values go with them as request parameters.
         */
        const val filter = "filter"
        const val type = "phonebooktype"
    }

    /**
     * Fixed value sent under RequestParams.type.
     */
    object RequestValues {

        const val type = "4"
    }
    // endregion

    // region Response variables
    data class Response(
            @SerializedName("data")     internal val data: ArrayList<Contact>,
            @SerializedName("results")  internal val results: Int,
            @SerializedName("success")  internal val success: Boolean,
            @SerializedName("pages")    internal val pages: Int
    )

    object ResponseParams {

        const val firstName     = "givenName"
        const val lastName      = "sn"
        const val avatar        = "jpegPhoto"
        const val address       = "street"
        const val companyName   = "o"
        const val companyRole   = "title"
        const val city          = "l"
        const val postalCode    = "postalCode"
        const val state         = "st"
        const val country       = "co"
        const val officeNumbers = "telephoneNumber"
        const val mobileNumbers = "mobile"
        const val faxNumbers    = "facsimileTelephoneNumber"
        const val homeNumbers   = "homePhone"
        const val email         = "mail"
        const val website       = "labeledURI"
        const val notes         = "description"
    }
    // endregion

    // region Response entities
    @Parcelize
    data class Contact(
            // Webservice
            @SerializedName(ResponseParams.firstName)     var firstName: String? = "",
            @SerializedName(ResponseParams.lastName)      var lastName: String? = "",
            @SerializedName(ResponseParams.avatar)        var avatar: String? = "",
            @SerializedName(ResponseParams.companyName)   var companyName: String? = "",
            @SerializedName(ResponseParams.companyRole)   var companyRole: String? = "",
            @SerializedName(ResponseParams.address)       var address: String? = "",
            @SerializedName(ResponseParams.city)          var city: String? = "",
            @SerializedName(ResponseParams.postalCode)    var postalCode: String? = "",
            @SerializedName(ResponseParams.state)         var state: String? = "",
            @SerializedName(ResponseParams.country)       var country: String? = "",
            @SerializedName(ResponseParams.officeNumbers) var officeNumbers: ArrayList<String>? = ArrayList(),
            @SerializedName(ResponseParams.mobileNumbers) var mobileNumbers: ArrayList<String>? = ArrayList(),
            @SerializedName(ResponseParams.faxNumbers)    var faxNumbers: ArrayList<String>? = ArrayList(),
            @SerializedName(ResponseParams.homeNumbers)   var homeNumbers: ArrayList<String>? = ArrayList(),
            @SerializedName(ResponseParams.email)         var emails: ArrayList<String>? = ArrayList(),
            @SerializedName(ResponseParams.website)       var website: String? = "",
            @SerializedName(ResponseParams.notes)         var notes: String? = "",

            // Element unique ID from the Android phone Contacts database
            var androidContactLookupKey: String? = null,
            // Android phone Contacts database ID, 0 when not set
            var androidContactID: Long = 0,
            // Generic photo Uri for the Android phone Contacts database
            var localPhotoUri: String? = null

    ) : Parcelable {

        // region Contact methods
        val fullName: String
            get() = "${this.firstName?.trim().orEmpty()} ${this.lastName?.trim().orEmpty()}".trim()


        fun addEmail(email: String) {

            // A null or empty list is replaced by a fresh one holding just this address, so the
            // duplicate check is skipped.
            if (emails.isNullOrEmpty()) {
                emails = ArrayList()
                emails!!.add(email)
            }
            else {
                if (!emails!!.contains(email)) {
                    emails!!.add(email)
                }
            }
        }


        // Runs both this contact's numbers and phone through getOnlyNumbers and reports a match
        // when the results are equal, so numbers written in different formats can still match.
        fun isPhoneContained(phone: String): Boolean {

            allPhones?.let { list ->
                list.forEach { item ->
                    if (item.getOnlyNumbers() == phone.getOnlyNumbers()) return true
                }
            }

            // Also reached when allPhones is null, meaning the contact has no numbers at all.
            return false
        }


        // Fax numbers are not counted, so a contact with only a fax number gets false here while
        // allPhones is non-null.
        fun hasPhoneNumbers(): Boolean {

            return !mobileNumbers.isNullOrEmpty() || !officeNumbers.isNullOrEmpty() || !homeNumbers.isNullOrEmpty()
        }


        // Builds a new list on each access. For example, office ["1"] and home ["2"] give ["1",
        // "2"].
        val allPhones: ArrayList<String>? get() {

            val list = ArrayList<String>()

            // office
            if (!officeNumbers.isNullOrEmpty()) list.addAll(officeNumbers!!)

            // mobile
            if (!mobileNumbers.isNullOrEmpty()) list.addAll(mobileNumbers!!)

            // fax
            if (!faxNumbers.isNullOrEmpty()) list.addAll(faxNumbers!!)

            // home
            if (!homeNumbers.isNullOrEmpty()) list.addAll(homeNumbers!!)

            // Returns null instead of an empty list, so callers must handle null.
            return if (list.isEmpty()) null else list
        }


        // Same order as allPhones, but never null: with no numbers the list is empty. Each number
        // keeps the list it came from as its PhoneType.
        val allPhonesWithTypes: ArrayList<PhoneNumber> get() {

            val list = ArrayList<PhoneNumber>()

            // office
            officeNumbers?.forEach { phone -> list.add(PhoneNumber(phone, PhoneType.OFFICE)) }

            // mobile
            mobileNumbers?.forEach { phone -> list.add(PhoneNumber(phone, PhoneType.MOBILE)) }

            // fax
            faxNumbers?.forEach { phone -> list.add(PhoneNumber(phone, PhoneType.FAX)) }

            // home
            homeNumbers?.forEach { phone -> list.add(PhoneNumber(phone, PhoneType.HOME)) }

            return list
        }


        // Chooses one image source by priority and returns "" when neither applies.
        val imageUri: String get() {

            return when {

                // The avatar is embedded as a data URI with a PNG type whatever its actual bytes.
                !this.avatar.isNullOrBlank() -> "data:image/png;base64,${this.avatar}"

                // androidContactID of 0 means unset, so the local photo is used only for a linked
                // contact. An avatar from the webservice always wins.
                this.androidContactID >= 1 && !this.localPhotoUri.isNullOrBlank() -> this.localPhotoUri!!

                else -> ""
            }
        }
        // endregion
    }
    // endregion

    // region Phone numbers types
    enum class PhoneType(val labelId: Int) {
        /**
         * Each type carries the string resource id of its display label. The constants follow the
         * same order as the phone groups above.
         */
        OFFICE(R.string.office),
        MOBILE(R.string.mobile),
        FAX(R.string.fax),
        HOME(R.string.home)
    }
    // endregion
}
