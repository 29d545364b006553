/*
 * Bundles an onboarding flow's id, name and ordered steps into a Parcelable, so the whole flow,
 * with each OnboardingAction nested inside, can be passed between Android components.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import android.os.Parcel
import android.os.Parcelable

data class OnboardingFlowSettings(
    val onboardingFlowId: Int,
    val onboardingFlowName: String,
    val steps: List<OnboardingAction>,
) : Parcelable {

    /**
     * Field order must mirror writeToParcel. Steps are rebuilt through OnboardingAction.CREATOR,
     * and a null list falls back to an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(OnboardingAction.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onboardingFlowId)
        parcel.writeString(onboardingFlowName)
        parcel.writeTypedList(steps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingFlowSettings> {
        override fun createFromParcel(parcel: Parcel): OnboardingFlowSettings {
            return OnboardingFlowSettings(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingFlowSettings?> {
            return arrayOfNulls(size)
        }
    }
}
