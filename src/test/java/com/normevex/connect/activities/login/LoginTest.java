package com.normevex.connect.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static Login typeAndLogin(String account, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.input_pbx)).setText(PBX);
        ((EditText) login.findViewById(R.id.input_account)).setText(account);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void theLicenceServerRefusesTheLogin() {
        Login login = typeAndLogin("anna.rossi@office.example", "anna-secret");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.no_more_licenses), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void behindTheLicenceOneExtensionOpensTheMainScreen() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Login login = typeAndLogin("anna.rossi@office.example", "anna-secret");
        grantLicence();
        io.triggerActions();
        waitUntil(login::isFinishing);
        nextActivity(MainActivity.class);
        assertTrue(sessionManager().getSipAccount().isDefined());
    }
}
