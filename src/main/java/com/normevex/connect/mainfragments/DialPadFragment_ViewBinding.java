/*
 * Connects DialPadFragment to its inflated layout. The constructor looks up views by ID, stores
 * six widget references into the fragment's fields and attaches listeners that call the fragment's
 * handlers. Every clickable view is also kept in a private field here so unbind can later detach
 * its listeners. unbind then nulls the fragment's fields and refuses a second call. The keypad
 * digit buttons get listeners but no fragment field.
 */
package com.normevex.connect.mainfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normevex.connect.R;

public class DialPadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DialPadFragment target;

  /**
   * Each of these view fields holds one clickable view, kept only so unbind can remove its
   * listeners.
   */
  private View view7f0901c5;

  private View view7f090070;

  private View view7f090168;

  private View view7f09006e;

  private View view7f09006c;

  private View view7f090076;

  private View view7f09007a;

  private View view7f09006d;

  private View view7f090074;

  private View view7f090075;

  private View view7f090078;

  private View view7f090079;

  private View view7f090072;

  private View view7f090071;

  private View view7f09006f;

  private View view7f090073;

  public DialPadFragment_ViewBinding(DialPadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the ID is absent from source, using
    // the description string to name the field or method. castView throws when the view has
    // another type.
    target.padContainer = Utils.findRequiredViewAsType(source, R.id.keypadContainer, "field 'padContainer'", LinearLayout.class);
    target.numberToCall = Utils.findRequiredViewAsType(source, R.id.numberToCall, "field 'numberToCall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.numberToCallMenu, "field 'numberToCallMenu' and method 'showMenu'");
    target.numberToCallMenu = Utils.castView(view, R.id.numberToCallMenu, "field 'numberToCallMenu'", ImageButton.class);
    view7f090168 = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread.
    // That flag is shared across its instances, so a quick tap on another bound button is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    // The floating button opens the pad through onShowDialPadClick.
    view = Utils.findRequiredView(source, R.id.showDialpad, "field 'showDialpad' and method 'onShowDialPadClick'");
    target.showDialpad = Utils.castView(view, R.id.showDialpad, "field 'showDialpad'", FloatingActionButton.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDialPadClick();
      }
    });
    // The call button routes to onButtonCallClick, which normalizes the typed text before choosing
    // a call path.
    view = Utils.findRequiredView(source, R.id.buttonCall, "field 'buttonCall' and method 'onButtonCallClick'");
    target.buttonCall = Utils.castView(view, R.id.buttonCall, "field 'buttonCall'", ImageButton.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCallClick();
      }
    });
    // The delete button is the only view given both a click and a long-click listener.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete', method 'onButtonDeleteClick', and method 'onButtonDeleteLongClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's boolean goes back to the view system unchanged; true consumes the long
        // press.
        return target.onButtonDeleteLongClick();
      }
    });
    // Digit buttons bind only a listener; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.button0, "method 'onButton0click'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton0click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onButton1click'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onButton2click'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onButton3click'");
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onButton4click'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton4click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onButton5click'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton5click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onButton6click'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton6click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onButton7click'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton7click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onButton8click'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton8click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onButton9click'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton9click();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonStar, "method 'onButtonStarClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPound, "method 'onButtonPoundClick'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPoundClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialPadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above stops any later call.
    this.target = null;

    // The fragment's view fields are emptied so they no longer reference the detached layout.
    target.padContainer = null;
    target.numberToCall = null;
    target.numberToCallMenu = null;
    target.showDialpad = null;
    target.buttonCall = null;
    target.buttonDelete = null;

    // Every stored view loses its listeners, the delete button its long-click listener as well,
    // and each reference is then dropped.
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a.setOnLongClickListener(null);
    view7f09007a = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
