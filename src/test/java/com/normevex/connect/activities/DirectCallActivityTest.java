package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DirectCallActivityTest extends CallTestBase {
    static {
        // No DNS server here: SRV lookups go to a local port where none answers, and fail at once.
        System.setProperty("dns.server", "127.0.0.1");
    }

    @Test
    public void aSipAddressFromTheDialPadIsCalledAtItsHostWhenNoServerIsFoundForIt() {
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
        directCall("sip:300@pbx_example.org");
        waitUntil(() -> app().getString(R.string.direct_call_invalid_uri_message).equals(ShadowToast.getTextOfLatestToast()));
        // An address of the user's own SIP domain goes through the app's own call path.
        directCall("sip:201@office.test:5060");
        waitUntil(() -> app().getString(R.string.call_yourself).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void directCall(String address) {
        Robolectric.buildActivity(DirectCallActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(address))).setup();
    }
}
