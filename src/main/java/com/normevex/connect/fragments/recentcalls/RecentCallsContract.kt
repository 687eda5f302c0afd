/*
 * Groups the callbacks a recent-calls screen gets for row actions: four take a possibly null
 * number string, and the details action takes the whole call.
 */
package com.normevex.connect.fragments.recentcalls

import com.normevex.connect.webservices.orchestra.models.RecentCalls

interface RecentCallsContract {

    interface Actions {
        fun onActionCall(number: String?)
        fun onActionVideoCall(number: String?)
        fun onActionModify(number: String?)
        fun onActionCopy(number: String?)
        fun onActionDetails(recent: RecentCalls.Call)
    }
}
