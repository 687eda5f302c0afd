/*
 * Hangs up a call placed from the dial pad and checks that RatingActivity uploads the call
 * statistics, with a rating when its dialog appears. The test accepts both outcomes: it sets four
 * stars and confirms if an AlertDialog is showing, then waits for the activity to finish and a new
 * report to arrive, and reads the report at the index noted before the hangup.
 */
package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

public class RatingActivityTest extends CallTestBase {

    @Test
    public void theStatisticsOfAnAnsweredCallReachTheStatisticsServiceWithItsRating() {
        InCallAudio call = callFromDialPad("202");
        // Noting the size first lets this call's report be found by index even when earlier tests
        // left reports in the list.
        int before = StandInServer.reports.size();
        click(call, R.id.button_hangup);
        RatingActivity rating = started(RatingActivity.class);
        // The rating dialog is shown for about half of the calls; the others are uploaded without a rating.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean rated = dialog instanceof AlertDialog && dialog.isShowing();
        if (rated) {
            ratingBar(dialog.getWindow().getDecorView()).setRating(4);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> rating.isFinishing() && StandInServer.reports.size() > before);
        Map<String, Object> report = StandInServer.reports.get(before);
        assertEquals("office.test outbound pcma_8000 audio " + app().getString(R.string.call_ended),
                report.get("domain") + " " + report.get("direction") + " " + report.get("audio_codec") + " "
                        + report.get("call_type") + " " + report.get("hangup_cause"));
        // A numeric rating can come back as 4.0, so ".0" is stripped; an unrated call has no
        // value, which String.valueOf turns into "null".
        assertEquals(rated ? "4" : "null", String.valueOf(report.get("rating")).replace(".0", ""));
    }

    /**
     * Depth-first search of the view tree that returns the first RatingBar found, or null when
     * there is none; for a view that is not a ViewGroup the loop ends at once.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar bar = ratingBar(((ViewGroup) view).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }
}
