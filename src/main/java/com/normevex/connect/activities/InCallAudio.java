/*
 * Runs the screen of one SIP audio call and keeps it in step with the SIP service's call-state
 * broadcasts, using only those that match the account and call ids read by InCall. Each onResume
 * registers the broadcast receiver and re-reads the current intent, which onNewIntent replaces, so
 * a relaunch with new extras updates the name and avatar; onPause unregisters the receiver. Each
 * matching state event first passes its connect timestamp to the duration timer. It then either
 * ends the screen on DISCONNECTED, or sets isCallValid and the hold and mute buttons. The buttons
 * send SipServiceCommand requests for the same account and call, and the dial pad and the call
 * buttons take turns being visible.
 */
package com.normevex.connect.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.dialogs.CustomDialog;
import com.normevex.connect.utils.Avatar;
import com.normevex.connect.utils.CallDurationTimerTask;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.models.Contacts;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

/**
 * Audio call screen: the other party's name and avatar, the call timer, hold, mute, loudspeaker,
 * a dial pad that sends DTMF digits, call transfer and hang up.
 */
public class InCallAudio extends InCall implements CustomDialog.CustomDialogListener {
    @BindView(R.id.text_display_name) TextView mDisplayName;
    @BindView(R.id.text_display_calling) TextView mDisplayCalling;
    @BindView(R.id.text_display_timer) TextView mDisplayTimer;
    @BindView(R.id.text_display_info) TextView mDisplayInfo;
    @BindView(R.id.button_hold) ImageButton mHoldButton;
    @BindView(R.id.button_mute) ImageButton mMuteButton;
    @BindView(R.id.button_loudspeaker) ImageButton mLoudSpeakerButton;
    @BindView(R.id.button_hangup) FloatingActionButton mHangUpButton;
    @BindView(R.id.call_buttons) ViewGroup mCallButtons;
    @BindView(R.id.avatar) ConstraintLayout mCardAvatar;
    @BindView(R.id.numberDigits) TextView numberDigits;
    @BindView(R.id.numberScrollView) HorizontalScrollView numberScrollView;
    @BindView(R.id.container) ViewGroup padContainer;

    private Contacts.Contact mCallContact;
    /**
     * True only between a CONFIRMED and a DISCONNECTED event. While false, hold does nothing.
     */
    private boolean isCallValid = false;

