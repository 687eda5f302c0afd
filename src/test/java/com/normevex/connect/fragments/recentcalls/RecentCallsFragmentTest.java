/*
 * Exercises the recent-calls list on the Phone tab: how rows show the call data, the actions of an
 * expanded row, naming by phone contacts, a failing page and shutting the fetch threads.
 * recentCalls waits for eight rows. describe flattens a row into its name, icon resource name and
 * date, so one string comparison covers all three. The paging test gives RxJava a TestScheduler
 * for io work, so requests run only when the test advances it.
 */
package com.normevex.connect.fragments.recentcalls;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.activities.recentcalldetails.RecentCallDetails;
import com.normevex.connect.mainfragments.contacts.PhoneContactsProvider;
import com.normevex.connect.webservices.orchestra.models.RecentCalls;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RecentCallsFragmentTest extends TabTestBase {

    /** The Phone tab's recent calls, once all eight are loaded. */
    public static RecyclerView recentCalls(MainActivity main) {
        // Blocks until the list holds eight rows and returns the list.
        return waitForRows(fragment(main.getSupportFragmentManager(), RecentCallsFragment.class).getView(), R.id.recentCallsList, 8);
    }

    static String describe(View row) {
        ImageView type = row.findViewById(R.id.callTypeImage);
        // getCreatedFromResId gives the resource the icon was loaded from, and
        // getResourceEntryName turns it into a name such as ic_call_missed.
        return ((TextView) row.findViewById(R.id.callNameOrNumber)).getText() + " "
                + row.getResources().getResourceEntryName(Shadows.shadowOf(type.getDrawable()).getCreatedFromResId()) + " "
                + ((TextView) row.findViewById(R.id.callDate)).getText();
    }

    static String date(long millis) {
        // The expected dates are formatted with the same pattern and default locale as these, so
        // the checks hold in any time zone.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(millis);
    }

    @Test
    public void recentCallsShowDirectionDateAndContactAndExpandToCall() {
        RecyclerView list = recentCalls(openTab(R.id.tab_phone));
        assertEquals("Davide Marino ic_call_missed " + date(1717750800000L), describe(row(list, 0)));
        assertEquals("Elena Ricci ic_call_incoming " + date(1717664400000L), describe(row(list, 1)));
        assertEquals("Paolo Ferri ic_call_outgoing " + date(1717491600000L), describe(row(list, 3)));
        assertEquals("Carla Neri ic_call_outgoing " + date(1717318800000L), describe(row(list, 5))); // picked off

        View row = row(list, 1);
        // A click expands the row and shows its actions group.
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.actionsGroup).getVisibility());
        row.findViewById(R.id.actionCall).performClick();
        // The call action dials the number with "+" as "00" and no spaces.
        assertEquals("0039065559876", placedCall());
    }

    @Test
    public void theActionsVideoCallCopyModifyAndOpenTheDetails() {
        MainActivity main = openTab(R.id.tab_phone);
        RecyclerView list = recentCalls(main);
        row(list, 1).findViewById(R.id.actionVideoCall).performClick();
        assertEquals("0039065559876 video", placedCall());

        // Copy keeps the displayed formatting and shows a toast.
        row(list, 1).findViewById(R.id.actionCopy).performClick();
        assertEquals("+39 06 5559876", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.number_copied), ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.actionModify).performClick();
        // Modify puts the number into the dial pad's field, unchanged.
        assertEquals("+39 06 5559876", ((EditText) main.findViewById(R.id.numberToCall)).getText().toString());

        row(list, 1).findViewById(R.id.actionDetails).performClick();
        Intent details = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(RecentCallDetails.class.getName(), details.getComponent().getClassName());
        // The details intent carries the call as a Parcelable under RECENT_CALL_DETAILS.
        assertEquals("Elena Ricci", details.<RecentCalls.Call>getParcelableExtra(RecentCallDetails.RECENT_CALL_DETAILS).getFullName());
    }

    @Test
    public void aPhoneContactNamesTheCallBeforeThePbx() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        // With the one phone contact registered, row 0 takes that contact's name over the PBX one,
        // and row 1 keeps the PBX name.
        PhoneContactsProvider.register().contact(1, "Mum", "+39 340-765 4321");
        RecyclerView list = recentCalls(openTab(R.id.tab_phone));
        assertEquals("Mum", ((TextView) row(list, 0).findViewById(R.id.callNameOrNumber)).getText().toString());
        assertEquals("Elena Ricci", ((TextView) row(list, 1).findViewById(R.id.callNameOrNumber)).getText().toString());
    }

    @Test
    public void aLaterPageThatFailsShowsTheErrorState() {
        grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        logIn();
        TestScheduler io = new TestScheduler(); // requests go out when the test lets them
        // From here every Schedulers.io() call returns the TestScheduler, so no request on it runs
        // until the scheduler is advanced.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        MainActivity main = nextActivity(MainActivity.class);
        View root = fragment(main.getSupportFragmentManager(), RecentCallsFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.recentCallsList);
        // After a later page fails, the empty-state title must show the error text.
        failTheNextPage(root, list, 8, io);
        assertEquals(main.getString(R.string.no_recent_calls_error_title),
                ((TextView) root.findViewById(R.id.noCallsEmptyStateTitle)).getText().toString());
    }

    @Test
    public void leavingTheScreenEndsTheListsFetchThreads() throws ReflectiveOperationException {
        logIn();
        // A controller is used so the activity can be destroyed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecentCallsFragment fragment = fragment(controller.get().getSupportFragmentManager(), RecentCallsFragment.class);
        row(recentCalls(controller.get()), 7); // the next page is asked for on the fetch threads
        // The private field is read by reflection, so renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        Field executor = RecentCallsViewModel.class.getDeclaredField("executor");
        executor.setAccessible(true);
        // ViewModelProvider with the same owner returns the fragment's existing view model, so
        // this is the executor the fragment uses.
        ExecutorService fetch = (ExecutorService) executor.get(new ViewModelProvider(fragment).get(RecentCallsViewModel.class));
        controller.pause().stop().destroy();
        // Destroying the activity clears the view model, and the test only ends once that executor
        // has terminated.
        waitUntil(fetch::isTerminated);
    }
}
