/*
 * Subscribes to raw response bodies, reads each one as a JSON string, and sends it to onFailure
 * when its success flag is false or to onResponse otherwise, while transport errors go to the
 * view.
 */
package com.normevex.connect.webservices.orchestra

import com.google.gson.Gson
import com.normevex.connect.activities.base.BaseContract
import com.normevex.connect.webservices.orchestra.models.Error

import io.reactivex.observers.DisposableSingleObserver

import java.lang.ref.WeakReference

import okhttp3.ResponseBody

abstract class ResponseWrapper<T : Any>(view: BaseContract.View?) : DisposableSingleObserver<T>() {

    /**
     * Held weakly so a pending request does not keep the view alive; once the view is collected,
     * errors are silently dropped.
     */
    private var weakReference: WeakReference<BaseContract.View> = WeakReference<BaseContract.View>(view)

    override fun onSuccess(t: T) {
        if (t is ResponseBody) {
            val json = t.string()
            val response = Gson().fromJson(json, Error.Response::class.java)
            if (response?.success == false) {
                onFailure(response)
            } else {
                onResponse(json)
            }
        }
    }

    override fun onError(e: Throwable) {
        weakReference.get()?.handleNetworkError(e)
    }

    abstract fun onFailure(e: Error.Response)

    abstract fun onResponse(json: String)

}
