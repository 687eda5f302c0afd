/*
 * Connects MainActivity's view fields to views found by id under a root view, and routes clicks on
 * the ongoing-call text to the activity's onShowCall. The constructor does every lookup at once
 * and fails on the first id that is missing or holds the wrong view type. unbind reverses this by
 * nulling each bound field and removing the click listener, and it may run only once per binding.
 */
package com.normevex.connect.activities.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevex.connect.R;
import com.normevex.connect.utils.NonSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the clickable view so unbind can still detach its listener after the activity's own
   * field has been nulled.
   */
  private View view2131296625;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the content view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View first because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ongoingCall, "field 'ongoingCall' and method 'onShowCall'");
    target.ongoingCall = Utils.castView(view, R.id.ongoingCall, "field 'ongoingCall'", TextView.class);
    view2131296625 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap does not call onShowCall twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowCall();
      }
    });
    target.mNoConnectionInfo = Utils.findRequiredViewAsType(source, R.id.noConnectionInfo, "field 'mNoConnectionInfo'", TextView.class);
    target.mUserAndExtension = Utils.findRequiredViewAsType(source, R.id.userAndExtension, "field 'mUserAndExtension'", TextView.class);
    target.mSipStatusInfo = Utils.findRequiredViewAsType(source, R.id.sipStatusInfo, "field 'mSipStatusInfo'", TextView.class);
    target.mSipStatusColor = Utils.findRequiredViewAsType(source, R.id.sipStatusColor, "field 'mSipStatusColor'", CardView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbar = null;
    target.ongoingCall = null;
    target.mNoConnectionInfo = null;
    target.mUserAndExtension = null;
    target.mSipStatusInfo = null;
    target.mSipStatusColor = null;
    target.mViewPager = null;
    target.mBottomNavigation = null;

    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
