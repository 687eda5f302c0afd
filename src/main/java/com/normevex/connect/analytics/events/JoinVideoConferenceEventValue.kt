/*
 * A closed set of three sources for joining a video conference, each a singleton whose source
 * string is a readable phrase with spaces rather than an identifier.
 */
package com.normevex.connect.analytics.events

sealed class JoinVideoConferenceEventValue(val source: String) {
    object Dialpad : JoinVideoConferenceEventValue("Dialpad")
    object ExternalWithConnect : JoinVideoConferenceEventValue("External with Connect Protocol")
    object GuestAccess : JoinVideoConferenceEventValue("Guest Access")
}
