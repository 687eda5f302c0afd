package com.normevex.connect.activities.login

import com.normevex.connect.activities.base.BaseContract
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount

/**
 * All methods needed by a LoginActivity to attach and detach from an external source and to [login].
 */
interface LoginContract {

    interface View: BaseContract.View {

        fun showProgress(show: Boolean)

        /**
         * Each error flag is true to show the field error and false to clear it.
         */
        fun showPbxAddressError(error: Boolean)

        fun showUsernameError(error: Boolean)

        fun showPasswordError(error: Boolean)

        fun onAccountsReceived(sipAccounts: ArrayList<SipAccount>)

    }

    interface Presenter<V : View>: BaseContract.Presenter<V> {

        /**
         * Arguments may be null; the presenter rejects null the same way as blank input.
         */
        fun login(pbxAddress: String?, username: String?, password: String?)

    }

}
