/*
 * Holds one close proposal for a vanilla option, with its prices, premiums, volatility and rate
 * inputs, and its greeks, so it can be shown as a position summary and passed between Android
 * components. The secondary constructor and writeToParcel form a matched pair: one reads fields in
 * exactly the order the other writes them. The CREATOR companion is how the platform rebuilds
 * instances from a Parcel.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

/**
 * The 0.0, empty and 0L defaults apply only when building by named arguments; the Parcel
 * constructor passes every value explicitly.
 */
data class VanillaOptionCloseProposal(
    val specification: VanillaOptionCloseProposalSpecification?,
    val profitAmount: Double = 0.0,
    val profitAmountAbc: Double = 0.0,
    val minMarginAmount: Double = 0.0,
    val proposalId: String?,
    val proposalTimestamp:String?,
    val spotRateMid: Double = 0.0,
    val bidPremiumAmount: Double = 0.0,
    val bidPremiumAmountAbc: Double = 0.0,
    val askPremiumAmount: Double = 0.0,
    val askPremiumAmountAbc: Double = 0.0,
    val premiumSpreadInBp: Double = 0.0,
    val volatilityPerMarketConventionInPctMid: Double = 0.0,
    val rawVolatilityInPctMid: Double = 0.0,
    val domesticInterestInPct: Double = 0.0,
    val foreignInterestInPct: Double = 0.0,
    val forwardRateMid: Double = 0.0,
    val deltaAmountBase: Double = 0.0,
    val gammaAmountBase: Double = 0.0,
    val thetaAmountCounter: Double = 0.0,
    val vegaAmountCounter: Double = 0.0,
    val volSurfaceContextId: String = "",
    val proposalHash: Long = 0L,
    override val id: String,
    override val error: String,
    override val pl: String,
    override val isCancelled: Boolean,
    ): ISummaryObject, Parcelable {
    /**
     * Parcel stores no field names, so each read here must match the write at the same position in
     * writeToParcel; adding, removing or reordering a field on only one side shifts every later
     * value. Null id, error and pl are turned into empty strings to fit their non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VanillaOptionCloseProposalSpecification::class.java.classLoader),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        "${parcel.readString()}",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because the Parcel constructor reads the specification first.
        parcel.writeParcelable(specification, 1)
        parcel.writeDouble(profitAmount)
        parcel.writeDouble(profitAmountAbc)
        parcel.writeDouble(minMarginAmount)
        parcel.writeString(proposalId)
        parcel.writeString(proposalTimestamp)
        parcel.writeDouble(spotRateMid)
        parcel.writeDouble(bidPremiumAmount)
        parcel.writeDouble(bidPremiumAmountAbc)
        parcel.writeDouble(askPremiumAmount)
        parcel.writeDouble(askPremiumAmountAbc)
        parcel.writeDouble(premiumSpreadInBp)
        parcel.writeDouble(volatilityPerMarketConventionInPctMid)
        parcel.writeDouble(rawVolatilityInPctMid)
        parcel.writeDouble(domesticInterestInPct)
        parcel.writeDouble(foreignInterestInPct)
        parcel.writeDouble(forwardRateMid)
        parcel.writeDouble(deltaAmountBase)
        parcel.writeDouble(gammaAmountBase)
        parcel.writeDouble(thetaAmountCounter)
        parcel.writeDouble(vegaAmountCounter)
        parcel.writeString(volSurfaceContextId)
        parcel.writeLong(proposalHash)
        parcel.writeString(id)
        parcel.writeString(error)
        parcel.writeString(pl)
        // The Boolean is stored as an Int, and the reader treats only 1 as true.
        parcel.writeInt(if (isCancelled) 1 else 0)
    }

    /**
     * Zero declares that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type, so this companion
     * object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<VanillaOptionCloseProposal> {
        override fun createFromParcel(parcel: Parcel): VanillaOptionCloseProposal {
            return VanillaOptionCloseProposal(parcel)
        }

        /**
         * Returns slots that are all null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<VanillaOptionCloseProposal?> {
            return arrayOfNulls(size)
        }
    }
}
