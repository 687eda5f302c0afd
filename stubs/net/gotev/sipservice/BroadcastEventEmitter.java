/*
 * Stand-in for net.gotev.sipservice.BroadcastEventEmitter of the SIP service library (not served
 * here): sends the SIP stand-in's events as app-local broadcasts. Each action is
 * NAMESPACE + "." + the event name, e.g. "com.normevex.connect.INCOMING_CALL".
 */
package net.gotev.sipservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;

public class BroadcastEventEmitter {

    /**
     * Prefix of every action; the app sets it to its package name at start.
     */
    public static String NAMESPACE = "net.gotev.sipservice";

    /**
     * The events, named as in the actions.
     */
    public enum BroadcastAction {
        REGISTRATION,
        INCOMING_CALL,
        OUTGOING_CALL,
        MISSED_CALL,
        CALL_STATE,
        CALL_STATS,
        VIDEO_SIZE,
        CODEC_PRIORITIES
    }

    /**
     * Extra keys of the broadcasts.
     */
    public static final class BroadcastParameters {
        public static final String ACCOUNT_ID = "accountID";
        public static final String CALL_ID = "callID";
        public static final String CODE = "code";
        public static final String EXPIRATION = "expiration";
        public static final String CONTACT_URI_PARAMS = "contactUriParams";
        public static final String DISPLAY_NAME = "displayName";
        public static final String REMOTE_URI = "remoteUri";
        public static final String NUMBER = "number";
        public static final String IS_VIDEO = "isVideo";
        public static final String IS_VIDEO_CONFERENCE = "isVideoConference";
        public static final String CALL_STATE = "callState";
        public static final String CALL_STATUS = "callStatus";
        public static final String CONNECT_TIMESTAMP = "connectTimestamp";
        public static final String LOCAL_HOLD = "localHold";
        public static final String LOCAL_MUTE = "localMute";
        public static final String LOCAL_VIDEO_MUTE = "localVideoMute";
        public static final String DURATION = "duration";
        public static final String AUDIO_CODEC = "audioCodec";
        public static final String RX_STATS = "rxStats";
        public static final String TX_STATS = "txStats";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String CODEC_PRIORITIES = "codecPriorities";
    }

    private final Context context;

    BroadcastEventEmitter(Context context) {
        this.context = context;
    }

    public static String getAction(BroadcastAction action) {
        return NAMESPACE + "." + action;
    }

    void registrationState(String accountID, int code, int expiration, String contactUriParams) {
        send(new Intent(getAction(BroadcastAction.REGISTRATION))
                .putExtra(BroadcastParameters.ACCOUNT_ID, accountID)
                .putExtra(BroadcastParameters.CODE, code)
                .putExtra(BroadcastParameters.EXPIRATION, expiration)
                .putExtra(BroadcastParameters.CONTACT_URI_PARAMS, contactUriParams));
    }

    void incomingCall(String accountID, int callID, String displayName, String remoteUri, boolean isVideo) {
        send(new Intent(getAction(BroadcastAction.INCOMING_CALL))
                .putExtra(BroadcastParameters.ACCOUNT_ID, accountID)
                .putExtra(BroadcastParameters.CALL_ID, callID)
                .putExtra(BroadcastParameters.DISPLAY_NAME, displayName)
                .putExtra(BroadcastParameters.REMOTE_URI, remoteUri)
                .putExtra(BroadcastParameters.IS_VIDEO, isVideo));
    }

    void outgoingCall(String accountID, int callID, String number, boolean isVideo, boolean isVideoConference) {
        send(new Intent(getAction(BroadcastAction.OUTGOING_CALL))
                .putExtra(BroadcastParameters.ACCOUNT_ID, accountID)
                .putExtra(BroadcastParameters.CALL_ID, callID)
                .putExtra(BroadcastParameters.NUMBER, number)
                .putExtra(BroadcastParameters.IS_VIDEO, isVideo)
                .putExtra(BroadcastParameters.IS_VIDEO_CONFERENCE, isVideoConference));
    }

    void missedCall(String displayName, String uri) {
        send(new Intent(getAction(BroadcastAction.MISSED_CALL))
                .putExtra(BroadcastParameters.DISPLAY_NAME, displayName)
                .putExtra(BroadcastParameters.REMOTE_URI, uri));
    }

    /**
     * A null status code (e.g. for a call the stack does not know) is sent as no extra.
     */
    void callState(String accountID, int callID, pjsip_inv_state state, pjsip_status_code statusCode,
                   long connectTimestamp, boolean isHold, boolean isMute, boolean isVideoMute) {
        Intent intent = new Intent(getAction(BroadcastAction.CALL_STATE))
                .putExtra(BroadcastParameters.ACCOUNT_ID, accountID)
                .putExtra(BroadcastParameters.CALL_ID, callID)
                .putExtra(BroadcastParameters.CALL_STATE, state.swigValue())
                .putExtra(BroadcastParameters.CONNECT_TIMESTAMP, connectTimestamp)
                .putExtra(BroadcastParameters.LOCAL_HOLD, isHold)
                .putExtra(BroadcastParameters.LOCAL_MUTE, isMute)
                .putExtra(BroadcastParameters.LOCAL_VIDEO_MUTE, isVideoMute);
        if (statusCode != null) {
            intent.putExtra(BroadcastParameters.CALL_STATUS, statusCode.swigValue());
        }
        send(intent);
    }

    void callStats(int duration, String audioCodec, pjsip_status_code statusCode, RtpStreamStats rx, RtpStreamStats tx) {
        send(new Intent(getAction(BroadcastAction.CALL_STATS))
                .putExtra(BroadcastParameters.DURATION, duration)
                .putExtra(BroadcastParameters.AUDIO_CODEC, audioCodec)
                .putExtra(BroadcastParameters.CALL_STATUS, statusCode.swigValue())
                .putExtra(BroadcastParameters.RX_STATS, rx)
                .putExtra(BroadcastParameters.TX_STATS, tx));
    }

    void videoSize(int width, int height) {
        send(new Intent(getAction(BroadcastAction.VIDEO_SIZE))
                .putExtra(BroadcastParameters.WIDTH, width)
                .putExtra(BroadcastParameters.HEIGHT, height));
    }

    void codecPriorities(ArrayList<CodecPriority> codecPriorities) {
        send(new Intent(getAction(BroadcastAction.CODEC_PRIORITIES))
                .putParcelableArrayListExtra(BroadcastParameters.CODEC_PRIORITIES, codecPriorities));
    }

    /**
     * Limited to the app's own package, which reaches both its manifest receivers and the
     * receivers it registers at run time. Sent after the command returns, as the SIP service
     * sends it from its own thread, so a receiver registered right after a command gets its answer.
     */
    private void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
    }
}
