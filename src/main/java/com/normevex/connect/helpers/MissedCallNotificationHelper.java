/*
 * Keeps an in-memory list of missed calls and turns it into status-bar notifications, picking one
 * of two layouts by platform level. onMissedCall() records analytics and appends the call. It then
 * either posts one notification per call under a shared group summary, or rebuilds a single
 * inbox-style notification that lists recent callers. clear() empties the list and cancels the
 * app's notifications. Both public methods are synchronized on the helper, so the list and the ids
 * derived from its size stay consistent across threads.
 */
package com.normevex.connect.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.model.MissedCall;
import com.normevex.connect.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MissedCallNotificationHelper {

    /**
     * Holds every missed call since the last clear(); its size sets notification ids, recall
     * request codes and the pre-Nougat title count.
     */
    private final List<MissedCall> missedCallsNumbers = new ArrayList<>();
    private final Context context;
    private final AnalyticsManager analyticsManager;

    /**
     * Filled lazily by getNotificationManager(); null until first use.
     */
    private NotificationManager notificationManager;

    @Inject
    MissedCallNotificationHelper(Context context, AnalyticsManager analyticsManager) {
        this.context = context;
        this.analyticsManager = analyticsManager;

        // Notification channels exist only from API 26, and posts on those versions need the
        // channel registered first.
        if (VersionUtils.isAtLeastO()) {
            createNotificationChannel();
        }
    }

    public synchronized void onMissedCall(@NonNull Context context, @NonNull MissedCall missedCall, boolean truncated) {
        analyticsManager.track(AnalyticsEvent.MissedCall.INSTANCE, truncated);
        // Appended before any notification is built, so size() already counts this call when ids
        // and titles are derived.
        missedCallsNumbers.add(missedCall);

        if (VersionUtils.isAtLeastN()) {
            updateNotification(context, missedCall);
        } else {
            updateNotificationPreNougat(context, missedCall);
        }
    }

    public synchronized void clear(@NonNull Context context) {
        // Emptying the list restarts the id sequence at 110011; cancelAll() removes every
        // notification this app posted, not only missed-call ones.
        missedCallsNumbers.clear();

        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancelAll();
    }

    private void updateNotification(@NonNull Context context, @NonNull MissedCall missedCall) {
        //Group summary notification
        Notification summaryNotification = new NotificationCompat.Builder(context, "com.normevex.connect.MISSED_CALL_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setGroupSummary(true)
                .setGroup("com.normevex.connect.MISSED_CALL_GROUP")
                .setColor(ContextCompat.getColor(context, R.color.primary_dark))
                .build();
        NotificationManager notificationManager = getNotificationManager(context);
        // The summary is reposted at the same fixed id on each call, replacing the earlier summary
        // instead of stacking copies.
        notificationManager.notify(110010, summaryNotification);

        //Single missed call notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.normevex.connect.MISSED_CALL_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.missed_call_title))
                .setContentText(missedCall.getName().isEmpty() ? context.getString(R.string.missed_call_unknown_caller) : missedCall.getName())
                .setColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setGroup("com.normevex.connect.MISSED_CALL_GROUP");

        // The recall action is only offered when the call has both a name and a URI.
        if (!missedCall.getName().isEmpty() && !missedCall.getUri().isEmpty()) {
            setActions(context, builder, missedCall);
        }

        Intent intent = new Intent(context, MainActivity.class);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for MainActivity, so Back from the opened screen
        // follows that hierarchy.
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(intent);
        // Request code 0 and an identical intent every time, so all notifications share one
        // PendingIntent that FLAG_UPDATE_CURRENT simply refreshes.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Sound, vibration and lights all use the system defaults.
        notification.defaults = Notification.DEFAULT_ALL;
        // Each call gets its own id: with three calls recorded this is 110013. The list is never
        // empty here, so the id never equals 110010, the summary's.
        notificationManager.notify(missedCallsNumbers.size() + 110010, notification);
    }

    private void updateNotificationPreNougat(@NonNull Context context, @NonNull MissedCall missedCall) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.normevex.connect.MISSED_CALL_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getResources().getQuantityString(R.plurals.missed_call_plurals, missedCallsNumbers.size()))
                .setContentText(missedCall.getName().isEmpty() ? context.getString(R.string.missed_call_unknown_caller) : missedCall.getName())
                .setColor(ContextCompat.getColor(context, R.color.primary_dark));

        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        final int numberOfItemsMax = 6;
        // Example: with 8 calls the overflow is 2, so the loop lists indices 7 down to 2 (six
        // names, newest first) and a last line reports 2 more. With 3 calls the overflow is 0 and
        // all three are listed.
        final int itemsOverflow = Math.max(missedCallsNumbers.size() - numberOfItemsMax, 0);

        for (int i = missedCallsNumbers.size()-1; i >= itemsOverflow; i--) {
            style.addLine(missedCallsNumbers.get(i).getName());
        }

        if (itemsOverflow > 0) {
            style.addLine(String.format(Locale.getDefault(), context.getString(R.string.missed_call_more), itemsOverflow));
        }

        builder.setStyle(style);

        Intent intent = new Intent(context, MainActivity.class);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        NotificationManager notificationManager = getNotificationManager(context);
        // Always the same id, so each new call replaces the previous inbox notification with the
        // rebuilt list.
        notificationManager.notify(110010, notification);
    }

    private void setActions(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @NonNull MissedCall missedCall) {
        String recallNumber = missedCall.getNumberFromUri();
        // No action is added when no number can be extracted, or when the number equals the
        // localized unknown-caller text.
        if (!TextUtils.isEmpty(recallNumber) && !context.getString(R.string.missed_call_unknown_caller).equals(recallNumber)) {
            Intent recallAction = new Intent(context, MainActivity.class).
                    setAction("com.normevex.connect.RECALL_ACTION")
                    .putExtra("missed_call_number", recallNumber);
            // The request code differs per call, for example 110012 for the second. PendingIntents
            // that differ only in extras would otherwise be treated as one, and
            // FLAG_UPDATE_CURRENT would overwrite earlier recall numbers.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, missedCallsNumbers.size() + 110010, recallAction, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_notification_icon, context.getString(R.string.missed_call_recall_action), pendingIntent).build());
        }
    }

    private NotificationManager getNotificationManager(@NonNull Context context) {
        // Caches the service from whichever Context arrives first; later calls reuse it whatever
        // context they pass.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        CharSequence name = context.getString(R.string.missed_call_notification_channel_name);
        // Once a channel exists, the app cannot raise its importance; only the user can change it
        // in system settings.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel("com.normevex.connect.MISSED_CALL_CHANNEL_ID", name, importance);

        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.createNotificationChannel(mChannel);
    }
}
