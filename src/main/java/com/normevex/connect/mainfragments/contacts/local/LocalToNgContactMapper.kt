/*
 * Turns one contacts cursor row into a Contact, reading columns in the order of the given
 * projection.
 */
package com.normevex.connect.mainfragments.contacts.local

import android.database.Cursor
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact

fun mapToContact(cursor: Cursor, projection: Array<String>): Contact {

    // A missing column gives 0 or an empty string rather than an exception.
    val id = cursor.getColumnIndex(projection[0]).let { if (it != -1) cursor.getLong(it) else 0L }
    val lookup = cursor.getColumnIndex(projection[1]).let { if (it != -1) cursor.getString(it) else "" }
    val display = cursor.getColumnIndex(projection[2]).let { if (it != -1) cursor.getString(it) else "" }
    val photo = cursor.getColumnIndex(projection[3]).let { if (it != -1) cursor.getString(it) else "" }

    // The whole display name goes into lastName, and no first name is passed here.
    return Contact(lastName = display, androidContactLookupKey = lookup, localPhotoUri = photo, androidContactID = id)
}
