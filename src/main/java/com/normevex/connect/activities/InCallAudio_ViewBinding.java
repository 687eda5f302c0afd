/*
 * Connects an InCallAudio screen to its layout. The constructor looks up each required view by
 * resource id, assigns the display and control views to the target's fields, and attaches
 * debounced click listeners that forward taps to the target's handler methods. Every view that
 * receives a listener is also kept in a field here, so that unbind can detach it later. unbind
 * clears the target's view fields, removes every listener this object attached and drops the
 * references it held; a second call throws IllegalStateException.
 */
package com.normevex.connect.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;

public class InCallAudio_ViewBinding implements Unbinder {
    /**
     * The bound activity; it stays non-null until unbind, and null afterwards is how unbind
     * detects a repeated call.
     */
    private InCallAudio target;

    /**
     * Each field holds a view that had a click listener attached. Dial pad, transfer, hide and the
     * keypad buttons have no matching field on the target, so these fields are the only way unbind
     * can reach them to remove their listeners.
     */
    private View holdButtonView;
    private View muteButtonView;
    private View loudSpeakerButtonView;
    private View hangUpButtonView;
    private View dialPadButtonView;
    private View transferButtonView;
    private View hideViewView;
    private View button0View;
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;
    private View button5View;
    private View button6View;
    private View button7View;
    private View button8View;
    private View button9View;
    private View buttonStarView;
    private View buttonPoundView;

    /**
     * Searches the whole window through its decor view, so the activity's content must already be
     * set when this runs; otherwise a required lookup finds nothing and binding fails.
     */
    public InCallAudio_ViewBinding(InCallAudio target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws and binding stops
     * there. The quoted description names the field or method, so the failure message identifies
     * which binding broke.
     */
    public InCallAudio_ViewBinding(final InCallAudio target, View source) {
        this.target = target;

        target.mDisplayName = Utils.findRequiredViewAsType(source, R.id.text_display_name, "field 'mDisplayName'", TextView.class);
        target.mDisplayCalling = Utils.findRequiredViewAsType(source, R.id.text_display_calling, "field 'mDisplayCalling'", TextView.class);
        target.mDisplayTimer = Utils.findRequiredViewAsType(source, R.id.text_display_timer, "field 'mDisplayTimer'", TextView.class);
        target.mDisplayInfo = Utils.findRequiredViewAsType(source, R.id.text_display_info, "field 'mDisplayInfo'", TextView.class);

        View view;
        // The view is looked up once and then cast, so the same instance fills mHoldButton and
        // carries the listener. The cast fails unless the view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.button_hold, "field 'mHoldButton' and method 'onHold'");
        target.mHoldButton = Utils.castView(view, R.id.button_hold, "field 'mHoldButton'", ImageButton.class);
        holdButtonView = view;
        // The debouncing listener suppresses a click that arrives right after another, so a quick
        // double tap gives one onHold call rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onHold(clickedView); }
        });


