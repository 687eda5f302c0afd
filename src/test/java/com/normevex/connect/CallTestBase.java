package com.normevex.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.normevex.connect.activities.InCallAudio;
import com.normevex.connect.activities.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * What the call tests share: the call permissions, the call service built as the system would from the intents the
 * app starts, the call notifications, and a clean SIP stand-in and call service after each test.
 */
public abstract class CallTestBase extends AppTestBase {
    protected static final int CALL_NOTIFICATION = 100010;
    private final List<ServiceController<ActiveCallService>> services = new ArrayList<>();
    private ActiveCallService last;

    protected static void grantCallPermissions() {
        grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    protected static String account() {
        return sessionManager().getSipAccount().getIdString();
    }

    /** Logs in with the call permissions granted and opens the main screen, on the dial pad. */
    protected static MainActivity mainScreen() {
        grantCallPermissions();
        logIn();
        return nextActivity(MainActivity.class);
    }

    /** Types the number (or address) on the dial pad and presses its call button. */
    protected static void dial(MainActivity main, String number) {
        ((EditText) main.findViewById(R.id.numberToCall)).setText(number);
        click(main, R.id.buttonCall);
    }

    /** Clicks the views one after the other, as a user would (a click ignores the ones right before it). */
    protected static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls the number from the dial pad and opens the call screen once the call is answered. */
    protected InCallAudio callFromDialPad(String number) {
        dial(mainScreen(), number);
        callService();
        InCallAudio call = started(InCallAudio.class);
        waitUntil(() -> call.findViewById(R.id.text_display_timer).getVisibility() == View.VISIBLE);
        return call;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next ActiveCallService start intent of the app, once it comes. */
    protected static Intent nextCallServiceIntent() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedService()) != null
                && next[0].getComponent().getClassName().equals(ActiveCallService.class.getName()));
        return next[0];
    }

    /** Creates ActiveCallService as the system would for the app's next start of it, and starts it. */
    protected ActiveCallService callService() {
        destroyStoppedServices();
        ServiceController<ActiveCallService> service = Robolectric.buildService(ActiveCallService.class,
                nextCallServiceIntent()).create().startCommand(0, 1);
        services.add(service);
        return last = service.get();
    }

    /** The call service created last (it may have been destroyed since). */
    protected ActiveCallService lastService() {
        return last;
    }

    /** Hands a start intent (e.g. of a notification action) to the running call service. */
    protected void startCommand(Intent intent) {
        services.get(services.size() - 1).withIntent(intent).startCommand(0, 2);
    }

    /** Plays in an incoming call and creates the call service the app starts for it; returns the call id. */
    protected int ring(String displayName, String remoteUri, boolean isVideo) {
        int callId = SipServiceCommand.simulateIncomingCall(app(), account(), displayName, remoteUri, isVideo);
        callService();
        return callId;
    }

    protected static Notification notification(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    protected static Intent intentOf(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }

    /** The intent of the notification action with this title. */
    protected static Intent action(Notification notification, int titleId) {
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(app().getString(titleId))) return intentOf(action.actionIntent);
        }
        throw new AssertionError("no action " + app().getString(titleId));
    }

    /** Waits for the app to start an activity of this class; others started meanwhile are dropped. */
    protected static Intent startedIntent(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            while ((next[0] = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Creates and resumes the activity of this class that the app starts, as the system would. */
    protected static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
    }

    /** Creates and resumes the activity that this pending intent (e.g. of a notification) opens. */
    protected static <T extends Activity> T open(Class<T> type, PendingIntent pendingIntent) {
        return Robolectric.buildActivity(type, intentOf(pendingIntent)).setup().get();
    }

    protected static String textOf(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    protected static String titleOf(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** True once the call notification shows the answered call. */
    protected static boolean inCall() {
        Notification call = notification(CALL_NOTIFICATION);
        return call != null && textOf(call).equals(app().getString(R.string.acs_incall_notification_message));
    }

    /** Lets the main looper's clock run on, e.g. past the busy tone; call services that stopped are destroyed. */
    protected void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        destroyStoppedServices();
    }

    /** Destroys the call services that stopped themselves, as the system does. */
    private void destroyStoppedServices() {
        for (ServiceController<ActiveCallService> service : new ArrayList<>(services)) {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                services.remove(service);
            }
        }
    }

    @After
    public void endCalls() {
        SipServiceCommand.stop(app());
        SipServiceCommand.setDND(app(), false);
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceController<ActiveCallService> service : services) service.destroy();
    }
}
