/*
 * Inflates the Chat tab's layout and reports a Chat screen view to analytics each time the tab
 * resumes. analyticsManager must be set before onResume runs.
 */
package com.normevex.connect.mainfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseFragment;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.ScreenViewEvent;

import javax.inject.Inject;

/**
 * The Chat tab of the main screen.
 */
public class ChatFragment extends BaseFragment {

    @Inject
    AnalyticsManager analyticsManager;

    public ChatFragment() {
        // Requires empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, since the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked in onResume, so each return to the tab counts again.
        analyticsManager.trackScreen(ScreenViewEvent.Chat.INSTANCE.getView());
    }
}
