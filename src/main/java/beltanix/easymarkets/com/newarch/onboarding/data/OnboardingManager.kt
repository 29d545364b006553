package beltanix.easymarkets.com.newarch.onboarding.data

import android.content.Intent

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.enums.OnboardingActionStatus
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingFlowSettings
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingActivity
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Helper class for managing onboarding flow and behavior.
 */
class OnboardingManager(private val scope: CoroutineScope) {

    /**
     * Onboarding flow data, once fetched
     */
    var onboardingFlowSettings: OnboardingFlowSettings? = null

    /**
     * [MutableStateFlow] for determining current Onboarding Flow state.
     * Can be used to change Header UI or perform other actions depending on the
     * state of the Onboarding Flow.
     */
    private val _onboardingIncomplete = MutableStateFlow(false)
    /**
     * This exposes the mutable flow itself. True means at least one step is not Completed.
     */
    val onboardingStatus = _onboardingIncomplete

    companion object {
        /**
         * Built on first companion access; the Main scope is never cancelled, so launched work
         * lives with the process.
         */
        private val _instance = OnboardingManager(CoroutineScope(Dispatchers.Main))

        fun getInstance(): OnboardingManager = _instance
    }


    /**
     * Gets Onboarding Flow settings from [OnboardingRepository].
     * Assign result to [onboardingFlowSettings]
     *
     * Calls [onResult] when request finishes loading
     */
    fun fetchOnboardingInfo(onResult: () -> Unit) {
        // onResult is invoked on this IO thread, not on Main.
        scope.launch(Dispatchers.IO) {

            when (val onboardingFlowSettingsResult = OnboardingRepository().getOnboardingFlowSettings()) {
                is Result.Success -> {
                    onboardingFlowSettings = onboardingFlowSettingsResult.data

                    /** Re-save banner appearance state: shown while
                     * any step is not completed
                     */
                    val isBannerAvailable = (onboardingFlowSettings != null && onboardingFlowSettings?.steps?.filter { it.actionStatus != OnboardingActionStatus.Completed }?.isNotEmpty() == true)
                    // Null settings, null steps or an empty list give false. With three steps and
                    // one not Completed, the result is true.
                    UserManager.getInstance().setShouldDisplayOnboardingBanner(
                        isBannerAvailable)
                    // A StateFlow does not re-deliver a value equal to the current one.
                    _onboardingIncomplete.emit(isBannerAvailable)

                    onResult()
                }

                is Result.Error -> {
                    /** Re-save banner appearance state */
                    UserManager.getInstance().setShouldDisplayOnboardingBanner(
                        false)
                    // onboardingFlowSettings is not cleared here and keeps any earlier value.
                    _onboardingIncomplete.emit(false)

                    onResult()
                }
            }
        }
    }

    /**
     * Fetches the Onboarding Flow settings and, when a user is logged in,
     * opens the Onboarding Flow screen with the user's profile data.
     */
    fun openOnboardingFlowScreenIfRequired() {
        // The screen opens only when at least one step is not completed and a user ID and a
        // current activity exist.
        fetchOnboardingInfo {
            scope.launch(Dispatchers.IO) {
                if (!_onboardingIncomplete.value) return@launch
                // With no logged-in user nothing opens, though the settings were already fetched.
                val userID = UserManager.getInstance().userID ?: return@launch
                val userProfile = RoomDbInteractor(
                    EasyMarketsApplication.getInstance()
                ).getUserProfile(userID)

                // With no current activity the screen is silently not shown.
                EasyMarketsApplication.getInstance().currentActivity?.apply {
                    val intent = Intent(this, OnboardingActivity::class.java)
                    // Required because the start goes through the application context, not an
                    // activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(
                        "onboarding_flow_settings",
                        onboardingFlowSettings
                    )
                    intent.putExtra("onboarding_user_email", userProfile?.email)
                    intent.putExtra("onboarding_user_phone", userProfile?.phone)
                    intent.putExtra(
                        "onboarding_user_phone_prefix",
                        userProfile?.countryCode
                    )
                    intent.putExtra(
                        "onboarding_social_auth",
                        userProfile?.isSocialLogin == true
                    )
                    EasyMarketsApplication.getInstance().currentActivity!!
                        .applicationContext
                        .startActivity(intent)
                }
            }
        }
    }
}
