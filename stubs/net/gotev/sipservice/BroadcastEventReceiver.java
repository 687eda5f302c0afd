/*
 * Stand-in for net.gotev.sipservice.BroadcastEventReceiver of the SIP service library (not served
 * here): receives the SIP stand-in's broadcasts (see BroadcastEventEmitter) and hands each to the
 * matching callback, which subclasses override; the callbacks do nothing by default.
 */
package net.gotev.sipservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import net.gotev.sipservice.BroadcastEventEmitter.BroadcastAction;
import net.gotev.sipservice.BroadcastEventEmitter.BroadcastParameters;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;

import static net.gotev.sipservice.BroadcastEventEmitter.getAction;

public class BroadcastEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (getAction(BroadcastAction.REGISTRATION).equals(action)) {
            onRegistration(intent.getStringExtra(BroadcastParameters.ACCOUNT_ID),
                    intent.getIntExtra(BroadcastParameters.CODE, -1));

        } else if (getAction(BroadcastAction.INCOMING_CALL).equals(action)) {
            onIncomingCall(intent.getStringExtra(BroadcastParameters.ACCOUNT_ID),
                    intent.getIntExtra(BroadcastParameters.CALL_ID, -1),
                    intent.getStringExtra(BroadcastParameters.DISPLAY_NAME),
                    intent.getStringExtra(BroadcastParameters.REMOTE_URI),
                    intent.getBooleanExtra(BroadcastParameters.IS_VIDEO, false));

        } else if (getAction(BroadcastAction.OUTGOING_CALL).equals(action)) {
            onOutgoingCall(intent.getStringExtra(BroadcastParameters.ACCOUNT_ID),
                    intent.getIntExtra(BroadcastParameters.CALL_ID, -1),
                    intent.getStringExtra(BroadcastParameters.NUMBER),
                    intent.getBooleanExtra(BroadcastParameters.IS_VIDEO, false),
                    intent.getBooleanExtra(BroadcastParameters.IS_VIDEO_CONFERENCE, false));

        } else if (getAction(BroadcastAction.MISSED_CALL).equals(action)) {
            onMissedCall(intent.getStringExtra(BroadcastParameters.DISPLAY_NAME),
                    intent.getStringExtra(BroadcastParameters.REMOTE_URI));

        } else if (getAction(BroadcastAction.CALL_STATE).equals(action)) {
            onCallState(intent.getStringExtra(BroadcastParameters.ACCOUNT_ID),
                    intent.getIntExtra(BroadcastParameters.CALL_ID, -1),
                    pjsip_inv_state.swigToEnum(intent.getIntExtra(BroadcastParameters.CALL_STATE, -1)),
                    getStatusCode(intent),
                    intent.getLongExtra(BroadcastParameters.CONNECT_TIMESTAMP, 0),
                    intent.getBooleanExtra(BroadcastParameters.LOCAL_HOLD, false),
                    intent.getBooleanExtra(BroadcastParameters.LOCAL_MUTE, false),
                    intent.getBooleanExtra(BroadcastParameters.LOCAL_VIDEO_MUTE, false));

        } else if (getAction(BroadcastAction.CALL_STATS).equals(action)) {
            onCallStats(intent.getIntExtra(BroadcastParameters.DURATION, 0),
                    intent.getStringExtra(BroadcastParameters.AUDIO_CODEC),
                    getStatusCode(intent),
                    (RtpStreamStats) intent.getParcelableExtra(BroadcastParameters.RX_STATS),
                    (RtpStreamStats) intent.getParcelableExtra(BroadcastParameters.TX_STATS));

        } else if (getAction(BroadcastAction.VIDEO_SIZE).equals(action)) {
            onVideoSize(intent.getIntExtra(BroadcastParameters.WIDTH, 0),
                    intent.getIntExtra(BroadcastParameters.HEIGHT, 0));

        } else if (getAction(BroadcastAction.CODEC_PRIORITIES).equals(action)) {
            ArrayList<CodecPriority> codecPriorities =
                    intent.getParcelableArrayListExtra(BroadcastParameters.CODEC_PRIORITIES);
            onReceivedCodecPriorities(codecPriorities);
        }
    }

    /**
     * Null when the broadcast carries no status code.
     */
    private static pjsip_status_code getStatusCode(Intent intent) {
        return intent.hasExtra(BroadcastParameters.CALL_STATUS)
                ? pjsip_status_code.swigToEnum(intent.getIntExtra(BroadcastParameters.CALL_STATUS, -1))
                : null;
    }

    /**
     * Registers this receiver for all the SIP stand-in's actions.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        for (BroadcastAction action : BroadcastAction.values()) {
            filter.addAction(getAction(action));
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    /**
     * @param registrationStateCode SIP status of the last REGISTER, 200 when registered
     */
    public void onRegistration(String accountID, int registrationStateCode) {
    }

    public void onIncomingCall(String accountID, int callID, String displayName, String remoteUri, boolean isVideo) {
    }

    public void onOutgoingCall(String accountID, int callID, String number, boolean isVideo, boolean isVideoConference) {
    }

    public void onMissedCall(String displayName, String uri) {
    }

    /**
     * @param statusCode       last SIP status of the call, null for a call the stack does not know
     * @param connectTimestamp epoch milliseconds when the call was confirmed, 0 before that
     */
    public void onCallState(String accountID, int callID, pjsip_inv_state state, pjsip_status_code statusCode,
                            long connectTimestamp, boolean isLocalHold, boolean isLocalMute, boolean isLocalVideoMute) {
    }

    /**
     * Sent for a confirmed call when it ends, before its DISCONNECTED state.
     *
     * @param duration seconds from confirmation to the end
     */
    protected void onCallStats(int duration, String audioCodec, pjsip_status_code callStatusCode,
                               RtpStreamStats rx, RtpStreamStats tx) {
    }

    public void onVideoSize(int width, int height) {
    }

    public void onReceivedCodecPriorities(ArrayList<CodecPriority> codecPriorities) {
    }
}
