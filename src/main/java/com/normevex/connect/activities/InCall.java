/*
 * Shared base for call screens: it reads the account and call IDs from the launching intent, keeps
 * the window visible over the lock screen, and asks the SIP service for the call's status on each
 * resume. It holds the lazily created DTMF tone generator, the call duration timer and the audio
 * helper, and releases the generator and timer when paused. Dial-pad buttons funnel into sendDTMF,
 * which sends the key, passes it to addDigit, plays a local tone and logs an event. Hanging up
 * goes through terminate, whose isHangUp flag makes the next onPause stop the active call service.
 */
package com.normevex.connect.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.OnClick;

import com.normevex.connect.ActiveCallService;
import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.helpers.StartServiceHelper;
import com.normevex.connect.utils.AudioHelper;
import com.normevex.connect.utils.CallDurationTimerTask;

import javax.inject.Inject;

import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

/**
 * Base class for activities which need a call session
 */
public abstract class InCall extends BaseActivity {

    /**
     * Length of the local DTMF feedback tone in milliseconds.
     */
    private static final int DTMF_TONE_DURATION = 100;
    public static final int BUSY_TONE_DURATION = 3000;
    /**
     * Delay in milliseconds before playBusyToneAndTerminate closes the screen.
     */
    public static final int BUSY_TONE_WAIT_BEFORE_TERMINATE = 3500;
    /**
     * ToneGenerator volume on its 0–100 scale.
     */
    public static final int DTMF_VOLUME = 90;
    protected CallDurationTimerTask mCallDurationTimer;
    protected String mAccountID;
    /**
     * Holds -1 when the intent has no callId extra.
     */
    protected int mCallID;

    @Inject
    AnalyticsManager analyticsManager;

