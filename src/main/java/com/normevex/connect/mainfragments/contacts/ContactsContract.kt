/*
 * Declares the callbacks a contact row uses to report a call tap or an open tap.
 */
package com.normevex.connect.mainfragments.contacts

import com.normevex.connect.webservices.orchestra.models.Contacts.Contact

interface ContactsContract {
    interface Actions {
        fun onActionCall(contact: Contact)

        fun onActionOpen(contact: Contact)
    }
}
