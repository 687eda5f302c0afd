/*
 * Connects an InCallVideo screen to its layout. The two-argument constructor looks up each
 * required view under the given root, casts it into the matching field of the target, and attaches
 * click or touch listeners that forward to the target's handler methods. Every view that gets a
 * listener is also kept in a private field here, so that unbind can later detach that listener.
 * unbind clears the target's view fields and all those listeners, and works once per binding; a
 * second call throws. The one-argument constructor searches from the activity window's decor view,
 * so the activity's content view must be set before it runs.
 */
package com.normevex.connect.activities;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;

public class InCallVideo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private InCallVideo target;

  /**
   * Holds the mute button only so that unbind can remove its click listener; each view field below
   * follows the same pattern, one per view given a listener.
   */
  private View view7f0a0153;

  private View view7f0a011a;

  private View view7f0a00fb;

  private View view7f0a00f7;

  private View view7f0a00c8;

  private View view7f0a00d1;

  private View view7f0a00c6;

  private View view7f0a00e9;

  private View view7f0a0080;

  private View view7f0a0085;

  private View view7f0a0089;

  private View view7f0a0081;

  private View view7f0a0082;

  private View view7f0a0083;

  private View view7f0a0084;

  private View view7f0a0086;

  private View view7f0a0087;

  private View view7f0a0088;

  private View view7f0a008a;

  private View view7f0a008b;

  /**
   * The decor view spans the whole window, so the lookups below find the layout's views only after
   * setContentView has run.
   */
  public InCallVideo_ViewBinding(InCallVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception that names the quoted field or method when the id
   * is absent under source, so a layout missing any of these ids cannot be bound at all.
   */
  public InCallVideo_ViewBinding(final InCallVideo target, View source) {
    this.target = target;

    // Reused for every view that both fills a field and receives a listener, so it always holds
    // the view just looked up.
    View view;
    target.mDisplayName = Utils.findRequiredViewAsType(source, R.id.text_display_name, "field 'mDisplayName'", TextView.class);
    target.mDisplayCalling = Utils.findRequiredViewAsType(source, R.id.text_display_calling, "field 'mDisplayCalling'", TextView.class);
    target.mDisplayTimer = Utils.findRequiredViewAsType(source, R.id.text_display_timer, "field 'mDisplayTimer'", TextView.class);
    target.mDisplayInfo = Utils.findRequiredViewAsType(source, R.id.text_display_info, "field 'mDisplayInfo'", TextView.class);
    // Found as a plain View first because the same view both fills a field and gets a listener;
    // castView then checks the type and fails with the quoted description if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.button_mute, "field 'mMuteButton' and method 'onMute'");
    target.mMuteButton = Utils.castView(view, R.id.button_mute, "field 'mMuteButton'", ImageButton.class);
    view7f0a0153 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // after the previous one, and that state is shared by all debounced views, so rapid taps on
    // this or another bound button do not fire two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMute(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mute_video, "field 'mMuteVideoButton' and method 'onMuteVideo'");
    target.mMuteVideoButton = Utils.castView(view, R.id.button_mute_video, "field 'mMuteVideoButton'", ImageButton.class);
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_hold, "field 'mHoldButton' and method 'onHold'");
    target.mHoldButton = Utils.castView(view, R.id.button_hold, "field 'mHoldButton'", ImageButton.class);
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHold(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_hangup, "field 'mHangUpButton' and method 'onHangUp'");
    // Cast to FloatingActionButton, so the layout must declare that type at this id or binding
    // fails.
    target.mHangUpButton = Utils.castView(view, R.id.button_hangup, "field 'mHangUpButton'", FloatingActionButton.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangUp(p0);
      }
    });
    target.mInCallVideoHeader = Utils.findRequiredViewAsType(source, R.id.in_call_video_header, "field 'mInCallVideoHeader'", LinearLayout.class);
    target.mInCallVideoInfo = Utils.findRequiredViewAsType(source, R.id.in_call_video_info, "field 'mInCallVideoInfo'", LinearLayout.class);
    target.mInCallVideoControls = Utils.findRequiredViewAsType(source, R.id.in_call_video_controls, "field 'mInCallVideoControls'", LinearLayout.class);
    // The container gets a touch listener rather than a click listener, so it is not debounced and
    // sees every touch event.
    view = Utils.findRequiredView(source, R.id.container, "field 'mDialPadContainer' and method 'touchDialpad'");
    target.mDialPadContainer = Utils.castView(view, R.id.container, "field 'mDialPadContainer'", LinearLayout.class);
    view7f0a00c8 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The result of touchDialpad is returned unchanged: true consumes the touch, false leaves
        // it unhandled by this view so it can go on to the parent.
        return target.touchDialpad();
      }
    });
    target.mInCallVideoFooter = Utils.findRequiredViewAsType(source, R.id.in_call_video_footer, "field 'mInCallVideoFooter'", LinearLayout.class);
    target.mCardAvatar = Utils.findRequiredViewAsType(source, R.id.card_avatar, "field 'mCardAvatar'", ConstraintLayout.class);
    target.numberDigits = Utils.findRequiredViewAsType(source, R.id.numberDigits, "field 'numberDigits'", TextView.class);
    target.numberScrollView = Utils.findRequiredViewAsType(source, R.id.numberScrollView, "field 'numberScrollView'", HorizontalScrollView.class);
    target.surfaceViewInPreview = Utils.findRequiredViewAsType(source, R.id.surface_view_self, "field 'surfaceViewInPreview'", SurfaceView.class);
    target.surfaceViewInVideo = Utils.findRequiredViewAsType(source, R.id.surface_view_remote, "field 'surfaceViewInVideo'", SurfaceView.class);
    // These views only receive listeners and fill no field on the target, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.button_dial_pad, "method 'onDialPad'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialPad(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_switch_camera, "method 'onSwitchCamera'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_loudspeaker, "method 'onLoudspeaker'");
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoudspeaker(p0);
      }
    });
    // Digit, star and pound keys each call their own no-argument handler, so the clicked view is
    // not passed on; the fields that keep them are named by resource id, which is why their order
    // here does not match their names.
    view = Utils.findRequiredView(source, R.id.button0, "method 'onButton0click'");
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton0click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onButton1click'");
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onButton2click'");
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onButton3click'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onButton4click'");
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton4click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onButton5click'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton5click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onButton6click'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton6click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onButton7click'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton7click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onButton8click'");
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton8click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onButton9click'");
    view7f0a0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton9click();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonStar, "method 'onButtonStarClick'");
    view7f0a008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPound, "method 'onButtonPoundClick'");
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPoundClick();
      }
    });
  }

  @Override
  public void unbind() {
    InCallVideo target = this.target;
    // A second call throws here instead of running into the listener fields, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.mDisplayName = null;
    target.mDisplayCalling = null;
    target.mDisplayTimer = null;
    target.mDisplayInfo = null;
    target.mMuteButton = null;
    target.mMuteVideoButton = null;
    target.mHoldButton = null;
    target.mHangUpButton = null;
    target.mInCallVideoHeader = null;
    target.mInCallVideoInfo = null;
    target.mInCallVideoControls = null;
    target.mDialPadContainer = null;
    target.mInCallVideoFooter = null;
    target.mCardAvatar = null;
    target.numberDigits = null;
    target.numberScrollView = null;
    target.surfaceViewInPreview = null;
    target.surfaceViewInVideo = null;

    view7f0a0153.setOnClickListener(null);
    view7f0a0153 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    // The dial pad container was given a touch listener, so that listener is the one removed here.
    view7f0a00c8.setOnTouchListener(null);
    view7f0a00c8 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
  }
}
