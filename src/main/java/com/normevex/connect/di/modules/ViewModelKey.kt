/*
 * A Dagger map key that files each ViewModel multibinding under the ViewModel's class.
 */
package com.normevex.connect.di.modules

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
