/*
 * Drives the second registration step, where the user picks a country, account currency and phone
 * number and then creates a trading account, either for an email sign-up or for a social sign-up.
 * Email sign-ups get their credentials through setData. Social sign-ups get theirs from the host
 * activity's intent extras in onCreate. The country and currency are chosen in
 * ItemSelectionActivity, and onActivityResult routes the results through onCountrySelected, which
 * resets the currency, phone prefix, culture, terms flag, disclaimer and button state together.
 * The register button triggers a chain: an optional legal-document fetch, then createTrader on the
 * presenter, then displaySuccessfulRegistration, then either the onboarding flow or loginTrader.
 * After loginTrader comes displaySuccessfulLogin, then trading data, the ORE connection and
 * finally MainActivity. Most UI and navigation steps run only while
 * emailRegistrationStep2FragmentResumed is true.
 */
package beltanix.easymarkets.com.newarch.features.registration.emailregistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.baseclasses.models.Country
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.FragmentEmailRegistrationStep2Binding
import beltanix.easymarkets.com.network.GetUsvProductsEncapsuled
import beltanix.easymarkets.com.network.calls_em.GetSessionORE
import beltanix.easymarkets.com.newarch.features.genericitemselection.ItemSelectionActivity
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiFactory
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingRepository
import beltanix.easymarkets.com.newarch.onboarding.data.Result
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingFlowSettings
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingActivity
import beltanix.easymarkets.com.newarch.terms.LegalDocumentsResponse
import beltanix.easymarkets.com.newarch.terms.TermsValidationModule
import beltanix.easymarkets.com.newarch.util.EasyCulture
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentTypeForSouthAfrica
import beltanix.easymarkets.com.screens.authentication.social_registration.SignInFieldsValidation
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Acts as the presenter's view through EmailRegistrationStep2Contract. It is its own click
 * listener for the country and currency fields, and its own TextWatcher for both phone fields.
 */
class EmailRegistrationStep2Fragment : Fragment(), EmailRegistrationStep2Contract, View.OnClickListener, TextWatcher {

    /**
     * Holds a value only between onCreateView and onDestroyView. The binding getter throws outside
     * that window, so late callbacks must either check _binding or be gated on the resumed flag.
     */
    private var _binding: FragmentEmailRegistrationStep2Binding? = null
    private val binding get() = _binding!!

    /**
     * Set in onResume and cleared in onPause. Presenter and network callbacks that arrive while
     * the fragment is paused skip their progress, login and navigation work.
     */
    private var emailRegistrationStep2FragmentResumed: Boolean = false

    /**
     * Becomes true once onCountrySelected runs and is never reset. updateActionButton uses it to
     * enable the register button.
     */
    private var countrySelected: Boolean = false
    /**
     * The result of the latest validatePhoneNumber run on the phone and prefix fields.
     */
    private var phoneNumberEntered: Boolean = false
    /**
     * Read from the "from_social" extra in onCreate. It decides whether the request maps carry the
     * social token and e-mail or the e-mail, password and name passed to setData.
     */
    var thirdPartyAuthProviderRegistration: Boolean = false

    /**
     * Assigned only in the country id 195 branch of onCountrySelected.
     */
    private var userCountryId: Int? = null
    private val emailRegistrationStep2Presenter = EmailRegistrationStep2Presenter(this)

    /**
     * Collects every ClickableSpan that createAllLinks creates. Each span is attached right after
     * being appended, by reading the last element.
     */
    val items: ArrayList<ClickableSpan> = ArrayList()

    /**
     * Both request codes let onActivityResult tell country results from currency results. Both
     * screens use the same ItemSelectionActivity.
     */
    private val COUNTRY_SELECTION_REQUEST_CODE = 44
    private val CURRENCY_SELECTION_REQUEST_CODE = 45

    private val countriesHandler = CountriesHandler.getInstance()

    /**
     * These four fields stay empty strings unless setData runs before the user registers. They
     * feed the non-social request and login maps.
     */
    private var passedInPasswordString: String = ""
    private var passedInEmailString: String = ""
    private var passedFirstNameString: String = ""
    private var passedLastNameString: String = ""

    /**
     * Stays -1 for e-mail sign-ups. For social sign-ups it is read from the "platform" extra,
     * falling back to 0 when the extra is absent. It is sent as socialMediaType and, when it is 1
     * or 2, also picks a stored preference flag.
     */
    private var thirdPartyAuthProviderPlatform: Int = -1
    private var thirdPartyAuthProviderUserEmail: String = ""
    private var thirdPartyAuthProviderFirstName: String = ""
    private var thirdPartyAuthProviderLastName: String = ""
    private var thirdPartyAuthProviderToken: String = ""

