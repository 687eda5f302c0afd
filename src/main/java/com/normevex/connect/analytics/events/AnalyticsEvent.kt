/*
 * Defines a closed set of analytics events as singleton objects, each fixing the event name string
 * it is reported under and the names of the parameters it carries. Events without parameters
 * inherit the empty list from the base class, and the rest override params with their own getter.
 * Because the class is sealed, a when over AnalyticsEvent can cover every event without an else
 * branch.
 */
package com.normevex.connect.analytics.events

sealed class AnalyticsEvent(val event: String) {
    /**
     * This is a getter, not a stored value, so each read builds a new list, and subclasses can
     * override it without a backing field.
     */
    open val params: List<String> get() = listOf() //List of parameter names associated with event

    object CopyNumber : AnalyticsEvent("copy_number") {
        override val params get() = listOf("source")
    }

    object CallLength : AnalyticsEvent("call_length") {
        override val params get() = listOf("duration")
    }

    object MissedCall : AnalyticsEvent("missed_call") {
        override val params get() = listOf("not_answered")
    }

    object HoldCall : AnalyticsEvent("hold_call") {
        override val params get() = listOf("on_hold")
    }

    object DndEnabled : AnalyticsEvent("dnd_enabled") {
        override val params get() = listOf("enabled")
    }

    object SendDTMF : AnalyticsEvent("send_dtmf")

    object MakeCall : AnalyticsEvent("make_call") {
        /**
         * The only event here with more than one parameter name; they are listed in this order.
         */
        override val params get() = listOf("source", "is_video", "is_direct", "voip")
    }

    object UpdateApp : AnalyticsEvent("app_update_from_menu")
    object TransferCall : AnalyticsEvent("transfer_call")

    object IncomingCallEvent : AnalyticsEvent("incoming_call") {
        override val params get() = listOf("result")
    }

    object ForceIncomingCallViewEvent : AnalyticsEvent("force_show_incoming_call")

    object SetSipPort : AnalyticsEvent("set_sip_port") {
        override val params get() = listOf("sip_port")
    }

    object SetCallPrefix : AnalyticsEvent("set_call_prefix") {
        override val params get() = listOf("local")
    }

    object OpenFax : AnalyticsEvent("open_fax")
    object MakeGsmCall : AnalyticsEvent("make_gsm_call")

    object ReachabilityTest : AnalyticsEvent("network_test") {
        override val params get() = listOf("port_failed")
    }

    /**
     * Uses the same on_hold parameter name as HoldCall but reports under its own event name.
     */
    object HoldCallInGSM : AnalyticsEvent("hold_call_for_gsm") {
        override val params get() = listOf("on_hold")
    }

    object SetContactList : AnalyticsEvent("set_contact_list") {
        override val params get() = listOf("local")
    }

    object SetCodec : AnalyticsEvent("set_codec") {
        override val params get() = listOf("codec_name")
    }

    object PushTotalReceived : AnalyticsEvent("push_notification_received")
    object ModifyBeforeCall : AnalyticsEvent("modify_before_call") {
        override val params get() = listOf("source")
    }

    object JoinVideoConference : AnalyticsEvent("join_video_conference") {
        override val params get() = listOf("source")
    }
}
