package com.normevex.connect.mainfragments.contacts

import androidx.recyclerview.widget.DiffUtil
import com.normevex.connect.webservices.orchestra.models.Contacts

val DIFF_CALLBACK: DiffUtil.ItemCallback<Contacts.Contact> = object : DiffUtil.ItemCallback<Contacts.Contact>() {

    // A phone contact is identified by its lookup key; PBX contacts have none, so their name is
    // the identity.
    override fun areItemsTheSame(oldItem: Contacts.Contact, newItem: Contacts.Contact): Boolean =
        oldItem.androidContactLookupKey == newItem.androidContactLookupKey && oldItem.fullName == newItem.fullName

    // Contact is a data class, so every field of the contact is compared.
    override fun areContentsTheSame(oldItem: Contacts.Contact, newItem: Contacts.Contact): Boolean = oldItem == newItem
}
