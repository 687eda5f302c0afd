/*
 * Checks MainActivity after login: the header with user and extension, the bottom navigation
 * switching pager tabs, the SIP, connection and ongoing-call status lines, and logout. shownTab
 * identifies the visible tab as the resumed fragment and cross-checks its tag against the
 * ViewPager's current index. Network loss is imitated by clearing the shadow's active network info
 * and calling onLost on every registered callback, and an ongoing call comes from the Call helper.
 * The logout test then starts the app again to confirm the next start leads to Login.
 */
package com.normevex.connect.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevex.connect.ActiveCallService;
import com.normevex.connect.JobTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.login.Login;
import com.normevex.connect.mainfragments.ChatFragment;
import com.normevex.connect.mainfragments.DialPadFragment;
import com.normevex.connect.mainfragments.contacts.ContactsFragment;
import com.normevex.connect.mainfragments.faxes.FaxesFragment;
import java.time.Duration;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends JobTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Class<?> shownTab(MainActivity main) {
        // Pager fragment tags end with ":" and the page index, so the resumed fragment's tag must
        // match the current item; item 2 needs a tag ending ":2".
        int current = ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isResumed()) {
                assertTrue(tab.getTag().endsWith(":" + current));
                return tab.getClass();
            }
        }
        // Null when no fragment is resumed.
        return null;
    }

    @Test
    public void theMainScreenShowsTheUserAndSwitchesTabs() {
        logIn();
        MainActivity main = nextActivity(MainActivity.class);
        // The name arrives asynchronously, so the header is polled until it shows name, en dash
        // and extension.
        waitUntil(() -> text(main, R.id.userAndExtension).equals("Anna Rossi – 201"));
        assertEquals(main.getString(R.string.sip_status_registered), text(main, R.id.sipStatusInfo));

        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertEquals(DialPadFragment.class, shownTab(main));
        // The two arrays are parallel: each item id selects the tab class at the same index,
        // ending back on the phone tab.
        int[] items = {R.id.tab_contacts, R.id.tab_chat, R.id.tab_fax, R.id.tab_phone};
        Class<?>[] tabs = {ContactsFragment.class, ChatFragment.class, FaxesFragment.class, DialPadFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Idling lets the pager change page and resume the new fragment before shownTab looks.
            ShadowLooper.idleMainLooper();
            assertEquals(tabs[i], shownTab(main));
        }
    }

    @Test
    public void theHeaderKeepsTheNameAndShowsTheExtensionAloneWhenThePbxFails() {
        logIn();
        sessionManager().setLicense(0); // the licence ran out: the PBX refuses read_own
        MainActivity first = nextActivity(MainActivity.class);
        // Without the name from the PBX the header falls back to the extension alone.
        waitUntil(() -> text(first, R.id.userAndExtension).equals("201"));

        grantLicence();
        // A new screen built after the licence is granted must get the full name again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> text(second, R.id.userAndExtension).equals("Anna Rossi – 201"));
        // This third screen is checked at once, without waiting, so the full name must already be
        // available when it is set up.
        MainActivity cached = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Anna Rossi – 201", text(cached, R.id.userAndExtension));
    }

    @Test
    public void theStatusLinesFollowTheSipStackTheNetworkAndTheCall() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SipServiceCommand.removeAccount(main, sessionManager().getSipAccount().getIdString()); // the stack lost it
        // The pause and resume is what makes the status line show the stack's state here.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.sip_status_not_registered), text(main, R.id.sipStatusInfo));

        View noConnection = main.findViewById(R.id.noConnectionInfo);
        View ongoingCall = main.findViewById(R.id.ongoingCall);
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals(View.GONE, ongoingCall.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // The active network info is cleared as well as onLost called, so both ways of reading
        // connectivity report no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onLost(network);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        // The no-connection line must stay visible across a pause and resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, noConnection.getVisibility());

        // Creating a Call must show the ongoing-call line at once, with no idling.
        Call call = new Call();
        assertEquals(View.VISIBLE, ongoingCall.getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        ongoingCall.performClick();
        // filterEquals compares action, data, type, component and categories but not extras.
        assertTrue(ActiveCallService.inCallIntent.filterEquals(shadowOf(app()).getNextStartedActivity()));
        call.remoteHangUp();
        assertEquals(View.GONE, ongoingCall.getVisibility());
    }

    @Test
    public void loggingOutRemovesTheAccountAndTheNextStartGoesToLogin() {
        logIn();
        MainActivity main = nextActivity(MainActivity.class);
        String sipAccount = sessionManager().getSipAccount().getIdString();
        shadowOf(main).clickMenuItem(R.id.action_logout);

        nextActivity(Login.class);
        assertTrue(main.isFinishing());
        // Exactly one removal of this account's id is expected.
        assertEquals(1, sipLog("Removing account " + sipAccount));
        assertNull(sessionManager().getAccount());
        assertNull(sessionManager().getSipAccount());
        // The stack stop is checked only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, sipLog("Stopping SIP stack"));

        // Terms and onboarding are skipped and permissions granted so start() reaches the account
        // check, which now finds no account.
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();
        grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CONTACTS");
        start();
        nextActivity(Login.class);
    }
}
