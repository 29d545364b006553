/*
 * Describes one onboarding step and lets it travel between Android components as a Parcelable. The
 * numeric step id is the fallback: when no explicit step type is present, the id decides the step
 * type, which screen kind is shown, and which relative web URL the step opens.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.newarch.enums.OnboardingActionStatus
import beltanix.easymarkets.com.newarch.enums.OnboardingStepType
import beltanix.easymarkets.com.newarch.enums.OnboardingStepUIType

data class OnboardingAction(
    val onboardingFlowActionId: Int,
    val onboardingFlowActionName: String,
    val onboardingFlowUrlPath: String?,
    val onboardingActionType: OnboardingStepType?,
    val status: String
) : Parcelable {
    /**
     * Depends only on the id, not on onboardingActionType: ids 3 and 4 get native phone and email
     * screens, and any other id, for example 5, renders as WIDGET.
     */
    val screenUIType: OnboardingStepUIType
        get() {
            return when (onboardingFlowActionId) {
                3 -> OnboardingStepUIType.PHONE
                4 -> OnboardingStepUIType.EMAIL
                else -> OnboardingStepUIType.WIDGET
            }
        }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null URL path comes
     * back as an empty string. valueOf throws IllegalArgumentException if the stored type name
     * matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()?.let { OnboardingStepType.valueOf(it) },
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onboardingFlowActionId)
        parcel.writeString(onboardingFlowActionName)
        parcel.writeString(onboardingFlowUrlPath)
        // Stores the type derived from the id when none was set, so an action rebuilt from the
        // parcel always has a non-null type; for example, id 2 comes back as SuitabilityTest.
        parcel.writeString(onboardingActionType?.name ?: mapFromStepID(onboardingFlowActionId).name)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingAction> {
        override fun createFromParcel(parcel: Parcel): OnboardingAction {
            return OnboardingAction(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingAction?> {
            return arrayOfNulls(size)
        }
    }

    val actionStatus: OnboardingActionStatus get() {
        // Throws IllegalArgumentException when status is not the exact name of an
        // OnboardingActionStatus constant.
        return OnboardingActionStatus.valueOf(status)
    }

    val widgetUrl: String? get() {
        // Fall back to the type derived from the step id when none was given
        val stepType = onboardingActionType ?: mapFromStepID(onboardingFlowActionId)

        // Example: id 2 with no type yields the suitability test URL. Phone and Email yield null,
        // matching their native screens in screenUIType. Unknown returns the action's own path
        // unchanged.
        return when (stepType) {
            OnboardingStepType.AppropriatenessTest -> {
                WebScreens.MISSING_FIELDS.relativeUrl + 5
            }

            OnboardingStepType.SuitabilityTest -> WebScreens.SUITABILITY_TEST.relativeUrl
            OnboardingStepType.KYC -> WebScreens.UPLOAD_DOCUMENTS.relativeUrl
            OnboardingStepType.Unknown -> onboardingFlowUrlPath
            else -> null
        }
    }

    /**
     * Ids 1 to 5 map to fixed types. Any other id, including 0 or a negative one, becomes Unknown.
     */
    private fun mapFromStepID(stepId: Int): OnboardingStepType {
        return when (stepId) {
            1 -> OnboardingStepType.AppropriatenessTest
            2 -> OnboardingStepType.SuitabilityTest
            3 -> OnboardingStepType.Phone
            4 -> OnboardingStepType.Email
            5 -> OnboardingStepType.KYC
            else -> OnboardingStepType.Unknown
        }
    }
}
