package com.normevex.connect.utils

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import com.normevex.connect.webservices.orchestra.models.Contacts

/**
 * Reads the details of one device contact from its ContactsContract.Data rows (one row per phone,
 * email, address, organization, website and note) and merges them into a [Contacts.Contact].
 */
object ContactDetailsQuery {

    @JvmField
    val CONTENT_URI: Uri = ContactsContract.Data.CONTENT_URI

    /**
     * The kinds share the generic data columns: data1 is the number, address, company, URL or
     * note; data2 the phone type; data4 the street or title; data7-data10 city, region, postal
     * code and country.
     */
    @JvmField
    val PROJECTION = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.PHOTO_URI,
        ContactsContract.Data.DATA1,
        ContactsContract.Data.DATA2,
        ContactsContract.Data.DATA4,
        ContactsContract.Data.DATA7,
        ContactsContract.Data.DATA8,
        ContactsContract.Data.DATA9,
        ContactsContract.Data.DATA10
    )

    /**
     * Fills [contact] from every row of [cursor]. Phones are filed by type as SearchContactHelper
     * files them, and numbers or emails the contact already has are not added again.
     */
    @JvmStatic
    fun populateDetails(contact: Contacts.Contact?, cursor: Cursor) {
        if (contact == null) return

        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            contact.androidContactID = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_URI))?.let {
                contact.localPhotoUri = it
            }

            when (cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE))) {
                Phone.CONTENT_ITEM_TYPE -> addPhone(contact, cursor)
                Email.CONTENT_ITEM_TYPE -> string(cursor, Email.ADDRESS)?.let { contact.addEmail(it) }
                StructuredPostal.CONTENT_ITEM_TYPE -> {
                    contact.address = string(cursor, StructuredPostal.STREET)
                    contact.city = string(cursor, StructuredPostal.CITY)
                    contact.postalCode = string(cursor, StructuredPostal.POSTCODE)
                    contact.state = string(cursor, StructuredPostal.REGION)
                    contact.country = string(cursor, StructuredPostal.COUNTRY)
                }
                Organization.CONTENT_ITEM_TYPE -> {
                    contact.companyName = string(cursor, Organization.COMPANY)
                    contact.companyRole = string(cursor, Organization.TITLE)
                }
                Website.CONTENT_ITEM_TYPE -> contact.website = string(cursor, Website.URL)
                Note.CONTENT_ITEM_TYPE -> contact.notes = string(cursor, Note.NOTE)
            }
        }
    }

    private fun addPhone(contact: Contacts.Contact, cursor: Cursor) {
        val number = string(cursor, Phone.NUMBER)
        if (number.isNullOrBlank() || contact.isPhoneContained(number)) return

        when (cursor.getInt(cursor.getColumnIndexOrThrow(Phone.TYPE))) {
            Phone.TYPE_COMPANY_MAIN, Phone.TYPE_WORK, Phone.TYPE_WORK_MOBILE, Phone.TYPE_WORK_PAGER ->
                contact.officeNumbers = (contact.officeNumbers ?: arrayListOf()).apply { add(number) }
            Phone.TYPE_MOBILE, Phone.TYPE_CAR, Phone.TYPE_MAIN ->
                contact.mobileNumbers = (contact.mobileNumbers ?: arrayListOf()).apply { add(number) }
            Phone.TYPE_FAX_HOME, Phone.TYPE_FAX_WORK, Phone.TYPE_OTHER_FAX ->
                contact.faxNumbers = (contact.faxNumbers ?: arrayListOf()).apply { add(number) }
            // Home and every other type are filed as home numbers.
            else ->
                contact.homeNumbers = (contact.homeNumbers ?: arrayListOf()).apply { add(number) }
        }
    }

    private fun string(cursor: Cursor, column: String): String? =
        cursor.getString(cursor.getColumnIndexOrThrow(column))
}