        view = Utils.findRequiredView(source, R.id.button_mute, "field 'mMuteButton' and method 'onMute'");
        target.mMuteButton = Utils.castView(view, R.id.button_mute, "field 'mMuteButton'", ImageButton.class);
        muteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onMute(clickedView);  }
        });


        view = Utils.findRequiredView(source, R.id.button_loudspeaker, "field 'mLoudSpeakerButton' and method 'onLoudspeaker'");
        target.mLoudSpeakerButton = Utils.castView(view, R.id.button_loudspeaker, "field 'mLoudSpeakerButton'", ImageButton.class);
        loudSpeakerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onLoudspeaker(clickedView); }
        });


        view = Utils.findRequiredView(source, R.id.button_hangup, "field 'mHangUpButton' and method 'onHangUp'");
        // Unlike the other control buttons, hang-up must be a FloatingActionButton, and the cast
        // fails for any other view type.
        target.mHangUpButton = Utils.castView(view, R.id.button_hangup, "field 'mHangUpButton'", FloatingActionButton.class);
        hangUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onHangUp(clickedView); }
        });

        // These views are only assigned to the target and get no listener, so unbind clears them
        // on the target and keeps no reference here.
        target.mCallButtons = Utils.findRequiredViewAsType(source, R.id.call_buttons, "field 'mCallButtons'", ViewGroup.class);
        target.mCardAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mCardAvatar'", ConstraintLayout.class);

        target.numberDigits = Utils.findRequiredViewAsType(source, R.id.numberDigits, "field 'numberDigits'", TextView.class);
        target.numberScrollView = Utils.findRequiredViewAsType(source, R.id.numberScrollView, "field 'numberScrollView'", HorizontalScrollView.class);
        // The field name differs from the id here: padContainer is bound from R.id.container.
        target.padContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'padContainer'", ViewGroup.class);


        // Only the handler is bound, with no target field, so dialPadButtonView is the sole
        // reference to this view outside the layout.
        view = Utils.findRequiredView(source, R.id.button_dial_pad, "method 'onDialPad'");
        dialPadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onDialPad(clickedView); }
        });

        view = Utils.findRequiredView(source, R.id.button_transfer, "method 'onTransfer'");
        transferButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onTransfer(clickedView); }
        });


        view = Utils.findRequiredView(source, R.id.hideView, "method 'onHideView'");
        hideViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onHideView(clickedView); }
        });


        // The digit handlers take no arguments, so the clicked view is dropped and each key has
        // its own method. For example, a tap on button0 calls onButton0click().
        view = Utils.findRequiredView(source, R.id.button0, "method 'onButton0click'");
        button0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton0click(); }
        });

        view = Utils.findRequiredView(source, R.id.button1, "method 'onButton1click'");
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton1click(); }
        });


        view = Utils.findRequiredView(source, R.id.button2, "method 'onButton2click'");
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton2click(); }
        });


        view = Utils.findRequiredView(source, R.id.button3, "method 'onButton3click'");
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton3click(); }
        });


        view = Utils.findRequiredView(source, R.id.button4, "method 'onButton4click'");
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton4click(); }
        });


        view = Utils.findRequiredView(source, R.id.button5, "method 'onButton5click'");
        button5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton5click(); }
        });


        view = Utils.findRequiredView(source, R.id.button6, "method 'onButton6click'");
        button6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton6click(); }
        });


        view = Utils.findRequiredView(source, R.id.button7, "method 'onButton7click'");
        button7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton7click(); }
        });


        view = Utils.findRequiredView(source, R.id.button8, "method 'onButton8click'");
        button8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton8click(); }
        });

        view = Utils.findRequiredView(source, R.id.button9, "method 'onButton9click'");
        button9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButton9click();  }
        });


        // The star and pound keys follow the same pattern as the digits, each with its own handler
        // and no view argument.
        view = Utils.findRequiredView(source, R.id.buttonStar, "method 'onButtonStarClick'");
        buttonStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButtonStarClick();  }
        });


        view = Utils.findRequiredView(source, R.id.buttonPound, "method 'onButtonPoundClick'");
        buttonPoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onButtonPoundClick();  }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still null its views. Clearing the field first makes any later unbind fail the null
        // check instead of running twice.
        InCallAudio target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields keeps the activity from holding views after unbinding, and any
        // handler that reads them afterward sees null.
        target.mDisplayName = null;
        target.mDisplayCalling = null;
        target.mDisplayTimer = null;
        target.mDisplayInfo = null;
        target.mHoldButton = null;
        target.mMuteButton = null;
        target.mLoudSpeakerButton = null;
        target.mHangUpButton = null;
        target.mCallButtons = null;
        target.mCardAvatar = null;
        target.numberDigits = null;
        target.numberScrollView = null;
        target.padContainer = null;

        // Each listener is an anonymous class that captures the target, so removing it breaks the
        // path from the view back to the activity. Each field is nulled only after its listener is
        // removed, because the removal needs the reference.
        holdButtonView.setOnClickListener(null);
        holdButtonView = null;

        muteButtonView.setOnClickListener(null);
        muteButtonView = null;


        loudSpeakerButtonView.setOnClickListener(null);
        loudSpeakerButtonView = null;

        hangUpButtonView.setOnClickListener(null);
        hangUpButtonView = null;

        dialPadButtonView.setOnClickListener(null);
        dialPadButtonView = null;

        transferButtonView.setOnClickListener(null);
        transferButtonView = null;

        hideViewView.setOnClickListener(null);
        hideViewView = null;

        // The keypad views are released the same way, each listener removed before its field is
        // dropped.
        button0View.setOnClickListener(null);
        button0View = null;

        button1View.setOnClickListener(null);
        button1View = null;

        button2View.setOnClickListener(null);
        button2View = null;

        button3View.setOnClickListener(null);
        button3View = null;

        button4View.setOnClickListener(null);
        button4View = null;

        button5View.setOnClickListener(null);
        button5View = null;

        button6View.setOnClickListener(null);
        button6View = null;

        button7View.setOnClickListener(null);
        button7View = null;

        button8View.setOnClickListener(null);
        button8View = null;

        button9View.setOnClickListener(null);
        button9View = null;

        buttonStarView.setOnClickListener(null);
        buttonStarView = null;

        buttonPoundView.setOnClickListener(null);
        buttonPoundView = null;
    }
}
