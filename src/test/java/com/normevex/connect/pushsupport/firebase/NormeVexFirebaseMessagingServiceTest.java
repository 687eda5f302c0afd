/*
 * Exercises the push messaging service after a login: a new token and an incoming push message
 * must each lead to a fresh SIP registration. A receiver on the REGISTRATION broadcast collects
 * the reported registrations into a list, and the service is created anew before each test.
 */
package com.normevex.connect.pushsupport.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.normevex.connect.AppTestBase;
import com.normevex.connect.Constants;
import com.normevex.connect.helpers.PushPreferenceHelper;
import java.util.ArrayList;
import java.util.List;
import net.gotev.sipservice.BroadcastEventEmitter;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class NormeVexFirebaseMessagingServiceTest extends AppTestBase {
    /** The REGISTER requests of the SIP stand-in, as it reports them. */
    private final List<Intent> registrations = new ArrayList<>();
    private NormeVexFirebaseMessagingService push;

    @Before
    public void logInAndCreateThePushService() {
        logIn();
        // Lets the work queued by logIn run before the receiver starts collecting.
        waitUntil(() -> true);
        // Receivers registered at run time need an export flag on newer Android versions;
        // RECEIVER_NOT_EXPORTED keeps this one private to the app.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                registrations.add(intent);
            }
        }, new IntentFilter(BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.REGISTRATION)),
                Context.RECEIVER_NOT_EXPORTED);
        push = Robolectric.buildService(NormeVexFirebaseMessagingService.class).create().get();
    }

    @Test
    public void aNewTokenIsKeptAndTheAccountRegistersAgainWithIt() {
        push.onNewToken("token-2");
        waitUntil(() -> !registrations.isEmpty());
        // The token is added to the contact URI parameters as ";pn-tok=token-2" and saved in the
        // push preferences.
        assertTrue(registrations.get(0).getStringExtra("contactUriParams").endsWith(";pn-tok=token-2"));
        assertEquals("token-2", new PushPreferenceHelper(app()).getFCMToken());
    }

    @Test
    public void aPushMessageRefreshesTheRegistration() {
        // An empty message is enough; the service answers by starting RefreshService.
        push.onMessageReceived(new RemoteMessage(new Bundle()));
        Intent refresh = shadowOf(app()).getNextStartedService();
        assertEquals(RefreshService.class.getName(), refresh.getComponent().getClassName());
        // Robolectric only records started services, so the test builds RefreshService from that
        // intent and runs its start command.
        ServiceController<RefreshService> service = Robolectric.buildService(RefreshService.class, refresh).create().startCommand(0, 1);
        waitUntil(() -> !registrations.isEmpty());
        // The refresh registers with the push expiration and then the service stops itself.
        assertEquals(Constants.Push.FS_REG_EXP_TIMEOUT_PUSH, registrations.get(0).getIntExtra("expiration", 0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
