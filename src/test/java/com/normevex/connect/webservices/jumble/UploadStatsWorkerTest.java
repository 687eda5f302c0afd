/*
 * Checks that a rejected stats upload stays queued for retry: it enqueues one UploadStatsWorker
 * job, then polls WorkManager until that job has run and is back in ENQUEUED.
 */
package com.normevex.connect.webservices.jumble;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.normevex.connect.AppTestBase;
import java.util.List;
import org.junit.Test;

public class UploadStatsWorkerTest extends AppTestBase {

    @Test
    public void aReportTheStatisticsServiceRefusesIsSentAgainLater() {
        String stream = "{\"pkt\":50,\"discard\":0,\"loss\":0,\"reorder\":0,\"dup\":0,\"jitterMeanUsec\":0,\"jitterMaxUsec\":0}";
        // A report without device data, which the service refuses.
        UploadStatsWorker.Companion.enqueue(app(), "office.test", 1, "outbound", "wifi", "pcma_8000", "Call ended",
                null, "audio", "{}", stream, stream);
        waitUntil(() -> {
            try {
                List<WorkInfo> work = WorkManager.getInstance(app()).getWorkInfosByTag(UploadStatsWorker.class.getName()).get();
                // A run count above zero together with ENQUEUED means the worker ran and was
                // queued again rather than finishing; get(0) assumes this job is the only one
                // under the tag.
                return work.get(0).getRunAttemptCount() > 0 && work.get(0).getState() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
