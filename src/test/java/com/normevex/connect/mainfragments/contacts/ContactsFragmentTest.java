/*
 * Exercises the contacts tab for both sources: PBX contacts when contacts_local_pref is "false"
 * and phone contacts from PhoneContactsProvider when it is "true". contactsTab sets that
 * preference before opening the tab, contacts finds the fragment, search types into the toolbar's
 * SearchView and waits for a row count, and names reads the shown names in order. The search
 * filters are static on the data sources' companions, so clearSearch resets them after each test.
 * The tests cover row contents, pull to refresh, empty and error states, word matching, dialling
 * with prefixes, a failing later page and the fetch threads ending with the screen.
 */
package com.normevex.connect.mainfragments.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.mainfragments.contacts.local.LocalContactsDataSource;
import com.normevex.connect.mainfragments.contacts.local.LocalContactsViewModel;
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsDataSource;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ContactsFragmentTest extends TabTestBase {

    @After
    public void clearSearch() {
        PbxContactsDataSource.Companion.setFilter(null);
        LocalContactsDataSource.Companion.setFilter(null);
    }

    public static MainActivity contactsTab(boolean phone) {
        // The preference is stored as the string "true" or "false" and is set before the tab
        // opens, so the fragment shows the chosen source from the start.
        setPref(R.string.contacts_local_pref, String.valueOf(phone));
        return openTab(R.id.tab_contacts);
    }

    public static ContactsFragment contacts(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), ContactsFragment.class);
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Goes through every adapter position with the inherited row helper; trim drops spacing
        // around the name text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.contactName)).getText().toString().trim());
        }
        return names;
    }

    /** Types into the toolbar's search field and waits for the list to show that many rows. */
    static RecyclerView search(MainActivity main, String text, int rows) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search_contacts).getActionView();
        // Passing false changes the query without submitting it, so the list follows the text
        // through the query-text-change path.
        searchView.setQuery(text, false);
        return waitForRows(contacts(main).getView(), R.id.master_list, rows);
    }

    @Test
    public void pbxContactsShowNameCompanyAvatarAndReloadOnPull() {
        ContactsFragment fragment = contacts(contactsTab(false));
        // The PBX source gives 12 contacts; names are shown surname first, as in "Bianchi Marco".
        RecyclerView list = waitForRows(fragment.getView(), R.id.master_list, 12);
        View marco = row(list, 0);
        assertEquals("Bianchi Marco", ((TextView) marco.findViewById(R.id.contactName)).getText().toString());
        assertEquals("Office Example", ((TextView) marco.findViewById(R.id.contactCompany)).getText().toString());
        TextView initial = marco.findViewById(R.id.contactAvatar).findViewById(R.id.text);
        // The avatar shows the first letter of the shown name, "B", and that letter is visible.
        assertEquals("B " + View.VISIBLE, initial.getText() + " " + initial.getVisibility());
        // A contact without a company hides the company line instead of leaving it blank.
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.contactCompany).getVisibility()); // Roberto Galli

        Object before = ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        // A refresh has to replace the paged list with a new instance, so the wait checks both
        // identity and a full count of 12 rows.
        fragment.onRefresh();
        waitUntil(() -> ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList() != before && list.getAdapter().getItemCount() == 12);
        assertNotSame(before, ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList());
    }

    @Test
    public void anEmptyPbxResultAndAServerErrorShowTheirStates() {
        MainActivity main = contactsTab(false);
        View root = contacts(main).getView();
        waitForRows(root, R.id.master_list, 12);
        TextView title = root.findViewById(R.id.noContactsEmptyStateTitle);
        TextView message = root.findViewById(R.id.noContactsEmptyStateMessage);
        assertEquals(View.GONE, root.findViewById(R.id.empty).getVisibility());

        // A query that matches nothing gives 0 rows, then the empty view with the plain empty
        // title and the PBX message.
        search(main, "nobody", 0);
        waitUntil(() -> root.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_contacts_empty_title), title.getText().toString());
        assertEquals(main.getString(R.string.no_pbx_contacts_empty_message), message.getText().toString());

        // The PBX refuses a filter it cannot parse.
        search(main, "a)b", 0);
        // After the refused filter, the same empty view switches to the error title and the PBX
        // error message.
        waitUntil(() -> title.getText().toString().equals(main.getString(R.string.no_contacts_error_title)));
        assertEquals(main.getString(R.string.no_pbx_contacts_error_message), message.getText().toString());
    }

    @Test
    public void phoneContactsListTheVisibleNamedContacts() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        // Five contacts are registered but three are listed: contact 3 is outside the visible
        // group and contact 4 has an empty name, while Carlo Verdi is kept without a number; the
        // list is sorted by name, so Bruno Neri comes before Carlo Verdi.
        PhoneContactsProvider.register().contact(1, "Anna Bianchi", "+39 333 1111111").contact(2, "Carlo Verdi")
                .contact(3, "Zeno Hidden", false, "+39 333 3333333").contact(4, "", "+39 333 4444444")
                .contact(5, "Bruno Neri", "02 111", "347 222");
        RecyclerView list = waitForRows(contacts(contactsTab(true)).getView(), R.id.master_list, 3);
        assertEquals(List.of("Anna Bianchi", "Bruno Neri", "Carlo Verdi"), names(list));
    }

    @Test
    public void phoneNumbersOnlyAndAMissingPermissionNarrowThePhoneContacts() {
        PhoneContactsProvider.register().contact(1, "Anna Bianchi", "+39 333 1111111").contact(2, "Carlo Verdi");
        // "phoneonly" keeps contacts that have a number, so Carlo Verdi drops out once the list is
        // read.
        setPref(R.string.contacts_to_show_pref, "phoneonly");
        View root = contacts(contactsTab(true)).getView();
        // Without the contacts permission nothing is read.
        waitUntil(() -> root.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.no_local_contacts_empty_message),
                ((TextView) root.findViewById(R.id.noContactsEmptyStateMessage)).getText().toString());

        // Granting the permission and calling onRefresh is enough to reload; the tab is not
        // reopened.
        grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts((MainActivity) root.getContext()).onRefresh();
        assertEquals(List.of("Anna Bianchi"), names(waitForRows(root, R.id.master_list, 1)));
    }

    @Test
    public void searchingFiltersThePbxContacts() {
        MainActivity main = contactsTab(false);
        waitForRows(contacts(main).getView(), R.id.master_list, 12);
        // "ross" matches part of the surname regardless of case.
        assertEquals(List.of("Rossi Anna"), names(search(main, "ross", 1)));
    }

    @Test
    public void eachSearchWordMustMatchSomeAttribute() {
        MainActivity main = contactsTab(false);
        waitForRows(contacts(main).getView(), R.id.master_list, 12);
        // Leading, trailing and repeated spaces are ignored, and both "office" and "ner" must
        // match something in the same contact, which leaves one row.
        assertEquals(List.of("Neri Carla"), names(search(main, "  office   ner ", 1)));
        // "*" brings back all 12 rows before the number search.
        search(main, "*", 12);
        // A number matches with or without its spaces.
        assertEquals(List.of("Conti Giulia"), names(search(main, "3331234567", 1)));
    }

    @Test
    public void thePhoneSearchAsksTheProvidersFilterUri() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactsProvider.register().contact(1, "Anna Bianchi", "1").contact(2, "Carlo Verdi", "2");
        MainActivity main = contactsTab(true);
        waitForRows(contacts(main).getView(), R.id.master_list, 2);
        // The phone search reaches the provider's contacts filter URI, whose LIKE match on the
        // display name finds "verd" in Carlo Verdi.
        assertEquals(List.of("Carlo Verdi"), names(search(main, "verd", 1)));
    }

    @Test
    public void oneNumberDialsAtOnceWithThePrefixAndSeveralOpenTheChooser() {
        // The PBX call prefix "0" applies to PBX contacts in this test.
        setPref(R.string.call_prefix_key, "0");
        setPref(R.string.enable_pbx_contacts_key, true);
        MainActivity main = contactsTab(false);
        RecyclerView list = waitForRows(contacts(main).getView(), R.id.master_list, 12);
        row(list, 6).findViewById(R.id.actionCall).performClick(); // Francesca Greco, 205
        // A contact with one number is dialled at once with the prefix: "205" becomes "0205".
        assertEquals("0205", placedCall());

        row(list, 0).findViewById(R.id.actionCall).performClick(); // Marco Bianchi
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two numbers open a chooser listing them in this order; picking "+39 333 2223344" turns
        // "+" into "00" and removes the spaces, so with the "0" prefix the call is
        // "000393332223344".
        assertEquals(List.of("202", "+39 333 2223344"), dialogItems(chooser));
        choose(chooser, 1);
        assertEquals("000393332223344", placedCall());
    }

    @Test
    public void phoneContactsDialTheirProviderNumbersWithTheDevicePrefixOnly() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactsProvider.register().contact(1, "Anna Bianchi", "333 111").contact(2, "Bruno Neri", "02 111", "347 222");
        setPref(R.string.call_prefix_key, "9");
        setPref(R.string.enable_pbx_contacts_key, true);
        MainActivity main = contactsTab(true);
        RecyclerView list = waitForRows(contacts(main).getView(), R.id.master_list, 2);
        row(list, 0).findViewById(R.id.actionCall).performClick();
        // With only PBX contacts enabled, a phone contact's number is dialled without the prefix
        // "9": "333 111" becomes "333111".
        assertEquals("333111", placedCall());

        // Enabling device contacts makes the prefix apply, so choosing "02 111" dials "902111".
        setPref(R.string.enable_device_contacts_key, true);
        row(list, 1).findViewById(R.id.actionCall).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("02 111", "347 222"), dialogItems(chooser));
        choose(chooser, 0);
        assertEquals("902111", placedCall());
    }

    @Test
    public void aLaterPbxPageThatFailsShowsTheErrorState() {
        setPref(R.string.contacts_local_pref, "false");
        grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        logIn();
        // The TestScheduler holds IO work until the test advances it, which lets failTheNextPage
        // let the first page through and then make the next one fail.
        TestScheduler io = new TestScheduler(); // requests go out when the test lets them
        // Set before MainActivity starts, so the requests it makes are scheduled on the held
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        MainActivity main = nextActivity(MainActivity.class);
        main.findViewById(R.id.tab_contacts).performClick();
        View root = contacts(main).getView();
        RecyclerView list = root.findViewById(R.id.master_list);
        // Even with 12 rows already loaded, a failed later page switches the screen to the error
        // title.
        failTheNextPage(root, list, 12, io);
        assertEquals(main.getString(R.string.no_contacts_error_title),
                ((TextView) root.findViewById(R.id.noContactsEmptyStateTitle)).getText().toString());
    }

    @Test
    public void leavingTheScreenEndsThePhoneContactsFetchThreads() throws ReflectiveOperationException {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The executor is a private field, read by reflection, so renaming it breaks this test.
        Field executor = LocalContactsViewModel.class.getDeclaredField("executor");
        executor.setAccessible(true);
        // A ViewModelProvider owned by the same fragment returns the instance the fragment uses,
        // so this is the executor doing its fetches.
        ExecutorService fetch = (ExecutorService) executor.get(new ViewModelProvider(contacts(controller.get())).get(LocalContactsViewModel.class));
        // Destroying the activity has to end the executor's threads; a shutdown without
        // termination would leave the wait spinning.
        controller.pause().stop().destroy();
        waitUntil(fetch::isTerminated);
    }
}
