/*
 * Dials from the main screen's pad and checks which route each number takes. A call can go over
 * SIP with a foreground call service and an in-call screen. It can be blocked with a toast or a
 * permission request. Or it can be handed to the PBX as click and dial, whose requests appear in
 * StandInServer.calls. clickAndDialFrom switches the call type preference to "1" and sets the own
 * number right in shared preferences, ahead of the dial.
 */
package com.normevex.connect.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.InCallAudio;
import com.normevex.connect.activities.main.MainActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

public class CallHelperTest extends CallTestBase {

    @Test
    public void anAudioCallFromTheDialPadShowsTheNumberThenTheTimer() {
        // The displayed name is the normalized number: "+39 202" becomes "0039202".
        dial(mainScreen(), "+39 202");
        assertNotNull(shadowOf(callService()).getLastForegroundNotification());
        InCallAudio call = started(InCallAudio.class);
        assertEquals("0039202", text(call, R.id.text_display_name));
        // Once the call is answered, the calling label hides and the timer has text.
        waitUntil(() -> call.findViewById(R.id.text_display_calling).getVisibility() != View.VISIBLE
                && !text(call, R.id.text_display_timer).isEmpty());
    }

    @Test
    public void withoutMicrophoneOrForTheOwnAnEmptyOrAnEmergencyNumberNoCallGoesOverSip() {
        MainActivity main = mainScreen();
        // With the microphone denied, dialling asks for RECORD_AUDIO instead of calling.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        dial(main, "202");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        grantCallPermissions();
        dial(main, "201");
        assertEquals(main.getString(R.string.call_yourself), ShadowToast.getTextOfLatestToast());
        dial(main, "abc");
        assertEquals(main.getString(R.string.empty_number_or_wrong_address), ShadowToast.getTextOfLatestToast());
        // The emergency number goes to the system dialer unchanged, with a toast.
        dial(main, "112");
        assertEquals(main.getString(R.string.reroute_emergency_call), ShadowToast.getTextOfLatestToast());
        Intent dialer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:112", dialer.getAction() + " " + dialer.getDataString());
        waitUntil(() -> true);
        // None of the four attempts started a call service.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void withClickAndDialThePbxPlacesTheCall() {
        MainActivity main = mainScreen();
        clickAndDialFrom(main, "+39 333 1234567");
        // The size is taken before dialling, so the new request is the entry at index before.
        int before = StandInServer.calls.size();
        dial(main, "202");
        // The wait also covers the progress bar going away, so the request has finished on the
        // app's side.
        waitUntil(() -> StandInServer.calls.size() > before
                && main.findViewById(android.R.id.content).findViewWithTag("progressBar") == null);
        Map<String, Object> call = StandInServer.calls.get(before);
        // The request carries the user, the dialled number and the own number as it was typed,
        // without normalizing.
        assertEquals("anna.rossi@office.test 202 +39 333 1234567",
                call.get("user") + " " + call.get("number_to_call") + " " + call.get("number_to_connect"));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void withClickAndDialNoOwnNumberOrARefusalShowsItsMessage() {
        MainActivity main = mainScreen();
        // An empty own number is refused at once with a toast.
        clickAndDialFrom(main, "");
        dial(main, "202");
        assertEquals(main.getString(R.string.missing_my_number), ShadowToast.getTextOfLatestToast());
        clickAndDialFrom(main, "front desk");
        dial(main, "202");
        // This toast only comes after the request has run, so it is awaited rather than read at
        // once.
        waitUntil(() -> main.getString(R.string.call_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickAndDialFrom(MainActivity main, String myNumber) {
        // commit writes the values before returning, so the next dial reads them.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString(main.getString(R.string.call_type_pref), "1")
                .putString(main.getString(R.string.my_number_pref), myNumber).commit();
    }
}
