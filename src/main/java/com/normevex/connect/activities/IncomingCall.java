/*
 * Shows the ringing screen for a single SIP call and lets the user answer with audio, answer with
 * video, or decline. The call's account id and call id come from intent extras read in onCreate
 * and onNewIntent. onResume then registers a call-state receiver, asks the SIP service for the
 * call's status and fills the screen from the current intent's other extras. The receiver closes
 * the screen once that call is confirmed or disconnected, wherever that happened. Each answer or
 * decline sends the matching command to the SIP service, records an analytics event and finishes
 * the screen.
 */
package com.normevex.connect.activities;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.ActiveCallService;
import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.IncomingCallResultValue;
import com.normevex.connect.helpers.StartServiceHelper;
import com.normevex.connect.utils.AndroidPermissions;
import com.normevex.connect.utils.AudioHelper;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.models.Contacts;
import com.normevex.connect.webservices.orchestra.models.mapped.PhoneNumber;

import javax.inject.Inject;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

public class IncomingCall extends BaseActivity {
    /**
     * Request code for the permission prompt raised from onCreate.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    /**
     * Static, so shared by all instances. It counts the instances between onCreate and onDestroy,
     * so an old instance destroyed after its replacement's onCreate leaves the prompt started.
     */
    private static int startedCount = 0;

    @BindView(R.id.text_display_name)   TextView mDisplayName;
    @BindView(R.id.text_display_number) TextView mDisplayNumber;

    @Inject AnalyticsManager analyticsManager;

    private String mNumber;
    private Contacts.Contact mCallContact;
    private boolean isVideo;

    private String mAccountID;
    private int mCallID;

    private AndroidPermissions mPermissions;

