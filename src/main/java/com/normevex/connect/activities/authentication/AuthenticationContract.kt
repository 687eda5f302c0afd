/*
 * Pairs the authentication screen's view callbacks with its presenter's two entry points, and
 * binds the presenter's type to a View of this contract.
 */
package com.normevex.connect.activities.authentication

import com.normevex.connect.activities.base.BaseContract

interface AuthenticationContract {

    interface View : BaseContract.View {

        fun checkAppPermissions()
        fun showFragment(fragmentTag: String)
        fun showDeviceIsRootedDialog()
        fun showLogin()
        fun showMain()
    }

    interface Presenter<V : View> : BaseContract.Presenter<V> {

        fun startChecks()
        fun initializationAndAccountCheck()
    }
}
