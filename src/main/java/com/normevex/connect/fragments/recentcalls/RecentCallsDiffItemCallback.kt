/*
 * Tells the paged list how to compare recent calls. A call's identity is its startTime alone, and
 * a row is redrawn when its name, direction, number, start time or contact differs.
 */
package com.normevex.connect.fragments.recentcalls

import androidx.recyclerview.widget.DiffUtil
import com.normevex.connect.webservices.orchestra.models.RecentCalls

val DIFF_CALLBACK: DiffUtil.ItemCallback<RecentCalls.Call> = object :
    DiffUtil.ItemCallback<RecentCalls.Call>() {
    // Two calls with the same startTime count as one item.
    override fun areItemsTheSame(oldItem: RecentCalls.Call, newItem: RecentCalls.Call): Boolean = oldItem.startTime == newItem.startTime

    override fun areContentsTheSame(oldItem: RecentCalls.Call, newItem: RecentCalls.Call): Boolean =
        oldItem.fullName == newItem.fullName && oldItem.direction == newItem.direction && oldItem.number == newItem.number && oldItem.startTime == newItem.startTime && oldItem.contact == newItem.contact
}
