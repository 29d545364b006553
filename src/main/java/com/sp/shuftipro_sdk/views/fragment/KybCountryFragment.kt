/*
 * Drives a two-step KYB screen that shares one binding: a searchable country list and a company
 * form, switched by the binding's isCountryScreen flag. Tapping a row reaches
 * setAndShowCountryName through the KybCountryNameSetter callback; that stores the ISO code and
 * shows the form, and back press reverses the step. The Next button validates the visible fields
 * and wraps them with the request id into a JSON body for the fragment-scoped OcrViewModel. Its
 * resultLiveData drives the loader and, on success, tells the activity-scoped MainViewModel to
 * move to the next screen.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.listener.KybCountryNameSetter
import app.support.setDebouncedClickListener
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import app.viewmodel.OcrViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.adapters.KybCountryAdapter
import com.sp.shuftipro_sdk.databinding.FragmentKybCountryBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.KybCountryLable
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.RequiredInputs
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG =
    "KybCountryFragment"

class KybCountryFragment : BaseFragment(),KybCountryNameSetter {
    lateinit var countriesAdapter: KybCountryAdapter
     /**
      * Each validateTextField call overwrites this, so it reflects only the last field checked;
      * the Next handler resets it to true before validating.
      */
     var isFormValid : Boolean = true

    /**
     * ISO code of the tapped row. It stays empty when the form opens directly from a preset
     * country; the country is then left out of the submitted JSON, and back press exits instead of
     * returning to the list.
     */
    var selectedCountry : String = ""

    /**
     * Scoped to the activity, so pending steps, phrases, auth header and loader state are shared
     * with the other screens.
     */
    internal val mainViewModel : MainViewModel by lazy{
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so only this screen observes its submit results.
     */
    private val viewModel : OcrViewModel by lazy{
        ViewModelProvider(this).get(OcrViewModel::class.java)
    }


    /**
     * Inflated without a parent; onCreateView returns its root, and every other method reaches the
     * views through it.
     */
    internal val countryBinding: FragmentKybCountryBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_kyb_country, null, false)
    }

    override fun provideTag(): String = TAG

    private var backPressCallBack: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (activity != null) {

                    // Back returns to the list only when the form is showing and a country was
                    // picked. In every other case, including a form opened from a preset country,
                    // it raises the exit dialog flag on the shared model.
                    if (countryBinding.isCountryScreen == false && selectedCountry.isNotEmpty())
                    {
                        countryBinding.isCountryScreen = true
                    }else
                    {
                        mainViewModel.showExitDialog.value = true
                    }
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")


        super.onCreateView(inflater, container, savedInstanceState)

        SocketIOManager.currentScreen = "KybScreen"

        mainViewModel.screenVisible.value = true

        // A country already set in the pending KYB step skips the list and opens the form
        // directly.
        if (mainViewModel.pendingSteps.kybView?.kybCountry != null)
        {
            countryBinding.isCountryScreen = false
        }
        else
        {
            countryBinding.isCountryScreen = true
        }

        // Must run before addCountries, because searchBarFilter reads isCompanyName and
        // isCompanyDocumentNo to decide which error-clearing watchers to attach.
        checkRequestOcrInputs(mainViewModel.pendingSteps.kybView?.requiredInputs)

        countryBinding.setContinueLoading(false)
        countryBinding.isCompanyDocumentNoError = false
        countryBinding.isCompanyNameError = false
        countryBinding.appColor = AppColors
        countryBinding.mainViewModel = mainViewModel

        addCountries()

        postOcrApiResponseObserver()


        // The callback is registered against viewLifecycleOwner, so it is removed when this
        // fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressCallBack)



        mainViewModel.isBottomSheetVisible.observe(
            viewLifecycleOwner,
            Observer { isSheetOpen ->
                if (isAdded) {
                    SPUtils.printLog(TAG, "sheet status$isSheetOpen")
                }
            },
        )

        countryBinding.btnNext.setDebouncedClickListener(1000) {

            val validationMsg = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
            isFormValid = true

            // Only fields the request asks for are validated; hidden ones are still sent with
            // whatever text they hold.
            if (countryBinding.isCompanyName == true)
            {
                validateTextField(countryBinding.etCompanyName, validationMsg)
            }
            if (countryBinding.isCompanyDocumentNo == true){

                // validateTextField sets isFormValid back to true when its field passes. After a
                // failed name check, the number is still checked so it gets its highlight, but the
                // handler then returns to keep the failure. Example: name "AB" and number "12345"
                // mark only the name and send nothing.
                if (!isFormValid)
                {
                    validateTextField(countryBinding.etCompanyRegistrationNumber, validationMsg)
                    return@setDebouncedClickListener
                }
                validateTextField(countryBinding.etCompanyRegistrationNumber, validationMsg)
            }


            if (isFormValid)
            {

                // Builds {"kyb": {...}, "request_id": ..., "source": "user"}; the country key is
                // added only when one was picked from the list.
                val jsonObject = JsonObject().apply {
                    addProperty("company_registration_number", countryBinding.etCompanyRegistrationNumber.text.toString())
                    addProperty("company_name", countryBinding.etCompanyName.text.toString())
                    if (selectedCountry.isNotEmpty())
                    {
                        addProperty("country", selectedCountry)
                    }
                }


                val finalJson = JsonObject().apply {
                    add("kyb", jsonObject)
                    addProperty("request_id", mainViewModel.requestId)
                    addProperty("source", "user")
                }
                // Without an available network that also has internet, nothing more happens in
                // this handler.
                if (SPUtils.isNetworkAvailable(requireContext()) && SPUtils.doesNetworkHasInternet())
                {
                    // The outcome comes back through resultLiveData, handled in
                    // postOcrApiResponseObserver.
                    viewModel.submitOcr(finalJson, mainViewModel.authHeader,mainViewModel.verificationPayload.data?.request?.rsaPublicKey)
                }
            }
        }

        return countryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



    /**
     * Builds the list from the pending KYB step's labels. If that list is null, the !! throws and
     * the exception is caught and printed. searchBarFilter and screenStringsInitialization are
     * then skipped, so no search listener, field watchers or screen texts are set.
     */
    private fun addCountries(){

        try {
            countriesAdapter = KybCountryAdapter(requireContext(),
                mainViewModel.pendingSteps.kybView?.kybCountryLableList!!,this)
            countryBinding.rvCountryList.layoutManager = LinearLayoutManager(requireContext())
            countryBinding.rvCountryList.setHasFixedSize(true)
            countryBinding.rvCountryList.itemAnimator = DefaultItemAnimator()
            countryBinding.rvCountryList.adapter = countriesAdapter
            searchBarFilter()
            screenStringsInitialization()

        }catch (e: Exception){
            e.printStackTrace()

        }

    }

    /**
     * A field is shown unless its required input is exactly the empty string. A null
     * requiredInputs makes both comparisons null != "", which is true, so both fields are shown.
     */
    private fun checkRequestOcrInputs(requiredInputs: RequiredInputs?){

        countryBinding.isCompanyName = requiredInputs?.companyName!=""
        countryBinding.isCompanyDocumentNo = requiredInputs?.companyRegistrationNumber!=""

        SPUtils.printLog(TAG, "${countryBinding.isCompanyName}")
        SPUtils.printLog(TAG, "${countryBinding.isCompanyDocumentNo}")
    }
    private fun postOcrApiResponseObserver() {

        // Bound to the view lifecycle, so results are delivered only while the view exists.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer { result ->
            SPUtils.printLog(TAG, result.toString())

            when (result) {
                is ShuftiResult.Loading -> {
                    countryBinding.setContinueLoading(true)
                    mainViewModel.loaderVisibleLive.value = true
                }

                is ShuftiResult.Success -> {

                    // The success payload is converted to JSON with Gson and sent under the same
                    // event code that errors use.
                    JsonEventSender.sendEvent(JSONObject(Gson().toJson(result.data)), SocketIOManager, "SPMOB54")

                    // Navigation starts at once, while the loading state stays on for another 2000
                    // ms in the fragment's lifecycleScope.
                    mainViewModel.nextScreenService(false, false)
                    SPUtils.printLog(TAG, result.data.message.toString())
                    lifecycleScope.launch {

                        // Delay for 2 seconds
                        delay(2000)

                        countryBinding.setContinueLoading(false)
                        mainViewModel.loaderVisibleLive.value = false
                    }
                }

                is ShuftiResult.Error -> {

                    countryBinding.setContinueLoading(false)
                    mainViewModel.loaderVisibleLive.value = false

                    val jsonObject = JSONObject(ExceptionSerializer.serializeException(result.exception))
                    JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB54")

                    // Only when both demo flags are set does an error still advance to the next
                    // screen.
                    if (DataClass.configObject.demoAppRequest){
                        if (DataClass.demoApp)
                        {
                            mainViewModel.nextScreenService(false, false)
                        }

                    }

                    SPUtils.printLog(TAG, result.exception.message.toString())
                }

            }


        })
    }
    /**
     * Entry point of the KybCountryNameSetter callback passed as this to KybCountryAdapter in
     * addCountries.
     */
    override fun setAndShowCountryName(countryName: KybCountryLable) {
        proceedToNextScreen(countryName)
    }


    /**
     * Switches to the form and clears the text, error flag and styling of each visible field, so
     * picking another country after going back starts with an empty form.
     */
    private fun proceedToNextScreen(code: KybCountryLable)
    {
        selectedCountry = code.isoCode
        countryBinding.isCountryScreen = false
        countryBinding.isCompanyNameError = false
        countryBinding.isCompanyDocumentNoError = false
        if (countryBinding.isCompanyName == true)
        {
            countryBinding.etCompanyName.setText("")
            BindingAdapter.setCustomBackGround(countryBinding.etCompanyName, AppColors.strokeColor, AppColors.backGroundColor, null)

        }
        if (countryBinding.isCompanyDocumentNo == true)
        {
            countryBinding.etCompanyRegistrationNumber.setText("")
            BindingAdapter.setCustomBackGround(countryBinding.etCompanyRegistrationNumber, AppColors.strokeColor, AppColors.backGroundColor, null)

        }

    }

    private fun screenStringsInitialization()
    {
        // The current service is turned into a string first, so a null value is looked up as
        // "null".
        val selectedService = SPUtils.getSelectedType(mainViewModel.pendingSteps,"${mainViewModel.currentService.value}")

        mainViewModel.selectedServiceTitle = SPUtils.getTranslationFromText( selectedService, mainViewModel.phrases)

        countryBinding.tvSelectionText.setText(SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7647"))
        countryBinding.etSearchBarSheet.setHint(SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1326"))

    }

    private fun searchBarFilter()
    {
        // Each text change reruns the adapter's filter with the full query; countriesAdapter is
        // assigned just before this in addCountries.
        countryBinding.etSearchBarSheet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No operation needed before text is changed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // No operation needed while text is changing
            }

            override fun afterTextChanged(s: Editable) {
                // Call the filter function after text has changed
                countriesAdapter.filter.filter(s.toString())
            }
        })

        if (countryBinding.isCompanyName == true)
        {

            countryBinding.etCompanyName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // No operation needed while text is changing
                }

                override fun afterTextChanged(s: Editable) {
                    // Only clears the error once the text is longer than 3 characters; setting the
                    // error is left to validateTextField. This length is not trimmed, unlike the
                    // check in validateTextField.
                    if (s.toString().length > 3)
                    {
                        countryBinding.isCompanyNameError = false
                        BindingAdapter.setCustomBackGround(countryBinding.etCompanyName, AppColors.strokeColor, AppColors.backGroundColor, null)
                    }

                }
            })
        }

        if (countryBinding.isCompanyDocumentNo == true)
        {

            countryBinding.etCompanyRegistrationNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // Same clearing rule as the company name watcher, applied to the registration
                    // number field and its error flag.
                    if (s.toString().length > 3)
                    {
                        countryBinding.isCompanyDocumentNoError = false
                        BindingAdapter.setCustomBackGround(countryBinding.etCompanyRegistrationNumber, AppColors.strokeColor, AppColors.backGroundColor, null)
                    }
                }
            })
        }

    }

    /**
     * A field passes with at least 4 characters after trimming: "  abc " fails, "abcd" passes.
     * Failure paints the hint and stroke in error colours, sets the matching binding error flag
     * and makes isFormValid false. Success clears them and makes it true. Any field other than the
     * registration number counts as the company name.
     */
    private fun validateTextField(editText: EditText, message: String)
    {

        val errorIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.baseline_error_outline_24)
        errorIcon?.setBounds(0, 0, errorIcon.intrinsicWidth, errorIcon.intrinsicHeight)

        if (editText.text.toString().trim().length < 4)
        {

            editText.setHintTextColor(resources.getColor(R.color.sp_error_color))
            // Hard-coded stroke colour here, while every clearing path restores
            // AppColors.strokeColor.
            BindingAdapter.setCustomBackGround(editText, Color.parseColor("#EF5350"), AppColors.backGroundColor, null)
            ViewCompat.setFocusedByDefault(editText, true)
            isFormValid =  false

            if (editText.id == countryBinding.etCompanyRegistrationNumber.id)
            {
                countryBinding.isCompanyDocumentNoError = true
            }
            else{
                countryBinding.isCompanyNameError = true
            }
        }

        else{

            if (editText.id == countryBinding.etCompanyRegistrationNumber.id)
            {
                countryBinding.isCompanyDocumentNoError = false
            }
            else{
                countryBinding.isCompanyNameError = false
            }

            BindingAdapter.setCustomBackGround(editText, AppColors.strokeColor, AppColors.backGroundColor, null)
            editText.error =  null
            isFormValid =  true
        }
    }

    /**
     * Throws if currentService holds no value.
     */
    fun provideCurrentService() = mainViewModel.currentService.value!!

    /**
     * These lifecycle callbacks only log; no state is saved or released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")

    }

    override fun onPause() {
        super.onPause()

        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")

    }

    override fun onResume() {
        super.onResume()

        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")

    }

}
