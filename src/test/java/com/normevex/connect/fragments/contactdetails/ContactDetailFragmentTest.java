/*
 * Opens a contact's detail screen from the Contacts tab and checks both what it shows and what its
 * actions do. open picks the PBX or phone list and clicks a row. text and phones read the fields
 * back. tap clicks a view and returns the latest dialog, which choose then drives. clip and
 * started read the clipboard and the next started activity that those actions leave behind. The
 * phone-contact test first fills PhoneContactsProvider with raw data rows, so each shown field can
 * be traced to its column.
 */
package com.normevex.connect.fragments.contactdetails;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.activities.ContactDetail;
import com.normevex.connect.mainfragments.contacts.ContactsFragmentTest;
import com.normevex.connect.mainfragments.contacts.PhoneContactsProvider;
import java.util.List;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactDetailFragmentTest extends TabTestBase {

    /** Opens the details of the contact at that row of the Contacts tab. */
    static ContactDetail open(boolean phone, int rows, int position) {
        // phone true takes the phone contacts list, false the PBX list.
        View root = ContactsFragmentTest.contacts(ContactsFragmentTest.contactsTab(phone)).getView();
        // Waits for the list to hold rows entries before clicking the zero-based position, so the
        // click never falls on an unfilled list.
        row(waitForRows(root, R.id.master_list, rows), position).performClick();
        return nextActivity(ContactDetail.class);
    }

    static String text(ContactDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    static List<String> phones(ContactDetail detail) {
        RecyclerView list = detail.findViewById(R.id.phoneList);
        List<String> phones = new java.util.ArrayList<>();
        // Each phone row becomes its type label, a space and its number, for example "Fax "
        // followed by the number.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            phones.add(((TextView) row.findViewById(R.id.phoneType)).getText() + " " + ((TextView) row.findViewById(R.id.phoneNumber)).getText());
        }
        return phones;
    }

    static AlertDialog tap(ContactDetail detail, View view) {
        view.performClick();
        waitUntil(() -> true);
        // getLatestDialog returns the most recent dialog shown, which is an older one if the click
        // showed none.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String clip() {
        // getPrimaryClip is null when nothing was copied, so this throws unless an action has
        // copied text first.
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start, or null once none are left.
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void aPbxContactShowsItsDetailsAndCallsANumber() {
        ContactDetail detail = open(false, 12, 4); // Paolo Ferri
        assertEquals("Paolo Ferri", text(detail, R.id.contactDetailsName));
        assertEquals("Studio Ferri Architect", text(detail, R.id.workCompany) + " " + text(detail, R.id.workRole));
        assertEquals(List.of("Office +39 02 5550101", "Fax +39 02 5550102"), phones(detail));
        // A contact without emails hides the whole email group.
        assertEquals(View.GONE, detail.findViewById(R.id.emailsGroup).getVisibility());
        // The address lines are joined with newlines.
        assertEquals("Via Dante 12\n20121 Milano\nMI\nItaly", text(detail, R.id.place));
        assertEquals("https://studioferri.example", text(detail, R.id.website));
        assertEquals("Call in the morning", text(detail, R.id.notes));

        AlertDialog actions = tap(detail, row(detail.findViewById(R.id.phoneList), 0));
        // The phone row's dialog offers four actions in this order; index 1 is Call.
        assertEquals(List.of("Copy", "Call", "Video call", "Call with the mobile network"), dialogItems(actions));
        choose(actions, 1);
        // The call goes out with "+" turned into "00" and the spaces dropped: "+39 02 5550101"
        // becomes "0039025550101".
        assertEquals("0039025550101", placedCall());
    }

    @Test
    public void theActionsCopyCallAndOpenTheMapAndTheBrowser() {
        ContactDetail detail = open(false, 12, 4);
        View phone = row(detail.findViewById(R.id.phoneList), 0);
        // Copy keeps the number as displayed, spaces included.
        choose(tap(detail, phone), 0);
        assertEquals("+39 02 5550101", clip());
        choose(tap(detail, phone), 2);
        assertEquals("0039025550101 video", placedCall());
        // The mobile network action hands the displayed number to the system dialer as a tel: URI.
        choose(tap(detail, phone), 3);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL + " tel:+39 02 5550101", dial.getAction() + " " + dial.getData());

        // The map query is the address lines joined by commas and form-encoded, with spaces as "+"
        // and commas as "%2C".
        choose(tap(detail, detail.findViewById(R.id.place)), 1);
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW + " geo:0,0?q=Via+Dante+12%2C20121+Milano%2CMI%2CItaly", map.getAction() + " " + map.getData());
        choose(tap(detail, detail.findViewById(R.id.website)), 1);
        assertEquals("https://studioferri.example", started().getData().toString());

        // Notes are copied by a plain click, with no dialog, and a toast confirms it.
        detail.findViewById(R.id.notes).performClick();
        assertEquals("Call in the morning", clip());
        assertEquals(detail.getString(R.string.notes_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneContactsDataRowsFillItsDetailsAndItsEmailOpensTheChooser() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        // The columns follow ContactsContract: data1 holds the number, address, company or note,
        // data2 the phone type, data4 the job title or street, data7 the city, data9 the postcode
        // and data10 the country.
        PhoneContactsProvider.register().contact(1, "Anna Bianchi", "+39 333 1111111")
                .data(1, Phone.CONTENT_ITEM_TYPE, "data1", "+39 333-1111111", "data2", "" + Phone.TYPE_HOME)
                .data(1, Phone.CONTENT_ITEM_TYPE, "data1", "02 123", "data2", "" + Phone.TYPE_WORK)
                .data(1, Email.CONTENT_ITEM_TYPE, "data1", "anna@mail.example")
                .data(1, Organization.CONTENT_ITEM_TYPE, "data1", "ACME", "data4", "CEO")
                .data(1, StructuredPostal.CONTENT_ITEM_TYPE, "data4", "Via Roma 1", "data7", "Bologna", "data9", "40100", "data10", "Italy")
                .data(1, Note.CONTENT_ITEM_TYPE, "data1", "friend");
        ContactDetail detail = open(true, 1, 0);
        assertEquals("ACME CEO", text(detail, R.id.workCompany) + " " + text(detail, R.id.workRole));
        // TYPE_WORK shows as "Office" and is listed first, and TYPE_HOME shows as "Mobile". The
        // home number is displayed as in the contact's own number, not in the data row's
        // hyphenated form.
        assertEquals(List.of("Office 02 123", "Mobile +39 333 1111111"), phones(detail));
        // With no region row the address has three lines, with the postcode before the city.
        assertEquals("Via Roma 1\n40100 Bologna\nItaly", text(detail, R.id.place));
        // No website row, so the website group is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.websiteGroup).getVisibility());
        assertEquals("friend", text(detail, R.id.notes));

        // An email row opens a chooser that wraps an ACTION_SEND, with the address in EXTRA_EMAIL.
        row(detail.findViewById(R.id.emailList), 0).performClick();
        Intent chooser = started();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " anna@mail.example",
                chooser.getAction() + " " + send.getAction() + " " + send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
