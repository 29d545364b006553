/*
 * Parcelable contract for a summary item exposing pl, id, a cancellation flag and error text.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces

import android.os.Parcelable

interface ISummaryObject : Parcelable {
    val pl: String
    val id: String
    val isCancelled: Boolean
    val error: String
}
