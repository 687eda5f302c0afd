/*
 * Binds the app's ViewModelProvider.Factory and places four ViewModels into a Dagger multibound
 * map keyed by their classes. Any injection of Map<Class<out ViewModel>, Provider<ViewModel>>
 * receives these entries.
 */
package com.normevex.connect.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.normevex.connect.fragments.recentcalls.RecentCallsViewModel
import com.normevex.connect.mainfragments.contacts.local.LocalContactsViewModel
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsViewModel
import com.normevex.connect.mainfragments.faxes.FaxesViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Code that asks for ViewModelProvider.Factory receives ViewModelFactory from this package.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger must be able to build each ViewModel itself, and two entries with the same class key
     * fail at compile time. A new ViewModel needs its own method here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LocalContactsViewModel::class)
    internal abstract fun localContactsViewModel(viewModel: LocalContactsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PbxContactsViewModel::class)
    internal abstract fun pbxContactsViewModel(viewModel: PbxContactsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentCallsViewModel::class)
    internal abstract fun recentCallsViewModel(viewModel: RecentCallsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FaxesViewModel::class)
    internal abstract fun recentFaxesViewModel(viewModel: FaxesViewModel): ViewModel
}
