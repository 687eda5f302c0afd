package com.normevex.connect.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void theLicenceServerRefusesTheLogin() {
        Login login = logIn("anna.rossi@office.example", "anna-secret", false);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.no_more_licenses), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void behindTheLicenceOneExtensionOpensTheMainScreen() {
        logIn();
        nextActivity(MainActivity.class);
        assertTrue(sessionManager().getSipAccount().isDefined());
    }
}
