package com.normevex.connect.activities.base

import io.reactivex.disposables.Disposable

/**
 * Implementation of the [BaseContract.Presenter] to be extended from on other Presenters
 */
abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {

    /**
     * Holds one subscription at a time; a new assignment replaces it, and onDetach disposes
     * whichever is current.
     */
    protected var disposable: Disposable? = null

    @JvmField protected var view: V? = null

    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        view = null
        disposable?.dispose()
    }

    override fun getView(): V? {
        return view
    }

}
