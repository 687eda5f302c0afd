/*
 * A closed set of two copy-source labels, each a singleton holding one fixed string.
 */
package com.normevex.connect.analytics.events

sealed class CopyNumberEventValue(val source: String) {
    object RecentCalls : CopyNumberEventValue("Recents")
    object ContactDetails : CopyNumberEventValue("Contacts")
}