    /**
     * The selected country id as a string. It stays empty until a country is chosen and is sent as
     * "countryId".
     */
    private var selectedCountryId: String = ""
    /**
     * Holds the phone text only while validation passes. onTextChanged clears it otherwise.
     */
    private var enteredPhoneNumber: String = ""
    private var selectedAccountBaseCurrency: String = ""
    /**
     * Recomputed on every country selection: true only for the international and seychelles
     * cultures. It decides whether proceedRegistration fetches legal documents and whether
     * createTrader adds termsVersion.
     */
    private var termsAccepted: Boolean = true
    /**
     * Holds -1 until onCreate sets it. It is replaced by the selected country's culture id in
     * onCountrySelected and is sent as "cultureId".
     */
    private var selectedCultureId: Int = -1
    private var generateToken = true

    /**
     * Starts as "INT" and becomes the jurisdiction of the country matching the device ISO code,
     * when there is one. getCountries uses it to choose between the EU and non-EU country lists.
     */
    private var jurisdictionByIp: String = "INT"
    /**
     * Taken from the shared CountriesHandler when the fragment is constructed. It is not refreshed
     * later.
     */
    private var countryList: ArrayList<Country> = countriesHandler.countryList

    /**
     * Stores the e-mail sign-up credentials from the previous step. It must run before
     * registration, or the e-mail flow sends empty strings.
     */
    fun setData(
        emailString: String, passwordString: String, firstNameString: String,
        lastNameString: String
    ) {
        passedInEmailString = emailString
        passedInPasswordString = passwordString
        passedFirstNameString = firstNameString
        passedLastNameString = lastNameString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Social sign-up data comes from the host activity's intent, not from fragment arguments.
        // When the activity or its intent is missing, the fragment stays in e-mail mode.
        activity?.let { safeActivity ->

            safeActivity.intent?.let {

                thirdPartyAuthProviderRegistration =
                    it.getBooleanExtra("from_social", false)

                if (thirdPartyAuthProviderRegistration) {
                    thirdPartyAuthProviderPlatform = it.getIntExtra("platform", 0)
                    thirdPartyAuthProviderToken = it.getStringExtra("token") ?: ""
                    thirdPartyAuthProviderUserEmail = it.getStringExtra("email") ?: ""
                    thirdPartyAuthProviderFirstName = it.getStringExtra("social_first_name") ?: ""
                    thirdPartyAuthProviderLastName = it.getStringExtra("social_last_name") ?: ""
                }
            }
        }

        // Runs before updateJurisdictionByIp, so it uses the jurisdictionByIp value held at this
        // point. onCountrySelected later overwrites it with the chosen country's culture.
        selectedCultureId = Localizer.getAppCultureID(EasyCulture.fromString(jurisdictionByIp))

        updateJurisdictionByIp()
    }

