package com.normevex.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.Gson;
import com.normevex.connect.activities.SplashActivity;
import com.normevex.connect.activities.authentication.AuthenticationActivity;
import com.normevex.connect.helpers.PreferenceHelper;
import net.gotev.sipservice.SipServiceCommand;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Steps shared by the tests of the start, screen and settings jobs. */
public abstract class JobTestBase extends AppTestBase {

    protected static PreferenceHelper preferences() {
        return new PreferenceHelper(app(), new Gson());
    }

    /** The launcher starts SplashActivity, which hands over to the authentication screen. */
    protected static ActivityController<AuthenticationActivity> start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** How many lines starting so the SIP stand-in logged since the test began. */
    protected static long sipLog(String start) {
        return ShadowLog.getLogsForTag("SipServiceCommand").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /** A call the PBX offers to the logged-in extension, with the ActiveCallService that CallReceiver asked for. */
    protected static final class Call {
        final int id;
        final ServiceController<ActiveCallService> service;

        /** The call rings: the service is started as the system starts it. */
        public Call() {
            id = SipServiceCommand.simulateIncomingCall(app(), sessionManager().getSipAccount().getIdString(),
                    "Marco Bianchi", "sip:202@office.test", false);
            ShadowLooper.idleMainLooper();
            service = Robolectric.buildService(ActiveCallService.class, shadowOf(app()).getNextStartedService())
                    .create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
        }

        /** The caller hangs up; the service then ends as the system ends a stopped service. */
        public void remoteHangUp() {
            SipServiceCommand.simulateRemoteHangUp(app(), sessionManager().getSipAccount().getIdString(), id);
            ShadowLooper.idleMainLooper();
            service.destroy();
        }
    }
}
