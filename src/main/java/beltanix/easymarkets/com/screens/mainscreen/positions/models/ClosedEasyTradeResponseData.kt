/*
 * Holds the figures of one closed trade and lets it pass between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the sequence writeToParcel writes
 * them, from dealId to isTradeUp, so adding, removing or reordering a field must change both
 * places together. Non-null strings read back as null fall back to the same defaults the primary
 * constructor uses. The ErrorObject in eo is kept outside the parcel and is attached separately
 * through setErrorObject.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

data class ClosedEasyTradeResponseData(
        val dealId: String? = null,
        val symbol: String = "",
        val closeRate: String = "0",
        val riskAmount: String? = null,
        var riskCurrency: String? = null,
        val profitLossValue: String = "0",
        var profitLossCurrency: String? = null,
        val payoutValue: String = "0",
        var payoutCurrency: String? = null,
        val easyTradeFeeValue: String? = null,
        val easyTradeFeeCurrency: String? = null,
        val duration: String? = null,
        val expirationDate: String? = null,
        val openDate: String? = null,
        val openRate: String? = "0",
        val isTradeUp: Boolean = false,
        override val id: String = "",
        override val error: String = "",
        override val pl: String = "0",
        override val isCancelled: Boolean = false) : Parcelable, ISummaryObject {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel; an
     * instance rebuilt from a Parcel has null here until setErrorObject runs again.
     */
    @JvmField
    var eo: ErrorObject? = null

    // Named arguments are evaluated in the order written, which matches writeToParcel.
    constructor(parcel: Parcel) : this(
            dealId = parcel.readString(),
            id = parcel.readString() ?: "",
            error = parcel.readString() ?: "",
            pl = parcel.readString() ?: "0",
            isCancelled = parcel.readByte() != 0.toByte(),
            symbol = parcel.readString() ?: "",
            closeRate = parcel.readString() ?: "0",
            riskAmount = parcel.readString(),
            riskCurrency = parcel.readString(),
            profitLossValue = parcel.readString() ?: "0",
            profitLossCurrency = parcel.readString(),
            payoutValue = parcel.readString() ?: "0",
            payoutCurrency = parcel.readString(),
            easyTradeFeeValue = parcel.readString(),
            easyTradeFeeCurrency = parcel.readString(),
            duration = parcel.readString(),
            expirationDate = parcel.readString(),
            openDate = parcel.readString(),
            openRate = parcel.readString(),
            isTradeUp = parcel.readByte() != 0.toByte())

    companion object {
        // @JvmField exposes CREATOR as a static Java field, which is where the Android framework
        // looks for it when recreating instances from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<ClosedEasyTradeResponseData> = object : Parcelable.Creator<ClosedEasyTradeResponseData> {
            override fun createFromParcel(`in`: Parcel): ClosedEasyTradeResponseData {
                return ClosedEasyTradeResponseData(`in`)
            }

            override fun newArray(size: Int): Array<ClosedEasyTradeResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so nullable fields such as dealId round-trip as null without a
        // separate presence flag.
        dest.writeString(dealId)
        dest.writeString(id)
        dest.writeString(error)
        dest.writeString(pl)
        // Booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((if (isCancelled) 1 else 0).toByte())
        dest.writeString(symbol)
        dest.writeString(closeRate)
        dest.writeString(riskAmount)
        dest.writeString(riskCurrency)
        dest.writeString(profitLossValue)
        dest.writeString(profitLossCurrency)
        dest.writeString(payoutValue)
        dest.writeString(payoutCurrency)
        dest.writeString(easyTradeFeeValue)
        dest.writeString(easyTradeFeeCurrency)
        dest.writeString(duration)
        dest.writeString(expirationDate)
        dest.writeString(openDate)
        // openRate is read back without a fallback, so a null written here stays null rather than
        // becoming the default of 0.
        dest.writeString(openRate)
        dest.writeByte((if (isTradeUp) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setErrorObject(eo: ErrorObject?) {
        this.eo = eo
    }

    /**
     * Returns true only when parseDouble accepts the text, e.g. 1.25 gives true while abc throws
     * and gives false.
     */
    private fun isValidDouble(txt: String): Boolean {
        try {
            java.lang.Double.parseDouble(txt)
            return true
        } catch (e: Exception) {
        }
        return false
    }
}
