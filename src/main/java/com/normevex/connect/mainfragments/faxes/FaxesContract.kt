/*
 * The presenter downloads a fax by its id and date, and the view then opens the saved PDF by its
 * path.
 */
package com.normevex.connect.mainfragments.faxes

import com.normevex.connect.activities.base.BaseContract

interface FaxesContract {

    interface Presenter<V : View> : BaseContract.Presenter<V> {
        fun downloadFax(id: String?, date: Int?)
    }

    interface View : BaseContract.View {
        fun openPdf(path: String)
    }
}
