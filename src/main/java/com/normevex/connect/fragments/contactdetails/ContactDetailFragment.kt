/*
 * Shows one contact's details on screen. newInstance packs the contact into the arguments, and
 * onCreateView unpacks it there. If the contact carries an Android lookup key, onCreateView also
 * fills in more fields from the device contacts provider. onViewCreated then writes each field
 * into its view or hides that field's group, and wires click handlers. The phone and email lists
 * use adapters built in onCreate, and their item taps come back to onNumberClick and onEmailClick.
 * Taps on a number, the address, the website or the notes open dialogs or act at once, reading the
 * same contact field that onCreateView set.
 */
package com.normevex.connect.fragments.contactdetails

import android.content.ContentResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseFragment
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.analytics.events.CopyNumberEventValue
import com.normevex.connect.analytics.events.MakeCallEventSourceValue
import com.normevex.connect.helpers.CallHelper
import com.normevex.connect.utils.Avatar
import com.normevex.connect.utils.CallUtils
import com.normevex.connect.utils.ContactDetailsQuery
import com.normevex.connect.utils.Utils
import com.normevex.connect.webservices.orchestra.models.Contacts

import javax.inject.Inject

class ContactDetailFragment : BaseFragment() {
    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var callHelper: CallHelper

    /**
     * Set in onCreateView from the arguments and read by every display and click method. The click
     * handlers dereference it with !! because they expect it to have been loaded by then.
     */
    private var contact: Contacts.Contact? = null

    private lateinit var phonesAdapter: ContactDetailsPhonesListAdapter
    private lateinit var emailsAdapter: ContactDetailsEmailsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built with empty lists so they exist before setPhones and setEmails attach them to their
        // RecyclerViews. Rows are filled later through the update methods, and item taps call back
        // through these method references.
        phonesAdapter = ContactDetailsPhonesListAdapter(ArrayList(), ::onNumberClick)
        emailsAdapter = ContactDetailsEmailsListAdapter(ArrayList(), ::onEmailClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_contact_detail, container, false)

        // Without arguments, contact stays null, displayContactInfo does nothing and the view
        // keeps its layout defaults.
        arguments?.let {
            contact = it.getParcelable(PARAM_CONTACT)
            // A missing contact closes the hosting activity, but the inflated view is still
            // returned as onCreateView requires.
            if (contact == null) {
                activity?.finish()
                return root
            }

            // Only contacts with a lookup key are enriched. The query selects provider rows with
            // that lookup, sorted by mimetype, and populateDetails copies them into the same
            // contact object. A null cursor skips this step.
            contact!!.androidContactLookupKey?.let { lookup ->
                val contactCursor = contentResolver.query(
                    ContactDetailsQuery.CONTENT_URI,
                    ContactDetailsQuery.PROJECTION,
                    "lookup = ?",
                    arrayOf(lookup),
                    "mimetype"
                )
                contactCursor?.let { cursor ->
                    ContactDetailsQuery.populateDetails(contact, cursor)
                }
                contactCursor?.close()
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls use the fragment's view, which exists only once onCreateView has returned, so
        // this is the earliest point they can run.
        displayContactInfo()

        setListeners()
    }

    private fun setListeners() {
        view?.findViewById<TextView>(R.id.website)?.setOnClickListener {
            onHomePageClick()
        }
        view?.findViewById<TextView>(R.id.notes)?.setOnClickListener {
            onNotesClick()
        }
    }

    private fun displayContactInfo() {
        contact?.let {
            setAvatar(it)
            setFullName(it.fullName)
            setCompany(it.companyName, it.companyRole)
            setPhones(it)
            setEmails(it.emails)
            setAddress(it)
            setWebsite(it.website)
            setNotes(it.notes)
        }
    }

    private fun setAvatar(contact: Contacts.Contact) {
        // Passes the avatar container's inner image and text views, so the avatar helper can fill
        // either from the name, the phones and the image URI.
        view?.findViewById<View>(R.id.contactDetailsAvatar)?.let {
            Avatar.setColoredAvatar(
                context,
                contact.fullName,
                contact.allPhones,
                it.findViewById(R.id.image),
                it.findViewById(R.id.text),
                contact.imageUri
            )
        }
    }

    private fun setFullName(fullName: String?) {
        view?.findViewById<TextView>(R.id.contactDetailsName)?.let {
            it.text = fullName
        }
    }

    private fun setCompany(companyName: String?, companyRole: String?) {
        // The work group is hidden only when both values are blank. Otherwise both texts are set,
        // so one of them may show empty.
        if (companyName.isNullOrBlank() && companyRole.isNullOrBlank()) {
            view?.findViewById<Group>(R.id.workGroup)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.workCompany)?.let {
                it.text = companyName
            }

            view?.findViewById<TextView>(R.id.workRole)?.let {
                it.text = companyRole
            }
        }
    }

