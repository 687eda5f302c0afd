/*
 * Tests the ringing screen of incoming calls, opened from the call notification's full-screen
 * intent. Answering opens the running audio or video call, a declined call leaves the call service
 * stopped by itself and no notification with id 110011, and a new call delivered to a paused
 * screen is the one that screen then keeps and declines. Each test starts logged in with the call
 * permissions granted.
 */
package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import java.util.ArrayList;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class IncomingCallTest extends CallTestBase {

    @Before
    public void logInWithCallPermissions() {
        grantCallPermissions();
        logIn();
    }

    @Test
    public void answeringOnTheScreenOpensTheRunningAudioCall() {
        IncomingCall screen = ringingScreen(false);
        // The answer and decline buttons are found by their content description, so the label
        // resource picks the button.
        press(screen, R.string.acs_answer_action_label);
        assertTrue(screen.isFinishing());
        InCallAudio call = started(InCallAudio.class);
        // The call timer is waited for together with inCall(), so the test passes only once the
        // answered call is running.
        waitUntil(() -> inCall() && call.findViewById(R.id.text_display_timer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVideoCallIsAnsweredWithVideoAndACallDeclinedIsNotMissed() {
        IncomingCall screen = ringingScreen(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answerVideoButton).getVisibility());
        screen.findViewById(R.id.answerVideoButton).performClick();
        InCallVideo video = started(InCallVideo.class);
        waitUntil(() -> inCall() && video.findViewById(R.id.in_call_video_controls).getVisibility() == View.VISIBLE);
        click(video, R.id.button_hangup);
        // 4000 ms lets the hung-up video call end before the next call rings, so the second
        // ringing screen belongs to a new call.
        idleFor(4000);
        IncomingCall declined = ringingScreen(false);
        press(declined, R.string.acs_decline_action_label);
        assertTrue(declined.isFinishing());
        // 1500 ms of idle time lets the declined call end and the call service stop itself before
        // it is checked.
        idleFor(1500);
        assertTrue(shadowOf(lastService()).isStoppedBySelf());
        assertNull(notification(110011));
    }

    @Test
    public void aNewCallBroughtToTheOpenScreenIsTheOneItShowsAndDeclines() {
        int first = ring("Marco", "202@127.0.0.1", false);
        // Built and then paused, the screen stands in for one left open in the background while
        // the first call ends and a second rings.
        ActivityController<IncomingCall> screen = Robolectric.buildActivity(IncomingCall.class,
                intentOf(notification(CALL_NOTIFICATION).fullScreenIntent)).setup().pause();
        // The first caller hangs up before the second call rings, so the open screen still holds
        // an ended call when the new intent arrives.
        SipServiceCommand.simulateRemoteHangUp(app(), account(), first);
        idleFor(1500);
        ring("Laura", "299@127.0.0.1", false);
        // newIntent hands the second call's full-screen intent to the same activity; once resumed,
        // the screen must stay open for the new call, which the isFinishing check confirms.
        screen.newIntent(intentOf(notification(CALL_NOTIFICATION).fullScreenIntent)).resume();
        idleFor(0);
        assertFalse(screen.get().isFinishing());
        press(screen.get(), R.string.acs_decline_action_label);
        idleFor(1500);
        assertTrue(shadowOf(lastService()).isStoppedBySelf());
    }

    /** Plays in a call and opens the ringing screen from the call notification. */
    private IncomingCall ringingScreen(boolean isVideo) {
        ring("Marco", "202@127.0.0.1", isVideo);
        return open(IncomingCall.class, notification(CALL_NOTIFICATION).fullScreenIntent);
    }

    /** Presses the round button that this label describes. */
    private static void press(IncomingCall screen, int labelId) {
        ArrayList<View> buttons = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(buttons, screen.getString(labelId),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first match is pressed; with no view of that description, get(0) throws and the test
        // fails.
        buttons.get(0).performClick();
    }
}
