/*
 * Describes the fax list exchange. RequestValues and RequestParams hold the default sort and the
 * query parameter names used to ask for faxes. ResponseParams and FaxDirectionValues hold the JSON
 * field names that Gson maps onto Fax. A reply is read as Response, whose data array gives one Fax
 * per record, with the direction string turned into the FaxDirection enum.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

object Faxes
{
    // Gson matches the JSON strings inbound and outbound to these two constants through
    // FaxDirectionValues.
    enum class FaxDirection
    {
        @SerializedName(FaxDirectionValues.inbound)
        INBOUND,

        @SerializedName(FaxDirectionValues.outbound)
        OUTBOUND,
    }

    // The default sort column date is the same key that is read into Fax.timestamp, and DESC puts
    // the largest values first.
    object RequestValues
    {
        // [Default faxes sort column]
        const val sort = "date"
        // [Default faxes sort direction]
        const val dir = "DESC"
    }

    object RequestParams
    {
        // [Fax filtering]
        const val filter = "column_filter"
        // [Fax searching]
        const val query = "query"
    }

    internal object ResponseParams
    {
        // [Fax success code]
        const val successCode = "fax_success"
        // [Fax ID]
        const val id = "id"
        // [Fax timestamp]
        const val timestamp = "date"
        // [Fax sender]
        const val sender = "sender"
        // [Fax receiver]
        const val receiver = "recipient"
        // [Fax direction]
        const val direction = "direction"
        // [Fax name]
        const val fileName = "filename"
        // [Fax page count]
        const val pages = "fax_pages"
        // [Fax attempts count]
        const val attempts = "attempts"
        // [Fax result code]
        const val resultCode = "fax_result_code"
        // [Fax result text]
        const val resultText = "fax_result_text"
        // [Fax notes]
        const val notes = "notes"
    }

    // These are const val because annotation arguments such as @SerializedName must be
    // compile-time constants.
    internal object FaxDirectionValues
    {
        const val inbound = "inbound"
        const val outbound = "outbound"
    }

    // The reply body is an object whose data array holds the fax records.
    internal data class Response(@SerializedName("data") internal val data: ArrayList<Fax>)

    // Some JSON keys differ from the property names: timestamp is read from date, and receiver
    // from recipient.
    data class Fax(
        @SerializedName(ResponseParams.id) val id: Int,
        @SerializedName(ResponseParams.sender) val sender: String,
        @SerializedName(ResponseParams.receiver) val receiver: String,
        @SerializedName(ResponseParams.direction) val direction: FaxDirection,
        @SerializedName(ResponseParams.timestamp) val timestamp: Long,
        @SerializedName(ResponseParams.successCode) val successCode: Int,
        @SerializedName(ResponseParams.resultText) val resultText: String,
        @SerializedName(ResponseParams.resultCode) val resultCode: Int,
        @SerializedName(ResponseParams.attempts) val attempts: Int,
        @SerializedName(ResponseParams.fileName) val fileName: String = "",
        @SerializedName(ResponseParams.pages) val pages: Int = 0,
        @SerializedName(ResponseParams.notes) val notes: String = "")
}
