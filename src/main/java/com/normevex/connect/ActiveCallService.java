/*
 * Runs one SIP call as a foreground service, from first ring or dial to teardown. The first start
 * intent fills the account, call ID, caller and call-type fields; later starts carry
 * notification-button actions that handleActions routes to answer, decline, hang-up or speaker
 * handlers. A SIP broadcast receiver, a telephony listener, a connectivity receiver, a headset
 * media session and the contact search all feed the same state flags (isIncoming, isAnswered,
 * isHangup, isVideo). After each change the ongoing notification under ID 100010 is rebuilt from
 * those flags. Hang-up always goes through handleHangupAction, which plays an optional busy tone
 * and then stops the service after a delay.
 */
package com.normevex.connect;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.normevex.connect.activities.InCall;
import com.normevex.connect.activities.InCallAudio;
import com.normevex.connect.activities.InCallVideo;
import com.normevex.connect.activities.IncomingCall;
import com.normevex.connect.activities.RatingActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.IncomingCallResultValue;
import com.normevex.connect.helpers.MissedCallNotificationHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.helpers.SearchContactHelper;
import com.normevex.connect.model.MissedCall;
import com.normevex.connect.receivers.ConnectivityChangeReceiver;
import com.normevex.connect.receivers.HeadsetButtonReceiver;
import com.normevex.connect.utils.AudioHelper;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.utils.VersionUtils;
import com.normevex.connect.webservices.jumble.model.CallEvent;
import com.normevex.connect.webservices.orchestra.models.Contacts;

import dagger.android.AndroidInjection;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.RtpStreamStats;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

/**
 * This Service listen for SIP Broadcast states and acts accordingly
 */
