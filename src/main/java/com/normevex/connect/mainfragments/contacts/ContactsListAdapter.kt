/*
 * Binds paged Contact items into rows inflated from item_contact, comparing them with
 * DIFF_CALLBACK. Each row's view holder looks up its views once, then bindTo fills in the name,
 * company and avatar and wires the call button and the row tap to the optional listener. A null
 * listener means taps have no effect. A position whose item getItem returns as null is left
 * unbound.
 */
package com.normevex.connect.mainfragments.contacts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.normevex.connect.R
import com.normevex.connect.utils.Avatar
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact

class ContactsListAdapter(listener: ContactsContract.Actions?) : PagedListAdapter<Contact, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private val listener: ContactsContract.Actions? = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactViewHolder(inflater(parent).inflate(R.layout.item_contact, parent, false))
    }

    private fun inflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a position not yet loaded; that row then keeps whatever it
        // showed before.
        getItem(position)?.let {
            when (holder) {
                is ContactViewHolder -> holder.bindTo(it)
            }
        }
    }

    inner class ContactViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {

        /**
         * The avatar is a nested layout, so its text and image views are found inside the
         * contactAvatar view.
         */
        private val itemAvatarText: TextView = binding.findViewById<View>(R.id.contactAvatar).findViewById(R.id.text)
        private val itemAvatarImage: SimpleDraweeView = binding.findViewById<View>(R.id.contactAvatar).findViewById(R.id.image)
        private val itemName: TextView = binding.findViewById(R.id.contactName)
        private val itemCompany: TextView = binding.findViewById(R.id.contactCompany)
        private val itemActionCall: ImageView = binding.findViewById(R.id.actionCall)

        fun bindTo(contact: Contact) {
            // The last name is shown in bold, followed by the first name; both are escaped, so they show as typed.
            itemName.text = HtmlCompat.fromHtml("<b>${TextUtils.htmlEncode(contact.lastName.orEmpty())}</b> ${TextUtils.htmlEncode(contact.firstName.orEmpty())}", HtmlCompat.FROM_HTML_MODE_LEGACY)
            itemCompany.text = contact.companyName
            // The company line collapses when the name is null, empty or only whitespace, so no
            // blank line is left.
            itemCompany.visibility = if (contact.companyName.isNullOrBlank()) View.GONE else View.VISIBLE

            val phones = contact.allPhones

            Avatar.setColoredAvatar(itemView.context, contact.fullName, phones, itemAvatarImage, itemAvatarText, contact.imageUri)

            // Listeners are set again on each bind, so a recycled row reports the contact it now
            // shows.
            itemActionCall.setOnClickListener {
                listener?.onActionCall(contact)
            }

            itemView.setOnClickListener {
                listener?.onActionOpen(contact)
            }
        }
    }
}
