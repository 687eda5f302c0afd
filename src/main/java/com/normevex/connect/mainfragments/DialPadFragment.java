/*
 * Dial-pad screen: a text field is filled from keypad buttons or from the child recent-calls list,
 * and a pad panel slides in and out while a floating button opens it. Call and menu actions
 * normalize the text, then start either a SIP direct call through DirectCallActivity or an
 * ordinary call through CallHelper, log an analytics event and clear the field. The mDialPadHidden
 * flag is the shared state. It survives recreation through the saved bundle and is reapplied on
 * each resume. It also decides whether the back-press callback is enabled; that callback is
 * registered in onResume and removed in onPause.
 */
package com.normevex.connect.mainfragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;
import com.normevex.connect.activities.DirectCallActivity;
import com.normevex.connect.activities.base.BaseFragment;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.JoinVideoConferenceEventValue;
import com.normevex.connect.analytics.events.MakeCallEventSourceValue;
import com.normevex.connect.analytics.events.ScreenViewEvent;
import com.normevex.connect.fragments.recentcalls.RecentCallsFragment;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.utils.Utils;

import javax.inject.Inject;

/**
 * setNumber serves RecentCallsFragment.OnNumberSelectedListener and onMenuItemClick serves the
 * popup menu next to the text field.
 */
