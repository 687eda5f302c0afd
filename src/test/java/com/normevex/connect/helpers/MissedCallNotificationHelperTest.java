/*
 * Brings in incoming calls through SipServiceCommand simulations and checks the missed-call
 * notifications they leave. The ids start at FIRST_MISSED_CALL and the next missed call gets one
 * more, and each recall action carries its own number. Every test runs after call permissions are
 * granted and a login is done.
 */
package com.normevex.connect.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MissedCallNotificationHelperTest extends CallTestBase {
    private static final int FIRST_MISSED_CALL = 110011;

    @Before
    public void logInWithCallPermissions() {
        grantCallPermissions();
        logIn();
    }

    @Test
    public void aMissedCallsRecallCallsTheNumberBack() {
        int callId = ring("Marco", "202@127.0.0.1", false);
        // Hanging up the ringing call from the far side, before it is answered, turns it into a
        // missed call.
        SipServiceCommand.simulateRemoteHangUp(app(), account(), callId);
        waitUntil(() -> notification(FIRST_MISSED_CALL) != null);
        Notification missed = notification(FIRST_MISSED_CALL);
        assertEquals(app().getString(R.string.missed_call_title), titleOf(missed));
        idleFor(1500);
        // Starting MainActivity with the recall intent must send the call service an intent for
        // the caller's number.
        Robolectric.buildActivity(MainActivity.class, action(missed, R.string.missed_call_recall_action)).setup();
        assertEquals("202", nextCallServiceIntent().getStringExtra("displayName"));
    }

    @Test
    public void eachRecallOfCallsMissedDuringDoNotDisturbKeepsItsNumber() {
        // With DND on, both incoming calls end up as missed notifications without any hang-up;
        // waiting for the second id covers both.
        SipServiceCommand.setDND(app(), true);
        SipServiceCommand.simulateIncomingCall(app(), account(), "Marco", "202@127.0.0.1", false);
        SipServiceCommand.simulateIncomingCall(app(), account(), "Francesca", "205@127.0.0.1", false);
        waitUntil(() -> notification(FIRST_MISSED_CALL + 1) != null);
        assertEquals("Marco", textOf(notification(FIRST_MISSED_CALL)));
        assertEquals("202", recallNumber(notification(FIRST_MISSED_CALL)));
        assertEquals("205", recallNumber(notification(FIRST_MISSED_CALL + 1)));
    }

    private static String recallNumber(Notification missed) {
        Intent recall = action(missed, R.string.missed_call_recall_action);
        return recall.getStringExtra("missed_call_number");
    }
}
