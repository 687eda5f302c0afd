/*
 * Serves ViewModelProvider lookups from an injected map: create gets a fresh instance from the
 * provider for the requested class, and an unbound class throws.
 */
package com.normevex.connect.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates each ViewModel from the provider bound to its class in ViewModelModule.
 */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The key must be the exact class, so a subclass of a bound class is not found.
        val provider = viewModels[modelClass]
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return provider.get() as T
    }
}
