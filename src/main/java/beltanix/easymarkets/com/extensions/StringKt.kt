/*
 * String helpers: a parse check for Double and a debug toast hook.
 */
package beltanix.easymarkets.com.extensions

import android.content.Context

fun String.isValidDouble(): Boolean {
    try {
        this.toDouble()
    }catch (e: Exception){
        return false
    }

    return true
}

// No-op in this build.
fun String.toastDebug(context: Context) {
}
