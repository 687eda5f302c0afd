package com.normevex.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.normevex.connect.activities.login.Login;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import com.normevex.connect.webservices.orchestra.SessionManager;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/**
 * Shared helpers of the tests: the stand-in server of stubs/server on 127.0.0.1:443 (started once per JVM), the
 * app as Robolectric created it from the manifest, and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PBX = "127.0.0.1";

    static {
        synchronized (System.class) {
            if (System.getProperty("standin.started") == null) {
                try {
                    StandInServer.start(443, Paths.get(System.getProperty("standin.dir", "../stubs/server")));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty("standin.started", "true");
            }
        }
    }

    protected static Initializer app() {
        return (Initializer) RuntimeEnvironment.getApplication();
    }

    protected static SessionManager sessionManager() {
        return app().sessionManager;
    }

    /** What test code alone may do: a licence as the PBX would have granted it just now. */
    protected static void grantLicence() {
        sessionManager().setLicense(System.currentTimeMillis() / 1000);
    }

    protected static void grantPermissions(String... permissions) {
        Shadows.shadowOf(app()).grantPermissions(permissions);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Lets the work that the app still has under way (replies, list pages, contact lookups) end and reach the main
     * thread while the test's app stands: Robolectric's set-up of the next test runs what reaches it later, before
     * that test has an app, and fails there.
     */
    @After
    public void letPendingWorkLand() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            quiet = main.isIdle() && !appThreadsBusy() ? quiet + 1 : 0;
            main.idle();
        }
    }

    /** Whether a thread of the app's executors, network calls, RxJava or contact lookups is running. */
    private static boolean appThreadsBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            boolean running = thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED;
            if (running && thread != Thread.currentThread() && (name.startsWith("pool-") || name.startsWith("OkHttp")
                    || name.startsWith("Rx") || name.equals("HandlerThread"))) {
                return true;
            }
        }
        return false;
    }

    /** Fills in and sends the Login screen; with a licence, granted once the form is sent (Login clears it first). */
    protected static Login logIn(String account, String password, boolean licence) {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.input_pbx)).setText(PBX);
        ((EditText) login.findViewById(R.id.input_account)).setText(account);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        if (licence) grantLicence();
        RxJavaPlugins.reset();
        io.triggerActions();
        return login;
    }

    /** Logs in as the data's user with one SIP extension; MainActivity is started, not yet created. */
    protected static void logIn() {
        Login login = logIn("anna.rossi@office.test", "anna-secret", true);
        waitUntil(login::isFinishing);
    }

    /** Runs the main looper until the condition holds, while the app's network and SIP work goes on. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextActivity(Class<T> type) {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but started " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