    /**
     * Registered in onResume and unregistered in onPause, so call-state changes are seen only
     * while this screen is in the foreground.
     */
    private final BroadcastEventReceiver mSipReceiver = new BroadcastEventReceiver() {
        @Override
        public void onCallState(String accountID, int callID, pjsip_inv_state state, pjsip_status_code statusCode, long connectTimestamp, boolean isHeld, boolean isMuted, boolean isVideoMuted) {
            // Only events for the shown call count: both ids must match, and the state must be
            // CONFIRMED or DISCONNECTED, while other states leave the screen up. For example, with
            // mCallID 3, a CONFIRMED event for call 4 is ignored.
            if(mAccountID.equals(accountID) && mCallID == callID && (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_incoming_call);
        // Lets the window extend beyond the screen's normal bounds, so the wallpaper set in
        // setupUI can fill the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ButterKnife.bind(this);
        startedCount++;

        // Permissions are requested before the intent is read; the user's answer arrives later in
        // onRequestPermissionsResult, and a refusal there declines the call.
        checkPermissions();

        // deal with the incoming intent to retrieve all its data
        Intent intent = getIntent();
        if(intent == null) {
            Timber.e("null intent to start this activity!");
            finish();
        } else {
            // A missing callId extra leaves -1. A later intent brings its own ids in onNewIntent.
            mCallID = intent.getIntExtra("callId", -1);
            mAccountID = intent.getStringExtra("accountID");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent in onResume reads getIntent, so new extras take effect only once they are
        // stored here. The call they are about replaces the earlier one.
        setIntent(intent);
        mCallID = intent.getIntExtra("callId", -1);
        mAccountID = intent.getStringExtra("accountID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the status request below, so that a call-state reply to it is not
        // missed; if the call is already answered or ended, that reply finishes this screen.
        mSipReceiver.register(this);
        Utils.showActivityEvenIfTheScreenIsLocked(this);

        // The status request is sent only when the helper allows the service to start; otherwise
        // the screen waits for later broadcasts.
        if(StartServiceHelper.canStartService(this)) {
            SipServiceCommand.getCallStatus(this, mAccountID, mCallID);
        }
        // controlla l'intent che ha portato l'utente i qui
        handleIntent(getIntent());

        // Imposta il testo a scorrimento da sinistra a destra
        mDisplayName.setSelected(true);
        mDisplayNumber.setSelected(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception from unregistering is logged and swallowed, so onPause still
            // completes.
            mSipReceiver.unregister(this);
        } catch (Exception e) {
            Timber.e(e,"Error while unregistering receivers");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startedCount--;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any requested permission is denied, the call is declined through the same path as the
        // decline button, which also logs a Rejected event and finishes the screen.
        if (!mPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            showMessage(getString(R.string.insufficient_permissions));
            onHangUp(null);
        }
    }

    /**
     * Runs on every resume. A contact is replaced only when the intent carries one, so a later
     * intent without a contact keeps the previous contact.
     */
    private void handleIntent(Intent intent) {
        // update the contact information with all the intent's data
        mDisplayName.setText(intent.getStringExtra("displayName"));
        mNumber = intent.getStringExtra("number");
        isVideo = intent.getBooleanExtra("isVideo", false);

        // update the contact if one was passed
        Contacts.Contact contact = intent.getParcelableExtra("callContact");
        if(contact != null) mCallContact = contact;

        setupUI();
    }

    // Aggiorna il nome visualizzato e imposta altri elementi del layout in base a isVideo
    private void setupUI() {
        // The number line is shown only when it differs from the name already displayed; for a
        // display name and a number that are both 0123, it keeps its layout state.
        if(!mNumber.equals(mDisplayName.getText().toString())) {
            mDisplayNumber.setText(mNumber);
            mDisplayNumber.setVisibility(View.VISIBLE);
        }

        // A contact with a non-empty full name overrides the name and number shown only if
        // Utils.checkContactNumber finds one of its numbers for the caller; otherwise the intent's
        // values stay.
        if (mCallContact != null && !mCallContact.getFullName().isEmpty()){

            PhoneNumber phoneNumber = Utils.checkContactNumber(mCallContact, mNumber);

            if(phoneNumber != null) {
                mDisplayName.setText(mCallContact.getFullName());
                mDisplayNumber.setText(Utils.getDisplayNumber(this, phoneNumber.getNumber(), phoneNumber.getType()));
                mDisplayNumber.setVisibility(View.VISIBLE);
            }
        }

        FloatingActionButton answerVideoButton = findViewById(R.id.answerVideoButton);

        //Gestisco la visualizzazione del bottone di risposta Video
        if (isVideo && hasPermission(Manifest.permission.CAMERA)) {
            answerVideoButton.show();
        } else {
            answerVideoButton.hide();
        }


        // Imposta lo sfondo della ImageView
        if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
            Drawable myWallpaperDrawable = myWallpaperManager.getDrawable();
            ImageView wallpaperView = findViewById(R.id.incoming_call);
            wallpaperView.setImageDrawable(myWallpaperDrawable);
        }

    }

    //Invia evento di risposta di chiamata
    private void logAnsweringEvent(IncomingCallResultValue result) {
        analyticsManager.track(
                AnalyticsEvent.IncomingCallEvent.INSTANCE,
                result.getResult()
        );
    }

    private void checkPermissions() {
        // Controlla le autorizzazioni
        mPermissions = new AndroidPermissions(this, getResources().getStringArray(R.array.sip_call_permissions));
        if(!mPermissions.checkPermissions()) {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
        }
    }

    public void onAnswer(View v) {
        SipServiceCommand.acceptIncomingCall(this, mAccountID, mCallID);
        ActiveCallService.setIsVideo(false);
        // The name passed on is the one currently shown, which setupUI may have replaced with the
        // contact's full name.
        InCallAudio.launch(this, mCallID, mAccountID, mDisplayName.getText().toString(), mCallContact);
        logAnsweringEvent(IncomingCallResultValue.Accepted.INSTANCE);
        // chiude l'attività
        finish();
    }

    public void onAnswerVideo(View v){
        // The extra true argument accepts the call with video, and ActiveCallService is marked as
        // a video call before the video screen opens.
        SipServiceCommand.acceptIncomingCall(this, mAccountID, mCallID, true);
        ActiveCallService.setIsVideo(true);
        InCallVideo.launch(this, mCallID, mAccountID, mDisplayName.getText().toString(), false, mCallContact);
        logAnsweringEvent(IncomingCallResultValue.AcceptedVideo.INSTANCE);
        finish();
    }

    public void onHangUp(View v) {
        // Also the path taken on a permission refusal, where it is called with a null view; the
        // view is never read.
        SipServiceCommand.declineIncomingCall(this, mAccountID, mCallID);
        logAnsweringEvent(IncomingCallResultValue.Rejected.INSTANCE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never declines the call: it moves the whole task behind others and leaves this
        // activity and the ringing call as they are.
        moveTaskToBack(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys silence the ringtone and are consumed, so they do not change the volume;
        // every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // stop the ringtone when the user presses a volume key
                AudioHelper helper = AudioHelper.Companion.getInstance().get(this);
                helper.stopRingtone();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes the account id before the call id, the reverse of getLaunchIntent, and swaps them when
     * forwarding.
     */
    public static void launch(Context context, String accountID, int callID, String displayName, String number, boolean isVideo, Contacts.Contact contact) {
        Intent intent = getLaunchIntent(context, callID, accountID, displayName, number, isVideo, contact);
        context.startActivity(intent);
    }

    public static Intent getLaunchIntent(Context context, int callID, String accountID, String displayName, String number, boolean isVideo, Contacts.Contact contact) {
        Intent intent = new Intent(context, IncomingCall.class);
        // NEW_TASK allows starting from a context that is not an activity. CLEAR_TOP closes
        // activities above an existing instance of this screen. NO_HISTORY drops the screen once
        // the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("accountID", accountID);
        // The key is callId while the account key is accountID; onCreate and onNewIntent read the
        // same spellings, so they must change together.
        intent.putExtra("callId", callID);
        intent.putExtra("displayName", displayName);
        intent.putExtra("number", number);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("callContact", contact);
        return intent;
    }

    /**
     * True while at least one instance has passed onCreate without reaching onDestroy.
     */
    public static boolean isStarted() {
        return startedCount > 0;
    }
}
