/*
 * Drives the onboarding screens: it loads the flow settings from OnboardingRepository, keeps the
 * pending steps in onboardingActions, and publishes the current step, next step and step status
 * through LiveData. Email and phone codes are sent and submitted on the IO dispatcher. A verified
 * code reloads the flow settings and posts the last completed step. Any failure becomes an
 * ErrorObject in onError and clears isLoading. A one-second Timer counts resendInterval down and
 * shares it with resetCount under the view model's lock. Starting the flow also refreshes user
 * info and trading data, then opens a live-update connection whose callback clears isLoading.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import beltanix.easymarkets.com.baseclasses.enums.VerificationStatus
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.CheckEmailExistsRequest
import beltanix.easymarkets.com.network.calls_em.GetTradingRequest
import beltanix.easymarkets.com.network.calls_em.GetUserProfile
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.enums.OnboardingActionStatus
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingRepository
import beltanix.easymarkets.com.newarch.onboarding.data.Result
import beltanix.easymarkets.com.newarch.onboarding.data.models.KycStatus
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingAction
import beltanix.easymarkets.com.newarch.onboarding.data.models.ShuftiRecoverySession
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class OnboardingViewModel : ViewModel() {
    /**
     * Becomes true once setEmail receives an address that differs from the recorded initial one,
     * and is sent as isEmailUpdated with the next email code request.
     */
    private var emailWasChanged = false
    var fromSocials = false
    var resetTimer: Timer? = null

    /**
     * postValue lets the setter run from a background thread; isPhoneCompleted is true only while
     * both phone and phonePrefix are non-empty.
     */
    var phone = ""
        set(value) {
            field = value
            isPhoneCompleted.postValue(field.isNotEmpty() && phonePrefix.isNotEmpty())
        }
    var phonePrefix = ""
        set(value) {
            field = value
            isPhoneCompleted.postValue(field.isNotEmpty() && phone.isNotEmpty())
        }

    var emailVerificationCode = ""
    var phoneVerificationCode = ""

    /**
     * Holds the first non-empty address given to setEmail; an empty call leaves it empty, so the
     * next value still becomes the initial one.
     */
    private var initialEmail = ""

    private val repository = OnboardingRepository()

    /**
     * Seconds left before a code can be resent; the timer task decrements it, and both the task
     * and resetCount change it only while holding the view model's lock.
     */
    internal var resendInterval = DEFAULT_TIMER_INTERVAL
    val timer = MutableLiveData(resendInterval)
    val onError = MutableLiveData<ErrorObject?>(null)

    /**
     * Replaced as a whole by setOnboardingActions; setOnboardingSteps reads from it by position.
     */
    val onboardingActions = ArrayList<OnboardingAction>()

    val currentOnboardingStep = MutableLiveData<OnboardingAction>()
    val nextOnboardingAction = MutableLiveData<OnboardingAction>()
    val kycVerificationStatus = MutableLiveData<KycStatus>()

    val shuftiRecoverySession = MutableLiveData<ShuftiRecoverySession?>()

    private var termsAccepted = true
    val email = MutableLiveData("")
    val isLoading = MutableLiveData(false)

    private val _isLoggedIn = MutableStateFlow(false)
    // Streams for UI

    val isLoggedIn = _isLoggedIn.asLiveData()

    val isEmailExists = MutableLiveData(false)
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")

    val password = MutableLiveData("")
    val isSuccessfullyVerified = MutableLiveData(false)
    val onboardingStepStatus = MutableLiveData<OnboardingAction?>()

    val language = UserManager.getInstance().locale?.language ?: "en"

    /**
     * Starts false because phone and phonePrefix both start empty; the two setters update it
     * afterwards.
     */
    val isPhoneCompleted = MutableLiveData(phone.isNotEmpty() && phonePrefix.isNotEmpty())

    private fun getEmailStr() = email.value.orEmpty()

    /**
     * Converts the user's numeric countryId to a string to look up the country, then returns that
     * country's locale code.
     */
    val userCountry: String
        get() {
            val country = UserManager.getInstance().countryId
            return CountriesHandler.getInstance().getCountryById(country.toString())
                .countryLocaleCode
        }

    // region Actions

    fun startOnboardingFlow() {
        // When the call succeeds with null data, the list is left unchanged. Completed steps are
        // filtered out, so positions count pending steps only. User info and trading data are
        // refreshed whatever the result.
        viewModelScope.launch(Dispatchers.IO) {
            when (val startFlowResult = repository.startOnboardingFlow()) {
                is Result.Error -> handleError(startFlowResult)
                is Result.Success -> {
                    startFlowResult.data?.let {
                        OnboardingManager.getInstance().onboardingFlowSettings = it
                        setOnboardingActions(it.steps.filter { step ->
                            step.actionStatus != OnboardingActionStatus.Completed
                        })
                    }
                }
            }
            updateUserInfo()
            loadingTradingData()
        }
    }

    fun sendEmailVerificationCode() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val sendVerificationCodeResult = repository.sendVerificationCode(
                getEmailStr(), isEmailUpdated = emailWasChanged
            )) {
                is Result.Error -> handleError(sendVerificationCodeResult)
                is Result.Success -> Timber.d("Email verification code sent successfully")
            }
        }
    }

    fun sendPhoneVerificationCode() {
        viewModelScope.launch(Dispatchers.IO) {
            when(val sendVerificationCodeResult = repository.sendVerificationCode(
                phone,
                phonePrefix
            )) {
                is Result.Error -> handleError(sendVerificationCodeResult)
                is Result.Success -> Timber.d("Phone verification code sent successfully")
            }
        }
    }

    fun submitEmailVerificationCode() {
        viewModelScope.launch(Dispatchers.IO) {
            // handleError or handleVerificationCodeResult clears this flag again, so one of them
            // runs on every path.
            isLoading.postValue(true)
            when(val submitVerificationCodeResult = repository.submitVerificationCode(
                emailVerificationCode
            )) {
                is Result.Error -> handleError(submitVerificationCodeResult)
                is Result.Success -> handleVerificationCodeResult(submitVerificationCodeResult)
            }
        }
    }
    fun submitPhoneVerificationCode() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            when(val submitVerificationCodeResult = repository.submitVerificationCode(
                phoneVerificationCode,
                verifyPhone = true
            )) {
                is Result.Error -> handleError(submitVerificationCodeResult)
                is Result.Success -> handleVerificationCodeResult(submitVerificationCodeResult)
            }
        }
    }

    fun startCount() {
        viewModelScope.launch {
            // A countdown that is already running is kept, so repeated taps do not start a second
            // Timer.
            if (resetTimer != null) {
                return@launch
            }
            synchronized(this@OnboardingViewModel) {
            resetTimer = Timer("resetTimer", false).apply {
                // Zero delay with a 1000 ms period means the first tick runs at once. Starting
                // from 10, the ticks at 0 s to 9 s post 9 down to 0. The tick at 10 s cancels the
                // timer, posts 10 again and clears resetTimer.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        synchronized(this@OnboardingViewModel) {
                        // If resetCount cancelled this timer or replaced it while this tick waited
                        // for the lock, the tick returns without touching the shared state.
                        if (resetTimer !== this@apply) return
                        when {
                            resendInterval > 0 -> {
                                resendInterval -= 1
                                timer.postValue(resendInterval)
                            }
                            else -> {
                                this@apply.cancel()
                                resendInterval = DEFAULT_TIMER_INTERVAL
                                timer.postValue(resendInterval)
                                resetTimer = null
                            }
                        }
                        }
                    }
                }, 0, 1000L)
            }
            }
        }
    }

    fun resetCount() {
        synchronized(this) {
        // Does nothing when no countdown is running.
        resetTimer ?: return
        resendInterval = DEFAULT_TIMER_INTERVAL
        timer.postValue(resendInterval)
        resetTimer?.cancel()
        resetTimer = null
        }
    }

    /**
     * A null list keeps the current actions; an empty list clears them.
     */
    fun setOnboardingActions(actions: List<OnboardingAction>?) {
        actions?.let {
            onboardingActions.clear()
            onboardingActions.addAll(it)
        }
    }

    fun onWebViewStepSuccess() {
        setOnboardingStepCompleted()
    }

    /**
     * Positions outside the list are ignored. On the last step, nextOnboardingAction is not posted
     * and keeps its previous value.
     */
    fun setOnboardingSteps(position: Int) {
        if (onboardingActions.isNotEmpty() && position < onboardingActions.size) {
            currentOnboardingStep.postValue(onboardingActions[position])

            if (position < onboardingActions.size - 1) {
                nextOnboardingAction.postValue(onboardingActions[position + 1])
            }
        }
    }

    /**
     * Unlike startOnboardingFlow, this keeps completed steps in the list. It posts the last
     * Completed step as the status, or null when there are no steps.
     */
    private fun setOnboardingStepCompleted() {
        viewModelScope.launch {
            when(val flowSettingsResult = repository.getOnboardingFlowSettings()) {
                is Result.Error -> handleError(flowSettingsResult)
                is Result.Success -> {
                    val settings = flowSettingsResult.data
                    OnboardingManager.getInstance().onboardingFlowSettings = settings
                    if (settings?.steps.isNullOrEmpty()) {
                        onboardingStepStatus.postValue(null)
                    }
                    settings?.let {
                        setOnboardingActions(it.steps)
                    }
                    settings?.steps?.findLast { it.actionStatus == OnboardingActionStatus.Completed }
                        ?.let { onboardingActionStatus ->
                            onboardingStepStatus.postValue(
                                onboardingActionStatus
                            )
                        }
                    updateUserInfo()
                }
            }
        }
        // launch returns at once, so this runs before the settings request finishes.
        isLoading.postValue(false)
    }

    private fun updateUserInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            // The profile call's result is not used here; only the user info callback below
            // changes state.
            GetUserProfile.getUserProfileRetrofit(null)
            RequestUserInfo.requestWithRetrofit { userInfo, error ->
                viewModelScope.launch {
                    userInfo?.appropriatenessTestRetakeAvailableAt?.let {
                        val startDate = DateFormatUtils.stringDateToDate(it)

                        // Test status 3 with a retake date still ahead clears the step status
                        if (userInfo.appropriatenessTestStatus == 3 && Date().before(
                                startDate
                            )
                        ) {
                            onboardingStepStatus.postValue(null)
                        }
                    }
                }
            }
        }
    }

    fun onWebViewStepFailed() {
        onboardingStepStatus.postValue(null)
    }

    fun setEmail(emailString: String) {
        // The existence check runs only when an initial address is already recorded and the new
        // one differs. The false posted below goes out first, and the asynchronous result may
        // replace it later.
        if (Utils.isStringValid(initialEmail) && initialEmail != emailString) {
            emailWasChanged = true
            checkEmailExists(emailString)
        }
        if (initialEmail.isEmpty()) {
            initialEmail = emailString
        }
        isEmailExists.postValue(false)
        email.postValue(emailString)
    }

    // endregion

    // region Private Functions

    private fun handleError(result: Result.Error) {
        try {
            // The error string is parsed as an integer code; a null error posts null. A
            // non-numeric string makes toInt throw, and the catch maps "default" to a default
            // ErrorObject and any other text to code 1.
            onError.postValue(result.error?.let { ErrorObject(it.toInt()) })
        } catch (e: Throwable) {
            val errorObject = if (result.error == "default") {
                ErrorObject("default", true)
            } else {
                ErrorObject(1)
            }
            onError.postValue(errorObject)
        }
        isLoading.postValue(false)
    }

    private fun handleVerificationCodeResult(result: Result.Success<*>) {
        // NotVerified and NotFound both map to code 432; any other value, including null, maps to
        // the default error.
        when(result.data) {
            VerificationStatus.Verified -> setOnboardingStepCompleted()
            VerificationStatus.NotVerified -> onError.postValue(ErrorObject(432))
            VerificationStatus.NotFound -> onError.postValue(ErrorObject(432))
            else -> onError.postValue(ErrorObject("default", true))
        }
        isLoading.postValue(false)
    }

    private fun checkEmailExists(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val emailExists = CheckEmailExistsRequest.checkEmailExistsRetrofit(email)
            isEmailExists.postValue(emailExists)
        }
    }

    private fun loadingTradingData() {
        Timber.d("viewModel call Load Trading Data")

        viewModelScope.launch {
            // Results are stored only when they arrive. The assignment after the if sets
            // restrictedCurrencyPairs to null when no results come back. The live-update
            // connection is opened either way.
            GetTradingRequest.getTradingRetrofit { trdResults, error ->
                if (trdResults != null) {
                    TradingDataManager.getInstance()
                        .setCurrencyPairsFromGetTrading(trdResults)
                    TradingDataManager.getInstance()
                        .restrictedCurrencyPairs = trdResults.restrictedCurrencyPairs
                    TradingDataManager.getInstance()
                        .setCurrencyPairsFromGetTrading(trdResults)
                }
                TradingDataManager.getInstance()
                    .restrictedCurrencyPairs = trdResults?.restrictedCurrencyPairs

                initializeOreConnection()
            }
        }
    }

    private fun initializeOreConnection() {
        // isLoading is cleared whether the connection succeeds or reports an error.
        LiveUpdatesManager.getInstance().initializeOREConnection { conn, error ->
            isLoading.postValue(false)
        }
    }

    companion object {
        /**
         * Measured in seconds, since the countdown ticks once every 1000 ms.
         */
        const val DEFAULT_TIMER_INTERVAL: Long = 10
    }

    // endregion
}