    /**
     * Registered only between onResume and onPause, so events sent while the screen is paused
     * never reach the views; resuming refreshes only the intent data and the loudspeaker button.
     */
    private final BroadcastEventReceiver mSipReceiver = new BroadcastEventReceiver() {
        @Override
        public void onCallState(String accID, int callID, pjsip_inv_state state,
                                pjsip_status_code lastStatusCode, long connectTimestamp,
                                boolean isHeld, boolean isMuted, boolean isVideoMuted) {
            if (mAccountID.equals(accID) && mCallID == callID) {

                // Runs before the state is checked, even for DISCONNECTED. A call that had
                // connected therefore has a running timer when playBusyToneAndTerminate reads
                // mCallDurationTimer.
                setCallDurationTimer(connectTimestamp);

                if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    isCallValid = false;
                    playBusyToneAndTerminate(lastStatusCode);
                } else {
                    // Ringing and early states set this to false, so hold stays disabled until the
                    // call is answered.
                    isCallValid = state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
                    // update hold/mute buttons
                    mHoldButton.setSelected(isHeld);
                    // The service's flags overwrite the buttons' selection, undoing any local
                    // toggle the service did not apply.
                    mMuteButton.setSelected(isMuted);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_call_audio);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before handleIntent so that events arriving during setup are not lost.
        mSipReceiver.register(this);
        handleIntent(getIntent());
        // The loudspeaker may have been switched from the call notification meanwhile.
        mLoudSpeakerButton.setSelected(getAudioHelper().isLoudSpeakerOn());
        // Selecting the name view lets a marquee ellipsize scroll a long name.
        mDisplayName.setSelected(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from unregistering is logged and not rethrown, so pausing always
        // completes.
        try {
            mSipReceiver.unregister(this);
        } catch (Exception e) {
            Timber.e(e, "Error while unregistering sip receiver");
        }
    }

    private void handleIntent(final Intent intent) {
        // The raw display name is shown first; setupUI replaces it when the contact has a full
        // name.
        mDisplayName.setText(intent.getStringExtra("displayName"));
        final Contacts.Contact callContact = intent.getParcelableExtra("callContact");
        // An intent without a contact keeps the earlier one, so a later onNewIntent does not
        // remove the avatar.
        if (callContact != null) {
            mCallContact = callContact;
        }

        setupUI();
    }

    private void setupUI() {
        // Without a usable full name, the displayName extra stays shown and no avatar appears.
        if (mCallContact == null || mCallContact.getFullName().isEmpty()) {
            mCardAvatar.setVisibility(View.GONE);
        } else {
            String fullName = mCallContact.getFullName();
            mDisplayName.setText(fullName);
            mCardAvatar.setVisibility(View.VISIBLE);
            Avatar.INSTANCE.setColoredAvatar(this, fullName, null,
                    mCardAvatar.findViewById(R.id.image),
                    mCardAvatar.findViewById(R.id.text),
                    mCallContact.getImageUri());
        }
    }

    @Override
    protected void playBusyToneAndTerminate(pjsip_status_code busyStatusCode) {
        mCallButtons.setVisibility(View.GONE);
        padContainer.setVisibility(View.GONE);
        // Read before disposeCurrentDurationTimer, so the message can tell a call that connected
        // (timer set) from one that never did.
        final String callMessage = Utils.getCallMessage(this, busyStatusCode, mCallDurationTimer != null);
        disposeCurrentDurationTimer();
        mDisplayTimer.setVisibility(View.GONE);
        mDisplayCalling.setVisibility(View.GONE);
        mDisplayInfo.setVisibility(View.VISIBLE);
        mDisplayInfo.setText(callMessage);

        // The superclass runs only after the end message is on screen and every call control is
        // hidden.
        super.playBusyToneAndTerminate(busyStatusCode);
    }

    @Override
    protected void setCallDurationTimer(final long connectTimestamp) {
        super.setCallDurationTimer(connectTimestamp);
        // Only a positive timestamp swaps the "calling" label for the running timer.
        if (connectTimestamp > 0) {
            mDisplayTimer.setVisibility(View.VISIBLE);
            mDisplayCalling.setVisibility(View.INVISIBLE);
            // Only positive timestamps reach this line, so a call that has not connected never
            // starts a timer.
            mCallDurationTimer = new CallDurationTimerTask(this, mDisplayTimer);
            mCallDurationTimer.start(connectTimestamp);
        }
    }

    @OnClick(R.id.button_hold)
    void onHold(View view) {
        if (isCallValid) {
            // The button flips before the command is sent, and the next state event sets it from
            // isHeld.
            toggleSelected(view);
            SipServiceCommand.toggleCallHold(this, mAccountID, mCallID);
            // The tracked value is the button's new state: true when the call was just put on
            // hold.
            analyticsManager.track(AnalyticsEvent.HoldCall.INSTANCE, mHoldButton.isSelected());
        }
    }

    @OnClick(R.id.button_mute)
    void onMute(View view) {
        // Mute clicks do nothing while the hold button is selected.
        if (!mHoldButton.isSelected()) {
            toggleSelected(view);
            SipServiceCommand.toggleCallMute(this, mAccountID, mCallID);
        }
    }

    @OnClick(R.id.button_loudspeaker)
    void onLoudspeaker(View view) {
        // The button flips only when setLoudSpeakerOn reports success, so a failed switch leaves
        // it showing the actual audio route.
        if (setLoudSpeakerOn(!getAudioHelper().isLoudSpeakerOn())) {
            toggleSelected(view);
        }
    }

    @OnClick(R.id.button_hangup)
    void onHangUp(View view) {
        // Only the command is sent; the screen changes when the DISCONNECTED event arrives.
        SipServiceCommand.hangUpCall(this, mAccountID, mCallID);
    }

    @OnClick(R.id.button_dial_pad)
    void onDialPad(View view) {
        // The pad and the call buttons share the space: showing one hides the other, and
        // onHideView reverses this.
        mCallButtons.setVisibility(View.GONE);
        padContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.hideView)
    void onHideView(View view) {
        padContainer.setVisibility(View.GONE);
        mCallButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the number to transfer the call to; the answer arrives in onDialogPositiveClick.
     */
    @OnClick(R.id.button_transfer)
    void onTransfer(View view) {
        new CustomDialog()
                .setDialogTitle(getString(R.string.in_call_audio_transfer_title))
                .setDialogMessage(getString(R.string.in_call_audio_transfer_message))
                .setInputHint(getString(R.string.in_call_audio_transfer_hint))
                .setEditTextInputType(InputType.TYPE_CLASS_PHONE)
                .show(getSupportFragmentManager(), "TransferDialog");
    }

    @Override
    public void onDialogPositiveClick(String input) {
        String number = Utils.getOnlyNumbers(input);
        // Input with no dialable characters left shows a message and sends no transfer.
        if (number.isEmpty()) {
            showMessage(R.string.provide_number_to_call);
            return;
        }
        // The call ends here once transferred; its DISCONNECTED event closes this screen.
        SipServiceCommand.transferCall(this, mAccountID, mCallID, number);
        analyticsManager.track(AnalyticsEvent.TransferCall.INSTANCE);
    }

    @Override
    public void onDialogNegativeClick() {
        // do nothing
    }

    @Override
    protected void addDigit(String digit) {
        // Digits are only ever appended here and are never cleared by this class.
        numberDigits.append(digit);
        //HACK to smooth scroll digit
        numberScrollView.post(() -> numberScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
    }

    public static void launch(final Context context,
                              final int callId,
                              final String accountId,
                              final String displayName,
                              final Contacts.Contact callContact) {
        context.startActivity(getLaunchIntent(context, callId, accountId, displayName, callContact));
    }

    public static Intent getLaunchIntent(final Context context,
                                         final int callId,
                                         final String accountId,
                                         final String displayName,
                                         final Contacts.Contact callContact) {

        final Intent intent = new Intent(context, InCallAudio.class);
        // NEW_TASK lets launch work from a context that is not an activity, such as a service or
        // receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With NO_HISTORY the screen leaves the back stack once the user moves away from it, and
        // it is kept out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // "callId" and "accountID" are read by InCall, the others by this class.
        intent.putExtra("callId", callId);
        intent.putExtra("accountID", accountId);
        intent.putExtra("displayName", displayName);
        intent.putExtra("callContact", callContact);
        return intent;
    }
}
