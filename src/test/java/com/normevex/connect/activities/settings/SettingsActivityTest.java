/*
 * Drives the settings screens through Robolectric as a user would: it opens settings from the main
 * screen's menu, clicks preference links, and types into or picks from preference dialogs. It then
 * checks where each value lands: the session's SIP account, the SIP log, the stored preferences,
 * the Contacts tab or the codec list. The helpers build on each other. openSettings gives the
 * activity, open swaps in a screen, and openDialog finds the dialog that edit and choose then
 * drive. Each step runs the main looper before the next assertion. The codec tests record the
 * first codec list they see in standInCodecs, and restoreCodecs hands that list back through
 * SipServiceCommand after the test.
 */
package com.normevex.connect.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevex.connect.JobTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.activities.settings.phone.codecs.CodecItemAdapter;
import com.normevex.connect.mainfragments.contacts.ContactsFragment;
import com.woxthebox.draglistview.DragListView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import net.gotev.sipservice.CodecPriority;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends JobTestBase {
    /**
     * Tag under which PreferenceFragmentCompat adds its preference dialog fragments; openDialog
     * finds the open dialog by this tag alone.
     */
    private static final String DIALOG = "androidx.preference.PreferenceFragment.DIALOG";

    /** The SIP stand-in's codecs as the first codec screen showed them, put back after the test. */
    private ArrayList<CodecPriority> standInCodecs;

    /**
     * The field stays null in tests that never reach the codec screen, so those tests write
     * nothing back.
     */
    @After
    public void restoreCodecs() {
        if (standInCodecs != null) SipServiceCommand.setCodecPriorities(app(), standInCodecs);
    }

    /**
     * Clicks the settings menu item and returns the SettingsActivity that this click started.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return nextActivity(SettingsActivity.class);
    }

    /** Opens a link of the main settings list and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(SettingsActivity settings, String link) {
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer))
                .findPreference(link).performClick();
        // The 100 ms idle lets the fragment transaction from the click run, so the lookup that
        // follows finds the new screen rather than the settings list; the cast to T is unchecked
        // and only fails where the caller uses the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (T) settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
    }

    /**
     * The preference must open a dialog fragment. Idling the main looper lets that fragment be
     * added, and its AlertDialog is then found through the DIALOG tag.
     */
    private static AlertDialog openDialog(PreferenceFragmentCompat screen, int key) {
        screen.findPreference(screen.getString(key)).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((DialogFragment) screen.requireFragmentManager().findFragmentByTag(DIALOG)).getDialog();
    }

    /**
     * Sets the dialog's android.R.id.edit text, presses the positive button and idles so the
     * change listeners run; whether the value is then kept is up to the app, as the refused-port
     * test shows.
     */
    private static void edit(PreferenceFragmentCompat screen, int key, String value) {
        AlertDialog dialog = openDialog(screen, key);
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks list entry by position, passing it as both position and id; entry 1 is the second
     * value of the preference's list.
     */
    private static void choose(PreferenceFragmentCompat screen, int key, int entry) {
        openDialog(screen, key).getListView().performItemClick(null, entry, entry);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A plain click flips a two-state preference; no dialog is involved.
     */
    private static void toggle(PreferenceFragmentCompat screen, int key) {
        screen.findPreference(screen.getString(key)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every caller starts from a fresh login and lands on the telephone screen of a new settings
     * activity.
     */
    private static PreferenceFragmentCompat telephoneSettings() {
        logIn();
        return open(openSettings(nextActivity(MainActivity.class)), "telephone_preferences");
    }

    @Test
    public void theSipPortAndDndReachTheSipService() {
        PreferenceFragmentCompat telephone = telephoneSettings();
        // The new port must reach both the session's SIP account and a fresh REGISTER to that
        // port.
        edit(telephone, R.string.custom_telephone_sip_port, "5080");
        assertEquals(5080, sessionManager().getSipAccount().getPort());
        assertEquals(1, sipLog("REGISTER sip:201@office.test at 127.0.0.1:5080 over TCP"));

        // The second toggle undoes the first, so the log must show one DND-on line and then one
        // DND-off line.
        toggle(telephone, R.string.dnd_key);
        assertEquals(1, sipLog("DND on"));
        toggle(telephone, R.string.dnd_key);
        assertEquals(1, sipLog("DND off"));
    }

    @Test
    public void aPortThatIsNoNumberIsRefused() {
        PreferenceFragmentCompat telephone = telephoneSettings();
        // Taken before the bad edits, so the final check proves that neither edit caused a new
        // REGISTER.
        long registers = sipLog("REGISTER");
        // A string with a letter and the empty string get the same error toast, and the port stays
        // at 5060 after each.
        for (String port : new String[] {"50a0", ""}) {
            edit(telephone, R.string.custom_telephone_sip_port, port);
            assertEquals(telephone.getString(R.string.sip_port_error), ShadowToast.getTextOfLatestToast());
            assertEquals(5060, sessionManager().getSipAccount().getPort());
        }
        assertEquals(registers, sipLog("REGISTER"));

        // Clears the queued activity starts so that nextActivity below sees only what start
        // launches.
        shadowOf(app()).clearNextStartedActivities();
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();
        grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CONTACTS");
        start(); // the next start still sets the account up
        nextActivity(MainActivity.class);
    }

    @Test
    public void theCallSettingsAreKeptWhereTheCallsReadThem() {
        PreferenceFragmentCompat telephone = telephoneSettings();
        // The prefix and the own number are stored as typed.
        edit(telephone, R.string.call_prefix_key, "0");
        // Switching on the prefix for device contacts leaves the prefix for PBX contacts off.
        toggle(telephone, R.string.enable_device_contacts_key);
        edit(telephone, R.string.my_number_pref, "3331112222");
        // Entry 1 of the call type list is the non-VoIP type, the same stored value "1" that
        // CallHelperTest writes for click and dial.
        choose(telephone, R.string.call_type_pref, 1);

        assertEquals("0", preferences().getCallPrefix());
        assertTrue(preferences().isPrefixForDeviceContactEnabled());
        assertFalse(preferences().isPrefixForPbxContactEnabled());
        assertEquals("3331112222", preferences().getMyNumber());
        assertFalse(preferences().isCallTypeVoIP());
    }

    @Test
    public void theContactsTabFollowsTheContactSettings() {
        logIn();
        // Built through a controller rather than nextActivity so the test can pause, stop, restart
        // and resume the main screen around each visit to settings.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_contacts);
        ShadowLooper.idleMainLooper();
        ContactsFragment tab = null;
        // If no ContactsFragment is attached, tab stays null and the lookup of its view below
        // throws.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment) tab = (ContactsFragment) fragment;
        }
        RecyclerView list = tab.requireView().findViewById(R.id.master_list);

        // Visit 0 sets contacts_local_pref to entry 1 and expects 12 rows; visit 1 sets
        // contacts_to_show_pref to entry 1 and expects 11.
        for (int visit = 0; visit < 2; visit++) {
            SettingsActivity settings = openSettings(main.get());
            // The main screen is paused and stopped as it would be behind settings, so its restart
            // and resume afterwards are what bring the new setting in.
            main.pause().stop();
            PreferenceFragmentCompat contacts = open(settings, "contacts_preferences");
            choose(contacts, visit == 0 ? R.string.contacts_local_pref : R.string.contacts_to_show_pref, 1);
            main.restart().resume();
            // Only the second change also needs a refresh; the first must show on resume alone.
            if (visit == 1) ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh(); // pulled down
            // A fresh effectively final local in each pass, so the lambda below can capture it.
            int contactsShown = visit == 0 ? 12 : 11; // PBX contacts; with a phone number (not fax only)
            waitUntil(() -> list.getAdapter().getItemCount() == contactsShown);
        }
    }

    private List<CodecPriority> shownCodecs(DragListView codecList) {
        // The adapter is set only once the codec list has arrived, so this waits for it; the 100
        // ms idle then lets the rows bind.
        waitUntil(() -> codecList.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The adapter's own list is returned, so it reflects later switch clicks and drags.
        List<CodecPriority> codecs = ((CodecItemAdapter) codecList.getAdapter()).getItemList();
        // Only the first list a test sees is copied, before any change. New CodecPriority objects
        // are built so that edits to the shown list cannot reach the copy.
        if (standInCodecs == null) {
            standInCodecs = new ArrayList<>();
            for (CodecPriority codec : codecs) standInCodecs.add(new CodecPriority(codec.getCodecId(), codec.getPriority()));
        }
        return codecs;
    }

    /** The codecs in their order, each with its priority, or with "on"/"off" as the list shows it. */
    private static String ids(List<CodecPriority> codecs, boolean shown) {
        // For example, with shown true a priority of 253 prints "opus/48000=on" and 0 prints
        // "off"; with shown false the number itself is printed. trim drops the last space, and an
        // empty list gives "".
        StringBuilder ids = new StringBuilder();
        for (CodecPriority codec : codecs) {
            int priority = codec.getPriority();
            ids.append(codec.getCodecId()).append('=').append(shown ? (priority > 0 ? "on" : "off") : priority).append(' ');
        }
        return ids.toString().trim();
    }

    /** Long press on the row, then the finger moves up over the first row and lifts. */
    private static void dragToTop(DragListView codecList, int position) {
        RecyclerView rows = codecList.getRecyclerView();
        // The row must already be laid out and bound, or findViewHolderForAdapterPosition returns
        // null and this throws.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getWidth() / 2f;
        // row.getTop is measured inside the RecyclerView, so adding rows.getTop puts the row's
        // centre in the DragListView's coordinates, where the events are sent.
        float from = rows.getTop() + row.getTop() + row.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        codecList.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        // The down event followed by a long click starts the drag.
        row.performLongClick();
        // Step k puts the finger at from − (from − top)·k/10. For example, with from 250 and top
        // 50, step 5 is at 150 and step 10 reaches the list's top edge. Each move is 20 ms apart,
        // with the looper idled 20 ms after it.
        for (int step = 1; step <= 10; step++) {
            codecList.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE, x,
                    from - (from - rows.getTop()) * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lifts 1 px below the list's top, over the first row; the one-second idle lets the drop
        // finish before anything is read.
        codecList.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, rows.getTop() + 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void leavingTheCodecsSavesTheirOrderAndSwitches() {
        logIn();
        SettingsActivity settings = openSettings(nextActivity(MainActivity.class));
        Fragment codecs = open(settings, "codec_preferences");
        DragListView codecList = codecs.requireView().findViewById(R.id.codecDragList);
        // At first all four codecs are switched on.
        assertEquals("PCMA/8000=on PCMU/8000=on G722/16000=on opus/48000=on", ids(shownCodecs(codecList), true));

        // Switches off the third row, G722/16000; the drag then lifts the fourth row, opus/48000,
        // to the top.
        codecList.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.enabled).performClick();
        dragToTop(codecList, 3);
        // Leaving by the Up arrow is what saves the list.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();

        // Enabled codecs get 253, 252, 251 down the list order and a disabled one gets 0. Here
        // opus leads with 253 and G722, switched off, ends with 0.
        assertEquals("opus/48000=253 PCMA/8000=252 PCMU/8000=251 G722/16000=0", ids(preferences().getCodecPriorities(), false));
        // Reopening the screen must show the saved order and switch states.
        codecs = open(settings, "codec_preferences");
        assertEquals("opus/48000=on PCMA/8000=on PCMU/8000=on G722/16000=off",
                ids(shownCodecs(codecs.requireView().findViewById(R.id.codecDragList)), true));
    }

    @Test
    public void theCodecsCanBeLeftBeforeTheyArrive() {
        logIn();
        SettingsActivity settings = openSettings(nextActivity(MainActivity.class));
        // Pass 0 leaves by the back key and pass 1 by the Up arrow; both must return to
        // SettingsFragment.
        for (int leave = 0; leave < 2; leave++) {
            ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer))
                    .findPreference("codec_preferences").performClick();
            // Only the transaction runs here, without idling the main looper, so the screen is
            // left while its list is still empty.
            settings.getSupportFragmentManager().executePendingTransactions(); // the SIP service has not replied yet
            if (leave == 0) {
                settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                shadowOf(settings).clickMenuItem(android.R.id.home);
            }
            ShadowLooper.idleMainLooper();
            assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof SettingsFragment);
        }
    }

    @Test
    public void theBackKeySavesTheCodecsToo() {
        logIn();
        SettingsActivity settings = openSettings(nextActivity(MainActivity.class));
        Fragment codecs = open(settings, "codec_preferences");
        DragListView codecList = codecs.requireView().findViewById(R.id.codecDragList);
        shownCodecs(codecList);
        // Switches off the first row, PCMA/8000.
        codecList.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.enabled).performClick();
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        // PCMA keeps its place with 0, and the enabled codecs after it take 253, 252 and 251 in
        // list order.
        assertEquals("PCMA/8000=0 PCMU/8000=253 G722/16000=252 opus/48000=251", ids(preferences().getCodecPriorities(), false));
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof SettingsFragment);
    }
}
