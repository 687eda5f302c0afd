/*
 * Checks that mapToContact turns a cursor row into a Contacts.Contact: a full row fills the name,
 * lookup key, id and image URI, and a row with only display_name gives defaults.
 */
package com.normevex.connect.mainfragments.contacts.local;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import com.normevex.connect.webservices.orchestra.models.Contacts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalToNgContactMapperTest {
    static final String[] PROJECTION = {"_id", "lookup", "display_name", "photo_thumb_uri"};

    @Test
    public void theRowBecomesAContactNamedByItsDisplayNameAndMissingColumnsGiveDefaults() {
        MatrixCursor cursor = new MatrixCursor(PROJECTION);
        cursor.addRow(new Object[] {7L, "lk7", "Anna Bianchi", "content://photo/7"});
        cursor.moveToFirst();
        Contacts.Contact contact = LocalToNgContactMapperKt.mapToContact(cursor, PROJECTION);
        assertEquals("Anna Bianchi|lk7|7|content://photo/7", contact.getFullName() + "|"
                + contact.getAndroidContactLookupKey() + "|" + contact.getAndroidContactID() + "|" + contact.getImageUri());

        MatrixCursor bare = new MatrixCursor(new String[] {"display_name"});
        bare.addRow(new Object[] {"Carlo"});
        bare.moveToFirst();
        // The projection names columns this cursor lacks; they come back as empty text and an id
        // of 0, while the display name ends up as the last name.
        contact = LocalToNgContactMapperKt.mapToContact(bare, PROJECTION);
        assertEquals("Carlo||0|", contact.getLastName() + "|" + contact.getAndroidContactLookupKey() + "|"
                + contact.getAndroidContactID() + "|" + contact.getImageUri());
    }
}
