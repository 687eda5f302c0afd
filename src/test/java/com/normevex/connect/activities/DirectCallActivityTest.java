/*
 * Drives DirectCallActivity, which takes a SIP address in a view intent: from the dial pad for a
 * logged-in user, from a view intent carrying an invalid address or the user's own number, and for
 * a guest who is not logged in. Each case that places a call is checked through the intent of the
 * next call service start, and the screen must then finish.
 */
package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DirectCallActivityTest extends CallTestBase {
    @Test
    public void aSipAddressFromTheDialPadIsCalledAtItsHostWhenNoServerIsFoundForIt() {
        // The typed address has no server of its own, so the call goes out on an account at the
        // address's host.
        dial(mainScreen(), "300@pbx.example.org");
        DirectCallActivity direct = started(DirectCallActivity.class);
        Intent call = nextCallServiceIntent();
        assertEquals("300", call.getStringExtra("displayName"));
        String account = call.getStringExtra("accountID");
        assertEquals("pbx.example.org", account.substring(account.indexOf('@') + 1));
        waitUntil(direct::isFinishing);
    }

    @Test
    public void anInvalidAddressOrTheOwnNumberInTheOwnDomainShowsItsMessage() {
        grantCallPermissions();
        logIn();
        // This address is the invalid case; the wait passes once the latest toast shows the
        // invalid-address text rather than a call starting.
        directCall("sip:300@pbx_example.org");
        waitUntil(() -> app().getString(R.string.direct_call_invalid_uri_message).equals(ShadowToast.getTextOfLatestToast()));
        // An address of the user's own SIP domain goes through the app's own call path.
        directCall("sip:201@office.test:5060");
        waitUntil(() -> app().getString(R.string.call_yourself).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestWhoIsNotLoggedInJoinsUnderTheNameHeGives() {
        grantCallPermissions();
        // As Login's guest access starts it
        DirectCallActivity direct = Robolectric.buildActivity(DirectCallActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("room@conf.test")).putExtra("isVideo", true).putExtra("isVideoConference", true)).setup().get();
        // The name dialog is shown as a fragment, so the test waits for it by tag before it reads
        // the dialog inside it.
        waitUntil(() -> direct.getSupportFragmentManager().findFragmentByTag("GuestNameDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) direct.getSupportFragmentManager()
                .findFragmentByTag("GuestNameDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("Ada L.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextCallServiceIntent();
        assertEquals("sip:AdaL@conf.test", call.getStringExtra("accountID"));
        assertEquals("room", call.getStringExtra("displayName"));
        assertTrue(call.getBooleanExtra("isVideoConference", false));
        waitUntil(direct::isFinishing);
    }

    /**
     * Builds the screen from a view intent for the address, as a link would open it; the outcome
     * is then read from the toasts.
     */
    private static void directCall(String address) {
        Robolectric.buildActivity(DirectCallActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(address))).setup();
    }
}
