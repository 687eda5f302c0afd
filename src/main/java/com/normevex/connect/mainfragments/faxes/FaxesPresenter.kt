/*
 * Downloads a fax in two requests and opens it as a PDF. downloadFax asks the service for the
 * fax's URL path. On success, performDownloadFax fetches that path and streams the body into a
 * file in the download directory, named from the date. It then gives the file's absolute path to
 * the view's openPdf. Both steps store their subscription in the inherited disposable, and the
 * second replaces the first.
 */
package com.normevex.connect.mainfragments.faxes

import com.normevex.connect.R
import com.normevex.connect.activities.base.BasePresenter
import com.normevex.connect.utils.Utils
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.models.DownloadFax
import com.normevex.connect.webservices.orchestra.models.Error
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

class FaxesPresenter<V: FaxesContract.View> @Inject constructor (private val service: OrchestraNGService) :
        BasePresenter<V>(), FaxesContract.Presenter<V> {


    /**
     * A null or blank id starts nothing, and a null date becomes 0, which is used only in the file
     * name.
     */
    override fun downloadFax(id: String?, date: Int?) {
        id?.let { faxId ->
            if (faxId.isNotBlank()) {
                disposable = (
                    service.doGetFaxUrl(ids = faxId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : ResponseWrapper<DownloadFax.GetUrlResponse>(view) {

                            // Raw JSON is not used here, because the typed result arrives in
                            // onSuccess.
                            override fun onResponse(json: String) { }

                            override fun onSuccess(data: DownloadFax.GetUrlResponse) {
                                // A response without a path stops here, and no download starts.
                                data.data?.let { performDownloadFax(it, date ?: 0) }
                            }

                            // Failure responses get no handling in this presenter.
                            override fun onFailure(response: Error.Response) { }

                        }))
            }
        }
    }

    private fun performDownloadFax(faxUrlPath: String, date: Int) {
        disposable = (service.doDownloadFax(faxUrlPath).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseWrapper<ResponseBody>(view){

                override fun onResponse(json: String) { }

                override fun onSuccess(data: ResponseBody) {
                    // The file is named from the pdf_name string with the date, or fax.pdf when
                    // there is no view, and any existing file with that name is overwritten.
                    val destinationFile = File(
                        Utils.getDownloadPath(),
                        view?.formatString(R.string.pdf_name, "$date") ?: "fax.pdf"
                    )
                    data.use {
                        val source: BufferedSource = data.source()
                        val sink: BufferedSink = destinationFile.sink().buffer()
                        // Closing the sink flushes the buffered bytes, so the file is complete
                        // before the viewer opens it; use closes the sink and the body on a failed
                        // write too.
                        sink.use { it.writeAll(source) }
                        data.close()
                        view?.openPdf(destinationFile.absolutePath)
                    }
                }

                override fun onFailure(response: Error.Response) { }

            })
        )
    }
}