    private fun setPhones(contact: Contacts.Contact) {
        // The adapter and layout manager are attached each time this runs. The group is shown and
        // rows are pushed only when the contact reports phone numbers.
        view?.findViewById<RecyclerView>(R.id.phoneList)?.adapter = phonesAdapter
        view?.findViewById<RecyclerView>(R.id.phoneList)?.layoutManager = LinearLayoutManager(activity)
        if (contact.hasPhoneNumbers()) {
            view?.findViewById<Group>(R.id.phonesGroup)?.visibility = View.VISIBLE
            phonesAdapter.updatePhoneListItems(contact.allPhonesWithTypes)
        } else {
            view?.findViewById<Group>(R.id.phonesGroup)?.visibility = View.GONE
        }
    }

    private fun setEmails(emails: ArrayList<String>?) {
        view?.findViewById<RecyclerView>(R.id.emailList)?.adapter = emailsAdapter
        val layoutManager = LinearLayoutManager(activity)
        // Adds spacing between email rows, half the activity's vertical margin.
        view?.findViewById<RecyclerView>(R.id.emailList)?.addItemDecoration(
            ItemDecorator(resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin_half))
        )
        view?.findViewById<RecyclerView>(R.id.emailList)?.layoutManager = layoutManager
        // A null or empty list hides the whole email section, including its header.
        if (emails.isNullOrEmpty() == true) {
            view?.findViewById<Group>(R.id.emailsGroup)?.visibility = View.GONE
        } else {
            view?.findViewById<Group>(R.id.emailsGroup)?.visibility = View.VISIBLE
            emailsAdapter.updateEmailListItems(emails)
        }
    }

    private fun setAddress(contact: Contacts.Contact) {
        // The address is rebuilt from its parts. If the result is blank, the section is hidden.
        // Otherwise the same string is shown and later handed to the tap dialog.
        val address = getAddress(contact)

        if (address.isBlank()) {
            view?.findViewById<Group>(R.id.placeGroup)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.place)?.let {
                it.text = address
            }
            view?.findViewById<TextView>(R.id.place)?.setOnClickListener {
                onAddressClick(address)
            }
            view?.findViewById<Group>(R.id.placeGroup)?.visibility = View.VISIBLE
        }
    }

    private fun setWebsite(url: String?) {
        // checkNull also treats "-" and "null" as missing. A present URL is wrapped in an anchor
        // so it renders as a link, while taps are handled by onHomePageClick.
        if (checkNull(url)) {
            view?.findViewById<Group>(R.id.websiteGroup)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.website)?.let {
                it.text = HtmlCompat.fromHtml("<a href=\"$url\">$url</a>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            view?.findViewById<Group>(R.id.websiteGroup)?.visibility = View.VISIBLE
        }
    }

    private fun setNotes(text: String?) {
        // Notes use the same missing-value test as the website, so "-" or "null" hides the
        // section.
        if (checkNull(text)) {
            view?.findViewById<Group>(R.id.notesGroup)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.notes)!!.let {
                it.text = text
            }
            view?.findViewById<Group>(R.id.notesGroup)?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one address line. For example, "1 Main St" becomes "1 Main St\n", while null, blank,
     * "-" or "null" become "" so no empty line is left.
     */
    private fun addNewLineIfNotEmpty(string: String?): String {
        return if (checkNull(string)) {
            ""
        } else {
            "$string\n"
        }
    }

    /**
     * Same rule as above but with a trailing space, used to separate the postal code from the
     * city.
     */
    private fun addSpaceIfNotEmpty(string: String?): String {
        return if (checkNull(string)) {
            ""
        } else {
            "$string "
        }
    }

    /**
     * A blank city drops the whole line, even if a postal code exists. For example, postal code
     * "75001" with city "Paris" gives "75001 Paris\n", and a null postal code with "Paris" gives
     * "Paris\n".
     */
    private fun getPostalCodeAndCity(contact: Contacts.Contact): String {
        val postalCode = addSpaceIfNotEmpty(contact.postalCode)
        return if (contact.city.isNullOrBlank()) {
            ""
        } else {
            addNewLineIfNotEmpty(postalCode + contact.city)
        }
    }

    private fun checkNull(string: String?): Boolean {
        // True for null, blank, "-" or the literal text "null". These placeholder values are shown
        // as absent rather than printed.
        return string.isNullOrBlank() || string == "-" || string == "null"
    }

    /**
     * Joins the street, postal code and city, state and country, in that order. Only the country
     * is appended as is, with no trailing newline and no placeholder check. For example, street "1
     * Rue X", postal code "75001", city "Paris", no state and country "France" give "1 Rue
     * X\n75001 Paris\nFrance".
     */
    private fun getAddress(contact: Contacts.Contact): String {
        val address = StringBuilder()
        address.append(addNewLineIfNotEmpty(contact.address))
        address.append(getPostalCodeAndCity(contact))
        address.append(addNewLineIfNotEmpty(contact.state))
        contact.country?.let { country ->
            address.append(country)
        }
        return address.toString()
    }

    private fun onNumberClick(number: String) {
        // The order of this array sets the dialog indexes handled below: 0 copy, 1 voice call, 2
        // video call, 3 GSM call.
        val itemsArray = arrayOf<CharSequence>(
            getString(R.string.copy_number),
            getString(R.string.call),
            getString(R.string.make_video_call),
            getString(R.string.call_with_gsm)
        )

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(number)
        builder.setItems(itemsArray) { _, item ->
            when (item) {
                0 -> {
                    analyticsManager.track(
                        AnalyticsEvent.CopyNumber,
                        CopyNumberEventValue.ContactDetails.source
                    )
                    Utils.copyToClipboard(requireContext(), number)
                }
                1 -> {
                    // A voice call dials the number after setPrefixIfNeeded. Analytics are
                    // recorded only when makeCall returns true.
                    if (callHelper.makeCall(
                            activity,
                            callHelper.setPrefixIfNeeded(number)
                        )
                    ) {
                        analyticsManager.trackCall(
                            AnalyticsEvent.MakeCall,
                            MakeCallEventSourceValue.ContactDetails.source,
                            false,
                            false
                        )
                    }
                }
                2 -> {
                    // A video call passes the number without the prefix step. The first flag in
                    // trackCall is true here, compared with false for voice.
                    if (callHelper.makeCall(
                            activity,
                            number,
                            isVideo = true,
                            isVideoConference = false
                        )
                    ) {
                        analyticsManager.trackCall(
                            AnalyticsEvent.MakeCall,
                            MakeCallEventSourceValue.ContactDetails.source,
                            true,
                            false
                        )
                    }
                }
                3 -> {
                    // The GSM call is tracked before it is placed, whatever makeGSMCall then does.
                    analyticsManager.track(AnalyticsEvent.MakeGsmCall)
                    CallUtils.makeGSMCall(number, requireContext())
                }
            }
        }
        val alert = builder.create()
        alert.show()
    }

    private fun onEmailClick(email: String) {
        Utils.sendEmail(requireActivity(), email, "", "")
    }

    private fun onAddressClick(address: String) {
        // The first entry reuses the copy_number label for copying the address.
        val itemsArray = arrayOf<CharSequence>(
            getString(R.string.copy_number),
            getString(R.string.open_maps)
        )

        // Maps get a single-line form, so "1 Rue X\n75001 Paris\nFrance" becomes "1 Rue X,75001
        // Paris,France". The clipboard still gets the multi-line text.
        val addressCSV = address.replace("\n", ",")

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle("")
            setItems(itemsArray) { _, item ->
                when (item) {
                    0 -> {
                        Utils.copyToClipboard(requireContext(), address)
                    }
                    1 -> {
                        Utils.openMapsOnAddress(requireActivity(), addressCSV)
                    }
                }
            }
        }
        builder.create().show()
    }

    private fun onHomePageClick() {
        val itemsArray = arrayOf<CharSequence>(
            getString(R.string.copy_number),
            getString(R.string.open_url_in_browser)
        )

        val builder = AlertDialog.Builder(requireContext())
        // The dialog is titled with the raw website string. Both entries read contact.website
        // again when tapped, so it must still be set then.
        builder.setTitle(contact!!.website)
            .setItems(itemsArray) { _, item ->
                when (item) {
                    0 -> {
                        Utils.copyToClipboard(requireContext(), contact!!.website)
                    }
                    1 -> {
                        Utils.openBrowser(context, contact!!.website!!)
                    }
                    else -> {
                        Utils.openBrowser(context, contact!!.website!!)
                    }
                }
            }
        builder.create().show()
    }

    private fun onNotesClick() {
        // Copies the notes text and confirms with a short toast.
        Utils.copyToClipboard(requireContext(), contact!!.notes)
        Toast.makeText(context, getString(R.string.notes_copied), Toast.LENGTH_SHORT).show()
    }

    companion object {
        // Parameters of this fragment
        const val PARAM_CONTACT = "contact"

        /**
         * Stores the contact under PARAM_CONTACT, the key onCreateView reads back with
         * getParcelable.
         */
        fun newInstance(contact: Contacts.Contact): ContactDetailFragment {
            val fragment = ContactDetailFragment()

            val args = Bundle()
            args.putParcelable(PARAM_CONTACT, contact)
            fragment.arguments = args

            return fragment
        }
    }
}
