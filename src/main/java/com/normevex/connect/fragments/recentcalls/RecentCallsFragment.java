/*
 * Shows the recent calls in a swipe-to-refresh list and turns row actions into calls, clipboard
 * copies, number edits or a details screen. onCreate gets RecentCallsViewModel through the
 * injected factory and observes three streams: paged lists go to the adapter and stop the spinner,
 * network states show or hide the empty/error panel, and exceptions go to handleNetworkError. The
 * observers use the fragment as lifecycle owner, so they deliver only once it is started, after
 * onCreateView has bound the views they touch. A swipe reloads only when the session account is
 * defined.
 */
package com.normevex.connect.fragments.recentcalls;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseFragment;
import com.normevex.connect.activities.recentcalldetails.RecentCallDetails;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.CopyNumberEventValue;
import com.normevex.connect.analytics.events.MakeCallEventSourceValue;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.RecentCalls;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.utils.NetworkState;

import javax.inject.Inject;

public class RecentCallsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecentCallsContract.Actions {

    @BindView(R.id.recentCallsList)
    RecyclerView mRecentCallsList;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty)
    ConstraintLayout mEmptyView;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    CallHelper callHelper;

    @Inject
    SessionManager sessionManager;

    private RecentCallsListAdapter mListAdapter;
    private OnNumberSelectedListener mOnNumberSelectedListener;

    private RecentCallsViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a parent that implements OnNumberSelectedListener, or creation fails. A null
        // parent casts without error and leaves the listener null, which onActionModify allows
        // for.
        onAttachToParentFragment(getParentFragment());
        // Passes this fragment, as its RecentCallsContract.Actions, to the RecentCallDetails
        // companion setter.
        RecentCallDetails.Companion.setListener(this);
        // The adapter sends row actions back to this fragment. It is made here rather than in
        // onCreateView, so a recreated view gets the same adapter.
        mListAdapter = new RecentCallsListAdapter(this, getContext());
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        // viewModelFactory must already be injected when this line runs.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(RecentCallsViewModel.class);
        mViewModel.getRecentCallsLiveData().observe(this, pagedList -> {
            // Each paged list replaces the adapter's content. Stopping the spinner here ends a
            // refresh that reloadRecentCalls started.
            mListAdapter.submitList(pagedList);
            mSwipeRefreshLayout.setRefreshing(false);
        });
        mViewModel.getState().observe(this, this::setEmptyState);
        mViewModel.getException().observe(this, this::handleNetworkError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_calls, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_darker));

        mRecentCallsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecentCallsList.setItemAnimator(null);
        // Must run after the list is bound, since it sets padding on mRecentCallsList.
        setListViewPadding();
        mRecentCallsList.setAdapter(mListAdapter);
        return view;
    }

    @Override
    public void onRefresh() {
        // Without an attached fragment nothing is reloaded; without a defined account the spinner
        // is only stopped.
        Account account = sessionManager.getAccount();
        if (account != null && account.isDefined()) {
            if(isAdded()) {
                reloadRecentCalls();
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void reloadRecentCalls() {
        if (!isAdded()) { return; }
        // The spinner started by the swipe stays on until the observer in onCreate receives a new
        // paged list.
        mViewModel.reload();
    }

    private void onAttachToParentFragment(Fragment fragment)
    {
        try
        {
            // The cast fails only for a non-null parent of another type. It is rethrown with a
            // message that names the parent.
            mOnNumberSelectedListener = (OnNumberSelectedListener)fragment;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(fragment.toString()
                    + " must implement OnNumberSelectedListener");
        }
    }

    @Override
    public void onActionCall(String number) {
        // makeCall's boolean result decides whether a call event is tracked. No event is sent when
        // it returns false.
        if (callHelper.makeCall(getActivity(), number)) {
            analyticsManager.trackCall(AnalyticsEvent.MakeCall.INSTANCE, MakeCallEventSourceValue.RecentCalls.INSTANCE.getSource(), false, false);
        }
    }

    @Override
    public void onActionVideoCall(String number) {
        // The extra true asks CallHelper for a video call, and the tracked event carries the
        // matching true flag.
        if (callHelper.makeCall(getActivity(), number, true, false)) {
            analyticsManager.trackCall(AnalyticsEvent.MakeCall.INSTANCE, MakeCallEventSourceValue.RecentCalls.INSTANCE.getSource(), true, false);
        }
    }

    @Override
    public void onActionCopy(String number) {
        // The copy event is tracked before the context check, so it is sent even when no context
        // is attached and nothing is copied.
        analyticsManager.track(AnalyticsEvent.CopyNumber.INSTANCE, CopyNumberEventValue.RecentCalls.INSTANCE.getSource());
        if (getContext() != null) {
            Utils.copyToClipboard(getContext(), number);
            Toast.makeText(getContext(), getString(R.string.number_copied), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActionModify(String number) {
        // This event uses the CopyNumberEventValue recent-calls source as its value. The number
        // goes to the parent fragment only if it implements the listener.
        analyticsManager.track(AnalyticsEvent.ModifyBeforeCall.INSTANCE, CopyNumberEventValue.RecentCalls.INSTANCE.getSource());
        if (mOnNumberSelectedListener != null) mOnNumberSelectedListener.setNumber(number);
    }

    @Override
    public void onActionDetails(RecentCalls.Call callDetails) {
        Intent intent = new Intent(getActivity(), RecentCallDetails.class);
        // RecentCalls.Call must be Parcelable or Serializable for this putExtra overload to
        // compile. RecentCallDetails reads it back under the RECENT_CALL_DETAILS key.
        intent.putExtra(RecentCallDetails.RECENT_CALL_DETAILS, callDetails);
        startActivity(intent);
    }

    private void setListViewPadding() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin_half);
        // Bottom padding is two halves of the margin plus the avatar size plus two FAB margins.
        // For example, padding 8, avatar 40 and FAB margin 16 give 8+40+8+16+16 = 88 px below the
        // last row, against 8 px on the other sides.
        int paddingBottom = padding + getResources().getDimensionPixelOffset(R.dimen.contact_avatar_size)
                + padding + getResources().getDimensionPixelOffset(R.dimen.fab_margin) + getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        mRecentCallsList.setPadding(padding, padding, padding, paddingBottom);
    }

    private void setEmptyState(NetworkState state) {
        // EMPTY and ERROR share one panel and differ only in title and message text. Every other
        // state hides the panel.
        switch (state) {
            case EMPTY:
            case ERROR:
                mEmptyView.setVisibility(View.VISIBLE);
                TextView titleView = mEmptyView.findViewById(R.id.noCallsEmptyStateTitle);
                titleView.setText(state == NetworkState.EMPTY ? R.string.no_recent_calls_empty_title :
                        R.string.no_recent_calls_error_title);
                TextView messageView = mEmptyView.findViewById(R.id.noCallsEmptyStateMessage);
                messageView.setText(state == NetworkState.EMPTY ? R.string.no_recent_calls_empty_message :
                        R.string.no_recent_calls_error_message);
                break;
            default:
                mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the parent fragment, which receives a number chosen for editing before a
     * call.
     */
    public interface OnNumberSelectedListener {
        void setNumber(String number);
    }
}
