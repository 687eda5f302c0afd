/*
 * Describes the JSON body for a per-call report: CallRequest carries the common request keys from
 * Base, call metrics, a DeviceInfo and RTP stats for both directions. Each field's JSON key comes
 * from a const object, so renaming a Kotlin property leaves the wire name unchanged. The enums
 * hold the string values for direction, connection type and call type, while CallRequest stores
 * these as plain Strings.
 */
package com.normevex.connect.webservices.jumble.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.gotev.sipservice.RtpStreamStats

object CallEvent {

    /**
     * rating is the only nullable field, so a report can leave it out; Gson by default skips null
     * fields when it writes JSON.
     */
    data class CallRequest(@SerializedName(Base.BaseRequestParams.timestamp) internal val timestamp: Long,
                           @SerializedName(Base.BaseRequestParams.appId) internal val appId: String,
                           @SerializedName(Base.BaseRequestParams.version) internal val version: String,
                           @SerializedName(Base.BaseRequestParams.domain) internal val domain: String,
                           @SerializedName(CallParams.duration) internal val duration: Int,
                           @SerializedName(CallParams.direction) internal val direction: String,
                           @SerializedName(CallParams.connType) internal val connType: String,
                           @SerializedName(CallParams.audioCodec) internal val audioCodec: String,
                           @SerializedName(CallParams.hangupCause) internal val hangupCause: String,
                           @SerializedName(CallParams.rating) internal val rating: Int?,
                           @SerializedName(CallParams.callType) internal val callType: String,
                           @SerializedName(CallParams.deviceInfo) internal val deviceInfo: DeviceInfo,
                           @SerializedName(CallParams.rtpStats) internal val rtpStats: RtpStats)

    object CallParams {
        const val duration = "duration"
        const val direction = "direction"
        const val connType = "conn_type"
        const val audioCodec = "audio_codec"
        const val rating = "rating"
        const val hangupCause = "hangup_cause"
        const val callType = "call_type"
        const val deviceInfo = "device_info"
        const val rtpStats = "rtp_stats"
    }

    /**
     * rx and tx reuse the SIP service's stream stats type, so their JSON shape follows that
     * class's fields.
     */
    data class RtpStats(@SerializedName(RtpStatsParams.rx) internal val rx: RtpStreamStats,
                        @SerializedName(RtpStatsParams.tx) internal val tx: RtpStreamStats)

    object RtpStatsParams {
        const val rx = "rx"
        const val tx = "tx"
    }

    /**
     * Parcelize generates the Parcelable code, so device info can travel in an Intent or Bundle as
     * well as in JSON.
     */
    @Parcelize
    data class DeviceInfo(
        @SerializedName(DeviceInfoParams.vendor) internal val vendor: String,
        @SerializedName(DeviceInfoParams.model) internal val model: String,
        @SerializedName(DeviceInfoParams.osVersion) internal val osVersion: String,
        @SerializedName(DeviceInfoParams.apiVersion) internal val apiVersion: String): Parcelable

    object DeviceInfoParams {
        const val vendor = "vendor"
        const val model = "model"
        const val osVersion = "os_version"
        const val apiVersion = "api_version"
    }

    /**
     * The enum name and dir differ in case, so the string to send is dir, not name.
     */
    enum class Direction(val dir: String) {
        INBOUND("inbound"),
        OUTBOUND("outbound")
    }

    /**
     * type writes the mobile generations as 2G, 3G and 4G, unlike the lowercase style of the other
     * values.
     */
    enum class ConnType(val type: String) {
        WIFI("wifi"),
        TWO_G("2G"),
        THREE_G("3G"),
        FOUR_G("4G"),
        NOT_AVAILABLE("not_available")
    }

    enum class CallType(val type: String) {
        AUDIO("audio"),
        VIDEO("video"),
        CONFERENCE("conference"),
        DIRECT_AUDIO("direct_audio"),
        DIRECT_VIDEO("direct_video")
    }
}
