/*
 * Drives the phone tab's dial pad through Robolectric and checks typing, deleting at the cursor,
 * clearing, calling, the video menu items and closing with back. openPad opens the tab and shows
 * the keypad, press taps buttons one at a time, number reads the typed text, and directCall reads
 * the activity the app started. Each test begins with openPad, so every test starts from a shown
 * keypad.
 */
package com.normevex.connect.mainfragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.activities.DirectCallActivity;
import com.normevex.connect.activities.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class DialPadFragmentTest extends TabTestBase {

    static MainActivity openPad() {
        MainActivity main = openTab(R.id.tab_phone);
        main.findViewById(R.id.showDialpad).performClick();
        // Advances the main looper's clock by 200 ms, so work the pad posts with a delay when it
        // opens has run before the caller checks visibility.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    /** Taps the buttons one after the other, as a user does (ButterKnife takes one click per frame). */
    static void press(MainActivity main, int... buttons) {
        for (int button : buttons) {
            main.findViewById(button).performClick();
            // A condition that is already true still lets the waiting helper run one turn of
            // pending work, so the next click falls in a later frame instead of being dropped.
            waitUntil(() -> true);
        }
    }

    static String number(MainActivity main) {
        return ((EditText) main.findViewById(R.id.numberToCall)).getText().toString();
    }

    static String directCall() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call reads
        // the next start; if nothing was started it returns null and getComponent throws.
        Intent intent = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(DirectCallActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getData() + " " + intent.getBooleanExtra("isVideo", false) + " " + intent.getBooleanExtra("isVideoConference", false);
    }

    @Test
    public void thePadTypesDeletesAndCallsTheNumber() {
        MainActivity main = openPad();
        assertEquals(View.VISIBLE, main.findViewById(R.id.keypadContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        // Typing "205*#" and then deleting once with the cursor at the end leaves "205*".
        press(main, R.id.button2, R.id.button0, R.id.button5, R.id.buttonStar, R.id.buttonPound, R.id.button_delete);
        assertEquals("205*", number(main));
        press(main, R.id.button_delete, R.id.buttonCall);
        // A second delete gives "205", which is the number placed; after the call the field is
        // emptied.
        assertEquals("205", placedCall());
        assertEquals("", number(main));
    }

    @Test
    public void deleteRemovesBeforeTheCursorLongPressClearsAndAnEmptyNumberIsNotCalled() {
        MainActivity main = openPad();
        EditText field = main.findViewById(R.id.numberToCall);
        press(main, R.id.button1, R.id.button2, R.id.button3);
        // The cursor sits between "2" and "3", so delete removes the character before it: "123"
        // becomes "13".
        field.setSelection(2);
        press(main, R.id.button_delete);
        assertEquals("13", number(main));
        // With the cursor after "1", a key inserts there: "13" becomes "193".
        field.setSelection(1);
        press(main, R.id.button9);
        assertEquals("193", number(main));
        main.findViewById(R.id.button_delete).performLongClick();
        assertEquals("", number(main));
        // An empty field shows a toast and places nothing, so placedCall reads null.
        press(main, R.id.buttonCall);
        assertEquals(main.getString(R.string.provide_number_to_call), ShadowToast.getTextOfLatestToast());
        assertEquals(null, placedCall());
    }

    @Test
    public void aSipUriGoesToDirectCallAndTheMenuPlacesVideoCallsAndJoinsConferences() {
        MainActivity main = openPad();
        DialPadFragment pad = fragment(main.getSupportFragmentManager(), DialPadFragment.class);
        EditText field = main.findViewById(R.id.numberToCall);
        // The address has a space and capitals; the call button sends it to DirectCallActivity
        // lowercased and without the space, with both video flags false.
        field.setText("Room 7@Meet.Example");
        press(main, R.id.buttonCall);
        assertEquals("room7@meet.example false false", directCall());

        field.setText("room7@meet.example");
        // Joining a conference sets both isVideo and isVideoConference to true.
        pad.onMenuItemClick(new RoboMenuItem(R.id.action_join_video_conference));
        assertEquals("room7@meet.example true true", directCall());

        field.setText("205");
        pad.onMenuItemClick(new RoboMenuItem(R.id.action_make_video_call));
        // A plain number through the video call item is placed as a call, which placedCall reports
        // with the " video" suffix.
        assertEquals("205 video", placedCall());
        field.setText("205");
        // A plain number is refused for a conference join, so only the invalid address toast
        // appears.
        pad.onMenuItemClick(new RoboMenuItem(R.id.action_join_video_conference));
        assertEquals(main.getString(R.string.direct_call_invalid_uri_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePadAndShowsTheBars() {
        MainActivity main = openPad();
        // Back closes the pad and brings the bottom navigation back, while the activity keeps
        // running.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.keypadContainer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
        assertEquals(false, main.isFinishing());
    }
}
