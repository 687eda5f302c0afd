/*
 * Shows a searchable, pull-to-refresh list of contacts drawn from one of two view models: the PBX
 * directory or the device's own contacts, chosen by a stored preference. onCreate builds both view
 * models and attaches the list and state observers only to the active one. onResume re-reads the
 * preferences and moves the observers when the source setting has changed. Typing in the search
 * view is debounced through a Timer, then sets the active view model's filter and reloads it;
 * swipe-to-refresh takes the same reload path. Row actions from the adapter either dial a number,
 * directly or through a chooser dialog, or open the contact's detail.
 */
package com.normevex.connect.mainfragments.contacts;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevex.connect.R;
import com.normevex.connect.activities.ContactDetail;
import com.normevex.connect.activities.base.BaseFragment;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.MakeCallEventSourceValue;
import com.normevex.connect.analytics.events.ScreenViewEvent;
import com.normevex.connect.fragments.contactdetails.ContactDetailFragment;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.mainfragments.contacts.local.LocalContactsViewModel;
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsDataSource;
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsViewModel;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.Contacts;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.utils.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Serves both as the refresh listener and as the adapter's action callback, which is why the
 * adapter is built with this.
 */
public class ContactsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ContactsContract.Actions {
    @Inject
    SessionManager sessionManager;
    @Inject
    CallHelper callHelper;
    @Inject
    ContentResolver contentResolver;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.master_list)
    RecyclerView mMasterList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty)
    ConstraintLayout mEmptyView;

    private ContactsListAdapter mListAdapter;
    /**
     * Search debounce timer: each keystroke cancels it and replaces it with a new one, and
     * onDestroyView cancels whichever one is current.
     */
    private Timer mTimer;
    /**
     * Latest trimmed query. It is written on each text change and read only when the debounced
     * task posts back to the UI thread, so the search runs with the newest text.
     */
    private String mSearchTerm = "";

    private PbxContactsViewModel mPbxViewModel;
    private LocalContactsViewModel mLocalViewModel;
    /**
     * True while device contacts are the active source; it decides which view model's observers
     * are attached and which one search and refresh act on.
     */
    private boolean useLocalContacts = false;
    /**
     * Quiet period after the last keystroke before a search runs. For example, typing "ann"
     * quickly schedules three tasks, but the first two are cancelled, so one search for "ann" runs
     * 400 ms after the last key.
     */
    private static final int SEARCH_DELAY_IN_MILLIS = 400;

    public ContactsFragment() {
        // Requires empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mListAdapter = new ContactsListAdapter(this);
        // Both view models are scoped to this fragment, so the inactive one keeps existing while
        // its observers are detached.
        mPbxViewModel = new ViewModelProvider(this, viewModelFactory).get(PbxContactsViewModel.class);
        mLocalViewModel = new ViewModelProvider(this, viewModelFactory).get(LocalContactsViewModel.class);
        useLocalContacts = preferenceHelper.useLocalContacts();
        // Set before initViewModels attaches observers, so PBX results are filtered from the first
        // load.
        PbxContactsDataSource.setPhoneNumbersOnly(PreferenceHelper.CONTACTS_TO_SHOW_PHONE_ONLY.equals(preferenceHelper.getContactsToShow()));
        // LiveData only delivers to these observers once the fragment is started, which comes
        // after onCreateView has bound the list and refresh views they touch.
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts_master_view, container, false);
        ButterKnife.bind(this, rootView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_darker));
        mMasterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, list swaps after a search or a source change redraw without
        // change animations.
        mMasterList.setItemAnimator(null);
        mMasterList.setAdapter(mListAdapter);
        // Created here so that onDestroyView has a timer to cancel even if no text was ever typed.
        mTimer = new Timer();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.hideKeyboard(getActivity());

        // PBX pages are filtered as they arrive (the local source filters in its query).
        PbxContactsDataSource.setPhoneNumbersOnly(PreferenceHelper.CONTACTS_TO_SHOW_PHONE_ONLY.equals(preferenceHelper.getContactsToShow()));

        // This local shadows the field; the two are compared to detect a source change made in
        // settings while the fragment was not resumed.
        boolean useLocalContacts = preferenceHelper.useLocalContacts();
        if (this.useLocalContacts != useLocalContacts) {
            this.useLocalContacts = useLocalContacts;
            // Re-initialising clears the list and moves the observers to the newly chosen view
            // model.
            initViewModels();
        }

        analyticsManager.trackScreen(ScreenViewEvent.Contacts.INSTANCE.getView());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contacts, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search_contacts);
        // The search view is wired only while attached, since it needs the activity's
        // SearchManager and component name.
        if (isAdded() && getActivity() != null) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (searchManager != null) {
                //noinspection ConstantConditions
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Submit is consumed with no action; searching is driven by text changes
                        // alone.
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        // Cancelling drops the search still pending from the previous keystroke.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }

                        mTimer = new Timer();
                        // Empty or null text becomes the empty term; other text loses its leading
                        // and trailing spaces.
                        mSearchTerm = TextUtils.isEmpty(s) ? "" : s.trim();
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the timer's own thread. If the fragment has been
                                // detached by then, the search is dropped.
                                Activity activity = getActivity();
                                if (activity == null)
                                    return;
                                // Filters, reloads and views are touched on the main thread, so
                                // the search is posted there.
                                activity.runOnUiThread(() -> performSearch(mSearchTerm));
                            }
                        }, SEARCH_DELAY_IN_MILLIS);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the timer's thread and drops a search still pending.
        mTimer.cancel();
    }

    @Override
    public void onStop() { // hide keyboard
        super.onStop();
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onRefresh() {
        reloadContacts();
    }

    @Override
    public void onActionCall(Contacts.Contact contact) {
        // Device-contact rows with a lookup key are dialled from the phone numbers the contacts
        // provider stores under that key. PBX rows, and local rows without a key, use the numbers
        // carried on the contact itself.
        if (useLocalContacts && (contact.getAndroidContactLookupKey() != null)) {
            List<String> phoneNumbers = new ArrayList<>();
            Cursor phones = contentResolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, android.provider.ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + " = ?",
                    new String[]{contact.getAndroidContactLookupKey()}, null);

            // A null cursor from the provider ends the call attempt without any feedback.
            if (phones == null) return;

            while (phones.moveToNext()) {
                final String phone = phones.getString(phones.getColumnIndex(
                        android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumbers.add(phone);
            }

            phones.close();
            // One number dials at once; several go to the chooser dialog, and none does nothing.
            if (phoneNumbers.size() == 1) {
                analyticsManager.trackCall(
                        AnalyticsEvent.MakeCall.INSTANCE,
                        MakeCallEventSourceValue.SpeedDials.INSTANCE.getSource(),
                        false,
                        false
                );
                callHelper.makeCall(getActivity(), callHelper.setPrefixIfNeeded(phoneNumbers.get(0)));
            } else if (phoneNumbers.size() > 1) {
                // Copied into an array because the dialog's item list takes CharSequence[]; the
                // order follows the cursor rows.
                final CharSequence[] items = new CharSequence[phoneNumbers.size()];
                int i = 0;
                for (String phoneNumber : phoneNumbers) {
                    items[i++] = phoneNumber;
                }
                showCallDialog(items);
            }

        } else {
            final List<String> phoneNumbers = contact.getAllPhones();
            // Nothing is dialled when the contact has no numbers.
            if (phoneNumbers == null || phoneNumbers.isEmpty()) return;

            if (phoneNumbers.size() == 1) {
                final String number = phoneNumbers.get(0);
                analyticsManager.trackCall(
                        AnalyticsEvent.MakeCall.INSTANCE,
                        MakeCallEventSourceValue.SpeedDials.INSTANCE.getSource(),
                        false,
                        false
                );
                callHelper.makeCall(getActivity(), callHelper.setPrefixIfNeeded(number));
            } else {
                // Two or more numbers: for example, a mobile and an office number become two rows
                // in the chooser dialog.
                final CharSequence[] items = new CharSequence[phoneNumbers.size()];
                int i = 0;
                for (String phoneNumber : phoneNumbers) {
                    items[i++] = phoneNumber;
                }
                showCallDialog(items);
            }
        }
    }

    @Override
    public void onActionOpen(Contacts.Contact contact) {
        // On tablets the detail appears beside the list in the child container, replacing any
        // earlier detail; on phones it opens as a separate screen.
        if (Utils.isTablet(requireContext())) {
            ContactDetailFragment fragment = ContactDetailFragment.Companion.newInstance(contact);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail_container, fragment)
                    .commit();
        } else {
            ContactDetail.Companion.launch(requireContext(), contact);
        }
    }

    /**
     * Only stops the refresh spinner without a defined account or while detached. Otherwise only
     * the active source reloads.
     */
    private void reloadContacts() {
        Account account = sessionManager.getAccount();
        if (account != null && account.isDefined() && isAdded()) {
            if (useLocalContacts) {
                mLocalViewModel.reload();
            } else {
                mPbxViewModel.reload();
            }
        } else {
            // Without this, a spinner started by a pull would keep spinning, since otherwise only
            // the contacts observers stop it.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initViewModels() {
        // Clears the list first so rows from the previous source are not shown until the new
        // source delivers.
        mListAdapter.submitList(null);
        if (useLocalContacts) {
            initLocalContactsViewModel();
        } else {
            initPbxContactsViewModel();
        }
    }

    private void initLocalContactsViewModel() {
        // Detaches all three PBX observers, including its error stream, so only device contacts
        // reach the adapter and the empty view.
        mPbxViewModel.getContactsLiveData().removeObservers(this);
        mPbxViewModel.getState().removeObservers(this);
        mPbxViewModel.getException().removeObservers(this);

        // Each delivered list also stops the refresh spinner, which ends a pull-to-refresh or
        // search reload.
        mLocalViewModel.getContactsLiveData().observe(this, data -> {
            mListAdapter.submitList(data);
            mSwipeRefreshLayout.setRefreshing(false);
        });
        // Passing true selects the local wording for the empty and error messages.
        mLocalViewModel.getState().observe(this, networkState -> setEmptyState(networkState, true));
    }

    private void initPbxContactsViewModel() {
        // Removes only the list and state observers, the two that initLocalContactsViewModel
        // attaches.
        mLocalViewModel.getContactsLiveData().removeObservers(this);
        mLocalViewModel.getState().removeObservers(this);

        mPbxViewModel.getContactsLiveData().observe(this, data -> {
            mListAdapter.submitList(data);
            mSwipeRefreshLayout.setRefreshing(false);
        });
        mPbxViewModel.getState().observe(this, networkState -> setEmptyState(networkState, false));
        // Failures reported by the PBX source are routed to handleNetworkError; the empty view is
        // updated separately from the state stream.
        mPbxViewModel.getException().observe(this, this::handleNetworkError);
    }

    private void showCallDialog(CharSequence[] items) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.speed_dial_dialog_title)
                .setItems(items, (dialog, which) -> {
                    analyticsManager.trackCall(
                            AnalyticsEvent.MakeCall.INSTANCE,
                            MakeCallEventSourceValue.SpeedDials.INSTANCE.getSource(),
                            false,
                            false
                    );
                    // which is the index of the tapped row in items, so the number shown on that
                    // row is the one dialled, with the same prefix handling as a direct call.
                    callHelper.makeCall(getActivity(), callHelper.setPrefixIfNeeded(items[which].toString()));
                })
                .create()
                .show();
    }

    /**
     * The filter is set on the active source only. reloadContacts then reloads that source, or
     * only stops the spinner when there is no defined account or the fragment is detached.
     */
    private void performSearch(String searchTerm) {
        if (useLocalContacts) {
            mLocalViewModel.setFilterSearch(searchTerm);
        } else {
            mPbxViewModel.setFilterSearch(searchTerm);
        }
        reloadContacts();
    }

    private void setEmptyState(NetworkState networkState, boolean isLocal) {
        // EMPTY and ERROR show the shared empty view with wording chosen by state and source; for
        // example, ERROR from the PBX source shows the error title with the PBX error message. Any
        // other state hides the view.
        switch (networkState) {
            case EMPTY:
                mEmptyView.setVisibility(View.VISIBLE);
                TextView title = mEmptyView.findViewById(R.id.noContactsEmptyStateTitle);
                title.setText(R.string.no_contacts_empty_title);
                TextView msg = mEmptyView.findViewById(R.id.noContactsEmptyStateMessage);
                msg.setText(isLocal
                        ? R.string.no_local_contacts_empty_message
                        : R.string.no_pbx_contacts_empty_message);
                break;
            case ERROR:
                mEmptyView.setVisibility(View.VISIBLE);
                TextView eTitle = mEmptyView.findViewById(R.id.noContactsEmptyStateTitle);
                eTitle.setText(R.string.no_contacts_error_title);
                TextView eMsg = mEmptyView.findViewById(R.id.noContactsEmptyStateMessage);
                eMsg.setText(isLocal
                        ? R.string.no_local_contacts_error_message
                        : R.string.no_pbx_contacts_error_message);
                break;
            default:
                mEmptyView.setVisibility(View.GONE);
        }
    }
}
