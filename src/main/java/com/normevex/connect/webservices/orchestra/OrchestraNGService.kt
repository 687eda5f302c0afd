/*
 * Declares the Retrofit calls to the server, one method per endpoint path from
 * OrchestraNGEndpoints. Most send form-encoded POST fields, with defaults taken from the models'
 * RequestValues, so callers pass only paging, filter or data values. The doSync methods return a
 * Call that the caller must execute itself, while the rest return an RxJava Single that runs when
 * subscribed. Many responses come back as a raw ResponseBody, left for the subscriber, such as a
 * ResponseWrapper, to read and parse.
 */
package com.normevex.connect.webservices.orchestra

import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.models.DownloadFax
import com.normevex.connect.webservices.orchestra.models.Faxes
import com.normevex.connect.webservices.orchestra.models.License
import com.normevex.connect.webservices.orchestra.models.Login
import com.normevex.connect.webservices.orchestra.models.MyExtensions
import com.normevex.connect.webservices.orchestra.models.RecentCalls
import com.normevex.connect.webservices.orchestra.models.TokenValidation

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrchestraNGService {

    /**
     * Sends the request object as the body rather than as form fields, so the Retrofit instance
     * needs a converter able to serialize TokenValidation.Request.
     */
    @POST(OrchestraNGEndpoints.TOKEN_VALIDATION)
    fun doSyncValidateToken(@Body request: TokenValidation.Request): Call<TokenValidation.Response>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.LICENSE_CREATE)
    fun doSyncCreateLicense(@Field(value = "data") data: String): Call<License.Response>

    /**
     * Uses the same endpoint and fields as doLogin; only the return type differs, giving a Call
     * that can be run synchronously with execute instead of a Single.
     */
    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.LOGIN)
    fun doSyncLogin(@Field(value = "username") username: String, @Field(value = "password") password: String,
                    @Field("api") api: String = Login.RequestValues.api, @Field("request_date") date: String = Login.RequestValues.date,
                    @Field("browser_tz") timeZone: String = Login.RequestValues.timeZone): Call<Login.Response>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.LOGIN)
    fun doLogin(@Field(value = "username") username: String, @Field(value = "password") password: String,
                @Field("api") api: String = Login.RequestValues.api, @Field("request_date") date: String = Login.RequestValues.date,
                @Field("browser_tz") timeZone: String = Login.RequestValues.timeZone): Single<Login.Response>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.READ_MY_EXTENSIONS)
    fun doReadMyExtension(@Field(value = "page") page: Int = MyExtensions.RequestValues.page, @Field(value = "start") start: Int = MyExtensions.RequestValues.start,
                          @Field(value = "limit") limit: Int = MyExtensions.RequestValues.limit): Single<ResponseBody>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.READ_OWN)
    fun doReadMyInfo(@Field(value = "token") token: String = ""): Single<ResponseBody>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.CLICK_AND_DIAL)
    fun doClickAndDial(@Field(value = "data") data: String): Single<ResponseBody>

    /**
     * Page, start and limit are sent exactly as passed; nothing here keeps them consistent with
     * each other.
     */
    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.GET_RECENT_CALLS)
    fun doGetRecentCalls(@Field(value = "page") page: Int,
                         @Field(value = "start") start: Int,
                         @Field(value = "limit") limit: Int,
                         @Field(value = "sort") sort: String = RecentCalls.RequestValues.sort,
                         @Field(value = "dir") direction: String = RecentCalls.RequestValues.dir
    ): Single<ResponseBody>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.GET_CONTACTS)
    fun doGetContacts(@Field("page") page: Int,
                      @Field(value = "start") start: Int,
                      @Field(value = "limit") limit: Int,
                      @Field(value = "phonebooktype") type: String? = Contacts.RequestValues.type,
                      @Field(value = "filter") filter: String
    ): Single<ResponseBody>

    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.GET_FAXES)
    fun doGetFaxes(@Field(value = "page") page: Int,
                   @Field(value = "start") start: Int,
                   @Field(value = "limit") limit: Int,
                   @Field(value = "sort") sort: String = Faxes.RequestValues.sort,
                   @Field(value = "dir") direction: String = Faxes.RequestValues.dir,
                   @Field(value = "query") query: String? = null,
                   @Field(value = "column_filter") columnFilter: String? = null
    ): Single<ResponseBody>

    /**
     * The ids parameter has no default and follows a defaulted preview, so callers that skip
     * preview must pass ids by name.
     */
    @FormUrlEncoded
    @POST(OrchestraNGEndpoints.GET_FAX_URL)
    fun doGetFaxUrl(@Field(value = "preview") preview: String = DownloadFax.RequestValues.preview,
                    @Field(value = "ids") ids: String
    ): Single<DownloadFax.GetUrlResponse>

    /**
     * With encoded set, faxPath is inserted without percent-encoding, so a value such as
     * files/a.pdf keeps its slash and yields the path /files/a.pdf.
     */
    @GET(OrchestraNGEndpoints.DOWNLOAD_FAX)
    fun doDownloadFax(@Path(value = OrchestraNGEndpoints.FAX_PATH, encoded = true) faxPath: String): Single<ResponseBody>

}
