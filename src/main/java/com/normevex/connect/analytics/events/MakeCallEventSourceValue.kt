/*
 * A closed set of seven call-origin labels, each a singleton with a fixed source string. Recents
 * and Contacts repeat labels from CopyNumberEventValue, but the two are separate types, so their
 * values cannot be mixed.
 */
package com.normevex.connect.analytics.events

sealed class MakeCallEventSourceValue(val source: String) {
    object RecentCalls : MakeCallEventSourceValue("Recents")
    object SpeedDials : MakeCallEventSourceValue("Speed Dials")
    object ContactDetails : MakeCallEventSourceValue("Contacts")
    object Dialpad : MakeCallEventSourceValue("Dialpad")
    object MissedCallRecallAction : MakeCallEventSourceValue("MissedCall Action")
    object ExternalWithNormevex : MakeCallEventSourceValue("External with Normevex Protocol")
    object ExternalWithTel : MakeCallEventSourceValue("External with Tel Protocol")
}
