/*
 * Opens RecentCallDetails from rows of the phone tab's recent-call list and checks its labels and
 * call buttons. text joins the text of several views, each followed by |, so one assertion covers
 * many fields, and date formats a timestamp with the default locale and the pattern the screen's
 * date is compared against.
 */
package com.normevex.connect.activities.recentcalldetails;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normevex.connect.R;
import com.normevex.connect.TabTestBase;
import com.normevex.connect.fragments.recentcalls.RecentCallsFragmentTest;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.junit.Test;

public class RecentCallDetailsTest extends TabTestBase {

    static RecentCallDetails open(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.actionDetails).performClick();
        return nextActivity(RecentCallDetails.class);
    }

    static String text(RecentCallDetails details, int... ids) {
        StringBuilder text = new StringBuilder();
        // Every field is followed by |, the last included; two ids give "Missed call|0 sec|".
        for (int id : ids) text.append(((TextView) details.findViewById(id)).getText()).append('|');
        return text.toString();
    }

    static String date(long millis) {
        // Locale.getDefault is used so day and month names come out in the same locale as the
        // screen's.
        return new SimpleDateFormat("EEE dd MMMM yyyy, HH:mm", Locale.getDefault()).format(millis);
    }

    @Test
    public void theDetailsShowTheCallAndCallBack() {
        RecentCallDetails details = open(RecentCallsFragmentTest.recentCalls(openTab(R.id.tab_phone)), 3); // Paolo Ferri, outgoing, 5 minutes
        assertEquals("Paolo Ferri|+39 02 5550101|Outgoing call|" + date(1717491600000L) + "|5 min 0 sec|F|",
                text(details, R.id.recentCallNameOrNumber, R.id.recentCallNumber, R.id.recentCallDirection,
                        R.id.recentCallDate, R.id.recentCallDuration, R.id.text));
        details.findViewById(R.id.actionCall).performClick();
        // The shown number +39 02 5550101 is dialled with 00 in place of + and the spaces removed:
        // 0039025550101.
        assertEquals("0039025550101", placedCall());
        details.findViewById(R.id.actionVideoCall).performClick();
        // The video button places the same number, marked by the " video" suffix.
        assertEquals("0039025550101 video", placedCall());
    }

    @Test
    public void aMissedCallLastsNothingAndAnIncomingOneShowsItsDirection() {
        RecyclerView list = RecentCallsFragmentTest.recentCalls(openTab(R.id.tab_phone));
        // Row 0 is a missed call with a duration of 0 sec; row 1 is incoming and lasted two
        // minutes.
        assertEquals("Missed call|0 sec|", text(open(list, 0), R.id.recentCallDirection, R.id.recentCallDuration));
        assertEquals("Incoming call|2 min 0 sec|", text(open(list, 1), R.id.recentCallDirection, R.id.recentCallDuration));
    }
}
