/*
 * Declares a marker annotation for functions, kept at runtime so reflection can find it.
 */
package beltanix.easymarkets.com.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Listen
