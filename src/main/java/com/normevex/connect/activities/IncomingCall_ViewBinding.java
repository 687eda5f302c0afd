/*
 * Looks up the name and number text views of an IncomingCall screen and stores them on the
 * activity, then clears both fields and the held target when unbind is called.
 */
package com.normevex.connect.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevex.connect.R;

public class IncomingCall_ViewBinding implements Unbinder {
  private IncomingCall target;

  public IncomingCall_ViewBinding(IncomingCall target) {
    // The window's decor view is the search root, so the activity's content must already be in
    // place when this runs, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IncomingCall_ViewBinding(IncomingCall target, View source) {
    this.target = target;

    target.mDisplayName = Utils.findRequiredViewAsType(source, R.id.text_display_name, "field 'mDisplayName'", TextView.class);
    target.mDisplayNumber = Utils.findRequiredViewAsType(source, R.id.text_display_number, "field 'mDisplayNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomingCall target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayName = null;
    target.mDisplayNumber = null;
  }
}