public class ActiveCallService
        extends Service
        implements SearchContactHelper.ContactResponseListener,
        ConnectivityChangeReceiver.ConnectivityEventsListener, AudioHelper.AudioListener, HeadsetButtonReceiver.MediaButtonListener {

    /**
     * Read from the "callId" extra, and -1 when that extra is absent; the -1 checks in
     * onStartCommand and onDisconnected keep SIP commands from going out without a real call.
     */
    private int mCallID;
    private String mAccountID = null;
    private String mDisplayName = null;
    private String mRemoteUri = null;
    /**
     * Dialable part of the remote party, derived in getValuesFromIntent; it is the key for the
     * contact search and is passed to IncomingCall.
     */
    private String mNumber = null;
    private Handler mHandler = null;
    private ToneGenerator mToneGenerator;
    private NotificationManager mNotificationManager;
    private boolean isVideoConference = false;
    private boolean shouldLaunchIncomingCallActivity = false;
    private boolean isIncoming = false;
    private boolean isAnswered = false;
    private boolean isHangup = false;
    /**
     * Read together with isForceHold in evaluatePhoneState so a GSM call does not put the SIP call
     * on hold a second time.
     */
    private boolean isHold = false;
    /**
     * Set only when evaluatePhoneState holds the call because a GSM call went off-hook, and
     * cleared when the phone returns to idle, so only a hold made here is undone automatically.
     */
    private boolean isForceHold = false;
    /**
     * Connect timestamp from the latest call-state broadcast; logCallLength subtracts it from
     * System.currentTimeMillis and the notification uses it as the chronometer base, so it is
     * treated as epoch milliseconds.
     */
    private long mTimeStamp;
    private ConnectivityChangeReceiver mConnectivityReceiver;
    private Contacts.Contact mCallContact;
    /**
     * Stays NOT_AVAILABLE until onConnected reports a connection type; it is passed to
     * RatingActivity with the call statistics.
     */
    private String connType = CallEvent.ConnType.NOT_AVAILABLE.getType();
    private AudioHelper mAudioHelper = null;

    // Media session
    private MediaSessionCompat mMediaSession;

    // Search helper
    @Inject
    SearchContactHelper searchContactHelper;

    @Inject
    MissedCallNotificationHelper missedCallNotificationHelper;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Static so other classes can reach the current call screen; it is set each time the ongoing
     * notification is built and is null after hang-up.
     */
    public static Intent inCallIntent;
    /**
     * True from the first onStartCommand until onDestroy.
     */
    public static boolean isRunning;
    /**
     * Static so start, stop and setIsVideo can change it without an instance; it is reset on
     * disconnect and in stop so the next call does not inherit it.
     */
    private static boolean isVideo;

    /**
     * One receiver handles every SIP call broadcast, and it is registered in initialize and
     * unregistered in onDestroy.
     */
    private final BroadcastEventReceiver mSipReceiver = new BroadcastEventReceiver() {
        @Override
        public void onCallState(String accountID, int callId, pjsip_inv_state state, pjsip_status_code statusCode, long connectTimestamp,
                                   boolean isActive, boolean isIncoming, boolean isConf) {
            // Broadcasts for any other account or call are dropped, so state changes only for the
            // call this service was started for.
            if (!accountID.equals(mAccountID) || callId != mCallID) return;

            // Stored before the state branches so logCallLength and the chronometer both use this
            // event's timestamp.
            mTimeStamp = connectTimestamp;

            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                // A missed-call notification needs an incoming call that was never answered and
                // ended with a known status other than DECLINE. A caller who cancels while it
                // rings gets one; a call the user declined does not.
                if (ActiveCallService.this.isIncoming
                        && !ActiveCallService.this.isAnswered
                        && statusCode != pjsip_status_code.PJSIP_SC_DECLINE
                        && statusCode != null) {
                    missedCallNotificationHelper.onMissedCall(ActiveCallService.this, new MissedCall(mDisplayName, mRemoteUri), true);
                }
                getAudioHelper().stopRingtone();

                isVideo = false;
                // Set before handleHangupAction so that method skips its own hangUpCall command,
                // since the call is already gone, and only refreshes the notification and
                // schedules termination.
                isHangup = true;
                logCallLength();
                handleHangupAction();
            }

            // CONFIRMED means media is flowing. The audio mode switches to communication, any
            // ringtone stops, and isAnswered flips so the notification shows in-call actions and a
            // running chronometer.
            if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                getAudioHelper().setMode(AudioManager.MODE_IN_COMMUNICATION);
                getAudioHelper().stopRingtone();
                isAnswered = true;
                updateForegroundNotification();
            }
        }

        @Override
        protected void onCallStats(int duration, String audioCodec, pjsip_status_code status, RtpStreamStats rxStat, RtpStreamStats txStat) {
            // The status code is turned into a message here; logCallStats ignores the statistics
            // unless the call was answered.
            logCallStats(duration, audioCodec, Utils.getCallMessage(ActiveCallService.this, status, isAnswered), rxStat, txStat);
        }
    };

    /**
     * Receives GSM call-state changes while the service lives; evaluatePhoneState decides whether
     * to hold, resume, decline or cancel the SIP call.
     */
    private final PhoneStateListener mCallStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            evaluatePhoneState(state);
        }
    };

    /**
     * Set as the media session callback in setMediaSession; it calls back onMediaButtonSingleClick
     * and onMediaButtonDoubleClick.
     */
    private final HeadsetButtonReceiver mButtonReceiver = new HeadsetButtonReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before initialize, which reads preferenceHelper.
        AndroidInjection.inject(this);
        initialize();
    }

    @Override
    public void onDestroy() {
        // Teardown undoes what initialize set up: telephony listening, audio focus, media session,
        // tone generator and receivers.
        super.onDestroy();
        isRunning = false;
        listenToPhoneState(false);
        getAudioHelper().releaseAudioFocus();
        releaseMediaSession();
        if (mToneGenerator != null) mToneGenerator.release();
        // Unregistering is wrapped so an exception here still lets the handler cleanup and
        // stopForeground below run.
        try {
            mSipReceiver.unregister(this);
            mConnectivityReceiver.unregister(this);
        } catch (Exception e) {
            Timber.e(e,"Error while unregistering receivers");
        }

        // Drops any pending delayed activity launch or delayed stopSelf posted on mHandler, so
        // none of them runs after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        // OR-assigned, so once any start sees the screen off or locked the flag stays true for the
        // rest of the call, on top of the preference read in initialize.
        shouldLaunchIncomingCallActivity |= Utils.isScreenOffOrLocked(this);

        if (intent != null) {
            String action = intent.getAction();

            // mAccountID is null until getValuesFromIntent runs, so an invalid account marks the
            // first start. Only that start reads extras and starts foreground; later starts are
            // treated as button actions.
            if (!isAccountValid()) {
                getValuesFromIntent(intent);
                // The service is started with startForegroundService, so it must call
                // startForeground promptly on Android 8+. The same ID 100010 is reused by
                // updateForegroundNotification to replace this notification.
                startForeground(100010, setupForegroundServiceNotification()); // Android 8+
                launchProperActivityFirstTime();
                startRingToneIfNecessary();
                if (!isVideoConference) {
                    startSearch();
                }
            } else {
                // Action handler
                if (action != null) {
                    handleActions(action);
                }
            }

            // After a hang-up action the delayed stop in playBusyToneAndTerminate ends the
            // service. Otherwise a valid call asks for its current status, and a start without a
            // "sip:" account or call ID stops the service at once.
            if (!"com.normevex.connect.HANGUP_ACTION".equals(action)) {
                if (isAccountValid() && mCallID != -1) {
                    SipServiceCommand.getCallStatus(this, mAccountID, mCallID);
                } else {
                    stopSelf();
                }
            }

            // Rebuilt after every start so button changes, such as speaker on or off, show up in
            // the notification's actions.
            updateForegroundNotification();
        }
        // With START_STICKY the system may restart the service with a null intent, and the null
        // check above makes such a restart do nothing.
        return START_STICKY;
    }

    private void getValuesFromIntent(Intent intent) {
        mAccountID = intent.getStringExtra("accountID");
        mCallID = intent.getIntExtra("callId", -1);
        mDisplayName = intent.getStringExtra("displayName");
        mRemoteUri = intent.getStringExtra("remoteUri");
        try {
            // When the display name equals the remote URI it is used as the number; otherwise
            // everything before "@" is kept, so "100@pbx" gives "100". With no "@", indexOf
            // returns -1 and substring throws, which the first catch handles.
            mNumber = mDisplayName.equals(mRemoteUri) ? mDisplayName : mRemoteUri.substring(0, mRemoteUri.indexOf("@"));
        } catch (StringIndexOutOfBoundsException e) {
            Timber.e(e, "Unable to recover call number");
            // A remote URI without "@" replaces the name, number and URI with the unknown-caller
            // text, so the notification and screens still show something.
            mDisplayName = mNumber = mRemoteUri = getString(R.string.missed_call_unknown_caller);
        } catch (Exception e) {
            // A null display name or URI ends up here. The fields stay as read and the user sees a
            // call-error toast.
            Timber.e(e, "Null values found");
            Toast.makeText(this, getString(R.string.call_error), Toast.LENGTH_LONG).show();
        }
        isVideo = intent.getBooleanExtra("isVideo", false);
        isVideoConference = intent.getBooleanExtra("isVideoConference", false);
        isIncoming = intent.getBooleanExtra("isIncomingCall", false);
    }

    /**
     * The search runs only when a number was derived. Its result arrives asynchronously in
     * onSearchContactResult, which can rename the caller.
     */
    private void startSearch() {
        try {
            if (!TextUtils.isEmpty(mNumber) && searchContactHelper != null) {
                // Do number lookup
                searchContactHelper.setContactResponseListener(this);
                searchContactHelper.search(mNumber, SearchContactHelper.SearchType.ALL);
            }
        } catch (Exception e) {
            Timber.e(e,"Error while starting the contacts search");
        }
    }

    /**
     * Each button PendingIntent comes back through onStartCommand with one of these actions; any
     * other action string is ignored.
     */
    private void handleActions(String action) {
        switch (action) {
            case "com.normevex.connect.ANSWER_ACTION":
                handleAnswerAction();
                break;
            case "com.normevex.connect.ANSWER_VIDEO_ACTION":
                handleAnswerVideoAction();
                break;
            case "com.normevex.connect.DECLINE_ACTION":
                handleDeclineAction();
                break;
            case "com.normevex.connect.HANGUP_ACTION":
                handleHangupAction();
                break;
            case "com.normevex.connect.SET_SPEAKER_ON_ACTION":
                handleSetSpeakers(true);
                break;
            case "com.normevex.connect.SET_SPEAKER_OFF_ACTION":
                handleSetSpeakers(false);
                break;
        }
    }

    /**
     * Builds the ongoing call notification from the current flags. While an incoming call is
     * unanswered, its text, priority, actions and full-screen intent differ from those of an
     * active call.
     */
    private Notification setupForegroundServiceNotification() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // inCallIntent is refreshed on every rebuild so it follows the current call screen
        // (incoming, audio or video).
        if (isHangup) {
            inCallIntent = null;
        } else {
            inCallIntent = getCallActivityIntent();
        }
        stackBuilder.addNextIntent(inCallIntent);

        // Main channel id for Android 8.0+
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, isIncoming && !isAnswered && !shouldLaunchIncomingCallActivity() ?
                "com.normevex.connect.INCOMING_CALL_CHANNEL_ID" : "com.normevex.connect.INCALL_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_ongoing_call_icon)
                .setContentTitle(mDisplayName)
                .setContentText(isIncoming && !isAnswered ? getString(R.string.acs_incoming_call_notification_message) :
                        getString(R.string.acs_incall_notification_message))
                .setColor(getResources().getColor(R.color.primary_dark))
                .setPriority(isIncoming && !isAnswered && !shouldLaunchIncomingCallActivity() ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColorized(isAnswered || !VersionUtils.isAtLeastQ())     // Setting colorized in answered or for Android version < Q
                .setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
                .setVibrate(new long[]{0L});

        // These helpers only add to the builder, so they must run before build.
        setNotificationWhen(builder);
        setActions(builder);
        setFullScreenIntent(builder);

        Notification notification = builder.build();
        // Ongoing notification that can't be cleared by the user
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Shown once the call ends: it can be dismissed, has no content intent and shows no actions,
     * because nothing is left to control.
     */
    private Notification setupHangupNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.normevex.connect.INCALL_CHANNEL_ID");
        builder.setSmallIcon(R.drawable.ic_call_end)
                .setContentTitle(mDisplayName)
                .setContentText(getString(R.string.acs_hanging_up_call))
                .setColor(getResources().getColor(R.color.primary_dark))
                .setContentIntent(null)
                .setOngoing(false)
                .setAutoCancel(true);
        return builder.build();
    }

    /**
     * Posting under the startForeground ID replaces the foreground notification in place, and the
     * hang-up variant wins once isHangup is set.
     */
    private void updateForegroundNotification() {
        getNotificationManager().notify(100010, isHangup ? setupHangupNotification() : setupForegroundServiceNotification());
    }

    private void setActions(NotificationCompat.Builder builder) {
        if (isIncoming && !isAnswered) {
            setIncomingCallNotificationActions(builder);
        } else {
            setInCallNotificationActions(builder);
        }
    }

    /**
     * The chronometer counts up from mTimeStamp only while an answered call is live. Before answer
     * or after hang-up the notification shows no running time.
     */
    private void setNotificationWhen(NotificationCompat.Builder builder) {
        if (isAnswered && !isHangup) {
            builder.setUsesChronometer(true).setWhen(mTimeStamp);
        } else {
            builder.setUsesChronometer(false);
        }
    }

    /**
     * On Android 10+ incoming calls use a full-screen intent instead of launching IncomingCall
     * directly, since shouldLaunchIncomingCallActivity is false there.
     */
    private void setFullScreenIntent(NotificationCompat.Builder builder) {
        if (isIncoming && !isAnswered && VersionUtils.isAtLeastQ()) {
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(this, 0, getCallActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
        }
    }

    /**
     * Each button is a PendingIntent back to this service with its own request code and action,
     * which handleActions dispatches.
     */
    private void setIncomingCallNotificationActions(NotificationCompat.Builder builder) {
        // Answer intent
        PendingIntent answerIntent = PendingIntent.getService(
                this,
                100003,
                new Intent(this, ActiveCallService.class).setAction("com.normevex.connect.ANSWER_ACTION"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_call,
                getActionText(R.string.acs_answer_action_label, R.color.green_call),
                answerIntent).build());

        // Video answer is offered only for a video call when the camera permission is already
        // granted; otherwise only audio answer and decline appear.
        if (isVideo && Utils.hasPermission(this, Manifest.permission.CAMERA)) {
            // Answer video intent
            PendingIntent answerVideoIntent = PendingIntent.getService(
                    this,
                    100004,
                    new Intent(this, ActiveCallService.class).setAction("com.normevex.connect.ANSWER_VIDEO_ACTION"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_videocam,
                    getActionText(R.string.acs_answer_video_action_label, R.color.primary_dark),
                    answerVideoIntent).build());
        }

        // Decline intent
        PendingIntent declineIntent = PendingIntent.getService(
                this,
                100005,
                new Intent(this, ActiveCallService.class).setAction("com.normevex.connect.DECLINE_ACTION"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_call_end,
                getActionText(R.string.acs_decline_action_label, R.color.hangup_call),
                declineIntent).build());
    }

    /**
     * The loudspeaker button shows the opposite of the current state. With the speaker on, it uses
     * request code 100002, the SET_SPEAKER_OFF action and the speaker-off icon; after the toggle,
     * the rebuild at the end of onStartCommand flips it back.
     */
    private void setInCallNotificationActions(NotificationCompat.Builder builder) {
        // Hangup intent
        PendingIntent hangupIntent = PendingIntent.getService(
                this,
                100000,
                new Intent(this, ActiveCallService.class).setAction("com.normevex.connect.HANGUP_ACTION"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_call_end,
                getString(R.string.acs_hangup_action_label), hangupIntent).build());

        // Loudspeaker intent
        boolean isLoudspeakerOn = getAudioHelper().isLoudSpeakerOn();
        PendingIntent loudspeakerIntent = PendingIntent.getService(
                this,
                isLoudspeakerOn ? 100002 : 100001,
                new Intent(this, ActiveCallService.class).setAction(isLoudspeakerOn ? "com.normevex.connect.SET_SPEAKER_OFF_ACTION" : "com.normevex.connect.SET_SPEAKER_ON_ACTION"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action.Builder(isLoudspeakerOn ? R.drawable.ic_speaker_off : R.drawable.ic_speaker,
                isLoudspeakerOn ? getString(R.string.acs_set_speaker_off_action_label) : getString(R.string.acs_set_speaker_on_action_label),
                loudspeakerIntent).build());
    }

    /**
     * The span covers the whole label; on versions where VersionUtils.isAtLeastNPlus is false the
     * label stays uncolored.
     */
    private Spannable getActionText(int stringId, int colorId) {
        Spannable stringToSpan = new SpannableString(getText(stringId));
        // Text color for API > N
        if (VersionUtils.isAtLeastNPlus()) {
            stringToSpan.setSpan(new ForegroundColorSpan(getColor(colorId)), 0, stringToSpan.length(), 0);
        }
        return stringToSpan;
    }

    /**
     * isVideo is cleared so the audio screen launches even for a video call. The notification is
     * updated before accepting so the answer and decline buttons disappear at once.
     */
    private void handleAnswerAction() {
        isVideo = false;
        isAnswered = true;
        updateForegroundNotification();
        SipServiceCommand.acceptIncomingCall(this, mAccountID, mCallID);
        logAnsweringEvent(IncomingCallResultValue.Accepted.INSTANCE);
        InCallAudio.launch(this, mCallID, mAccountID, mDisplayName, mCallContact);
    }

    /**
     * Accepts with video and opens the video screen, passing isVideoConference through so it can
     * show the conference layout.
     */
    private void handleAnswerVideoAction() {
        isVideo = true;
        isAnswered = true;
        updateForegroundNotification();
        SipServiceCommand.acceptIncomingCall(this, mAccountID, mCallID, true);
        logAnsweringEvent(IncomingCallResultValue.AcceptedVideo.INSTANCE);
        InCallVideo.launch(this, mCallID, mAccountID, mDisplayName, isVideoConference, mCallContact);
    }

    private void handleDeclineAction() {
        // isHangup is set first so handleHangupAction does not also send hangUpCall; the decline
        // command is the only SIP command sent.
        isHangup = true;
        SipServiceCommand.declineIncomingCall(this, mAccountID, mCallID);
        logAnsweringEvent(IncomingCallResultValue.Rejected.INSTANCE);
        handleHangupAction();
    }

    /**
     * The guard sends at most one hangUpCall per service. The notification refresh and delayed
     * termination still run on every call, including when the SIP receiver got there first.
     */
    private void handleHangupAction() {
        if (!isHangup) {
            isHangup = true;
            SipServiceCommand.hangUpCall(this, mAccountID, mCallID);
        }
        updateForegroundNotification();
        playBusyToneAndTerminate();
    }

    private void handleSetSpeakers(boolean isActivated) {
        getAudioHelper().setLoudSpeaker(isActivated);
    }

    /**
     * A contact with a non-blank full name replaces the display name; otherwise a placeholder
     * contact is built from the current name. Either way the notification and open screens are
     * refreshed with it.
     */
    @Override
    public void onSearchContactResult(Contacts.Contact contact) {
        if (contact != null && !contact.getFullName().trim().isEmpty()) {
            mDisplayName = contact.getFullName();
            mCallContact = contact;
        } else {
            mCallContact = Utils.buildContact(mDisplayName);
        }
        updateForegroundNotification();
        sendUpdatedInfo();
    }

    /**
     * Nothing is relaunched after hang-up. While ringing, IncomingCall is relaunched only if
     * already started, 500 ms later on mHandler. Otherwise the in-call screen is relaunched with
     * the updated contact.
     */
    private void sendUpdatedInfo() {
        if (isHangup) {
            return;
        }

        if (isIncoming && !isAnswered) {
            if (IncomingCall.isStarted()) {
                mHandler.postDelayed(this::launchIncomingCallActivity, 500);
            }
        } else {
            launchInCallActivity();
        }
    }

    /**
     * Losing the network ends a known call with a hang-up and a toast explaining why.
     */
    @Override
    public void onDisconnected() {
        if (isAccountValid() && mCallID > -1) {
            SipServiceCommand.hangUpCall(this, mAccountID, mCallID);
            Toast.makeText(this, R.string.call_disconnected_by_network_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Kept only to report the connection type with the call statistics.
     */
    @Override
    public void onConnected(String type) {
        this.connType = type;
    }

    @Override
    public void onRequestAudioFailed() {
    }

    @Override
    public void onAudioFocusLoss() {
        // Only deactivated: onAudioFocusGained activates the same session again, and onDestroy
        // releases it.
        mMediaSession.setActive(false);
    }

    @Override
    public void onAudioFocusGained() {
        setMediaSession();
    }

    /**
     * A headset button press answers a call that is not yet answered and hangs up an answered one.
     */
    @Override
    public void onMediaButtonSingleClick() {
        if (isAnswered) {
            handleHangupAction();
        } else {
            handleAnswerAction();
        }
    }

    @Override
    public void onMediaButtonDoubleClick() {
        if (!isAnswered) {
            handleDeclineAction();
        }
    }

    private void initialize() {
        // Seeds the flag from the user preference; onStartCommand can only add to it, by OR with
        // the screen state.
        shouldLaunchIncomingCallActivity = preferenceHelper.isForceShowIncomingCall();
        // Register connectivity receiver.
        mConnectivityReceiver = new ConnectivityChangeReceiver(this);
        mConnectivityReceiver.register(this);
        // Instantiate objects and behaviors.
        mCallContact = new Contacts.Contact();
        mSipReceiver.register(this);
        // Main-looper handler shared by delayed activity launches and the delayed stopSelf;
        // onDestroy clears it.
        mHandler = new Handler(Looper.getMainLooper());
        mMediaSession = new MediaSessionCompat(this, "mediaSession");
        setMediaSession();
        // Channels only exist on Android 8+. For an existing ID Android updates at most the name
        // and description, so the importance here applies only when a channel is first created.
        if (VersionUtils.isAtLeastO()) {
            createNotificationChannels();
        }
        listenToPhoneState(true);
        // Focus callbacks reach this service through the listener set in getAudioHelper.
        getAudioHelper().requestAudioFocus();
    }

    /**
     * Outgoing or already answered calls open the in-call screen. A ringing call opens
     * IncomingCall only before Android 10 with the flag set; otherwise the notification alone
     * presents the call.
     */
    private void launchProperActivityFirstTime() {
        if (!isIncoming || isAnswered) {
            launchInCallActivity();
        } else if (shouldLaunchIncomingCallActivity() && !isHangup) {
            launchIncomingCallActivity();
        }
    }

    private void launchIncomingCallActivity() {
        IncomingCall.launch(this, mAccountID, mCallID, mDisplayName, mNumber, isVideo, mCallContact);
    }

    private void launchInCallActivity() {
        if (isVideo) {
            InCallVideo.launch(this, mCallID, mAccountID, mDisplayName, isVideoConference, mCallContact);
        } else {
            InCallAudio.launch(this, mCallID, mAccountID, mDisplayName, mCallContact);
        }
    }

    /**
     * Makes the same choice as the launch methods, so tapping the notification opens the screen
     * that fits the call's current phase.
     */
    private Intent getCallActivityIntent() {
        return isIncoming && !isAnswered ?
                IncomingCall.getLaunchIntent(this, mCallID, mAccountID, mDisplayName, mNumber, isVideo, mCallContact) :
                isVideo ? InCallVideo.getLaunchIntent(this, mCallID, mAccountID, mDisplayName, isVideoConference, mCallContact) :
                        InCallAudio.getLaunchIntent(this, mCallID, mAccountID, mDisplayName, mCallContact);
    }

    private void startRingToneIfNecessary() {
        if (isIncoming && !isAnswered && !isHangup) {
            getAudioHelper().startRingtone();
        }
    }

    /**
     * The busy tone plays only for outgoing or answered calls. A ringing call that ends is stopped
     * after 1000 ms with no tone; otherwise the stop waits for
     * InCall.BUSY_TONE_WAIT_BEFORE_TERMINATE.
     */
    private void playBusyToneAndTerminate() {
        inCallIntent = null;
        boolean shouldPlayAudio = !isIncoming || isAnswered;
        if (shouldPlayAudio) {
            getToneGenerator().startTone(ToneGenerator.TONE_SUP_BUSY, InCall.BUSY_TONE_DURATION);
        }

        // Delay terminate and service destroy.
        mHandler.postDelayed(() -> {
            // The contact search is terminated just before stopSelf so the search does not outlive
            // the call.
            if (searchContactHelper != null) {
                searchContactHelper.terminate();
            }
            stopSelf();
        }, shouldPlayAudio ? InCall.BUSY_TONE_WAIT_BEFORE_TERMINATE : 1000);
    }

    /**
     * Created lazily on the music stream at 10 below maximum volume, and released in onDestroy.
     */
    private ToneGenerator getToneGenerator() {
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME - 10);
        }
        return mToneGenerator;
    }

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /**
     * Incoming calls get a high-importance channel that can alert; active calls get a
     * low-importance channel that stays quiet while ongoing.
     */
    private void createNotificationChannels() {
        NotificationChannel incomingCall = new NotificationChannel(
                "com.normevex.connect.INCOMING_CALL_CHANNEL_ID",
                getString(R.string.acs_incoming_call_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(incomingCall);

        NotificationChannel inCall = new NotificationChannel(
                "com.normevex.connect.INCALL_CHANNEL_ID",
                getString(R.string.acs_incall_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW);
        getNotificationManager().createNotificationChannel(inCall);
    }

    private void listenToPhoneState(boolean isListening) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE detaches the listener, which onDestroy relies on to stop GSM callbacks
            // after the service ends.
            telephonyManager.listen(mCallStateListener, isListening ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * For an answered call, a GSM call going off-hook holds the SIP call once, and returning to
     * idle resumes it only if this method held it. For an unanswered call, off-hook declines an
     * incoming call or cancels an outgoing one. A toast reports any action taken.
     */
    private void evaluatePhoneState(int state) {
        String toastMessage = null;

        if (isAnswered) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state && !isHold && !isForceHold) {
                SipServiceCommand.setCallHold(ActiveCallService.this, mAccountID, mCallID, true);
                isForceHold = true;
                toastMessage = getString(R.string.acs_toast_hold_call);

                analyticsManager.track(AnalyticsEvent.HoldCallInGSM.INSTANCE, true);
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (isForceHold) {
                    SipServiceCommand.setCallHold(ActiveCallService.this, mAccountID, mCallID, false);
                    isHold = false;
                    isForceHold = false;
                    toastMessage = getString(R.string.acs_toast_unhold_call);

                    analyticsManager.track(AnalyticsEvent.HoldCallInGSM.INSTANCE, false);
                }
            }
        } else {
            // A phone call went off-hook before this call was answered.
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                if (isIncoming) {
                    SipServiceCommand.declineIncomingCall(this, mAccountID, mCallID);
                    toastMessage = getString(R.string.acs_toast_decline_call);
                } else {
                    SipServiceCommand.hangUpCall(this, mAccountID, mCallID);
                    toastMessage = getString(R.string.acs_toast_cancel_call);
                }
            }
        }

        if (toastMessage != null) {
            showToast(toastMessage);
        }
    }

    private void showToast(String message) {
        // The application context is used so the toast does not depend on the service instance.
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Fetched lazily from the shared instance, with this service set as the listener on first use;
     * onDestroy also goes through here to release focus.
     */
    private AudioHelper getAudioHelper() {
        if (mAudioHelper == null) {
            mAudioHelper = AudioHelper.Companion.getInstance().get(getApplicationContext());
            mAudioHelper.setListener(this);
        }
        return mAudioHelper;
    }

    private void setMediaSession() {
        mMediaSession.setCallback(mButtonReceiver);
        // FLAG_HANDLES_MEDIA_BUTTONS routes headset button presses to mButtonReceiver.
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mMediaSession.setActive(true);
    }

    private void releaseMediaSession() {
        mMediaSession.setActive(false);
        // Deactivated before release, and called only from onDestroy.
        mMediaSession.release();
    }

    /*
    Call Info logging
     */

    private void logAnsweringEvent(IncomingCallResultValue action) {
        // Records whether the user accepted, accepted with video or rejected a ringing call.
        analyticsManager.track(AnalyticsEvent.IncomingCallEvent.INSTANCE, action.getResult());
    }

    /**
     * Statistics for calls never answered are dropped; answered calls open RatingActivity with
     * direction, connection type, codec, status message and both RTP stream stats.
     */
    private void logCallStats(int duration, String audioCodec, String message, RtpStreamStats rxStat, RtpStreamStats txStat) {
        if (!isAnswered) {
            return;
        }
        String dir = (isIncoming ? CallEvent.Direction.INBOUND : CallEvent.Direction.OUTBOUND).getDir();
        String callType = getCallTypeForStats();
        RatingActivity.start(this, duration, dir, connType, audioCodec, message, callType, rxStat, txStat);
    }

    private String getCallTypeForStats() {
        // A video call that is a conference reports CONFERENCE, any other video call VIDEO, and
        // everything else AUDIO.
        return (isVideo ? (isVideoConference ? CallEvent.CallType.CONFERENCE : CallEvent.CallType.VIDEO) : CallEvent.CallType.AUDIO).getType();
    }

    /**
     * Only answered calls are measured, from the connect timestamp to now. For example, 95,400 ms
     * converts to 95 seconds, because toSeconds truncates.
     */
    private void logCallLength() {
        if (!isAnswered) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long callLength = currentTime - mTimeStamp;
        callLength = TimeUnit.MILLISECONDS.toSeconds(callLength);
        analyticsManager.track(AnalyticsEvent.CallLength.INSTANCE, (int) callLength);
    }

    private boolean isAccountValid() {
        // Any ID without the "sip:" prefix counts as invalid, including the null ID before the
        // first start.
        return mAccountID != null && !mAccountID.isEmpty() && mAccountID.startsWith("sip:");
    }

    private boolean shouldLaunchIncomingCallActivity() {
        // Always false on Android 10+, where the full-screen notification intent is used instead
        // of a direct launch.
        return !VersionUtils.isAtLeastQ() && shouldLaunchIncomingCallActivity;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    /*
    Static methods
     */

    public static void start(Context context, int callID, String accountID, String displayName,
                             String remoteURI, boolean isVideo, boolean isVideoConference, boolean isIncoming) {
        // The extra keys must match the ones getValuesFromIntent reads. Starting as a foreground
        // service is why the first onStartCommand calls startForeground.
        Intent intent = new Intent(context, ActiveCallService.class);
        intent.putExtra("callId", callID);
        intent.putExtra("accountID", accountID);
        intent.putExtra("displayName", displayName);
        intent.putExtra("remoteUri", remoteURI);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isVideoConference", isVideoConference);
        intent.putExtra("isIncomingCall", isIncoming);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stop(Context context) {
        // The static isVideo outlives the service instance, so it is reset here as well as on
        // disconnect.
        isVideo = false;
        context.stopService(new Intent(context, ActiveCallService.class));
    }

    public static void setIsVideo(boolean video) {
        // Lets other classes switch the static flag, which changes which screen
        // launchInCallActivity and the notification intents pick.
        isVideo = video;
    }
}
