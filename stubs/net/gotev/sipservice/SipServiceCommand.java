/*
 * Stand-in for net.gotev.sipservice.SipServiceCommand of the SIP service library (not served
 * here). There is no SIP server or audio device here, so this plays a device SIP stack without
 * network or media: each command updates the calls the stack keeps (in memory, for the life of
 * the process) and reports what a SIP stack would report, as the broadcasts of
 * BroadcastEventEmitter. An incoming call comes from the PBX, which is not here either:
 * simulateIncomingCall plays the PBX's part for it, simulateRemoteHangUp the remote party's end.
 */
package net.gotev.sipservice;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SipServiceCommand {

    private static final String TAG = "SipServiceCommand";

    /**
     * User agent of the stack's requests; the app sets it at start.
     */
    public static String AGENT_NAME = "";

    /**
     * Audio frames are sent and received every 20 ms, one RTP packet each.
     */
    private static final int FRAME_MILLIS = 20;

    /**
     * Size of the video that the remote party sends.
     */
    private static final int REMOTE_VIDEO_WIDTH = 640;
    private static final int REMOTE_VIDEO_HEIGHT = 480;

    /**
     * One call of the stack.
     */
    private static final class Call {
        final String accountID;
        final int id;
        final String number;
        final boolean isIncoming;
        boolean isVideo;
        pjsip_inv_state state;
        pjsip_status_code lastStatusCode;
        long connectTimestamp;
        boolean isHold;
        boolean isMute;
        boolean isVideoMute;

        Call(String accountID, int id, String number, boolean isIncoming, boolean isVideo) {
            this.accountID = accountID;
            this.id = id;
            this.number = number;
            this.isIncoming = isIncoming;
            this.isVideo = isVideo;
        }
    }

    private static final Map<String, SipAccountData> accounts = new HashMap<>();
    private static final Map<Integer, Call> calls = new HashMap<>();
    private static int nextCallId = 0;
    private static boolean isDND = false;

    /**
     * Kept sorted by descending priority; 0 marks a disabled codec.
     */
    private static ArrayList<CodecPriority> codecPriorities = new ArrayList<>(Arrays.asList(
            new CodecPriority("PCMA/8000", 253),
            new CodecPriority("PCMU/8000", 252),
            new CodecPriority("G722/16000", 251),
            new CodecPriority("opus/48000", 250)));

    /*
     * Service
     */

    /**
     * Starts the stack, which registers again the accounts it keeps.
     */
    public static synchronized void start(Context context) {
        Logger.info(TAG, "Starting SIP stack, user agent " + AGENT_NAME);
        for (SipAccountData account : accounts.values()) {
            register(context, account);
        }
    }

    /**
     * Stops the stack: its calls end; the accounts are kept for the next start.
     */
    public static synchronized void stop(Context context) {
        Logger.info(TAG, "Stopping SIP stack");
        for (Call call : new ArrayList<>(calls.values())) {
            hangUp(context, call);
        }
    }

    /*
     * Accounts
     */

    /**
     * Adds (or replaces) the account and registers it.
     *
     * @return the account id, "sip:user@realm"
     */
    public static synchronized String setAccount(Context context, SipAccountData sipAccount) {
        accounts.put(sipAccount.getIdUri(), sipAccount);
        register(context, sipAccount);
        return sipAccount.getIdUri();
    }

    /**
     * Sets the codec priorities, then adds and registers the account.
     */
    public static synchronized String setAccountWithCodecs(Context context, SipAccountData sipAccount,
                                                           ArrayList<CodecPriority> codecPriorities) {
        setCodecPriorities(context, codecPriorities);
        return setAccount(context, sipAccount);
    }

    public static synchronized void removeAccount(Context context, String accountID) {
        Logger.info(TAG, "Removing account " + accountID);
        accounts.remove(accountID);
    }

    /**
     * Sends the account's REGISTER again, with the given expiration in seconds.
     */
    public static synchronized void refreshRegistration(Context context, String accountID, int regExpirationTimeout) {
        SipAccountData account = accounts.get(accountID);
        if (account == null) {
            Logger.error(TAG, "No account " + accountID + " to refresh");
            return;
        }
        account.setRegExpirationTimeout(regExpirationTimeout);
        register(context, account);
    }

    /**
     * Reports the account's registration: registered while the stack keeps the account, not found otherwise.
     */
    public static synchronized void getRegistrationStatus(Context context, String accountID) {
        SipAccountData account = accounts.get(accountID);
        new BroadcastEventEmitter(context).registrationState(accountID, account != null
                        ? pjsip_status_code.PJSIP_SC_OK.swigValue() : pjsip_status_code.PJSIP_SC_NOT_FOUND.swigValue(),
                account != null ? account.getRegExpirationTimeout() : 0, account != null ? account.getContactUriParams() : null);
    }

    /**
     * The stack keeps its accounts in memory only, so there is no saved account data to encrypt.
     */
    public static synchronized void setEncryption(Context context, boolean enable, String key) {
        Logger.debug(TAG, "Encryption of saved account data " + (enable ? "enabled" : "disabled")
                + ", nothing is saved by this stack");
    }

    /**
     * While DND is on, incoming calls are not offered but reported as missed.
     */
    public static synchronized void setDND(Context context, boolean dnd) {
        Logger.info(TAG, "DND " + (dnd ? "on" : "off"));
        isDND = dnd;
    }

    /*
     * Calls
     */

    /**
     * Places a call: reports it as outgoing, then, on the main thread, its states CALLING, EARLY
     * (ringing) and CONFIRMED (answered).
     */
    public static synchronized void makeCall(Context context, String accountID, String numberToCall,
                                             boolean isVideo, boolean isVideoConference) {
        Call call = new Call(accountID, nextCallId++, numberToCall, false, isVideo);
        calls.put(call.id, call);
        Logger.info(TAG, "Call " + call.id + " from " + accountID + " to " + numberToCall
                + (isVideo ? " with video" : ""));
        new BroadcastEventEmitter(context).outgoingCall(accountID, call.id, numberToCall, isVideo, isVideoConference);
        progressOutgoingCall(context.getApplicationContext(), call, 0);
    }

    /**
     * Places a call to the user of the URI at its host, from the guest account "sip:guest@host".
     *
     * @param sipServer the server found for the host, or null to use the host itself
     */
    public static synchronized void makeDirectCall(Context context, String guestName, Uri uri, String sipServer,
                                                   boolean isVideo, boolean isVideoConference) {
        Logger.info(TAG, "Direct call to " + uri + " through " + (sipServer != null ? sipServer : uri.getHost()));
        makeCall(context, "sip:" + guestName + "@" + uri.getHost(), uri.getUserInfo(), isVideo, isVideoConference);
    }

    /**
     * Reports the call's current state; DISCONNECTED without status for a call the stack does not
     * keep.
     */
    public static synchronized void getCallStatus(Context context, String accountID, int callID) {
        Call call = calls.get(callID);
        if (call == null || !call.accountID.equals(accountID)) {
            new BroadcastEventEmitter(context).callState(accountID, callID,
                    pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, null, 0, false, false, false);
        } else {
            reportState(context, call);
        }
    }

    public static synchronized void acceptIncomingCall(Context context, String accountID, int callID) {
        acceptIncomingCall(context, accountID, callID, false);
    }

    /**
     * Answers the call, with or without video.
     */
    public static synchronized void acceptIncomingCall(Context context, String accountID, int callID, boolean isVideo) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        call.isVideo = isVideo;
        call.connectTimestamp = System.currentTimeMillis();
        setState(context, call, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK);
    }

    public static synchronized void declineIncomingCall(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        end(context, call, pjsip_status_code.PJSIP_SC_DECLINE);
    }

    public static synchronized void hangUpCall(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        hangUp(context, call);
    }

    /**
     * Transfers the call to the number (blind transfer), which ends it here.
     */
    public static synchronized void transferCall(Context context, String accountID, int callID, String number) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.info(TAG, "Transferring call " + callID + " to " + number);
        end(context, call, pjsip_status_code.PJSIP_SC_OK);
    }

    public static synchronized void setCallHold(Context context, String accountID, int callID, boolean hold) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        call.isHold = hold;
        reportState(context, call);
    }

    public static synchronized void toggleCallHold(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        call.isHold = !call.isHold;
        reportState(context, call);
    }

    public static synchronized void toggleCallMute(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        call.isMute = !call.isMute;
        reportState(context, call);
    }

    public static synchronized void setVideoMute(Context context, String accountID, int callID, boolean mute) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        call.isVideoMute = mute;
        reportState(context, call);
    }

    public static synchronized void sendDTMF(Context context, String accountID, int callID, String dtmfTone) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.debug(TAG, "Sending DTMF " + dtmfTone + " on call " + callID);
    }

    /*
     * Video (there is no camera or display here: the stack reports what a remote video would give)
     */

    /**
     * Shows the remote video on the surface, or stops showing it when the surface is null. The
     * size of the remote video is reported for a video call.
     */
    public static synchronized void setupIncomingVideoFeed(Context context, String accountID, int callID, Surface surface) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        if (surface == null) {
            Logger.debug(TAG, "Incoming video of call " + callID + " detached");
        } else if (call.isVideo) {
            Logger.debug(TAG, "Incoming video of call " + callID + " attached");
            new BroadcastEventEmitter(context).videoSize(REMOTE_VIDEO_WIDTH, REMOTE_VIDEO_HEIGHT);
        }
    }

    public static synchronized void startVideoPreview(Context context, String accountID, int callID, Surface surface) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.debug(TAG, "Video preview of call " + callID + " started");
    }

    public static synchronized void stopVideoPreview(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.debug(TAG, "Video preview of call " + callID + " stopped");
    }

    public static synchronized void switchVideoCaptureDevice(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.debug(TAG, "Video capture device of call " + callID + " switched");
    }

    /**
     * @param orientation a Surface.ROTATION_* value
     */
    public static synchronized void changeVideoOrientation(Context context, String accountID, int callID, int orientation) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        Logger.debug(TAG, "Video orientation of call " + callID + " set to " + orientation);
    }

    /*
     * Codecs
     */

    /**
     * Reports the codec priorities.
     */
    public static synchronized void getCodecPriorities(Context context) {
        new BroadcastEventEmitter(context).codecPriorities(copyOf(codecPriorities));
    }

    public static synchronized void setCodecPriorities(Context context, ArrayList<CodecPriority> codecPriorities) {
        ArrayList<CodecPriority> sorted = copyOf(codecPriorities);
        Collections.sort(sorted, (codec1, codec2) -> Integer.compare(codec2.getPriority(), codec1.getPriority()));
        SipServiceCommand.codecPriorities = sorted;
        Logger.info(TAG, "Codec priorities set");
    }

    /*
     * The PBX's and the remote party's part
     */

    /**
     * Plays in a call that the PBX offers to the account: reports it as incoming and keeps it
     * ringing, or, while DND is on, reports it as missed and keeps nothing.
     *
     * @return the id of the new call
     */
    public static synchronized int simulateIncomingCall(Context context, String accountID, String displayName,
                                                        String remoteUri, boolean isVideo) {
        int callID = nextCallId++;
        BroadcastEventEmitter emitter = new BroadcastEventEmitter(context);
        if (isDND) {
            Logger.info(TAG, "Call " + callID + " from " + remoteUri + " not offered, DND is on");
            emitter.missedCall(displayName, remoteUri);
            return callID;
        }
        Call call = new Call(accountID, callID, remoteUri, true, isVideo);
        call.state = pjsip_inv_state.PJSIP_INV_STATE_EARLY;
        call.lastStatusCode = pjsip_status_code.PJSIP_SC_RINGING;
        calls.put(callID, call);
        Logger.info(TAG, "Incoming call " + callID + " from " + remoteUri + " to " + accountID);
        emitter.incomingCall(accountID, callID, displayName, remoteUri, isVideo);
        return callID;
    }

    /**
     * Plays the remote party ending the call: hung up if answered (200), otherwise cancelled (487).
     */
    public static synchronized void simulateRemoteHangUp(Context context, String accountID, int callID) {
        Call call = getCall(accountID, callID);
        if (call == null) return;
        end(context, call, call.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
    }

    /*
     * Internals
     */

    private static void register(Context context, SipAccountData account) {
        Logger.info(TAG, "REGISTER " + account.getIdUri() + " at " + account.getHost() + ":" + account.getPort()
                + (account.isTcpTransport() ? " over TCP" : " over UDP")
                + ", expires " + account.getRegExpirationTimeout()
                + ", Call-ID " + account.getCallId()
                + ", contact params " + account.getContactUriParams());
        new BroadcastEventEmitter(context).registrationState(account.getIdUri(), pjsip_status_code.PJSIP_SC_OK.swigValue(),
                account.getRegExpirationTimeout(), account.getContactUriParams());
    }

    /**
     * The kept call with this id and account, or null (logged).
     */
    private static Call getCall(String accountID, int callID) {
        Call call = calls.get(callID);
        if (call == null || !call.accountID.equals(accountID)) {
            Logger.error(TAG, "No call " + callID + " for account " + accountID);
            return null;
        }
        return call;
    }

    /**
     * Runs the outgoing call's next state on the main thread, so that the receivers get the
     * states in order, each after the ones before. A call ended in the meantime goes no further.
     */
    private static void progressOutgoingCall(final Context context, final Call call, final int step) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (SipServiceCommand.class) {
                if (calls.get(call.id) != call) return;
                switch (step) {
                    case 0:
                        setState(context, call, pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_TRYING);
                        break;
                    case 1:
                        setState(context, call, pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING);
                        break;
                    default:
                        call.connectTimestamp = System.currentTimeMillis();
                        setState(context, call, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK);
                        return;
                }
                progressOutgoingCall(context, call, step + 1);
            }
        });
    }

    private static void setState(Context context, Call call, pjsip_inv_state state, pjsip_status_code statusCode) {
        call.state = state;
        call.lastStatusCode = statusCode;
        reportState(context, call);
    }

    private static void reportState(Context context, Call call) {
        Logger.debug(TAG, "Call " + call.id + " with " + call.number + ": " + call.state + " " + call.lastStatusCode
                + (call.isHold ? ", on hold" : "") + (call.isMute ? ", muted" : "") + (call.isVideoMute ? ", video muted" : ""));
        new BroadcastEventEmitter(context).callState(call.accountID, call.id, call.state, call.lastStatusCode,
                call.connectTimestamp, call.isHold, call.isMute, call.isVideoMute);
    }

    /**
     * Local hang up: BYE for an answered call (200), otherwise CANCEL for an outgoing call (487)
     * or a decline for an incoming one (603).
     */
    private static void hangUp(Context context, Call call) {
        end(context, call, call.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ? pjsip_status_code.PJSIP_SC_OK
                : call.isIncoming ? pjsip_status_code.PJSIP_SC_DECLINE : pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
    }

    /**
     * Ends the call with the status: an answered call reports its statistics first, then the call
     * reports DISCONNECTED and is no longer kept.
     */
    private static void end(Context context, Call call, pjsip_status_code statusCode) {
        calls.remove(call.id);
        if (call.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            long millis = System.currentTimeMillis() - call.connectTimestamp;
            // No network: every frame arrives, in order and on time.
            RtpStreamStats stream = new RtpStreamStats((int) (millis / FRAME_MILLIS), 0, 0, 0, 0, 0, 0);
            new BroadcastEventEmitter(context).callStats((int) (millis / 1000), getAudioCodec(), statusCode, stream, stream);
        }
        setState(context, call, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, statusCode);
    }

    /**
     * The codec of highest priority, as "name_rate", e.g. "pcma_8000".
     */
    private static String getAudioCodec() {
        String[] codec = codecPriorities.get(0).getCodecId().split("/");
        return codec[0].toLowerCase(Locale.ROOT) + "_" + codec[1];
    }

    private static ArrayList<CodecPriority> copyOf(ArrayList<CodecPriority> codecPriorities) {
        ArrayList<CodecPriority> copy = new ArrayList<>(codecPriorities.size());
        for (CodecPriority codec : codecPriorities) {
            copy.add(new CodecPriority(codec.getCodecId(), codec.getPriority()));
        }
        return copy;
    }
}
