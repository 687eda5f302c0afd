/*
 * Drives ActiveCallService through incoming calls under Robolectric. Each test plays in a call
 * through SipServiceCommand, acts as the user or system would (notification action intents,
 * headset presses on the service's media session, network callbacks, audio-focus changes), then
 * checks the resulting notifications, started activities and toasts. CallTestBase keeps each
 * created service, destroys those that stopped themselves during idleFor, and ends the calls after
 * each test. The idleFor pauses let the looper's clock run past the end of one call before the
 * next ring.
 */
package com.normevex.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import com.normevex.connect.activities.InCallAudio;
import com.normevex.connect.activities.InCallVideo;
import com.normevex.connect.activities.IncomingCall;
import com.normevex.connect.activities.RatingActivity;
import com.normevex.connect.utils.AudioHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ActiveCallServiceTest extends CallTestBase {
    /**
     * The notification id under which the tests look for the first missed-call notification; if it
     * is absent, no call was counted as missed.
     */
    private static final int FIRST_MISSED_CALL = 110011;

    /**
     * Runs before every test, so each test starts with the call permissions granted and a SIP
     * account logged in.
     */
    @Before
    public void logInWithCallPermissions() {
        grantCallPermissions();
        logIn();
    }

    @Test
    public void anIncomingCallRingsWithTheCallersNameFromTheContacts() {
        // The name passed in is just "202", so the title "Marco Bianchi" has to come from the
        // contact lookup of that number.
        ring("202", "202@127.0.0.1", false);
        waitUntil(() -> titleOf(notification(CALL_NOTIFICATION)).equals("Marco Bianchi"));
        // action throws if no action has that title, so these two lines check that both buttons
        // are on the ringing notification.
        action(notification(CALL_NOTIFICATION), R.string.acs_answer_action_label);
        action(notification(CALL_NOTIFICATION), R.string.acs_decline_action_label);
        IncomingCall screen = open(IncomingCall.class, notification(CALL_NOTIFICATION).fullScreenIntent);
        assertEquals("Marco Bianchi", text(screen, R.id.text_display_name));
        assertEquals("(" + screen.getString(R.string.office) + ") 202", text(screen, R.id.text_display_number));
    }

    @Test
    public void theNotificationAnswersTheCallWithAudioOrVideo() {
        ring("Marco", "202@127.0.0.1", true);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_answer_action_label));
        InCallAudio audio = started(InCallAudio.class);
        waitUntil(() -> inCall() && audio.findViewById(R.id.text_display_timer).getVisibility() == View.VISIBLE);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_hangup_action_label));
        // Runs the clock past the end of the first call, so its service stops and idleFor destroys
        // it before the second ring.
        idleFor(4000);
        ring("Marco", "202@127.0.0.1", true);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_answer_video_action_label));
        InCallVideo video = started(InCallVideo.class);
        waitUntil(() -> inCall() && video.findViewById(R.id.in_call_video_controls).getVisibility() == View.VISIBLE);
    }

    @Test
    public void onlyACallThatRangAndWasNeitherAnsweredNorDeclinedIsMissed() {
        ring("Marco", "202@127.0.0.1", false);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_decline_action_label));
        idleFor(1500);
        int answered = ring("Marco", "202@127.0.0.1", false);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_answer_action_label));
        waitUntil(CallTestBase::inCall);
        // The remote hang-up targets the answered call by the id that ring returned.
        SipServiceCommand.simulateRemoteHangUp(app(), account(), answered);
        idleFor(4000);
        // Checked after the first two calls, to show that neither declining a call nor ending an
        // answered call counts as missed.
        assertNull(notification(FIRST_MISSED_CALL));
        int cancelled = ring("Laura", "299@127.0.0.1", false);
        SipServiceCommand.simulateRemoteHangUp(app(), account(), cancelled);
        waitUntil(() -> notification(FIRST_MISSED_CALL) != null);
        assertEquals("Laura", textOf(notification(FIRST_MISSED_CALL)));
    }

    @Test
    public void theHeadsetButtonAnswersAndHangsUpOrDeclinesWithTwoPresses() {
        ring("Marco", "202@127.0.0.1", false);
        pressHeadsetButton(lastService(), 1);
        waitUntil(CallTestBase::inCall);
        pressHeadsetButton(lastService(), 1);
        waitUntil(() -> textOf(notification(CALL_NOTIFICATION)).equals(app().getString(R.string.acs_hanging_up_call)));
        idleFor(4000);
        ring("Marco", "202@127.0.0.1", false);
        pressHeadsetButton(lastService(), 2);
        waitUntil(() -> textOf(notification(CALL_NOTIFICATION)).equals(app().getString(R.string.acs_hanging_up_call)));
        idleFor(1500);
        assertNull(notification(FIRST_MISSED_CALL));
    }

    @Test
    public void aLostConnectionHangsUpTheCallAndItsTypeIsKeptForTheStatistics() {
        ring("Marco", "202@127.0.0.1", false);
        startCommand(action(notification(CALL_NOTIFICATION), R.string.acs_answer_action_label));
        waitUntil(CallTestBase::inCall);
        // A Wi-Fi network appears and is lost while the call is answered. The callbacks are
        // iterated over a copy, so one that unregisters itself does not disturb the loop.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(7);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(wifi);
            callback.onLost(wifi);
        }
        assertEquals(app().getString(R.string.call_disconnected_by_network_error), ShadowToast.getTextOfLatestToast());
        // The rating screen started after the dropped call still carries the connection type the
        // call ran on.
        assertEquals("wifi", startedIntent(RatingActivity.class).getStringExtra("jumbleCallConnType"));
    }

    @Test
    public void theAudioHelperTellsItsListenerThatTheFocusIsGranted() {
        List<String> focus = new ArrayList<>();
        // Uses the AudioHelper singleton directly, without a call in progress.
        AudioHelper audio = AudioHelper.Companion.getInstance().get(app());
        audio.setListener(new AudioHelper.AudioListener() {
            @Override public void onAudioFocusGained() { focus.add("gained"); }
            @Override public void onAudioFocusLoss() { focus.add("lost"); }
            @Override public void onRequestAudioFailed() { focus.add("failed"); }
        });
        audio.requestAudioFocus();
        audio.releaseAudioFocus();
        audio.setListener(null);
        // Only the grant is reported; releasing the focus must not call onAudioFocusLoss or any
        // other listener method.
        assertEquals(Collections.singletonList("gained"), focus);
    }

    @Test
    public void theCallsMediaSessionFollowsTheAudioFocus() {
        ring("Marco", "202@127.0.0.1", false);
        // The session and the audio manager are private fields read by reflection. The focus
        // listener is the one passed with the last focus request, which the ring made.
        MediaSessionCompat session = ReflectionHelpers.getField(lastService(), "mMediaSession");
        AudioManager audioManager = ReflectionHelpers.getField(AudioHelper.Companion.getInstance().get(app()), "audioManager");
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        // A transient loss must deactivate the call's media session, and a transient gain must
        // activate it again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(session.isActive());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        assertTrue(session.isActive());
    }

    /** A press of the headset's button as the system hands it to the call's media session. */
    private static void pressHeadsetButton(ActiveCallService service, int times) {
        MediaSessionCompat session = ReflectionHelpers.getField(service, "mMediaSession");
        for (int i = 0; i < times; i++) {
            Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            // Hands the ACTION_DOWN key event to the framework session's dispatchMediaButton, so
            // it reaches the compat session's callback the way a real press would.
            ReflectionHelpers.callInstanceMethod(session.getMediaSession(), "dispatchMediaButton",
                    ClassParameter.from(RemoteUserInfo.class, new RemoteUserInfo("android", 0, 1000)),
                    ClassParameter.from(Intent.class, press));
            // The condition holds at once, so this only idles the main looper, letting each press
            // be handled before the next one is sent.
            waitUntil(() -> true);
        }
    }
}
