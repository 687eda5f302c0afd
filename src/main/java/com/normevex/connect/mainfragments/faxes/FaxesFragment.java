/*
 * Shows recent faxes in a swipe-to-refresh list, an empty or error panel, and opens a chosen fax
 * as a PDF. onCreate attaches the presenter, creates the list adapter and subscribes to the view
 * model's fax list, state and exception streams. onCreateView then binds the views and connects
 * that same adapter to the list. Tapping a fax checks storage permission and asks the presenter to
 * download it; openPdf, part of the view contract, hands a file path to an external viewer.
 * onDestroy detaches the presenter, pairing with the attach in onCreate.
 */
package com.normevex.connect.mainfragments.faxes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseFragment;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.ScreenViewEvent;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.utils.VersionUtils;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.Faxes;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.utils.NetworkState;

import java.io.File;

import javax.inject.Inject;

public class FaxesFragment extends BaseFragment implements FaxesContract.View, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.recentFaxesList)
	RecyclerView mFaxesList;

	@BindView(R.id.fax_swipe_refresh)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.empty)
	ConstraintLayout mEmptyView;

	/**
	 * Filled by FaxesFragment_MembersInjector; presenter and viewModelFactory must be set before
	 * onCreate runs, because it uses both at once.
	 */
	@Inject
	FaxesPresenter<FaxesContract.View> presenter;

	@Inject
	AnalyticsManager analyticsManager;

	@Inject
	SessionManager sessionManager;

	@Inject
	ViewModelProvider.Factory viewModelFactory;

	private FaxesListAdapter mListAdapter;
	private FaxesViewModel mViewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter.onAttach(this);
		// Created in onCreate rather than onCreateView, so it exists before the list view is
		// inflated and is what onCreateView plugs into the RecyclerView.
		mListAdapter = new FaxesListAdapter(fax -> onFaxClick(fax), getContext());

		// Scoped to this fragment's ViewModelStore, so repeated lookups from this fragment return
		// the same FaxesViewModel. Observers use the fragment as lifecycle owner, so values are
		// delivered only once it is started, after onCreateView has bound the views these
		// callbacks touch.
		mViewModel = new ViewModelProvider(this, viewModelFactory).get(FaxesViewModel.class);
		mViewModel.getRecentFaxesLiveData().observe(this, list -> {
			mListAdapter.submitList(list);
			// Any incoming list ends the refresh spinner, whether the load came from a
			// pull-to-refresh or from the first fetch.
			mSwipeRefreshLayout.setRefreshing(false);
		});

		mViewModel.getState().observe(this, state -> setEmptyState(state));
		mViewModel.getException().observe(this, this::handleNetworkError);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_recent_faxes, container, false);
		ButterKnife.bind(this, view);

		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_darker));

		mFaxesList.setLayoutManager(new LinearLayoutManager(getActivity()));
		// With no item animator, list updates from submitList redraw rows without change
		// animations.
		mFaxesList.setItemAnimator(null);
		mFaxesList.setAdapter(mListAdapter);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only on first display.
		Utils.hideKeyboard(getActivity());
		analyticsManager.trackScreen(ScreenViewEvent.Fax.INSTANCE.getView());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDetach();
	}

	/**
	 * Returns true only when a download was started. It returns false when permission is missing
	 * or the fax has no file. Example: a granted permission and success code 1 sends the id as a
	 * string plus the timestamp cast to int; any other code shows a toast.
	 */
	private boolean onFaxClick(Faxes.Fax fax) {
		//Check external storage Permission
		if(checkPermissions()) {
			analyticsManager.track(AnalyticsEvent.OpenFax.INSTANCE);
			//The file is in the server. We have to download it.
			if (fax.getSuccessCode() == 1) {
				presenter.downloadFax(String.valueOf(fax.getId()), (int) fax.getTimestamp());
				return true;
			} else {
				Toast.makeText(getActivity(), getString(R.string.fax_pdf_not_available),
						Toast.LENGTH_LONG).show();
			}
		}
		else{
			//requestPermission
			requestPermissionsSafely(new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			return false;
		}
		return false;
	}

	@Override
	public void onRefresh() {

		// Reload is skipped when there is no defined account or the fragment is no longer added,
		// so no request is made from a detached fragment.
		Account account = sessionManager.getAccount();
		if (account != null && account.isDefined() && isAdded()) {
			mViewModel.reload();
		}
	}

	@Override
	public void openPdf(String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			if (VersionUtils.isAtLeastN()) {
				File f = new File(path);
				Uri uri = null;
				if (getContext() != null) {
					if (getParentActivity() != null) {
						uri = FileProvider.getUriForFile(getContext(),
								getParentActivity().getPackageName() + ".provider", f);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setData(uri);
					}
				}
			} else {
				// Below N, the raw path is parsed into a Uri and explicitly typed as a PDF.
				intent.setDataAndType(Uri.parse(path), "application/pdf");
			}
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), getString(R.string.pdf_viewer_missing), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * EMPTY and ERROR both show the panel and differ only in their texts. For example, ERROR shows
	 * the error title and error message. Every other state hides the panel.
	 */
	private void setEmptyState(NetworkState state) {
		switch (state) {
			case EMPTY:
			case ERROR:
				mEmptyView.setVisibility(View.VISIBLE);

				TextView title = mEmptyView.findViewById(R.id.noFaxesEmptyStateTitle);
				title.setText(state == NetworkState.EMPTY
						? R.string.no_recent_fax_empty_title
						: R.string.no_recent_fax_error_title);

				TextView message = mEmptyView.findViewById(R.id.noFaxesEmptyStateMessage);
				message.setText(state == NetworkState.EMPTY
						? R.string.no_recent_fax_empty_message
						: R.string.no_recent_fax_error_message);
				break;

			default:
				mEmptyView.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Returns true only when checkPermissionFlow reports success. On failure, the manual-grant
	 * message is shown only if checkPermissionRationale returns false; the result is false either
	 * way.
	 */
	private boolean checkPermissions() {
		if (!checkPermissionFlow(
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				1,
				R.string.missing_permission_title,
				R.string.missing_storage_permission)) {

			if (!checkPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showMessage(R.string.missing_storage_permission_manual);
			}
			return false;
		}
		return true;
	}
}
