/*
 * Exercises the fax tab's list of four faxes, opening a received fax's PDF and pulling to refresh.
 * deviceStorage runs before each test so Downloads sits inside external storage and FileProvider
 * forgets paths from earlier tests; then a tap first asks for storage permission and, once
 * granted, downloads the PDF and opens it through a content URI. faxes waits for the four rows,
 * describe joins number, direction and date, and date formats a timestamp as the row does.
 */
package com.normevex.connect.mainfragments.faxes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.activities.main.MainActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FaxesFragmentTest extends TabTestBase {

    /**
     * A device's storage: Downloads inside the external storage (Robolectric keeps them apart), and no FileProvider
     * paths cached by an earlier test's process (Robolectric runs all tests in one, each with its own folders).
     */
    @Before
    public void deviceStorage() throws ReflectiveOperationException {
        // External storage is set to the public-directory root, so Downloads lies under it and
        // FileProvider's downloads path can reach the file.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its path strategies in the static sCache; clearing it makes them
        // rebuild against this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static RecyclerView faxes(MainActivity main) {
        return waitForRows(fragment(main.getSupportFragmentManager(), FaxesFragment.class).getView(), R.id.recentFaxesList, 4);
    }

    static String describe(View row) {
        return ((TextView) row.findViewById(R.id.faxNumber)).getText() + " " + ((TextView) row.findViewById(R.id.faxDirectionText)).getText()
                + " " + ((TextView) row.findViewById(R.id.faxDate)).getText();
    }

    static String date(long seconds) {
        // Seconds become milliseconds and are formatted in the default locale and time zone with
        // the same line break, so the expected text matches the row.
        return new SimpleDateFormat("dd/MM/yyyy\nHH:mm", Locale.getDefault()).format(seconds * 1000);
    }

    @Test
    public void aSuccessfulFaxAsksForStorageThenDownloadsAndOpensItsPdf() throws Exception {
        MainActivity main = openTab(R.id.tab_fax);
        RecyclerView list = faxes(main);
        assertEquals("+39 06 5550000 Sent " + date(1717664700), describe(row(list, 0)));
        assertEquals("+39 02 5550102 Received " + date(1717405800), describe(row(list, 2)));

        row(list, 2).performClick();
        // Without the permission the tap only requests WRITE_EXTERNAL_STORAGE; the loop below
        // drains the started activities so the later read finds the viewer.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) ; // the system's permission screen

        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 2).performClick();
        // The download finishes off the main thread, so the test waits until an activity start is
        // queued.
        waitUntil(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent view = Shadows.shadowOf(app()).getNextStartedActivity();
        // The file is named from the fax's timestamp and opened through the FileProvider's
        // downloads path.
        assertEquals(Intent.ACTION_VIEW + " content://com.normevex.connect.provider/downloads/fax_1717405800.pdf",
                view.getAction() + " " + view.getData());
        // Masking checks the read grant whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fax_1717405800.pdf");
        // The saved file must match the source PDF byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("standin.dir"), "fax1.pdf")), Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void aFailedFaxHasNoPdfAndPullingReloadsTheList() {
        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openTab(R.id.tab_fax);
        RecyclerView list = faxes(main);
        // Row 0 has no PDF, so the tap shows a toast and starts nothing.
        row(list, 0).performClick();
        assertEquals(main.getString(R.string.fax_pdf_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(app()).getNextStartedActivity());

        Object before = ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        fragment(main.getSupportFragmentManager(), FaxesFragment.class).onRefresh();
        // A refresh has to produce a new list instance with all four rows.
        waitUntil(() -> ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList() != before && list.getAdapter().getItemCount() == 4);
        assertNotSame(before, ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList());
    }
}