    private ToneGenerator mToneGenerator;
    /**
     * Set by terminate; onPause stops ActiveCallService only when it is true.
     */
    protected boolean isHangUp = false;
    private AudioHelper mAudioHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the call screen show over the lock screen, wake the display and keep it on.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        if (intent == null) {
            Timber.d("null intent, exiting...");
            // terminate marks a hang-up and finishes; mAccountID stays null, so isAccountValid
            // would also fail in onResume.
            terminate();
        } else {
            mAccountID = intent.getStringExtra("accountID");
            mCallID = intent.getIntExtra("callId", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing or non-SIP account ID, or a state where the service may not be started, closes
        // the screen; otherwise the call status is requested.
        if (!isAccountValid() || !StartServiceHelper.canStartService(this)) {
            finish();
        } else {
            SipServiceCommand.getCallStatus(this, mAccountID, mCallID);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer and tone generator are released whenever the screen leaves the foreground;
        // getToneGenerator recreates the generator on next use.
        disposeCurrentDurationTimer();
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        if (isHangUp) {
            ActiveCallService.stop(InCall.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeCurrentDurationTimer();
    }

    /**
     * In this class it only cancels and clears the current timer.
     */
    protected void setCallDurationTimer(long millisElapsed) {
        disposeCurrentDurationTimer();
    }

    protected void disposeCurrentDurationTimer() {
        if (mCallDurationTimer != null) {
            // Exceptions from cancel are swallowed, so the field is cleared even when cancelling
            // fails.
            try {
                mCallDurationTimer.cancel();
            } catch (Exception e) {
                // ignored
            }
            mCallDurationTimer = null;
        }
    }

    protected ToneGenerator getToneGenerator() {
        if (mToneGenerator == null) {
            // Created on the DTMF stream at first use and reused until onPause releases it.
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, DTMF_VOLUME);
        }
        return mToneGenerator;
    }

    /**
     * Terminates the current call
     */
    protected void terminate() {
        // Must be set before finish so the following onPause stops the call service.
        isHangUp = true;
        finish();
    }

    /**
     * Terminates the call after a short delay.
     *
     * @param statusCode reason is busy
     */
    protected void playBusyToneAndTerminate(final pjsip_status_code statusCode) {
        // The Handler is bound to the calling thread's looper; terminate runs 3500 ms later.
        new Handler().postDelayed(this::terminate, BUSY_TONE_WAIT_BEFORE_TERMINATE);
    }

    /**
     * Sends DTMF tone to the remote call party
     *
     * @param key to send
     */
    protected void sendDTMF(String key) {
        // The key goes to the remote party first, then to addDigit, then to the local tone and
        // analytics.
        SipServiceCommand.sendDTMF(this, mAccountID, mCallID, key);
        addDigit(key);
        int toneCode;

        // Maps * and # to their DTMF tones; digits parse straight to the tone code because
        // TONE_DTMF_0 to TONE_DTMF_9 equal 0 to 9, so "7" plays TONE_DTMF_7. Any other key makes
        // parseInt throw NumberFormatException.
        switch (key) {
            case "*":
                toneCode = ToneGenerator.TONE_DTMF_S;
                break;

            case "#":
                toneCode = ToneGenerator.TONE_DTMF_P;
                break;

            default:
                toneCode = Integer.parseInt(key);
        }

        getToneGenerator().startTone(toneCode, DTMF_TONE_DURATION);
        analyticsManager.track(AnalyticsEvent.SendDTMF.INSTANCE);
    }

    /**
     * Called when a DTMF digit is sent; does nothing by default
     */
    protected void addDigit(String key) {
    }

    protected void toggleSelected(View view) {
        view.setSelected(!view.isSelected());
    }

    /**
     * ButterKnife binds each dial-pad button to sendDTMF with its own key.
     */
    @OnClick(R.id.button0)
    void onButton0click() {
        sendDTMF("0");
    }

    @OnClick(R.id.button1)
    void onButton1click() {
        sendDTMF("1");
    }

    @OnClick(R.id.button2)
    void onButton2click() {
        sendDTMF("2");
    }

    @OnClick(R.id.button3)
    void onButton3click() {
        sendDTMF("3");
    }

    @OnClick(R.id.button4)
    void onButton4click() {
        sendDTMF("4");
    }

    @OnClick(R.id.button5)
    void onButton5click() {
        sendDTMF("5");
    }

    @OnClick(R.id.button6)
    void onButton6click() {
        sendDTMF("6");
    }

    @OnClick(R.id.button7)
    void onButton7click() {
        sendDTMF("7");
    }

    @OnClick(R.id.button8)
    void onButton8click() {
        sendDTMF("8");
    }

    @OnClick(R.id.button9)
    void onButton9click() {
        sendDTMF("9");
    }

    @OnClick(R.id.buttonStar)
    void onButtonStarClick() {
        sendDTMF("*");
    }

    @OnClick(R.id.buttonPound)
    void onButtonPoundClick() {
        sendDTMF("#");
    }

    protected AudioHelper getAudioHelper() {
        if (mAudioHelper == null) {
            // Fetched once from the shared AudioHelper with the application context, then cached.
            mAudioHelper = AudioHelper.Companion.getInstance().get(getApplicationContext());
        }
        return mAudioHelper;
    }

    /**
     * Enable or disable the loud speaker
     *
     * @param enabled true if the loudspeaker must be enabled
     * @return true if the loudspeaker state was set, false otherwise
     */
    protected boolean setLoudSpeakerOn(boolean enabled) {

        // While Bluetooth audio is on, the speaker is left unchanged, a toast is shown and false
        // is returned.
        if (getAudioHelper().isBluetoothOn()) {
            Toast.makeText(getApplicationContext(), R.string.disable_bluetooth_before_speakers, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            getAudioHelper().setLoudSpeaker(enabled);
            return true;
        }
    }

    /**
     * Checks if the account is valid.
     *
     * @return true if the account is valid, false otherwise
     */
    private boolean isAccountValid() {
        return !TextUtils.isEmpty(mAccountID) && mAccountID.startsWith("sip:");
    }
}
