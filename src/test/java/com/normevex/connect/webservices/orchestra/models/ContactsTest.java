/*
 * Tests Contacts.Contact starting from an empty instance: how a dialled number is matched against
 * its stored numbers, the order and types in its merged phone list, and where its image URI comes
 * from.
 */
package com.normevex.connect.webservices.orchestra.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ContactsTest {

    static ArrayList<String> list(String... values) {
        return new ArrayList<>(List.of(values));
    }

    @Test
    public void aPhoneMatchesByItsDialableCharactersInAnyOfTheContactsNumbers() {
        Contacts.Contact contact = new Contacts.Contact();
        // An empty contact matches nothing, and its merged phone list is null rather than empty.
        assertFalse(contact.isPhoneContained("201"));
        assertNull(contact.getAllPhones());

        contact.setMobileNumbers(list("+39 333 123-4567"));
        contact.setFaxNumbers(list("02 555"));
        // Matching ignores spaces, dashes and brackets and treats a leading 00 like +, so this
        // number equals the stored mobile number.
        assertTrue(contact.isPhoneContained("0039 3331234567"));
        assertTrue(contact.isPhoneContained("(02) 555"));
        // The same digits without the country prefix, or with one extra digit, do not match, so a
        // match needs the whole number.
        assertFalse(contact.isPhoneContained("3331234567"));
        assertFalse(contact.isPhoneContained("02 5550"));
    }

    @Test
    public void faxNumbersAloneAreNoPhoneNumbersButAreListedAfterOfficeAndMobile() {
        Contacts.Contact contact = new Contacts.Contact();
        contact.setFaxNumbers(list("3"));
        assertFalse(contact.hasPhoneNumbers());
        contact.setHomeNumbers(list("4"));
        contact.setMobileNumbers(list("2"));
        contact.setOfficeNumbers(list("1"));
        assertTrue(contact.hasPhoneNumbers());
        assertEquals(list("1", "2", "3", "4"), contact.getAllPhones());
        assertEquals(Contacts.PhoneType.FAX, contact.getAllPhonesWithTypes().get(2).getType());
    }

    @Test
    public void theStoredAvatarWinsAndThePhonePhotoNeedsALinkedContact() {
        Contacts.Contact contact = new Contacts.Contact();
        contact.setLocalPhotoUri("content://photo/1");
        // The local photo is ignored, giving "", until an Android contact id is set.
        assertEquals("", contact.getImageUri());
        contact.setAndroidContactID(1);
        assertEquals("content://photo/1", contact.getImageUri());
        contact.setAvatar("iVBOR");
        assertEquals("data:image/png;base64,iVBOR", contact.getImageUri());
    }
}
