/*
 * Full-screen activity for an ongoing SIP video call. It reads the display name, contact and
 * conference flag from its launch intent, then drives its UI from call-state broadcasts that it
 * receives between onResume and onPause. When the call reaches CONFIRMED, the incoming video is
 * attached to the remote SurfaceView and the local preview is enabled, except in conference mode.
 * Header and footer then auto-hide after five seconds, and single taps toggle them. Control
 * buttons send SipServiceCommands for the account and call ids, and the shared isCallValid flag
 * gates hold, taps and video-feed updates.
 */
package com.normevex.connect.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.utils.Avatar;
import com.normevex.connect.utils.CallDurationTimerTask;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.utils.VideoPreviewHandler;
import com.normevex.connect.webservices.orchestra.models.Contacts;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

public class InCallVideo extends InCall implements SurfaceHolder.Callback {
  /**
   * Delay before header and footer hide after the call confirms, after a tap shows them, or after
   * the dial pad closes.
   */
  private static final int AUTO_HIDE_DELAY_MILLIS = 5000;
  /**
   * How long the switch-camera button stays selected before the posted runnable toggles it back.
   */
  private static final int SWITCH_CAMERA_BUTTON_TOGGLE_TIME = 200;
  @BindView(R.id.surface_view_self) SurfaceView surfaceViewInPreview;
  @BindView(R.id.surface_view_remote) SurfaceView surfaceViewInVideo;
  @BindView(R.id.button_hangup) FloatingActionButton mHangUpButton;
  @BindView(R.id.button_hold) ImageButton mHoldButton;
  @BindView(R.id.button_mute) ImageButton mMuteButton;
  @BindView(R.id.button_mute_video) ImageButton mMuteVideoButton;
  @BindView(R.id.in_call_video_header) LinearLayout mInCallVideoHeader;
  @BindView(R.id.in_call_video_info) LinearLayout mInCallVideoInfo;
  @BindView(R.id.in_call_video_footer) LinearLayout mInCallVideoFooter;
  @BindView(R.id.text_display_name) TextView mDisplayName;
  @BindView(R.id.text_display_timer) TextView mDisplayTimer;
  @BindView(R.id.text_display_calling) TextView mDisplayCalling;
  @BindView(R.id.text_display_info) TextView mDisplayInfo;
  @BindView(R.id.in_call_video_controls) LinearLayout mInCallVideoControls;
  @BindView(R.id.container) LinearLayout mDialPadContainer;
  @BindView(R.id.numberDigits) TextView numberDigits;
  @BindView(R.id.numberScrollView) HorizontalScrollView numberScrollView;
  @BindView(R.id.card_avatar) ConstraintLayout mCardAvatar;
  private GestureDetectorCompat mDetector;
  private Contacts.Contact mCallContact;
  private VideoPreviewHandler mPreviewHandler;
  /**
   * Whether header and footer are currently shown; toggle() reads it to choose between hide and
   * show.
   */
  private boolean mVisible;
  /**
   * Handler for the hide/show runnables, the camera button reset and the video resize, bound to
   * the looper of the thread that constructs the activity.
   */
  private final Handler mOpHandler = new Handler();
  /**
   * Set true when the call reaches CONFIRMED and false on DISCONNECTED; hold, tap toggling and
   * video feed updates do nothing while it is false.
   */
  private boolean isCallValid = false;
  /**
   * Read once from the launch intent in setPreviewParams; in conference mode there is no local
   * preview or avatar, and the info row is animated instead of the header.
   */
  private boolean isVideoConference = false;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_in_call_video);
    ButterKnife.bind(this);
    View decorView = getWindow().getDecorView();
    // Sticky immersive full screen, hiding the status bar.
    int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    decorView.setSystemUiVisibility(uiOptions);
    // Surface callbacks on the remote view attach and detach the incoming video feed as that
    // surface changes or is destroyed.
    surfaceViewInVideo.getHolder().addCallback(this);
    // Must run after bind because it touches the bound preview view; it also decides whether
    // mPreviewHandler exists at all.
    setPreviewParams(getIntent());
    mVisible = true;
    mDetector = new GestureDetectorCompat(this, new MyGestureListener());
    // Defaults to the loudspeaker only when neither a Bluetooth nor a wired headset is in use.
    if (!getAudioHelper().isBluetoothOn() && !getAudioHelper().isWiredHeadsetOn()) {
      getAudioHelper().setLoudSpeaker(true);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so the handleIntent call in onResume reads the newest extras;
    // isVideoConference is not re-read here.
    setIntent(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Call-state events are received only while the activity is resumed; onPause unregisters the
    // receiver.
    mSipReceiver.register(this);
    handleIntent(getIntent());
    mDisplayName.setSelected(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregister failures are logged rather than thrown, so pausing completes.
    try {
      mSipReceiver.unregister(this);
    } catch (Exception e) {
      Timber.e(e, "Error while unregistering sip receiver");
    }
  }

  private final BroadcastEventReceiver mSipReceiver = new BroadcastEventReceiver() {
    @Override
    public void onCallState(String accID, int callID, pjsip_inv_state state,
                            pjsip_status_code lastStatusCode, long connectTimestamp,
                            boolean isHeld, boolean isMuted, boolean isVideoMuted) {
      // Events for other accounts or calls are ignored.
      if (mAccountID.equals(accID) && mCallID == callID) {

        // Runs on every state event; a timestamp of zero or less leaves the calling label showing.
        setCallDurationTimer(connectTimestamp);
        // Call controls are visible only in the confirmed state.
        mInCallVideoControls.setVisibility((state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) ? View.VISIBLE : View.INVISIBLE);

        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
          playBusyToneAndTerminate(lastStatusCode);
          isCallValid = false;
          if (mPreviewHandler != null) mPreviewHandler.setCallValid(false);
        } else {
          // update hold/mute buttons
          mHoldButton.setSelected(isHeld);
          mMuteButton.setSelected(isMuted);
          mMuteVideoButton.setSelected(isVideoMuted);
        }

        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
          isCallValid = true;
          // isCallValid must be set first, because updateVideoWindow does nothing while it is
          // false.
          updateVideoWindow(true);
          if (mPreviewHandler != null) {
            mPreviewHandler.setCallValid(true);
            mPreviewHandler.updateVideoPreview(surfaceViewInPreview.getHolder());
          }
          setPreviewOrientation();
          // Conference calls keep their controls visible instead of auto-hiding them.
          if(!isVideoConference)
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
      }
    }

    @Override
    public void onVideoSize(final int width, final int height) {
      //Compute the scaled incoming size off the UI-THREAD
      new Thread(() -> {
        RelativeLayout layout = findViewById(R.id.in_call_video_layout);
        int newWidth = layout.getWidth();
        // getBottom serves as the height here; the two are equal only when the layout's top is
        // zero.
        int newHeight = layout.getBottom();
        if (newHeight>newWidth){
          double ratio = (double)newWidth / width;
          newHeight = (int)Math.floor(ratio * height);
        }else {
          double ratio = (double)newHeight / height;
          newWidth = (int)Math.floor(ratio * width);
        }
        changeIncomingVideoSize(newWidth, newHeight);
      }).start();
    }
  };

  /**
   * setFixedSize goes through mOpHandler, so it runs on the handler's thread rather than on the
   * thread that computed the size.
   */
  private void changeIncomingVideoSize(int width, int height){
    //Post Handle in UI-THREAD
    mOpHandler.post(() -> surfaceViewInVideo.getHolder().setFixedSize(width, height));
  }

  private void handleIntent(final Intent intent) {
    // Reads the display name from the activity's current intent, which is the same intent that
    // onResume passes in.
    mDisplayName.setText(getIntent().getStringExtra("displayName"));
    final Contacts.Contact callContact = intent.getParcelableExtra("callContact");
    // A missing contact extra keeps the previously stored contact.
    if (callContact != null) {
      mCallContact = callContact;
    }

    setupUI();
  }

  private void setupUI() {
    // Without a contact name, the avatar card is hidden and the intent's display name stays;
    // otherwise the contact's full name replaces it.
    if (mCallContact == null || mCallContact.getFullName().isEmpty()) {
      mCardAvatar.setVisibility(View.GONE);
    } else {
      String fullName = mCallContact.getFullName();
      mDisplayName.setText(fullName);
      if (!isVideoConference) {
        mCardAvatar.setVisibility(View.VISIBLE);
        Avatar.INSTANCE.setColoredAvatar(this, mCallContact.getFullName(), null,
            mCardAvatar.findViewById(R.id.image),
            mCardAvatar.findViewById(R.id.text),
            mCallContact.getImageUri());
      }
    }
  }

  @Override
  protected void playBusyToneAndTerminate(pjsip_status_code busyStatusCode) {
    showHeaders(true);
    mInCallVideoFooter.setVisibility(View.GONE);
    mDialPadContainer.setVisibility(View.GONE);
    // Computed before disposeCurrentDurationTimer runs, so that the third argument reflects
    // whether a duration timer had been started.
    final String callMessage = Utils.getCallMessage(this, busyStatusCode, mCallDurationTimer != null);
    disposeCurrentDurationTimer();
    mDisplayTimer.setVisibility(View.GONE);
    mDisplayCalling.setVisibility(View.GONE);
    mDisplayInfo.setVisibility(View.VISIBLE);
    mDisplayInfo.setText(callMessage);

    // Called last, so the end-of-call UI is already in place before the inherited handling runs.
    super.playBusyToneAndTerminate(busyStatusCode);
  }

  @Override
  protected void setCallDurationTimer(final long connectTimestamp) {
    super.setCallDurationTimer(connectTimestamp);
    // Only a positive timestamp swaps the "calling" label for the running timer.
    if (connectTimestamp > 0) {
      mDisplayTimer.setVisibility(View.VISIBLE);
      mDisplayCalling.setVisibility(View.INVISIBLE);
      // Each call with a positive timestamp creates a new timer task that counts from that
      // timestamp into mDisplayTimer.
      mCallDurationTimer = new CallDurationTimerTask(this, mDisplayTimer);
      mCallDurationTimer.start(connectTimestamp);
    }
  }

  private void setPreviewParams(Intent intent) {
    isVideoConference = intent.getBooleanExtra("isVideoConference", false);
    // Conference mode hides the preview and avatar and creates no preview handler, so
    // mPreviewHandler stays null; that is why other methods null-check it.
    if (isVideoConference) {
      surfaceViewInPreview.setVisibility(View.GONE);
      mCardAvatar.setVisibility(View.GONE);
    } else {
      // Places the preview surface above the remote video surface.
      surfaceViewInPreview.setZOrderMediaOverlay(true);
      mPreviewHandler = new VideoPreviewHandler(this, mAccountID, mCallID);
      surfaceViewInPreview.getHolder().addCallback(mPreviewHandler);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // After a configuration change, the incoming feed is re-attached and the current display
    // rotation is sent to the SIP service.
    updateVideoWindow(true);
    setPreviewOrientation();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Passes every touch to the gesture detector so that single taps reach MyGestureListener.
    mDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    // Re-attaches the incoming feed on every size or format change; surfaceCreated does nothing
    // because surfaceChanged always follows it.
    updateVideoWindow(true);
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) { }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // Detaches the feed by passing a null surface before the surface goes away.
    updateVideoWindow(false);
  }

  @OnClick(R.id.button_mute)
  public void onMute(View view) {
    // Mute is ignored while the hold button is selected.
    if (!mHoldButton.isSelected()) {
      toggleSelected(view);
      SipServiceCommand.toggleCallMute(this, mAccountID, mCallID);
    }
  }

  @OnClick(R.id.button_mute_video)
  public void onMuteVideo(View view) {
    if (!mHoldButton.isSelected()) {
      toggleSelected(view);
      // Sends the button's new selected state, so selected means the video is muted.
      SipServiceCommand.setVideoMute(this, mAccountID, mCallID, view.isSelected());
    }
  }

  @OnClick(R.id.button_dial_pad)
  public void onDialPad(View view) {
    // Closing the dial pad restarts the auto-hide countdown; opening it cancels the countdown.
    if (mDialPadContainer.getVisibility() == View.VISIBLE) {
      hideDialPad();
      delayedHide(AUTO_HIDE_DELAY_MILLIS);
    } else {
      showDialPad();
      // disable side controls auto-hide when dialpad shown.
      mOpHandler.removeCallbacks(mHideRunnable);
    }
  }

  @OnClick(R.id.button_hold)
  public void onHold(View view) {
    // Hold is ignored until the call has been confirmed.
    if (isCallValid) {
      toggleSelected(view);
      SipServiceCommand.toggleCallHold(this, mAccountID, mCallID);

      // Holding detaches the incoming feed; resuming resends the display rotation and then
      // reattaches the feed.
      if (mHoldButton.isSelected()) {
        updateVideoWindow(false);
      } else {
        setPreviewOrientation();
        updateVideoWindow(true);
      }
      analyticsManager.track(AnalyticsEvent.HoldCall.INSTANCE, mHoldButton.isSelected());
    }

  }

  @OnClick(R.id.button_switch_camera)
  public void onSwitchCamera(View view) {
    // Ignored while video is muted. The button is selected now and deselected 200 ms later by the
    // posted runnable, which gives brief feedback.
    if (!mMuteVideoButton.isSelected()) {
      toggleSelected(view);
      SipServiceCommand.switchVideoCaptureDevice(InCallVideo.this, mAccountID, mCallID);
      mOpHandler.postDelayed(switchCameraButtonToggleStateRunnable, SWITCH_CAMERA_BUTTON_TOGGLE_TIME);
    }
  }

  private final Runnable switchCameraButtonToggleStateRunnable = () -> toggleSelected(findViewById(R.id.button_switch_camera));

  @OnClick(R.id.button_loudspeaker)
  public void onLoudspeaker(View view) {
    // The button state flips only when setLoudSpeakerOn reports success.
    if (setLoudSpeakerOn(!getAudioHelper().isLoudSpeakerOn())) {
      toggleSelected(view);
    }
  }

  @OnClick(R.id.button_hangup)
  public void onHangUp(View view) {
    SipServiceCommand.hangUpCall(this, mAccountID, mCallID);
  }

  @OnTouch(R.id.container)
  boolean touchDialpad() {
    // consume touches so they don't propagate past the dialpad.
    return true;
  }

  private void setPreviewOrientation() {
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      // A Surface rotation constant from 0 to 3 (ROTATION_0 to ROTATION_270), sent as the capture
      // orientation.
      int orientation = wm.getDefaultDisplay().getRotation();
      SipServiceCommand.changeVideoOrientation(InCallVideo.this, mAccountID, mCallID, orientation);
    }
  }

  private void updateVideoWindow(boolean started) {
    // A null surface detaches the incoming feed; errors from the service command are logged, not
    // thrown.
    if (isCallValid) {
      try {
        SipServiceCommand.setupIncomingVideoFeed(this, mAccountID, mCallID,
            started ? surfaceViewInVideo.getHolder().getSurface() : null);
      } catch (Exception exc) {
        Timber.e(exc, "Errors while setting up incoming video feed");
      }
    }
  }

  private void showHeaders(boolean show) {
    final int visibility = show ? View.VISIBLE : View.GONE;

    // Conference mode animates the info row; otherwise the header is animated.
    if(isVideoConference) {
      TransitionManager.beginDelayedTransition(mInCallVideoInfo);
      mInCallVideoInfo.setVisibility(visibility);
    } else {
      TransitionManager.beginDelayedTransition(mInCallVideoHeader);
      mInCallVideoHeader.setVisibility(visibility);
    }
  }

  private void toggle() {
    // Hiding cancels any pending auto-hide; showing schedules one after five seconds.
    if (mVisible) {
      hide();
      mOpHandler.removeCallbacks(mHideRunnable);
    } else {
      show();
      delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }
  }

  private void hide() {
    mVisible = false;
    // hide and show each cancel the other's pending runnable before posting their own, so the last
    // request wins.
    mOpHandler.removeCallbacks(mShowPart2Runnable);
    mOpHandler.post(mHidePart2Runnable);
  }

  private void show() {
    mVisible = true;
    mOpHandler.removeCallbacks(mHidePart2Runnable);
    mOpHandler.post(mShowPart2Runnable);
  }

  private final Runnable mHideRunnable = this::hide;

  private final Runnable mHidePart2Runnable = new Runnable() {
    @Override
    public void run() {
      showHeaders(false);

      TransitionManager.beginDelayedTransition(mInCallVideoFooter);
      mInCallVideoFooter.setVisibility(View.GONE);
    }
  };

  private final Runnable mShowPart2Runnable = new Runnable() {
    @Override
    public void run() {
      showHeaders(true);

      TransitionManager.beginDelayedTransition(mInCallVideoFooter);
      mInCallVideoFooter.setVisibility(View.VISIBLE);
    }
  };

  private void showDialPad() {
    mInCallVideoControls.setVisibility(View.GONE);
    mDialPadContainer.setVisibility(View.VISIBLE);
  }

  private void hideDialPad() {
    mDialPadContainer.setVisibility(View.GONE);
    mInCallVideoControls.setVisibility(View.VISIBLE);
    // Re-attaches the incoming feed when the controls return.
    updateVideoWindow(true);
  }

  @Override
  protected void addDigit(String digit) {
    numberDigits.append(digit);
    //HACK to smooth scroll digit
    numberScrollView.post(() -> numberScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
  }

  private void delayedHide(int delayMillis) {
    // Removing first keeps at most one pending hide, so the countdown restarts from now.
    mOpHandler.removeCallbacks(mHideRunnable);
    mOpHandler.postDelayed(mHideRunnable, delayMillis);
  }

  public static void launch(final Context context,
                            final int callId,
                            final String accountId,
                            final String displayName,
                            final boolean isVideoConference,
                            final Contacts.Contact callContact) {
    context.startActivity(getLaunchIntent(context, callId, accountId, displayName, isVideoConference, callContact));
  }

  public static Intent getLaunchIntent(final Context context,
                                       final int callId,
                                       final String accountId,
                                       final String displayName,
                                       final boolean isVideoConference,
                                       final Contacts.Contact callContact) {

    final Intent intent = new Intent(context, InCallVideo.class);
    // NEW_TASK lets launch be called from a non-activity context; NO_HISTORY and
    // EXCLUDE_FROM_RECENTS keep the call screen out of the back stack and the recents list.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    // Of these extras, this class reads displayName, isVideoConference and callContact on create
    // and resume.
    intent.putExtra("callId", callId);
    intent.putExtra("accountID", accountId);
    intent.putExtra("displayName", displayName);
    intent.putExtra("isVideoConference", isVideoConference);
    intent.putExtra("callContact", callContact);
    return intent;
  }

  private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      // Taps toggle the overlay only once the call is confirmed; otherwise the event is left
      // unconsumed.
      if (isCallValid) {
        toggle();

        return true;
      } else return false;
    }
  }
}