public class DialPadFragment
        extends BaseFragment
        implements RecentCallsFragment.OnNumberSelectedListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Set by DialPadFragment_MembersInjector before the fragment is used.
     */
    @Inject
    CallHelper callHelper;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Bound by DialPadFragment_ViewBinding in onCreateView and set back to null when the binding
     * is cleared.
     */
    @BindView(R.id.keypadContainer)
    LinearLayout padContainer;
    @BindView(R.id.numberToCall)
    EditText numberToCall;
    @BindView(R.id.numberToCallMenu)
    ImageButton numberToCallMenu;
    @BindView(R.id.showDialpad)
    FloatingActionButton showDialpad;
    @BindView(R.id.buttonCall)
    ImageButton buttonCall;
    @BindView(R.id.button_delete)
    ImageButton buttonDelete;

    /**
     * True while the pad panel is hidden and the floating button shows. It starts true, is saved
     * under "dial_pad_hidden" and is reapplied by setupDialpad on every resume.
     */
    private boolean mDialPadHidden = true;

    /**
     * Rebuilt in each onResume and removed in each onPause. It is enabled only while the pad is
     * shown, so a back press closes the pad before anything else handles it.
     */
    private OnBackPressedCallback callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no bundle (first creation) the field keeps its initial true, so the pad starts
        // hidden.
        if (savedInstanceState == null) {
            return;
        }

        // The default false matters only for a bundle without the key, since onSaveInstanceState
        // writes it unconditionally.
        mDialPadHidden = savedInstanceState.getBoolean("dial_pad_hidden", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialpad, container, false);
        // Binding has to precede addTextChangeListener, which dereferences numberToCall,
        // numberToCallMenu and buttonDelete.
        ButterKnife.bind(this, view);

        addTextChangeListener();
        inflateRecentCallsFragment();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("dial_pad_hidden", mDialPadHidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is created before setupDialpad runs inside this call, because showDialPad
        // and hideDialPad both call callback.setEnabled and would hit a null callback otherwise.
        addBackPressedCallback();
        numberToCall.clearFocus();
        // Focusing the field no longer raises the soft keyboard, and the open keyboard is hidden,
        // so typing comes from the keypad buttons.
        numberToCall.setShowSoftInputOnFocus(false);
        Utils.hideKeyboard(getActivity());

        analyticsManager.trackScreen(ScreenViewEvent.Phone.INSTANCE.getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters this resume's callback; the next onResume builds a fresh one.
        removeBackPressedCallback();
    }

    @OnClick(R.id.showDialpad)
    void onShowDialPadClick() {
        showDialPad();
    }

    @OnClick(R.id.buttonCall)
    void onButtonCallClick() {
        // Lower-cases and strips all whitespace, e.g. " 555 12 34" becomes "5551234". Text
        // accepted by isWellFormattedSipUri goes to a voice direct call, and anything else goes to
        // CallHelper.
        String destinationAddress = numberToCall.getText().toString().toLowerCase().replaceAll("[\\s]", "");
        if (Utils.isWellFormattedSipUri(destinationAddress)) {
            handleDirectCall(false, false, destinationAddress);
        } else {
            handleCall(false, destinationAddress);
        }
    }

    @OnClick(R.id.button_delete)
    void onButtonDeleteClick() {
        // Acts only on non-empty text. A selected range is deleted. A caret after position 0
        // removes the character before it, e.g. "12|34" becomes "1|34". A caret at 0 removes the
        // last character and moves the caret to the end.
        int cursorStart = numberToCall.getSelectionStart();
        int cursorEnd = numberToCall.getSelectionEnd();

        if (numberToCall.length() > 0) {
            if (cursorStart != cursorEnd) {
                numberToCall.getText().delete(cursorStart, cursorEnd);
            } else {
                if (numberToCall.getSelectionStart() > 0) {
                    numberToCall.getText().delete(cursorEnd - 1, cursorStart);
                } else {
                    numberToCall.setText(numberToCall.getText().subSequence(0, numberToCall.length() - 1));
                    numberToCall.setSelection(numberToCall.length());
                }
            }
        }

        // An emptied field gives up focus.
        if (numberToCall.length() == 0) {
            numberToCall.clearFocus();
        }

        // When the selection began at 0 the caret is put at the end, so the next digit or delete
        // works from there.
        if (cursorStart == 0) {
            numberToCall.setSelection(numberToCall.length());
        }
    }

    @OnLongClick(R.id.button_delete)
    boolean onButtonDeleteLongClick() {
        // Clears the whole text. Returning true consumes the event, so the short-click delete does
        // not also run.
        numberToCall.setText("");
        numberToCall.clearFocus();
        return true;
    }

    @OnClick(R.id.numberToCallMenu)
    void showMenu(View v) {
        // getContext() is null once the fragment is detached, and then no menu opens.
        if (getContext() != null) {
            PopupMenu popup = new PopupMenu(getContext(), v);
            popup.setOnMenuItemClickListener(DialPadFragment.this);
            popup.inflate(R.menu.menu_dialpad);
            popup.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Same normalization as onButtonCallClick. A SIP URI starts a video direct call, flagged
        // as a conference only for the join-conference item. A plain number works only with the
        // video-call item, and any other item shows the invalid-URI toast.
        String destinationAddress = numberToCall.getText().toString().toLowerCase().replaceAll("[\\s]", "");
        if (Utils.isWellFormattedSipUri(destinationAddress)) {
            handleDirectCall(true, item.getItemId() == R.id.action_join_video_conference, destinationAddress);
        } else if (item.getItemId() == R.id.action_make_video_call) {
            handleCall(true, destinationAddress);
        } else {
            Toast.makeText(getActivity(), getString(R.string.direct_call_invalid_uri_message), Toast.LENGTH_LONG).show();
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Each keypad button inserts its symbol at the caret through addDigit.
     */
    @OnClick(R.id.button0)
    void onButton0click() {
        addDigit("0");
    }

    @OnClick(R.id.button1)
    void onButton1click() {
        addDigit("1");
    }

    @OnClick(R.id.button2)
    void onButton2click() {
        addDigit("2");
    }

    @OnClick(R.id.button3)
    void onButton3click() {
        addDigit("3");
    }

    @OnClick(R.id.button4)
    void onButton4click() {
        addDigit("4");
    }

    @OnClick(R.id.button5)
    void onButton5click() {
        addDigit("5");
    }

    @OnClick(R.id.button6)
    void onButton6click() {
        addDigit("6");
    }

    @OnClick(R.id.button7)
    void onButton7click() {
        addDigit("7");
    }

    @OnClick(R.id.button8)
    void onButton8click() {
        addDigit("8");
    }

    @OnClick(R.id.button9)
    void onButton9click() {
        addDigit("9");
    }

    @OnClick(R.id.buttonStar)
    void onButtonStarClick() {
        addDigit("*");
    }

    @OnClick(R.id.buttonPound)
    void onButtonPoundClick() {
        addDigit("#");
    }

    @Override
    public void setNumber(String number) {
        // OnNumberSelectedListener callback: replaces the text, puts the caret at the end, focuses
        // the field and opens the pad if it was hidden.
        numberToCall.setText(number);
        numberToCall.setSelection(numberToCall.length());
        numberToCall.requestFocus();

        if (mDialPadHidden) {
            showDialPad();
        }
    }

    /* HELPER METHODS */

    /**
     * Add listener to show/hide icons around textfield on text edit changes.
     */
    private void addTextChangeListener() {
        numberToCall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The menu button becomes INVISIBLE rather than GONE on empty text, so the layout
                // keeps its space, and the delete icon tint switches between dark and light gray.
                // The context check skips tinting while the fragment is detached.
                boolean numberNotEmpty = s.length() != 0;
                numberToCallMenu.setVisibility(numberNotEmpty ? View.VISIBLE : View.INVISIBLE);

                if(getContext() != null) {
                    int color = numberNotEmpty ? R.color.dark_gray : R.color.light_gray;
                    buttonDelete.setColorFilter(ContextCompat.getColor(getContext(), color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Create and load Recent Calls fragment.
     */
    private void inflateRecentCallsFragment() {
        // A new list fragment replaces the placeholder on every onCreateView, so a recreated view
        // gets its own instance.
        RecentCallsFragment recentCallsFragment = new RecentCallsFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recents_list_placeholder, recentCallsFragment).commit();
    }

    /**
     * Hide FAB button, inflate slide transition and show DialPad.
     */
    private void showDialPad() {
        // The flag and back callback change at once, while the slide-in is posted 200 ms later so
        // it starts after the button begins hiding. It is dropped if the pad was hidden meanwhile.
        mDialPadHidden = false;
        showDialpad.hide();
        new Handler().postDelayed(() -> {
            if (mDialPadHidden) return;
            Slide slide = new Slide();
            slide.setSlideEdge(Gravity.BOTTOM);

            // The activity's bars stay hidden while the pad is open; hideDialPad shows them again.
            MainActivity activity = (MainActivity)getActivity();
            if(activity != null) {
                activity.hideBars(true);
            }

            // The transition starts before the visibility change so that change is animated as a
            // slide from the bottom edge.
            TransitionManager.beginDelayedTransition(padContainer, slide);
            padContainer.setVisibility(View.VISIBLE);
        }, 200);
        // With the callback enabled, the next back press closes the pad instead of reaching other
        // handlers.
        callback.setEnabled(true);
    }

    /**
     * Hide DialPad, inflate slide transition and show FAB button.
     */
    private void hideDialPad() {
        // Set first so that a slide-in still pending from showDialPad sees the flag and does
        // nothing.
        mDialPadHidden = true;
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(padContainer, slide);
        padContainer.setVisibility(View.GONE);

        // Bars come back together with the floating button, mirroring showDialPad.
        MainActivity activity = (MainActivity)getActivity();
        if(activity != null) {
            activity.hideBars(false);
        }
        showDialpad.show();
        // The dispatcher skips a disabled callback, so back presses go to other handlers while the
        // pad is hidden.
        callback.setEnabled(false);
    }

    /**
     * Add digit to textfield.
     */
    private void addDigit(String digit) {
        // Inserts at the selection start without replacing a selected range, e.g. "123" with the
        // caret after "12" plus "4" gives "1243".
        numberToCall.getText().insert(numberToCall.getSelectionStart(), digit);
    }

    /**
     * Prepare and call phone number with chosen configuration.
     */
    private void handleCall(boolean isVideo, String destinationAddress) {
        // Empty input, for example text that was only spaces before normalization, shows a toast
        // and places no call.
        if (destinationAddress.length() == 0) {
            Toast.makeText(getContext(), getString(R.string.provide_number_to_call), Toast.LENGTH_LONG).show();
        } else {
            // Analytics and clearing happen only when makeCall returns true, so after a failed
            // attempt the number stays for a retry.
            if(callHelper.makeCall(getActivity(), destinationAddress, isVideo, false)) {
                analyticsManager.trackCall(
                        AnalyticsEvent.MakeCall.INSTANCE,
                        MakeCallEventSourceValue.Dialpad.INSTANCE.getSource(),
                        isVideo,
                        false
                );
                numberToCall.setText("");
            }
        }
    }

    /**
     * Prepare and call sip uri with chosen configuration.
     */
    private void handleDirectCall(boolean isVideo, boolean isVideoConference, String destinationAddress) {
        // DirectCallActivity receives the URI as intent data and the video and conference flags as
        // extras.
        Intent intent = new Intent(getActivity(), DirectCallActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isVideoConference", isVideoConference);
        intent.setData(Uri.parse(destinationAddress));
        startActivity(intent);
        // Conferences log a join event. Other direct calls log a call event whose last flag is
        // true, where handleCall passes false. The field is cleared in both cases right after
        // startActivity returns.
        if (isVideoConference) {
            analyticsManager.track(
                    AnalyticsEvent.JoinVideoConference.INSTANCE,
                    JoinVideoConferenceEventValue.Dialpad.INSTANCE.getSource()
            );
        } else {
            analyticsManager.trackCall(
                    AnalyticsEvent.MakeCall.INSTANCE,
                    MakeCallEventSourceValue.Dialpad.INSTANCE.getSource(),
                    isVideo,
                    true
            );
        }
        numberToCall.setText("");
    }

    private void handleBackButton() {
        // The flag check stops a back press from running hideDialPad again when the pad is already
        // hidden.
        if (!mDialPadHidden) {
            hideDialPad();
        }
    }

    private void addBackPressedCallback() {
        // Starts disabled; setupDialpad then enables it only if the restored flag says the pad is
        // open.
        callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                handleBackButton();
            }
        };
        // Passing the fragment as lifecycle owner also removes the callback when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        setupDialpad();
    }

    private void removeBackPressedCallback() {
        if(callback != null) {
            callback.remove();
        }
    }

    private void setupDialpad() {
        // Reapplies the stored state on each resume. Both branches set the callback's enabled
        // state, and the open branch replays the delayed slide-in.
        if (mDialPadHidden) {
            hideDialPad();
        } else {
            showDialPad();
        }
    }
}