    /**
     * Leaves jurisdictionByIp unchanged when the device gives no ISO code or no country has that
     * locale code.
     */
    private fun updateJurisdictionByIp() {
        val ipCountry = Utils.getCountryByISO(requireContext())

        if (ipCountry != null) {
            val country = countriesHandler.getCountryByLocaleCode(ipCountry)
            if (country != null) {
                jurisdictionByIp = country.jurisdiction
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container. The root is
        // returned so the fragment manager can attach it.
        _binding = FragmentEmailRegistrationStep2Binding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragmentEmailRegistration2CurrencyEditText.setOnClickListener(this)
        binding.fragmentEmailRegistration2CountryEditText.setOnClickListener(this)
        // The register button gets a lambda listener and starts disabled. Only updateActionButton
        // or displayError enable it again.
        binding.fragmentEmailRegistration2ActionRegister.setOnClickListener { proceedRegistration() }
        binding.fragmentEmailRegistration2ActionRegister.isEnabled = false
        // Both phone fields share this fragment as their TextWatcher, so an edit to either the
        // number or the prefix revalidates both.
        binding.fragmentEmailRegistration2PhoneEditText.addTextChangedListener(this)
        binding.fragmentEmailRegistration2PhonePrefixEditText.addTextChangedListener(this)
        // Scrolls a plain disclaimer. The country id 195 branch replaces this with
        // LinkMovementMethod so its spans can be clicked.
        binding.fragmentEmailRegistration2RegulatoryTextView.movementMethod =
            ScrollingMovementMethod()

        // Cancel leaves registration entirely: it opens MainActivity and finishes every activity
        // in this task's affinity. The button is only made visible for country id 264.
        binding.fragmentEmailRegistration2ActionCancel.setOnClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finishAffinity()
        }
    }

    /**
     * Runs after the views' saved state is restored, so the IP-based preselection overwrites any
     * restored country, currency and prefix text.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        preselect()
    }

    override fun onResume() {
        super.onResume()
        emailRegistrationStep2FragmentResumed = true
    }

    override fun onPause() {
        emailRegistrationStep2FragmentResumed = false
        super.onPause()
    }

    /**
     * Clears the binding first, so later calls that check _binding see null.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Dispatches by view id. The country and currency fields are the views registered with this
     * listener.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(it.id) {
                R.id.fragment_email_registration2_action_register -> {
                    proceedRegistration()
                }
                R.id.fragment_email_registration2_country_edit_text -> {
                    displayCountrySelectionActivity()
                }
                R.id.fragment_email_registration2_currency_edit_text -> {
                    displayCurrencySelectionActivity()
                }
            }
        }
    }

    /**
     * Disables the button at once so taps cannot be repeated. Only displayError or a later
     * validation pass enables it again. If the fragment is no longer resumed when the
     * legal-document callback arrives, no request is sent.
     */
    private fun proceedRegistration() {
        binding.fragmentEmailRegistration2ActionRegister.isEnabled = false

        if (termsAccepted) {
            val termsValidationModule = TermsValidationModule()
            termsValidationModule.provideApiInterface(EasyMarketsBaseApiFactory.api)
            // Both outcomes lead to createTrader. A failed fetch passes null, which makes
            // createTrader leave out termsVersion.
            termsValidationModule.fetch(object : TermsValidationModule.CommonListener {
                override fun onResponse(response: LegalDocumentsResponse) {
                    if (isResumed) {
                        createTrader(response)
                    }
                }

                override fun onError(errorMsg: String) {
                    if (isResumed) {
                        createTrader(null)
                    }
                }
            })
        } else {
            if (isResumed) {
                createTrader(null)
            }
        }
    }

    /**
     * Builds the request map for the presenter from the current selections and the credentials of
     * the active sign-up type.
     */
    private fun createTrader(legalDocument: LegalDocumentsResponse?) {

        val parameters = HashMap<String, Any>().apply {
            put("countryId", selectedCountryId)
            // The prefix is read from the field at submit time. The button can only be enabled
            // after validatePhoneNumber has accepted this prefix.
            put("countryCode", binding.fragmentEmailRegistration2PhonePrefixEditText.text.toString())
            put("phone1", enteredPhoneNumber)
            put("accountBaseCurrency", selectedAccountBaseCurrency)
            put("acceptTerms", termsAccepted)
            put("cultureId", selectedCultureId)
            put("generateToken", generateToken)

            // Social sign-ups use the provider's e-mail as both email and userName and send no
            // password. E-mail sign-ups send the setData credentials.
            if (thirdPartyAuthProviderRegistration) {
                put("socialMediaType", thirdPartyAuthProviderPlatform)
                put("socialMediaToken", thirdPartyAuthProviderToken)
                put("email", thirdPartyAuthProviderUserEmail)
                put("userName", thirdPartyAuthProviderUserEmail)
                put("firstName", thirdPartyAuthProviderFirstName)
                put("lastName", thirdPartyAuthProviderLastName)
            } else {
                put("userName", passedInEmailString)
                put("email", passedInEmailString)
                put("firstName", passedFirstNameString)
                put("lastName", passedLastNameString)
                put("password", passedInPasswordString)
            }

            // Picks the client agreement version from the legal-document response by the selected
            // country's culture: the int section for international, the syc section for any other
            // culture. If that version is missing, an empty string is sent.
            if (termsAccepted && legalDocument != null) {

                val version = when (EasyLegalDocumentLinks.getEasyCultureFromLegacyCountryObjectJurisdiction(countriesHandler.getCountryById(selectedCountryId).jurisdiction)) {
                    EasyCulture.international -> {
                        legalDocument.int?.clientAgreement?.version
                    }
                    else -> {
                        legalDocument.syc?.clientAgreement?.version
                    }
                }
                put("termsVersion", version ?: "")
            }
        }

        emailRegistrationStep2Presenter.createTrader(parameters, thirdPartyAuthProviderRegistration)
    }

    /**
     * Shows progress, then chains several steps: trading data, then the session, then USV
     * products, then the ORE connection. The session callback's success flag is not checked, so
     * the chain always continues.
     */
    private fun getTradingData(applicationContext: Context) {
        displayProgress(true)
        TradingDataManager.getInstance().startGettingTradingData({
            GetSessionORE.session { success, response ->
                GetUsvProductsEncapsuled.getUsvProducts(null)
                initializeOreConnection()
            }
        }, applicationContext)
    }

    /**
     * Ignores the connection result and always moves on to startMainActivity.
     */
    private fun initializeOreConnection() {
        LiveUpdatesManager.getInstance().initializeOREConnection { success, failureCode ->
            startMainActivity()
        }
    }

    /**
     * The EvdeDex reinitialization runs on every call. Hiding progress and navigating happen only
     * while the fragment is resumed and attached to an activity.
     */
    private fun startMainActivity() {
        EvdeDexManager.setReinitializeEvdeDex()
        EvdeDexManager.startEvdeDexFlow()

        if (emailRegistrationStep2FragmentResumed) {
            displayProgress(false)

            val activity = getActivity()
            if (activity != null) {
                UserManager.getInstance().setLoggedIn(true)
                val mainActivity = Intent(
                    activity,
                    MainActivity::class.java
                )
                mainActivity.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Finishes the current affinity before launching MainActivity with CLEAR_TOP and
                // SINGLE_TOP, so the registration screens do not stay behind it.
                activity.finishAffinity()
                activity.startActivity(mainActivity)
                activity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        }
    }

    /**
     * Selects the first country whose locale code equals the device ISO code. Because getCountries
     * filters first, an ISO country outside the allowed list, or a null ISO code, leaves the
     * country unselected.
     */
    private fun preselect() {
        val ipCountry = Utils.getCountryByISO(requireContext())
        if (ipCountry != null) {
            val matchingByIp = getCountries().filter {
                it.countryLocaleCode == ipCountry
            }

            val byIp = matchingByIp.firstOrNull()

            if (byIp != null) {
                onCountrySelected(byIp.countryId, byIp.countryName)
            }

        }
    }

    /**
     * The numeric error variant takes no action.
     */
    override fun displayError(errorCode: Int) {
    }

    /**
     * Reacts only when the error name maps to a valid error object. In that case it re-enables the
     * register button, if the view still exists, and shows the dialog. Unknown names change
     * nothing.
     */
    override fun displayError(errorString: String) {
        val errorObject = ErrorHelper.getErrorObjectByName(errorString)

        if (ErrorHelper.isErrorObjectValid(errorObject)) {
            if (_binding != null) binding.fragmentEmailRegistration2ActionRegister.isEnabled = true
            DialogHelper.showCustomOkDialog(
                activity,
                errorObject
            )
        }
    }

    /**
     * Changes nothing while the fragment is paused. Callers may call it after the view is gone
     * only when the resumed flag has already been cleared.
     */
    override fun displayProgress(show: Boolean) {
        if (emailRegistrationStep2FragmentResumed) {
            if (show) {
                binding.fragmentEmailRegistration2Progress.visibility = View.VISIBLE
            } else {
                binding.fragmentEmailRegistration2Progress.visibility = View.GONE
            }
        }
    }

    /**
     * Called by the presenter after the account is created. Credentials are saved and biometric
     * login is turned off whether or not the fragment is resumed. Session setup, analytics and the
     * next navigation step run only while it is resumed.
     */
    override
    fun displaySuccessfulRegistration(
        accessToken: String,
        sessionId: String,
        uniqueVisitorId: Long,
        termsVersion: String,
        culture: String,
        isPushEnabled: Boolean,
        isIntegratedOreEnabled: Boolean,
        isUsvEnabled: Boolean
    ) {
        SharedPreferencesManager.getInstance()
            .setBoolean("is_biometric_enabled", false)

        if (thirdPartyAuthProviderRegistration) {
            SharedPreferencesManager.getInstance().saveUserEmail(thirdPartyAuthProviderUserEmail)
        } else {
            SharedPreferencesManager.getInstance().saveUserEmail(passedInEmailString)
            SharedPreferencesManager.getInstance().savePassword(passedInPasswordString)
        }

        if (emailRegistrationStep2FragmentResumed) {

            // The check is case-insensitive and looks only at the e-mail-flow address. For social
            // sign-ups it tests passedInEmailString, which stays empty unless setData ran.
            if (!passedInEmailString.lowercase().contains("systest")) {
                AnalyticsHelper.sendRegistrationEvent()
            }

            UserManager.getInstance().setSessionId(sessionId)
            UserManager.getInstance().setLoggedIn(true)
            UserManager.getInstance().isIntegratedOreEnabled = isIntegratedOreEnabled
            UserManager.getInstance().setUsvEnabled(isUsvEnabled)
            UserManager.getInstance().setIsLastModeDemo(false)

            // Mirrors the credential split in createTrader, so that loginTrader signs in with the
            // same identity that was just registered.
            val loginParameters = HashMap<String, Any>()
            if (thirdPartyAuthProviderRegistration) {
                loginParameters.put("socialMediaType", thirdPartyAuthProviderPlatform)
                loginParameters.put("socialMediaToken", thirdPartyAuthProviderToken)
                loginParameters.put("email", thirdPartyAuthProviderUserEmail)
                loginParameters.put("userName", thirdPartyAuthProviderUserEmail)

                // Stores a preference keyed "goog" for platform 1 and "fb" for platform 2. Any
                // other platform stores neither.
                if (thirdPartyAuthProviderPlatform == 1) {
                    SharedPreferencesManager.getInstance().setBoolean("goog", true)
                } else if (thirdPartyAuthProviderPlatform == 2) {
                    SharedPreferencesManager.getInstance().setBoolean("fb", true)
                }
            } else {
                loginParameters.put("userName", passedInEmailString)
                loginParameters.put("email", passedInEmailString)
                loginParameters.put("password", passedInPasswordString)
            }

            // Fetches onboarding settings off the main thread, inside lifecycleScope, so the work
            // is cancelled when the fragment is destroyed. Success with data opens onboarding.
            // Success with null data, or an error, falls back to loginTrader on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val onboardingRepository = OnboardingRepository()
                when (val settings = onboardingRepository.getOnboardingFlowSettings()) {
                    is Result.Success -> {
                        Timber.d("Onboarding flow settings: ${settings.data}")
                        settings.data?.let {
                            withContext(Dispatchers.Main) {
                                openOnboardingFlowScreen(it)
                                displayProgress(false)
                            }
                        } ?: withContext(Dispatchers.Main) {
                            emailRegistrationStep2Presenter.loginTrader(
                                loginParameters,
                                thirdPartyAuthProviderRegistration
                            )
                        }
                    }
                    is Result.Error -> {
                        Timber.e("Error fetching onboarding flow settings: ${settings.error}")
                        withContext(Dispatchers.Main) {
                            emailRegistrationStep2Presenter.loginTrader(
                                loginParameters,
                                thirdPartyAuthProviderRegistration
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts OnboardingActivity with the settings, the source activity's class name, the e-mail
     * for the active sign-up type and the phone details. This fragment's activity is not finished
     * here.
     */
    private fun openOnboardingFlowScreen(onboardingFlowSettings: OnboardingFlowSettings) {
        val activity = getActivity()
        if (activity != null) {
            val intent = Intent(activity, OnboardingActivity::class.java)
            intent.apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("onboarding_flow_settings", onboardingFlowSettings)
                putExtra("from_screen", activity::class.java.name)
                val email =
                    if (thirdPartyAuthProviderRegistration) thirdPartyAuthProviderUserEmail else passedInEmailString
                putExtra("onboarding_user_email", email)
                putExtra("onboarding_social_auth", thirdPartyAuthProviderRegistration)
                putExtra("onboarding_user_phone", enteredPhoneNumber)
                // The prefix is read from the field, so the view must still exist when this runs.
                putExtra(
                    "onboarding_user_phone_prefix",
                    binding.fragmentEmailRegistration2PhonePrefixEditText.text.toString()
                )
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Called after loginTrader succeeds. It copies the session flags into UserManager and starts
     * the trading-data chain, which ends in MainActivity. The switch flag is set to the negation
     * of isDemo.
     */
    override fun displaySuccessfulLogin(
        apiVersion: EasyMarketsApiVersion?,
        sessionId: String,
        isUsvEnabled: Boolean,
        integratedOreEnabled: Boolean,
        isDemo: Boolean
    ) {
        if (emailRegistrationStep2FragmentResumed) {

            UserManager.getInstance().setSessionId(sessionId)
            UserManager.getInstance().setLoggedIn(true)
            UserManager.getInstance().setUsvEnabled(isUsvEnabled)
            UserManager.getInstance().isIntegratedOreEnabled = integratedOreEnabled
            UserManager.getInstance().setDidUserJustSwitchFromDemoToReal(!isDemo)

            getTradingData(requireContext())
        }
    }

    /**
     * Sends the allowed countries as JSON (name plus id) to the generic selection screen. The
     * picked item comes back under "selection_key".
     */
    private fun displayCountrySelectionActivity() {
        val activity = getActivity()
        val intent = Intent(
            activity,
            ItemSelectionActivity::class.java
        )

        val countryItems = ArrayList<DisplayableSelectionItem>()
        countryItems.addAll(getCountries().map {
            DisplayableSelectionItem(
                it.countryName,
                it.countryId
            )
        })

        val countryItemsString = Gson().toJson(countryItems)

        intent.putExtra("list_of_displayables_key", countryItemsString)

        val titleString = getString(R.string.country_selection_title)
        intent.putExtra("title_key", titleString)

        startActivityForResult(intent, COUNTRY_SELECTION_REQUEST_CODE)
    }

    /**
     * Currency items use the string's hashCode as the id because onActivityResult only reads back
     * the display value.
     */
    private fun displayCurrencySelectionActivity() {
        val activity = getActivity()
        val intent = Intent(
            activity,
            ItemSelectionActivity::class.java
        )

        val currencyItems = ArrayList<DisplayableSelectionItem>()

        val currencyStrings = resources.getStringArray(R.array.currencies)
        currencyStrings.forEach {
            currencyItems.add(DisplayableSelectionItem(it, it.hashCode()))
        }

        val currencyItemsString = Gson().toJson(currencyItems)

        intent.putExtra("list_of_displayables_key", currencyItemsString)

        val titleString = getString(R.string.currency_selection_title)
        intent.putExtra("title_key", titleString)

        startActivityForResult(intent, CURRENCY_SELECTION_REQUEST_CODE)
    }

    /**
     * Always drops country ids 224 and 198. With jurisdictionByIp "EU" it keeps only
     * EU-jurisdiction countries, and with anything else only non-EU ones. For example, under the
     * default "INT", a country whose jurisdiction is "EU" is hidden.
     */
    private fun getCountries() : List<Country> {
        return countryList.filter {
            when (jurisdictionByIp) {
                "EU" -> it.countryId != 224 && it.countryId != 198 && it.jurisdiction == "EU"
                else -> it.countryId != 224 && it.countryId != 198 && it.jurisdiction != "EU"
            }
        }
    }

    /**
     * The order of steps matters. Setting the prefix fires onTextChanged.
     * onShouldDisplayPhoneNumberInput(true) then disables the button unconditionally, so
     * updateActionButton must run afterwards to restore the correct state. Finally, the
     * country-specific branch overrides the disclaimer and the button layout.
     */
    private fun onCountrySelected(countryId: Int, countryName: String) {
        countrySelected = true

        selectedCountryId = countryId.toString()
        binding.fragmentEmailRegistration2CountryEditText.setText(countryName)

        // The currency and prefix are reset to the country's defaults, which replaces any currency
        // chosen earlier.
        val defaultCurrency =
            countriesHandler.getCountryById(countryId.toString()).defaultAccBaseCurrency
        onCurrencySelected(defaultCurrency)

        val defaultCountryCode = countriesHandler.getCountryById(countryId.toString()).countryCode.toString()
        onCountryCodeSelected(defaultCountryCode)

        val easyCulture = EasyLegalDocumentLinks.getEasyCultureFromLegacyCountryObjectJurisdiction(countriesHandler.getCountryById(countryId.toString()).jurisdiction)
        selectedCultureId = Localizer.getAppCultureID(easyCulture)

        phoneNumberEntered = validatePhoneNumber(binding.fragmentEmailRegistration2PhoneEditText.text, binding.fragmentEmailRegistration2PhonePrefixEditText.text)
        onShouldDisplayPhoneNumberInput(true)

        termsAccepted = easyCulture == EasyCulture.international ||
                easyCulture == EasyCulture.seychelles
        // Throws for any culture without a disclaimer mapping, so such a country aborts the
        // selection at this point.
        val legalDisclaimerString = getLegalDisclaimerStringFromCulture(easyCulture)
        onLegalDisclaimerTextSelected(legalDisclaimerString)

        updateActionButton()

        // The 195 branch swaps the disclaimer for linked text and records the id in UserManager.
        // The 264 branch changes the label, shows cancel and sets a 70dp bottom margin. Every
        // other country restores the default label, hides cancel and sets a 12 pixel margin.
        when(countryId) {
            195 -> {

                userCountryId = countryId
                UserManager.getInstance().setCountryId(countryId)

                val disclaimerFirstPart = "${getString(R.string.signup_disclaimer_ZA1)}\n${getString(R.string.signup_disclaimer_ZA2)}"
                onLegalDisclaimerTextSelected(disclaimerFirstPart)
                // These twelve phrases are trimmed so they can match inside the disclaimer text.
                // The index-based assignments below depend on this list keeping the same order.
                val clickableListFromText = arrayListOf(getString(R.string.signup_disclaimer_ZA2_TermsandConditionsSubtext).trim(), getString(R.string.signup_disclaimer_ZA2_PrivacyPolicySubtext).trim(), getString(R.string.signup_disclaimer_ZA2_StatutoryFAISDisclosureSubtext).trim(), getString(R.string.signup_disclaimer_ZA2_OrderExecutionPolicySubtext).trim(),
                                                     getString(R.string.signup_disclaimer_ZA2_RiskDisclaimerSubtext).trim(), getString(R.string.signup_disclaimer_ZA2_ComplaintsHandlingPolicySubtext).trim(), getString(R.string.signup_disclaimer_ZA2_ConflictofInterestPolicySubtext).trim(), getString(R.string.signup_disclaimer_ZA2_PAIAPolicySubtext).trim(),
                                                     getString(R.string.signup_disclaimer_ZA2_POPIAPolicySubtext).trim(), getString(R.string.signup_disclaimer_ZA2_TCFPolicy).trim(),
                                                     getString(R.string.signup_disclaimer_ZA2_KeyFactsStatementCFDs).trim(),
                                                     getString(R.string.signup_disclaimer_ZA2_KeyFactsStatementVanillaOptions).trim())

                val mappedElements = hashMapOf<String, EasyLegalDocumentTypeForSouthAfrica>()
                mappedElements[clickableListFromText[0]] = EasyLegalDocumentTypeForSouthAfrica.easytrade_terms_and_conditions_za
                mappedElements[clickableListFromText[1]] = EasyLegalDocumentTypeForSouthAfrica.privacyPolicy
                mappedElements[clickableListFromText[2]] = EasyLegalDocumentTypeForSouthAfrica.statutory_fais_disclosure_za
                mappedElements[clickableListFromText[3]] = EasyLegalDocumentTypeForSouthAfrica.order_execution_za
                mappedElements[clickableListFromText[4]] = EasyLegalDocumentTypeForSouthAfrica.risk_disclaimer_za
                mappedElements[clickableListFromText[5]] = EasyLegalDocumentTypeForSouthAfrica.complaints_handling_policy_za
                mappedElements[clickableListFromText[6]] = EasyLegalDocumentTypeForSouthAfrica.conflict_of_interest_za
                mappedElements[clickableListFromText[7]] = EasyLegalDocumentTypeForSouthAfrica.paia_policy_za
                mappedElements[clickableListFromText[8]] = EasyLegalDocumentTypeForSouthAfrica.popia_policy_za
                mappedElements[clickableListFromText[9]] = EasyLegalDocumentTypeForSouthAfrica.tcf_policy_za
                mappedElements[clickableListFromText[10]] = EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_cfds_za
                mappedElements[clickableListFromText[11]] = EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_vanilla_options_za

                val regulatoryText = SpannableStringBuilder()

                // Sets clickable spans over every phrase that createAllLinks finds in the combined
                // disclaimer.
                regulatoryText.append(createAllLinks(disclaimerFirstPart, mappedElements))

                binding.fragmentEmailRegistration2RegulatoryTextView.apply {
                    isClickable = true
                    highlightColor = Color.TRANSPARENT
                    movementMethod = LinkMovementMethod.getInstance()
                    text = regulatoryText
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            264 -> {
                binding.fragmentEmailRegistration2ActionRegister.text = getString(R.string.uk_syc_confirm)
                binding.fragmentEmailRegistration2ActionCancel.visibility = View.VISIBLE

                val registerButtonLayoutParams = binding.fragmentEmailRegistration2ActionRegister.layoutParams as ViewGroup.MarginLayoutParams
                registerButtonLayoutParams.setMargins(0, 0, 0, UtilGraphics.dpToPx(requireContext(), 70f))
                binding.fragmentEmailRegistration2ActionRegister.layoutParams = registerButtonLayoutParams

                binding.fragmentEmailRegistration2RegulatoryTextView.text =
                    getString(R.string.uk_syc_risk_disclaimer_line1) + "\n" +
                            getString(R.string.uk_syc_risk_disclaimer_line2) + "\n" +
                            getString(R.string.uk_syc_risk_disclaimer_line3) + "\n" +
                            getString(R.string.uk_syc_risk_disclaimer_line4)
            }
            else -> {
                binding.fragmentEmailRegistration2ActionRegister.text = getString(R.string.Sign_up)
                binding.fragmentEmailRegistration2ActionCancel.visibility = View.GONE

                val registerButtonLayoutParams = binding.fragmentEmailRegistration2ActionRegister.layoutParams as ViewGroup.MarginLayoutParams
                registerButtonLayoutParams.setMargins(0, 0, 0, 12)
                binding.fragmentEmailRegistration2ActionRegister.layoutParams = registerButtonLayoutParams
            }
        }
    }

    /**
     * Looks up each phrase's first occurrence case-insensitively and attaches a span from
     * startIndex to startIndex plus the phrase length. A phrase that is not found gives -1 and
     * gets no span. The link colour is read from the application's current activity each time the
     * span is drawn.
     */
    private fun createAllLinks(southAfricaString: String, listOfLinks: HashMap<String, EasyLegalDocumentTypeForSouthAfrica>): SpannableString {

        val spannableString = SpannableString(southAfricaString)

        for ((key, value) in listOfLinks) {

            val startIndex: Int = southAfricaString.indexOf(key, 0, true)
            val endIndex: Int = startIndex + key.length
            if (startIndex > 0 && endIndex >= 0) {

                Timber.e("key = " + key + "  value = " + value + " (" + EasyLegalDocumentLinks.getLinkForSouthAfrica(value) + ")")
                items.add(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Utils.intentToBrowser(EasyLegalDocumentLinks.getLinkForSouthAfrica(value))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(EasyMarketsApplication.getInstance().getCurrentActivity(), R.color.easy_markets_grey)
                    }
                })
                // The span just appended to items is the last element, so this attaches the one
                // created in this loop pass.
                spannableString.setSpan(items[items.size - 1], startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        return spannableString
    }

    private fun onCurrencySelected(currencyString: String) {
        selectedAccountBaseCurrency = currencyString
        binding.fragmentEmailRegistration2CurrencyEditText.setText(currencyString)
    }

    /**
     * setText on the prefix field fires the shared TextWatcher, which revalidates the phone
     * number.
     */
    private fun onCountryCodeSelected(countryCodeString: String) {
        binding.fragmentEmailRegistration2PhonePrefixEditText.setText(countryCodeString)
    }

    /**
     * A blank number fails immediately. Otherwise the number without the prefix must pass, then
     * the country code. A null argument becomes the text "null" through Kotlin's nullable
     * toString, so the validators decide on it.
     */
    private fun validatePhoneNumber(phone: CharSequence?, code: CharSequence?): Boolean {
        return if (phone.toString().isNotBlank()) {

            if (SignInFieldsValidation.validatePhoneNumberWithoutPrefix(phone.toString())) {

                SignInFieldsValidation.validateCountryCode(code.toString())
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Seychelles reuses the international text. Every other culture not listed throws
     * NoWhenBranchMatchedException.
     */
    private fun getLegalDisclaimerStringFromCulture(easyCulture: EasyCulture): String {
        return when(easyCulture) {
            EasyCulture.international -> {
                getString(R.string.regulatory_purpose_int)
            }
            EasyCulture.europe -> {
                getString(R.string.regulatory_purpose_eur)
            }
            EasyCulture.asiaPacific -> {
                getString(R.string.regulatory_purpose_apac)
            }
            EasyCulture.seychelles -> {
                getString(R.string.regulatory_purpose_int)
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun onLegalDisclaimerTextSelected(legalDisclaimerString: String) {
        binding.fragmentEmailRegistration2RegulatoryTextView.text = legalDisclaimerString
    }

    /**
     * Showing the phone input always disables the button until updateActionButton reevaluates it.
     * Hiding the input re-enables the button once a country is selected.
     */
    private fun onShouldDisplayPhoneNumberInput(show: Boolean) {
        if (show) {
            binding.fragmentEmailRegistration2ActionRegister.isEnabled = false
            binding.fragmentEmailRegistration2PhoneWrapper.visibility = View.VISIBLE
        } else {
            binding.fragmentEmailRegistration2PhoneWrapper.visibility = View.GONE

            if (countrySelected) {
                binding.fragmentEmailRegistration2ActionRegister.isEnabled = true
            }
        }
    }

    /**
     * Ignores cancelled results and results without data. A successful result must carry a
     * DisplayableSelectionItem under "selection_key" for the casts to succeed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == COUNTRY_SELECTION_REQUEST_CODE) {

                val selectedItem = data.extras?.get("selection_key") as DisplayableSelectionItem
                onCountrySelected(selectedItem.id, selectedItem.displayValue)

            } else if (requestCode == CURRENCY_SELECTION_REQUEST_CODE) {

                val selectedItem = data.extras?.get("selection_key") as DisplayableSelectionItem
                // Currency codes are uppercased before they are stored and shown.
                val currencyString = selectedItem.displayValue.uppercase()
                onCurrencySelected(currencyString)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        //unused
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //unused
    }

    /**
     * Runs for edits to either the number or the prefix. When the pair fails validation,
     * enteredPhoneNumber is cleared, so createTrader never sends unvalidated text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        phoneNumberEntered = validatePhoneNumber(binding.fragmentEmailRegistration2PhoneEditText.text, binding.fragmentEmailRegistration2PhonePrefixEditText.text)

        enteredPhoneNumber = ""
        if (phoneNumberEntered) {
            enteredPhoneNumber = binding.fragmentEmailRegistration2PhoneEditText.text.toString()
        }

        updateActionButton()
    }

    /**
     * While the phone input is visible, the button needs both a country and a valid phone number.
     * Otherwise a selected country is enough.
     */
    private fun updateActionButton() {

        if (binding.fragmentEmailRegistration2PhoneWrapper.visibility == View.VISIBLE) {
            binding.fragmentEmailRegistration2ActionRegister.isEnabled = countrySelected && phoneNumberEntered
        } else {
            binding.fragmentEmailRegistration2ActionRegister.isEnabled = countrySelected
        }
    }
}
