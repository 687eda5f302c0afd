/*
 * A closed set of three incoming-call outcomes, each a singleton with a fixed result string;
 * accepting with video is separate from plain acceptance.
 */
package com.normevex.connect.analytics.events

sealed class IncomingCallResultValue(val result: String) {
    object Accepted : IncomingCallResultValue("Accepted")
    object AcceptedVideo : IncomingCallResultValue("Accepted Video")
    object Rejected : IncomingCallResultValue("Rejected")
}
