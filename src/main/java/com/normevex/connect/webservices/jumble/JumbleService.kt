package com.normevex.connect.webservices.jumble

import com.normevex.connect.webservices.jumble.model.Base
import com.normevex.connect.webservices.jumble.model.CallEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The call-statistics service. Its Retrofit has no call adapter, so each method returns a plain
 * Call that the caller executes itself.
 */
interface JumbleService {

    /**
     * Sends the report of one call, relative to the base URL of JumbleModule.
     */
    @POST("call_event")
    fun sendCallEvent(@Body request: CallEvent.CallRequest): Call<Base.BaseResponse>
}
