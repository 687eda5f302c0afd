package com.normevex.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import com.normevex.connect.activities.login.Login;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The process of the app as the background/foreground job needs it. A device creates the manifest's
 * ProcessLifecycleOwnerInitializer when the process starts; Robolectric creates no provider of the manifest, so
 * each test creates it, as its first step. ProcessLifecycleOwner then keeps its counts of started and resumed
 * activities, and the observers of each Initializer, for the life of the process, which Robolectric shares between
 * the tests of one sandbox: another instrumentation configuration gives each test a sandbox, and so a process,
 * of its own.
 */
public class InitializerTest extends JobTestBase {

    @Before
    public void processStart() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.normevex.connect.lifecycle-process");
    }

    /** The account a login stored, as the start finds it. */
    private static void storedAccount() {
        sessionManager().setup(new Account(PBX, "anna.rossi@office.test", "anna-secret", "", "", null, null),
                new SipAccount("201", "sip-201-pw", "office.test", PBX, 5060));
    }

    private static void toBackground(ActivityController<?> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(instrumentedPackages = "androidx.lifecycle")
    public void theSipServiceStopsInTheBackgroundAndStartsInTheForeground() {
        storedAccount();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, sipLog("Starting SIP stack"));

        toBackground(main);
        assertEquals(1, sipLog("Stopping SIP stack"));
        main.start().resume();
        assertEquals(2, sipLog("Starting SIP stack"));
    }

    @Test
    @Config(instrumentedPackages = "androidx.lifecycle.process")
    public void aRunningCallKeepsTheSipServiceAndAfterLogOutNothingStarts() {
        storedAccount();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Call call = new Call();
        toBackground(main);
        assertEquals(0, sipLog("Stopping SIP stack"));
        main.start().resume();
        call.remoteHangUp();

        shadowOf(main.get()).clickMenuItem(R.id.action_logout);
        ActivityController<Login> login = Robolectric.buildActivity(Login.class, shadowOf(app()).getNextStartedActivity()).setup();
        main.pause().stop().destroy();
        toBackground(login);
        login.start().resume();
        assertEquals(1, sipLog("Starting SIP stack"));
    }
}
