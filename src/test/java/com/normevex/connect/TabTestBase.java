package com.normevex.connect;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.activities.main.MainActivity;
import io.reactivex.schedulers.TestScheduler;
import net.gotev.sipservice.SipServiceCommand;
import org.robolectric.Shadows;

/** Helpers of the tests that start at one of MainActivity's tabs. */
public abstract class TabTestBase extends AppTestBase {

    /** Stores a setting as the settings screens do. */
    protected static void setPref(@StringRes int key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(app().getString(key), value).commit();
    }

    protected static void setPref(@StringRes int key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(app().getString(key), value).commit();
    }

    /** Logs in with the call permissions granted and shows the tab of the bottom navigation. */
    protected static MainActivity openTab(int tabId) {
        grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        logIn();
        MainActivity main = nextActivity(MainActivity.class);
        main.findViewById(tabId).performClick();
        waitUntil(() -> true);
        return main;
    }

    /** The fragment of that class in the manager or in a child manager of its fragments. */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Waits for the list to hold that many rows. */
    protected static RecyclerView waitForRows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Waits for the list's first rows, with the requests held on the io scheduler going out as the waits let them;
     * then the PBX can no longer be reached, and showing the last row asks for the next page. Returns once the
     * screen shows its empty state.
     */
    protected static void failTheNextPage(View root, RecyclerView list, int rows, TestScheduler io) {
        waitUntil(() -> list.getAdapter().getItemCount() == rows || send(io));
        sessionManager().setLastPbxUrl("gone.office.test");
        row(list, rows - 1);
        waitUntil(() -> root.findViewById(R.id.empty).getVisibility() == View.VISIBLE || send(io));
    }

    /** Lets the requests waiting for the io scheduler go out; false, so a wait goes on. */
    private static boolean send(TestScheduler io) {
        io.triggerActions();
        return false;
    }

    /** The row's view at the position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of the call the app placed last through the SIP stack, which is hung up again. */
    protected static String placedCall() {
        waitUntil(() -> true);
        Intent intent;
        do {
            intent = Shadows.shadowOf(app()).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(ActiveCallService.class.getName()));
        if (intent == null) return null;
        SipServiceCommand.hangUpCall(app(), intent.getStringExtra("accountID"), intent.getIntExtra("callId", -1));
        waitUntil(() -> true);
        return intent.getStringExtra("remoteUri") + (intent.getBooleanExtra("isVideo", false) ? " video" : "");
    }

    protected static List<String> dialogItems(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) items.add(dialog.getListView().getItemAtPosition(i).toString());
        return items;
    }

    protected static void choose(AlertDialog dialog, int position) {
        ListView items = dialog.getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        waitUntil(() -> true);
    }
}
