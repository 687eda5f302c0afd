/*
 * Turns millisecond durations into clock-style or unit-labelled text, and epoch timestamps into
 * text through SimpleDateFormat instances the caller supplies. Both duration formatters split the
 * value the same way: whole hours first, then minutes from the remainder, then seconds from what
 * is left, so each part stays below its unit's limit.
 */
package com.normevex.connect.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

fun formatInterval(millis: Long): String {
    val hr = TimeUnit.MILLISECONDS.toHours(millis)
    val min =
        TimeUnit.MILLISECONDS.toMinutes(
            millis - TimeUnit.HOURS.toMillis(hr)
        )
    val sec =
        TimeUnit.MILLISECONDS.toSeconds(
            millis - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min)
        )
    // For example 3723000 ms splits into 1 h, 2 min and 3 s and gives 01:02:03, while 83000 ms
    // gives 01:23 with no hour field.
    return if (hr.toInt() == 0) String.format("%02d:%02d", min, sec) else String.format("%02d:%02d:%02d", hr, min, sec)
}

fun formatMillisIntervalWithUnits(millis: Long): String {
    val hr = TimeUnit.MILLISECONDS.toHours(millis)
    val min =
        TimeUnit.MILLISECONDS.toMinutes(
            millis - TimeUnit.HOURS.toMillis(hr)
        )
    val sec =
        TimeUnit.MILLISECONDS.toSeconds(
            millis - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min)
        )

    var timeString = ""

    if (hr > 0) {
        timeString += "%01d h "
    }

    if (min > 9) {
        timeString += "%02d min "
    } else if (min > 0) {
        timeString += "%01d min "
    }

    if (sec > 9) {
        timeString += "%02d sec"
    } else {
        timeString += "%01d sec"
    }

    // The pattern holds only the parts that appear, so the arguments chosen here must match it:
    // 3723000 ms gives "1 h 2 min 3 sec", and 5000 ms gives "5 sec".
    return if (hr.toInt() == 0) {
        if (min.toInt() == 0) {
            String.format(timeString, sec)
        } else {
            String.format(timeString, min, sec)
        }
    } else if (min.toInt() == 0) {
        // the minutes part is left out of the pattern when there are no minutes
        String.format(timeString, hr, sec)
    } else {
        String.format(timeString, hr, min, sec)
    }

}

/**
 * Compares the day, month and year of the timestamp with the current time in the default time
 * zone; a match uses hourFormat and anything else uses dateFormat.
 */
fun formatOnlyDateOrDateTimeString(dateFormat: SimpleDateFormat, hourFormat: SimpleDateFormat, date: Long): String {
    val calendar = GregorianCalendar()
    val msgCal = GregorianCalendar()
    msgCal.timeInMillis = date

    return if (
        msgCal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
        && msgCal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
        && msgCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
    ) hourFormat.format(date)
    else dateFormat.format(date)
}

fun formatDateString(format: SimpleDateFormat, date: Long): String {
    return format.format(date)
}
