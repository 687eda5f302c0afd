/*
 * Binds FaxesFragment's three view fields to views found by id inside a source view, and clears
 * them again on unbind. findRequiredViewAsType throws if an id is missing or has the wrong type,
 * naming the field in its message. The binding holds the fragment only until unbind, so unbind
 * works once per binding.
 */
package com.normevex.connect.mainfragments.faxes;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevex.connect.R;

public class FaxesFragment_ViewBinding implements Unbinder {
  private FaxesFragment target;

  public FaxesFragment_ViewBinding(FaxesFragment target, View source) {
    this.target = target;

    target.mFaxesList = Utils.findRequiredViewAsType(source, R.id.recentFaxesList, "field 'mFaxesList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fax_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FaxesFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.mFaxesList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
