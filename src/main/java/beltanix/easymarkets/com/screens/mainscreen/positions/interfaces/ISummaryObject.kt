package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces

import android.os.Parcelable

/**
 * Parcelable so summary entries can be passed through Bundles and Intents.
 */
interface ISummaryObject : Parcelable {
    fun getPl(): String
    fun getId(): String
    fun isCancelled(): Boolean
    fun getError(): String
}
