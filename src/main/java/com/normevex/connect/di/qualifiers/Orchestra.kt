package com.normevex.connect.di.qualifiers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier pour les instances liées à Orchestra.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Orchestra
