/*
 * Double helpers: rounding to a number of decimals, dp-to-pixel conversion, a finiteness check,
 * and two three-way range comparisons that differ only at the bounds.
 */
package beltanix.easymarkets.com.extensions

import android.content.Context
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/**
 * The multiplier is 10^decimals and round ties to even, so 1.2345.round(2) gives 1.23 and
 * 2.5.round(0) gives 2.0.
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Double.dp2px(context: Context): Int {
    val metrics = context.resources.displayMetrics

    // toInt truncates, so 10.5 dp at density 1.5 gives 15.75, which becomes 15.
    return (this * metrics.density).toInt()
}

fun Double.floor(): Double = floor(this)

fun Double.ceil(): Double = ceil(this)

fun Double.isValid(): Boolean {
    // Rejects NaN and both infinities.
    return !this.isNaN() && abs(this) <= Double.MAX_VALUE
}

/**
 * Exclusive bounds: a value equal to min gives -1 and one equal to max gives 1.
 */
fun Double.isAmountInBounds(min: Double, max: Double): Int {
    return when {
        this > min && this < max -> 0
        this <= min -> -1
        else -> 1
    }
}

/**
 * Inclusive bounds: a value equal to min or max gives 0.
 */
fun Double.isInBounds(min: Double, max: Double): Int {
    return when {
        this in min..max -> 0
        this < min -> -1
        else -> 1
    }
}
