/*
 * Gson and Parcelize models for a list of calls. ResponseParams gives the JSON keys, and
 * CallDirectionValues gives the strings that SerializedName maps onto CallDirection. Each parsed
 * Call can later be given a contact and passed between Android components as a Parcelable.
 */
package com.normevex.connect.webservices.orchestra.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

object RecentCalls {
    object ResponseParams {
        const val fullName = "name"
        const val number = "number"
        const val startTime = "start_time"
        const val endTime = "end_time"
        const val direction = "status"
        const val type = "type"
    }

    /**
     * These strings arrive under the status key. Gson turns "in" into INCOMING, and any unlisted
     * string makes direction null.
     */
    object CallDirectionValues {
        const val incoming = "in"
        const val outgoing = "out"
        const val missed = "missed"
        const val pickedoff = "pickedoff"
    }

    /**
     * The contact field has no annotation and is a var, so it can be filled after parsing.
     * Parcelize needs its type to be Parcelable.
     */
    @Parcelize
    data class Call(
            @SerializedName(ResponseParams.fullName)
            var fullName: String? = "",
            @SerializedName(ResponseParams.number)
            val number: String? = "",
            @SerializedName(ResponseParams.startTime)
            val startTime: Long? = 0L,
            @SerializedName(ResponseParams.endTime)
            val endTime: Long? = 0L,
            @SerializedName(ResponseParams.direction)
            val direction: CallDirection?,
            @SerializedName(ResponseParams.type)
            val type: String?,
            var contact: Contacts.Contact?
    ): Parcelable{
        /**
         * This is recomputed on each read and is null when fullName is null, so "  Ann " gives
         * "Ann".
         */
        val cleanFullName get() = fullName?.trim()
    }

    enum class CallDirection(dir: String){
        @SerializedName(CallDirectionValues.incoming)
        INCOMING(CallDirectionValues.incoming),
        @SerializedName(CallDirectionValues.outgoing)
        OUTGOING(CallDirectionValues.outgoing),
        @SerializedName(CallDirectionValues.missed)
        MISSED(CallDirectionValues.missed),
        @SerializedName(CallDirectionValues.pickedoff)
        PICKEDOFF(CallDirectionValues.pickedoff)
    }

    data class Response(
            @SerializedName("data")
            internal val data: ArrayList<Call>
    )

    /**
     * The sort value reuses the start_time JSON key, so with DESC it names the newest-first order
     * of the same field.
     */
    object RequestValues {
        const val sort = RecentCalls.ResponseParams.startTime
        const val dir = "DESC"
    }
}
