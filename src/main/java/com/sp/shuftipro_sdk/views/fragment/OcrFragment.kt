/*
 * Shows values read from a scanned document, or the fields requested for background or business
 * checks, as an editable form in which each field can be switched to N/A, and posts the result
 * through OcrViewModel.submitOcr. onCreateView sets defaults and handlers. registerObserver then
 * either shows a form built from the request config alone, for cached or offline results, or waits
 * on mainViewModel.ocrResultLive. That result is auto-submitted in demo mode or turned into field
 * visibility and prefilled values. Next checks the date order, builds the payload in validateForm
 * and submits it if isFormValid stays true.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kal.rackmonthpicker.RackMonthPicker
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.CountriesAdapter
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.databinding.FragmentBottomSheetDialogCountryBinding
import com.sp.shuftipro_sdk.databinding.FragmentOcrFormBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.OcrInputs
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer
import app.base.BaseFragment
import app.support.setDebouncedClickListener
import app.listener.CountryNameSetter
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import app.viewmodel.OcrViewModel
import org.json.JSONObject
import java.util.Calendar
import kotlinx.coroutines.launch

private const val TAG = "OcrFragment"

/**
 * State lives in plain fields of the fragment instance. The binding is inflated once per instance
 * and reused by a recreated view, and the backing strings keep their values, while each
 * onCreateView resets the committed dates to their defaults.
 */
class OcrFragment : BaseFragment() {
    override fun provideTag(): String {
        return TAG
    }

    /**
     * Activity-scoped, so the service name, phrases, payload and loader state are shared with
     * other screens; it is internal so the resetContinueLoadingAfterDelay extension can reach it.
     */
    internal val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Scoped to this fragment; it owns submitOcr and the resultLiveData observed in
     * postOcrApiResponseObserver.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(OcrViewModel::class.java)
    }
    /**
     * Inflated without a parent and returned from onCreateView. Besides the views, it holds the
     * boolean form flags (isName, isDob and the rest) that this code sets and
     * checkOcrFieldsAreEmpty reads back.
     */
    internal val ocrFormBinding by lazy {
        DataBindingUtil.inflate<FragmentOcrFormBinding>(
            layoutInflater, R.layout.fragment_ocr_form, null, false
        );
    }
    /**
     * Reset to true at the start of each validateForm run and set to false by validateTextField
     * for any empty required field or too-short address; handleNextButtonFunctionality submits
     * only if it is still true afterwards.
     */
    var isFormValid: Boolean = true;
    /**
     * Set only when a business incorporation date is picked; until then
     * validateAmlForBusinessField sends that date as JSON null even when the field is not switched
     * to N/A.
     */
    var isAmlDateSelected: Boolean = false
    /**
     * Raw values from the last prefill. switchListeners passes them as offText when onCreateView
     * registers the listeners, which is before any prefill, so on a first view they are all empty
     * at that point and switching N/A off restores the text saved in the field tag instead.
     */
    private var fullName: String = ""
    private var firstName: String = ""
    private var middleName: String = ""
    private var lastName = ""
    private var docNum = ""
    private var etDob = ""
    private var etIssueDate = ""
    private var etExpiryDate = ""
    private var etGender = ""
    private var fullAddress = ""
    private var etNationality = ""
    /**
     * True when the OCR response's mlSelectedType is credit_or_debit_card. It swaps the expiry
     * date picker for a month picker, and it makes getDateFromCalender drop the day for every date
     * it formats, birth and issue dates included.
     */
    var isCreditExpiryDate = false
    /**
     * The ISO code sent as "nationality"; the label shown in the field is kept separately in
     * etNationality.
     */
    private var nationalityCode = ""
    /**
     * Scratch calendars: a picked date is tried here first, so a pick rejected by the order checks
     * leaves the committed selected* value untouched.
     */
    var tempSelectedDob = Calendar.getInstance()
    var tempSelectedIssueDate = Calendar.getInstance()
    var tempSelectedExpiryDate = Calendar.getInstance()
    /**
     * Committed dates, read by the order checks in showDatePicker and
     * handleNextButtonFunctionality and formatted into the payload by getDateFromCalender.
     */
    var selectedDob = Calendar.getInstance()
    var selectedIssueDate = Calendar.getInstance()
    var selectedAMLDate = Calendar.getInstance()
    var selectedExpiryDate = Calendar.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        // Default positions used until something is prefilled or picked: birth 1990-01-01, issue
        // 2023-01-01, expiry 2025-01-01. They serve both as picker start dates and in the order
        // checks; selectedAMLDate keeps today's date.
        selectedDob.set(Calendar.YEAR, 1990)
        selectedDob.set(Calendar.MONTH, Calendar.JANUARY)
        selectedDob.set(Calendar.DAY_OF_MONTH, 1)

        selectedIssueDate.set(Calendar.YEAR, 2023)
        selectedIssueDate.set(Calendar.MONTH, Calendar.JANUARY)
        selectedIssueDate.set(Calendar.DAY_OF_MONTH, 1)

        selectedExpiryDate.set(Calendar.YEAR, 2025)
        selectedExpiryDate.set(Calendar.MONTH, Calendar.JANUARY)
        selectedExpiryDate.set(Calendar.DAY_OF_MONTH, 1)

        SocketIOManager.currentScreen = "OCRScreen"
        ocrFormBinding.mainViewModel = mainViewModel
        ocrFormBinding.lifecycleOwner = this
        ocrFormBinding.appColor = AppColors
        // Order matters: the default flags and field handlers are in place before
        // registerObserver, whose result handlers overwrite the flags and fill the fields.
        setScreenConfiguration()
        clickListener()
        registerObserver()
        // Bound to the view lifecycle, so the callback is removed with the view. While it is
        // registered, back presses are consumed and forwarded to mainViewModel's exit dialog
        // instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallBack
        )
        return ocrFormBinding.root
    }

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

    /**
     * Defaults before any OCR data: a plain document form with N/A allowed, no background-check
     * mode, no loading spinner, and a reset loader. showFormData and checkRequestOcrInputs replace
     * these flags later.
     */
    private fun setScreenConfiguration() {
        ocrFormBinding.continueLoading = false
        mainViewModel.buttonEnabledLive.value = false
        ocrFormBinding.isBgCheck = false
        ocrFormBinding.isFullName = false
        ocrFormBinding.isName = true
        ocrFormBinding.isLastName = true
        ocrFormBinding.isDob = true
        ocrFormBinding.isIssueDate = true
        ocrFormBinding.isExpiryDate = true
        ocrFormBinding.isGender = true
        ocrFormBinding.isFullAddress = true
        ocrFormBinding.isAllowNA = true
        ocrFormBinding.isNationality = true
        mainViewModel.resetLoaderState()
    }

    /**
     * Gender labels come in a fixed order. Indexes 0, 1 and 2 must line up with the Male, Female
     * and Other tags set in the dialog handler, which validateGenderField turns into M, F and O.
     */
    private fun clickListener() {
        clickListener(
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2985"),
            Array(3) {
                when (it) {
                    0 -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2983")
                    1 -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2984")
                    else -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                }
            }
        )
        switchListeners()
    }

    /**
     * Registers the tap handlers through setDebouncedClickListener with a delay of 1000 ms for
     * each field and 2000 ms for Next.
     */
    private fun clickListener(title: String, genderArray: Array<String>) {
        ocrFormBinding.etGender.setDebouncedClickListener(1000) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(title)
            // The field shows the localized label while its tag holds the fixed English key.
            // validateGenderField reads only the tag, so anything else that writes the tag changes
            // what is sent.
            builder.setItems(genderArray) { _, which: Int ->
                SPUtils.printLog(TAG, "alertDialog selection")
                ocrFormBinding.etGender.apply {
                    setText(genderArray[which])
                    error = null
                    tag = when (which) {
                        0 -> "Male"
                        1 -> "Female"
                        2 -> "Other"
                        else -> genderArray[which]
                    }
                }
            }
            val alertDialog = builder.create()
            alertDialog.setOnShowListener {
            }
            alertDialog.setOnDismissListener {
                SPUtils.printLog(TAG, "alertDialog dismiss")
            }
            alertDialog.show()
        }
        ocrFormBinding.etNationality.setDebouncedClickListener(1000) {
            showCountriesBottomSheet()
        }
        ocrFormBinding.etDob.setDebouncedClickListener(1000) {
            showDatePicker(
                it as EditText,
                "DobSelectionDialog"
            )
        }
        ocrFormBinding.etIssueDate.setDebouncedClickListener(1000) {
            showDatePicker(
                it as EditText,
                "IssueDateSelectionDialog"
            )
        }
        ocrFormBinding.etExpiryDate.setDebouncedClickListener(1000) {
            // Card expiries use a month-year picker. Its positive callback treats month as
            // 1-based: month 3 and year 2027 store etExpiryDate "2027-3", set selectedExpiryDate
            // to 1 March 2027 (month index 2) and show the formatted date.
            if (isCreditExpiryDate) {
                RackMonthPicker(requireActivity())
                    .setColorTheme(Color.parseColor("#000000"))
                    .setPositiveButton { month, startDate, endDate, year, monthLabel ->
                        SPUtils.printLog(TAG, "$month $year")
                        val date = "1-$month-$year"
                        etExpiryDate = "$year-$month"
                        selectedExpiryDate.set(year, month - 1, 1)
                        ocrFormBinding.etExpiryDate.setText(
                            SPUtils.formatMonthForPicker(date)
                        )
                        ocrFormBinding.etExpiryDate.error = null
                    }
                    .setNegativeButton { dialog -> dialog?.dismiss() }
                    .apply {
                        // Preselects the picker from etExpiryDate, read as year-month: "2027-03"
                        // selects month index 2 and year 2027. With no value yet, "".split gives a
                        // single element, so both lookups throw, each exception is reported, and
                        // the picker keeps its own default.
                        try {
                            setSelectedMonth(Integer.parseInt(etExpiryDate.split("-")[1]) - 1)
                        } catch (e: Exception) {
                            SPUtils.sendExceptionToSentry(e)
                            ExceptionLogger.logException(
                                e, SPUtils, TAG
                            )
                        }
                        try {
                            setSelectedYear(Integer.parseInt(etExpiryDate.split("-")[0]))
                        } catch (e: Exception) {
                            SPUtils.sendExceptionToSentry(e)
                            ExceptionLogger.logException(
                                e, SPUtils, TAG
                            )
                        }
                    }
                    .show()
            } else {
                showDatePicker(
                    it as EditText,
                    "ExpiryDateSelectionDialog"
                )
            }
        }
        ocrFormBinding.etBusinessIncorporationDate.setDebouncedClickListener(1000) {
            showDatePicker(
                it as EditText,
                "BusinessIncorporationDateSelectionDialog"
            )
        }
        ocrFormBinding.btnNext.setDebouncedClickListener(2000) {
            handleNextButtonFunctionality()
        }
    }

    private fun switchListeners() {
        switchListener(ocrFormBinding.switchFullName, ocrFormBinding.etNameFullField, "N/A", fullName)
        switchListener(ocrFormBinding.switchNameFirst, ocrFormBinding.etNameFirstField, "N/A", firstName)
        switchListener(ocrFormBinding.switchNameMiddle, ocrFormBinding.etNameMiddleField, "N/A", middleName)
        switchListener(ocrFormBinding.switchNameLast, ocrFormBinding.etNameLastField, "N/A", lastName)
        switchListener(ocrFormBinding.switchDocNum, ocrFormBinding.etDocNumField, "N/A", docNum)
        switchListener(ocrFormBinding.switchDob, ocrFormBinding.etDob, "N/A", etDob)
        switchListener(ocrFormBinding.switchIssueDate, ocrFormBinding.etIssueDate, "N/A", etIssueDate)
        switchListener(ocrFormBinding.switchExpiryDate, ocrFormBinding.etExpiryDate, "N/A", etExpiryDate)
        switchListener(ocrFormBinding.switchGender, ocrFormBinding.etGender, "N/A", etGender)
        switchListener(ocrFormBinding.switchNationality, ocrFormBinding.etNationality, "N/A", etNationality)
        switchListener(ocrFormBinding.switchAddress, ocrFormBinding.etAddress, "N/A", fullAddress)
    }

    /**
     * Throws if currentService has no value yet.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    /**
     * Reads a year-month string: "2027-03" gives 1 March 2027 (month index 2). A missing part or a
     * non-number is reported, and the returned calendar then stays at the current date and time.
     */
    fun setMonthFormat(date: String): Calendar {
        var selectedDob = Calendar.getInstance()
        try {
            val list = date.split("-")
            if (list[0] != null && list[1] != null) {
                selectedDob.set(Integer.parseInt(list[0]), Integer.parseInt(list[1]) - 1, 1)
            }
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            ExceptionLogger.logException(
                e, SPUtils, TAG
            )
        }
        return selectedDob
    }

    /**
     * Reads a day-month-year string: "15-03-1990" gives 15 March 1990. On any parse failure the
     * exception is reported and the current date is returned, which then becomes the committed
     * date for that field.
     */
    fun setDateFormat(date: String): Calendar {
        var selectedDob = Calendar.getInstance()
        try {
            val list = date.split("-")
            if (list[0] != null && list[1] != null && list[2] != null) {
                selectedDob.set(
                    Integer.parseInt(list[2]),
                    Integer.parseInt(list[1]) - 1,
                    Integer.parseInt(list[0])
                )
            }
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            ExceptionLogger.logException(
                e, SPUtils, TAG
            )
        }
        return selectedDob
    }

    /**
     * Observes the activity-wide OCR result with the view lifecycle. On success it sends an event
     * with the extracted values for the current service, which must be document, document_two or
     * address (other services send an empty status log instead), and then passes the data to
     * handleOCRFieldsResponse.
     */
    private fun fecthOcrApiResponseObserver() {
        mainViewModel.ocrResultLive.observe(this@OcrFragment.getViewLifecycleOwner()) { result ->
            SPUtils.printLog(TAG, result.toString())
            when (result) {
                is ShuftiResult.Success -> {
                    val obj = JSONObject()
                    val ocrInputs = when (mainViewModel.currentService.value) {
                        "document" -> result.data.data?.ocrInputs?.steps?.document
                        "document_two" -> result.data.data?.ocrInputs?.steps?.documentTwo
                        "address" -> result.data.data?.ocrInputs?.steps?.address
                        else -> null
                    }
                    ocrInputs?.let {
                        // Through ignoreEmptyValues, an empty value leaves its key out and a
                        // missing one goes as JSON null, so the event tells the two cases apart.
                        obj.put("dob", ignoreEmptyValues(it.dob))
                        obj.put("expiry_date", ignoreEmptyValues(it.expiryDate))
                        obj.put("issue_date", ignoreEmptyValues(it.issueDate))
                        obj.put("full_address", ignoreEmptyValues(it.address))
                        obj.put("document_number", ignoreEmptyValues(it.documentNumber))
                        obj.put("gender", ignoreEmptyValues(it.gender))
                        obj.put("nationality", ignoreEmptyValues(it.nationality))
                        it.name?.let {
                            JSONObject().apply {
                                put("full_name", ignoreEmptyValues(it.fullName))
                                put("first_name", ignoreEmptyValues(it.firstName))
                                put("middle_name", ignoreEmptyValues(it.middleName))
                                put("last_name", ignoreEmptyValues(it.lastName))
                            }
                        }?.let { nameObject ->
                            if (nameObject.length() > 0) obj.put("name", nameObject)
                        } ?: run {
                            // If name is null, add a log here to indicate this.
                            SPUtils.printLog(TAG, "Name value is Null")
                        }
                        JsonEventSender.sendEvent(obj, SocketIOManager, "SPMOB51")
                    } ?: run {
                        SocketIOManager.sendStatusLog("SPMOB51", "")
                    }
                    handleOCRFieldsResponse(result.data)
                }

                is ShuftiResult.Error -> {
                    // A failed OCR call still shows the form: the loader hides and showFormData
                    // runs without response values, so only the request's own field config
                    // applies.
                    JsonEventSender.sendEvent(
                        JSONObject(ExceptionSerializer.serializeException(result.exception)),
                        SocketIOManager,
                        "SPMOB51"
                    )
                    mainViewModel.setLoaderVisible(false)
                    SPUtils.printLog(TAG, result.exception.message.toString())
                    showFormData(ServiceOCRData(), false)
                }

                is ShuftiResult.Loading -> {
                }
            }
        }
    }

    /**
     * Demo mode, with both DataClass flags set, skips the form and submits at once through
     * processDemoApp; otherwise the form is shown. With response data, demo mode takes the
     * document step's values even when the current service is another one, and falls back to the
     * request's documentView inputs when that step is missing.
     */
    private fun handleOCRFieldsResponse(response: ServiceOCRData) {
        response.data?.run {
            if (DataClass.configObject.demoAppRequest && DataClass.demoApp) {
                this.ocrInputs?.steps?.document?.apply {
                    val demoObject = JSONObject().apply {
                        put("dob", checkEmptyOrNull(dob))
                        put("expiry_date", checkEmptyOrNull(expiryDate))
                        put("issue_date", checkEmptyOrNull(issueDate))
                        put("full_address", checkEmptyOrNull(address))
                        put("document_number", checkEmptyOrNull(documentNumber))
                        put("gender", checkEmptyOrNull(gender))
                        name?.let {
                            JSONObject().apply {
                                put("full_name", checkEmptyOrNull(it.fullName))
                                put("first_name", checkEmptyOrNull(it.firstName))
                                put("middle_name", checkEmptyOrNull(it.middleName))
                                put("last_name", checkEmptyOrNull(it.lastName))
                            }
                        }?.let { nameObject ->
                            if (nameObject.length() > 0) put("name", nameObject)
                        } ?: run {
                            // If name is null, add a log here to indicate this.
                            SPUtils.printLog(TAG, "Temp Name value is Null")
                        }
                    }
                    processDemoApp(demoObject)
                } ?: run {
                    val demoObject = JSONObject()
                    mainViewModel.pendingSteps.documentView?.ocrInputs?.apply {
                        demoObject.apply {
                            put("dob", checkEmptyOrNull(dob))
                            put("expiry_date", checkEmptyOrNull(expiryDate))
                            put("issue_date", checkEmptyOrNull(issueDate))
                            put("full_address", checkEmptyOrNull(address))
                            put("document_number", checkEmptyOrNull(documentNumber))
                            put("gender", checkEmptyOrNull(gender))
                            name?.let {
                                JSONObject().apply {
                                    put("full_name", checkEmptyOrNull(it.fullName))
                                    put("first_name", checkEmptyOrNull(it.firstName))
                                    put("middle_name", checkEmptyOrNull(it.middleName))
                                    put("last_name", checkEmptyOrNull(it.lastName))
                                }
                            }?.let { nameObject ->
                                if (nameObject.length() > 0) put("name", nameObject)
                            } ?: run {
                                // If name is null, add a log here to indicate this.
                                SPUtils.printLog(TAG, "Name value is Null")
                            }
                        }
                    }
                    processDemoApp(demoObject)
                }
            } else {
                mainViewModel.setLoaderVisible(false)
                // The card flags are set here, before showFormData, so that checkExpiryDate and
                // checkDocumentNumber see them. For credit_or_debit_card the expiry becomes
                // month-only, the split card-number fields apply only when allowNaOcrInputs is
                // "0", and the card heading is set either way. Any other type sets all three to
                // false; a null type leaves them unchanged.
                mlSelectedType?.run {
                    isCreditExpiryDate = "credit_or_debit_card" == this
                    ocrFormBinding.isCreditorDebit =
                        (this == "credit_or_debit_card"
                                && mainViewModel.verificationPayload.data?.request?.allowNaOcrInputs == "0")
                    ocrFormBinding.isCreditorDebitHeading = this == "credit_or_debit_card"
                }
                showFormData(response, isVisible = true)
            }
            // Keeps the no-data path below from also running.
            return
        }
        // No response data: demo mode submits whatever the request's documentView inputs hold,
        // possibly an empty object; otherwise the form shows with the request's field config
        // alone.
        if (DataClass.configObject.demoAppRequest && DataClass.demoApp) {
            val obj = JSONObject().apply {
                val nameObject = JSONObject()
                mainViewModel.pendingSteps.documentView?.ocrInputs?.let {
                    put("dob", checkEmptyOrNull(it.dob))
                    put("expiry_date", checkEmptyOrNull(it.expiryDate))
                    put("issue_date", checkEmptyOrNull(it.issueDate))
                    put("full_address", checkEmptyOrNull(it.address))
                    put("document_number", checkEmptyOrNull(it.documentNumber))
                    put("gender", checkEmptyOrNull(it.gender))
                    it.name?.let { nameInputs ->
                        nameObject.apply {
                            put(
                                "full_name",
                                checkEmptyOrNull(nameInputs.fullName)
                            )
                            put(
                                "first_name",
                                checkEmptyOrNull(nameInputs.firstName)
                            )
                            put(
                                "middle_name",
                                checkEmptyOrNull(nameInputs.middleName)
                            )
                            put(
                                "last_name",
                                checkEmptyOrNull(nameInputs.lastName)
                            )
                        }
                        if (nameObject.length() > 0) put("name", nameObject)
                    }
                }

            }
            processDemoApp(obj)
        } else
            showFormData(response, isVisible = false)
    }

    /**
     * The opposite of ignoreEmptyValues: "" becomes null, so JSONObject.put removes the key, while
     * a missing value becomes "" and the demo payload carries it as an empty string. Any other
     * string is returned unchanged.
     */
    private fun checkEmptyOrNull(key: String?): String? {
        key?.run {
            if (this.isEmpty()) return null
        } ?: run { return "" }
        return key
    }

    // Empty values become null so JSONObject.put drops the key; a missing value is sent as JSON null.
    private fun ignoreEmptyValues(key: String?): Any? {
        key?.run {
            if (this.isEmpty()) return null
        } ?: run { return JSONObject.NULL }
        return key
    }

    /**
     * Tracks the submit call. Loading sets continueLoading and buttonEnabledLive to true, and
     * success or error set both back to false. Success also resets the loader. Error resets it
     * only in demo mode, where handleOCRFieldsResponse never hid the loader.
     */
    private fun postOcrApiResponseObserver() {
        viewModel.resultLiveData.observe(this@OcrFragment.getViewLifecycleOwner()) { result ->
            SPUtils.printLog(TAG, result.toString())
            when (result) {
                is ShuftiResult.Success -> {
                    JsonEventSender.sendEvent(
                        JSONObject(
                            Gson().toJson(result.data)
                        ), SocketIOManager, "SPMOB54"
                    )
                    mainViewModel.resetLoaderState()
                    SPUtils.printLog(TAG, result.data.message.toString())
                    lifecycleScope.launch {
                        ocrFormBinding.continueLoading = false
                        mainViewModel.buttonEnabledLive.value = false
                    }
                }

                is ShuftiResult.Error -> {
                    ocrFormBinding.continueLoading = false
                    mainViewModel.buttonEnabledLive.value = false
                    JsonEventSender.sendEvent(
                        JSONObject(ExceptionSerializer.serializeException(result.exception)),
                        SocketIOManager,
                        "SPMOB54"
                    )
                    if (DataClass.configObject.demoAppRequest && DataClass.demoApp)
                        mainViewModel.resetLoaderState()
                    SPUtils.printLog(TAG, result.exception.message.toString())
                }

                is ShuftiResult.Loading -> {
                    ocrFormBinding.continueLoading = true
                    mainViewModel.buttonEnabledLive.value = true
                }
            }
        }
    }

    /**
     * Builds the same envelope as a manual submit: request_id, source "user" and the values under
     * the current service name. The org.json object is reparsed with Gson so it can go into the
     * Gson JsonObject that submitOcr receives. With no network or no internet, nothing is sent and
     * nothing is shown.
     */
    private fun processDemoApp(demoObject: JSONObject) {
        val data = JsonObject()
        val nameJson: JsonObject =
            Gson().fromJson(demoObject.toString(), JsonObject::class.java)
        data.addProperty("request_id", mainViewModel.requestId)
        data.addProperty("source", "user")
        data.add(mainViewModel.currentService.value, nameJson)

        SPUtils.printLog(TAG, data.toString())
        if (SPUtils.isNetworkAvailable(requireContext()) && SPUtils.doesNetworkHasInternet()) {
            val requestToken = mainViewModel.authHeader
            val postedData =
                mainViewModel.verificationPayload.data?.request?.rsaPublicKey
            viewModel.submitOcr(data, requestToken, postedData)
        }
    }

    /**
     * The submit observer is registered in every case. A cached or offline result skips OCR: it is
     * flagged as skipped, the loader hides and the form shows with the request config alone.
     * Otherwise the OCR result is awaited.
     */
    private fun registerObserver() {
        postOcrApiResponseObserver()
        if (mainViewModel.isCachedResult || mainViewModel.isOfflineResult) {
            mainViewModel.setOcrSkipped(true)
            mainViewModel.setLoaderVisible(false)
            showFormData(ServiceOCRData(), false)
        } else fecthOcrApiResponseObserver()
    }

    /**
     * For the three document-style services, the request's pending-step config is applied first.
     * When isVisible is set, the response's inputs then replace every flag and fill the fields, so
     * the response values decide visibility. Background and business checks allow no N/A, show
     * their own heading and take their config from the verification payload without prefilling.
     * Any other service changes nothing beyond isAllowNA.
     */
    private fun showFormData(response: ServiceOCRData, isVisible: Boolean) {
        ocrFormBinding.isAllowNA =
            (mainViewModel.verificationPayload.data?.request?.allowNaOcrInputs == "1")

        when (mainViewModel.currentService.value) {
            "document" -> {
                mainViewModel.pendingSteps.documentView?.ocrInputs?.let {
                    checkRequestOcrInputs(it)
                }
                if (isVisible) {
                    response.data?.ocrInputs?.steps?.document?.run {
                        checkRequestOcrInputs(this)
                        documentViews(this)
                    }
                }
            }

            "document_two" -> {
                mainViewModel.pendingSteps.documentTwoView?.ocrInputs?.let {
                    checkRequestOcrInputs(it)
                }
                if (isVisible) {
                    response.data?.ocrInputs?.steps?.apply {
                        documentTwo?.run {
                            checkRequestOcrInputs(this)
                            documentViews(
                                this
                            )
                        }
                    }
                }
            }

            "address" -> {
                mainViewModel.pendingSteps.addressView?.ocrInputs?.let {
                    checkRequestOcrInputs(it)
                }
                if (isVisible) {
                    response.data?.ocrInputs?.steps?.apply {
                        address?.run {
                            checkRequestOcrInputs(this)
                            documentViews(
                                this
                            )
                        }
                    }
                }
            }

            "background_checks" -> {
                ocrFormBinding.isAllowNA = false
                ocrFormBinding.tvTopHeading.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3758")
                ocrFormBinding.tvTopHeading.visibility = View.VISIBLE
                ocrFormBinding.tvSubHeading.visibility = View.GONE
                ocrFormBinding.isBgCheck = true
                mainViewModel.verificationPayload.data?.ocrInputs?.steps?.backgroundChecks?.let {
                    checkRequestOcrInputs(it)
                }
            }

            "aml_for_businesses" -> {
                ocrFormBinding.isAllowNA = false
                ocrFormBinding.tvTopHeading.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3432")
                ocrFormBinding.tvTopHeading.visibility = View.VISIBLE
                ocrFormBinding.tvSubHeading.visibility = View.GONE
                ocrFormBinding.isBgCheck = true
                mainViewModel.verificationPayload.data?.amlOcrInputs?.steps?.amlForBusinesses?.let {
                    checkRequestOcrInputs(it)
                }
            }

            else -> {}
        }
    }

    /**
     * A field is shown whenever its request value is anything but the empty string, so a null
     * value shows the field and only "" hides it. A missing name object shows the name fields.
     * If none of the ten fields in checkOcrFieldsAreEmpty ends up visible, the flags are
     * recomputed from the request's own view config for the current service type.
     */
    private fun checkRequestOcrInputs(ocrInputs: OcrInputs) {
        ocrFormBinding.isFullName = ocrInputs.name?.fullName != ""
        ocrFormBinding.isName = ocrInputs.name?.firstName != ""
        ocrFormBinding.isLastName = ocrInputs.name?.lastName != ""
        ocrFormBinding.isDob = ocrInputs.dob != ""
        ocrFormBinding.isDocNum = ocrInputs.documentNumber != ""
        ocrFormBinding.isIssueDate = ocrInputs.issueDate != ""
        ocrFormBinding.isExpiryDate = ocrInputs.expiryDate != ""
        ocrFormBinding.isGender = ocrInputs.gender != ""
        ocrFormBinding.isFullAddress = ocrInputs.address != ""
        ocrFormBinding.isNationality = ocrInputs.nationality != ""
        ocrFormBinding.isBusinessName = ocrInputs.businessName != ""
        ocrFormBinding.isIncorporationDate = ocrInputs.businessIncorporationDate != ""
        // Only the three document-style services fall back. The identity check ends the recursion:
        // when the fallback is the same object that was just applied, nothing runs again. So at
        // most one extra pass happens, and an all-hidden result can stand.
        when (mainViewModel.currentService.value) {
            "document" -> {
                if (checkOcrFieldsAreEmpty())
                    mainViewModel.pendingSteps.documentView?.ocrInputs?.takeIf { it !== ocrInputs }?.let {
                        checkRequestOcrInputs(it)
                    }
            }

            "address" -> {
                if (checkOcrFieldsAreEmpty())
                    mainViewModel.pendingSteps.addressView?.ocrInputs?.takeIf { it !== ocrInputs }?.let {
                        checkRequestOcrInputs(it)
                    }
            }

            "document_two" -> {
                if (checkOcrFieldsAreEmpty())
                    mainViewModel.pendingSteps.documentTwoView?.ocrInputs?.takeIf { it !== ocrInputs }?.let {
                        checkRequestOcrInputs(it)
                    }
            }
        }
    }

    /**
     * Checks only the ten person and document flags, not the business ones. A flag that is still
     * null does not equal false, so it counts as shown.
     */
    private fun checkOcrFieldsAreEmpty(): Boolean {
        return listOf(
            ocrFormBinding.isFullName,
            ocrFormBinding.isName,
            ocrFormBinding.isLastName,
            ocrFormBinding.isDob,
            ocrFormBinding.isDocNum,
            ocrFormBinding.isIssueDate,
            ocrFormBinding.isExpiryDate,
            ocrFormBinding.isGender,
            ocrFormBinding.isFullAddress,
            ocrFormBinding.isNationality
        ).all { it == false }
    }

    /**
     * Each name part overwrites its field and backing string only when the response value is
     * non-empty; a null or empty value leaves whatever the field already shows.
     */
    private fun checkNameInputs(ocrInputs: OcrInputs) {
        ocrInputs.name?.fullName?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etNameFullField.setText(it)
                fullName = value
            }
        }
        ocrInputs.name?.firstName?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etNameFirstField.setText(it)
                firstName = value
            }
        }
        ocrInputs.name?.middleName?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etNameMiddleField.setText(it)
                middleName = value
            }
        }
        ocrInputs.name?.lastName?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etNameLastField.setText(it)
                lastName = value
            }
        }
    }

    /**
     * The raw value is formatted by SPUtils.formatDate for display and parsed back as
     * day-month-year into selectedIssueDate, while the raw string is kept in etIssueDate.
     */
    private fun checkIssueDate(ocrInputs: OcrInputs) {
        ocrInputs.issueDate?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                selectedIssueDate = setDateFormat(SPUtils.formatDate(value))
                ocrFormBinding.etIssueDate.setText(SPUtils.formatDate(value))
                etIssueDate = value
            }
        }
    }

    /**
     * Relies on isCreditExpiryDate having been set by handleOCRFieldsResponse. Card expiries are
     * read as year-month by setMonthFormat and shown through formatMonth; all others go through
     * formatDate like the other dates.
     */
    private fun checkExpiryDate(ocrInputs: OcrInputs) {
        ocrInputs.expiryDate?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                if (isCreditExpiryDate) {
                    selectedExpiryDate = setMonthFormat(value)
                    ocrFormBinding.etExpiryDate.setText(SPUtils.formatMonth(value))
                    etExpiryDate = value
                } else {
                    selectedExpiryDate = setDateFormat(SPUtils.formatDate(value))
                    ocrFormBinding.etExpiryDate.setText(SPUtils.formatDate(value))
                    etExpiryDate = value
                }
            }
        }
    }

    /**
     * Matching uses the lower-cased value and maps single letters only: "F" shows the second label
     * and is tagged "Female", which is sent as "F". A value such as "female" is shown and tagged
     * as it stands, and validateGenderField then sends no gender key for it.
     */
    private fun checkGender(ocrInputs: OcrInputs) {
        ocrInputs.gender?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etGender.setText(
                    when (it.lowercase()) {
                        "m" -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2983")
                        "f" -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2984")
                        "o" -> SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                        else -> value
                    }
                )
                etGender = value
                ocrFormBinding.etGender.tag = when (it.lowercase()) {
                    "m" -> "Male"
                    "f" -> "Female"
                    "o" -> "Other"
                    else -> value
                }
            }
        }
    }

    private fun checkAddress(ocrInputs: OcrInputs) {
        ocrInputs.address?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                ocrFormBinding.etAddress.setText(it)
                fullAddress = value
            }
        }
    }

    /**
     * Same pattern as checkIssueDate, with the parsed value committed to selectedDob.
     */
    private fun checkDob(ocrInputs: OcrInputs) {
        ocrInputs.dob?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                selectedDob = setDateFormat(SPUtils.formatDate(value))
                ocrFormBinding.etDob.setText(SPUtils.formatDate(value))
                etDob = value
            }
        }
    }

    /**
     * Looks the value up in allowedCountries by ISO code, ignoring case, so the field can show
     * that country's nationality label. nationalityCode takes the raw value even when no country
     * matches, and in that case the field text stays as it was.
     */
    private fun checkNationality(ocrInputs: OcrInputs) {
        ocrInputs.nationality?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let { nationality ->
                var nationalityFiltered =
                    mainViewModel.verificationPayload.data?.allowedCountries?.find {
                        it.iso.equals(nationality, true)
                    }
                nationalityFiltered?.let {
                    etNationality = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases, it.nationalityPhraseId.toString()
                    )
                    ocrFormBinding.etNationality.setText(etNationality)
                }
                nationalityCode = nationality
            }
        }
    }

    /**
     * The automatic background check applies only on the document service, when background_checks
     * is still in retryServiceList and the payload settings contain AUTO_BG_CHECKS.
     */
    private fun checkAutoBgMl(): Boolean {
        return mainViewModel.currentService.value == "document" && mainViewModel.retryServiceList.contains(
            "background_checks"
        ) && mainViewModel.verificationPayload.data
            ?.settings?.contains("AUTO_BG_CHECKS") == true
    }

    private fun docNumValidation() {
        // Split card entry checks the first and third card fields with their own message; the
        // second field is not checked here.
        if (ocrFormBinding.isCreditorDebit == true) {
            validateTextField(
                ocrFormBinding.switchDocNum, ocrFormBinding.etCredNumField1,
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7627")
            )
            validateTextField(
                ocrFormBinding.switchDocNum, ocrFormBinding.etCredNumField3,
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7627")
            )
        } else {
            validateTextField(
                ocrFormBinding.switchDocNum, ocrFormBinding.etDocNumField,
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
            )
        }
    }

    /**
     * Card forms need more than 5 characters: "1234567890" puts "1234" in the first field and "56"
     * (characters 4 and 5) in the third, and docNum becomes "1234:56". Shorter values leave the
     * card fields unchanged. With only the card heading set, the single field shows the masked
     * "1234**********56", and that masked text is what validateDocNumberField sends unless the
     * user edits it.
     */
    private fun checkDocumentNumber(ocrInputs: OcrInputs) {
        ocrInputs.documentNumber?.let {
            val value = if (it.isNotEmpty()) it else null
            value?.let {
                if (ocrFormBinding.isCreditorDebit == true) {
                    if (value.length > 5) {
                        ocrFormBinding.etCredNumField1.setText(value.substring(0, 4))
                        ocrFormBinding.etCredNumField3.setText(value.substring(4, 6))
                        docNum = value.substring(0, 4) + ":" + value.substring(4, 6)
                    }
                } else if (ocrFormBinding.isCreditorDebitHeading == true && value.length > 5) {
                    val docValue = value.substring(0, 4) + "**********" + value.substring(4, 6)
                    ocrFormBinding.etDocNumField.setText(docValue)
                } else ocrFormBinding.etDocNumField.setText(value)
            }
        }
    }

    /**
     * Fill order is fixed, and the card flags it depends on are set before this runs. The headings
     * then follow isAllowNA, which showFormData set before calling here.
     */
    private fun documentViews(ocrInputs: OcrInputs) {
        SPUtils.printLog(TAG, ocrInputs.toString())
        checkNameInputs(ocrInputs)
        checkIssueDate(ocrInputs)
        checkGender(ocrInputs)
        checkExpiryDate(ocrInputs)
        checkDocumentNumber(ocrInputs)
        checkNationality(ocrInputs)
        checkDob(ocrInputs)
        checkAddress(ocrInputs)
        if (ocrFormBinding.isAllowNA == true) {
            ocrFormBinding.tvSubHeading.visibility = View.VISIBLE
            ocrFormBinding.tvSubHeading.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3557")
            ocrFormBinding.tvTopHeading.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3757")
        } else {
            ocrFormBinding.tvSubHeading.visibility = View.GONE
            ocrFormBinding.tvTopHeading.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3757")
        }
    }

    /**
     * Switching on saves the current text in the field tag, clears any error, writes onText and
     * disables the field. Switching off writes offText, or the saved tag when offText is empty, so
     * "12345" becomes "N/A" and then "12345" again. For etGender the saved tag replaces the
     * Male/Female/Other key from the gender dialog with the displayed label, and the restored
     * gender text is trimmed.
     */
    private fun switchListener(
        ls: LabeledSwitch,
        editText: EditText,
        onText: String,
        offText: String
    ) {
        val borderColor: Int = Color.parseColor("#91A1B4")
        val whiteColor =
            ContextCompat.getColor(requireActivity(), R.color.white_color)
        ls.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                ls.colorBorder = AppColors.themeColor
                ls.colorOn = AppColors.themeColor
                ls.colorOff = whiteColor
                editText.tag = editText.text.toString()
                editText.error = null
                editText.setText(onText)
            } else {
                ls.colorBorder = borderColor
                ls.colorOff = AppColors.themeLightColor
                ls.colorOn = borderColor
                var offDefaultText = offText
                if (editText.tag != null) {
                    if (offText.isEmpty()) offDefaultText = editText.tag.toString()
                    if (editText.id == ocrFormBinding.etGender.id)
                        offDefaultText = offDefaultText.trim()
                }
                editText.setText(offDefaultText)
            }
            editText.isEnabled = !isOn
        }
    }

    /**
     * Checked in this order: a field switched to N/A passes; empty trimmed text fails; a non-empty
     * address under 6 trimmed characters fails ("12 ab" has 5); anything else passes and loses its
     * error. A failure sets isFormValid to false but does not stop the other validators.
     */
    private fun validateTextField(ls: LabeledSwitch, field: EditText, errorMessage: String) {
        val d = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.baseline_error_outline_24
        )
        // TextView.setError with an icon needs the drawable's bounds set, hence setBounds before
        // it is used.
        d?.setBounds(
            0, 0, d.intrinsicWidth,
            d.intrinsicHeight
        )
        if (ls.isOn) field.error = null
        else if (field.text.toString().trim().isEmpty()) {
            field.setHintTextColor(resources.getColor(R.color.sp_error_color))
            ViewCompat.setFocusedByDefault(field, true)
            isFormValid = false
            // Field nesting differs between rows. The ScrollView is tried three parents up, with
            // the message shown as the hint. If that cast fails, it is tried four parents up, and
            // a visible error icon is used instead.
            try {
                (field.parent.parent.parent as ScrollView)
                    .smoothScrollTo(0, field.bottom)
                field.hint = errorMessage
            } catch (e: Exception) {
                (field.parent.parent.parent.parent as ScrollView)
                    .smoothScrollTo(0, field.bottom)
                field.setError(errorMessage, d)
            }
        } else if (field.id == ocrFormBinding.etAddress.id) {
            if (field.text.trim().length < 6) {
                field.setError(
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7404"), d
                )
                ViewCompat.setFocusedByDefault(field, true)
                isFormValid = false
            } else field.error = null
        } else {
            field.error = null
        }
    }

    /**
     * Date order is checked before general validation, and the first failure shows a toast, marks
     * the field and stops. The checks run in turn: a birth date after today (skipped for
     * background_checks); then, with the issue date shown and not N/A, a birth date after the
     * issue date or an issue date after the expiry date. A field that is hidden or switched to N/A
     * is left out of each check.
     */
    private fun handleNextButtonFunctionality() {
        if (isAdded) {
            if (mainViewModel.currentService.value != "background_checks" && ocrFormBinding.etDob.visibility == View.VISIBLE &&
                selectedDob.after(Calendar.getInstance()) && !ocrFormBinding.switchDob.isOn
            ) {
                Toast.makeText(
                    requireContext(),
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3442"), Toast.LENGTH_SHORT
                )
                    .show()
                dobValidation(true)
                return
            }

            if (ocrFormBinding.etIssueDate.visibility == View.VISIBLE && !ocrFormBinding.switchIssueDate.isOn) {
                if (!ocrFormBinding.switchDob.isOn && ocrFormBinding.etDob.visibility == View.VISIBLE
                    && selectedDob.after(selectedIssueDate)
                ) {
                    Toast.makeText(
                        requireContext(),
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "42"
                        ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1057"),
                        Toast.LENGTH_SHORT
                    ).show()
                    issueDateValidation(true)
                    return
                } else if (!ocrFormBinding.switchExpiryDate.isOn && ocrFormBinding.etExpiryDate.visibility == View.VISIBLE
                    && selectedIssueDate.after(selectedExpiryDate)
                ) {
                    Toast.makeText(
                        requireContext(),
                        SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3441"),
                        Toast.LENGTH_SHORT
                    ).show()
                    issueDateValidation(true)
                    return
                }
            } else if (ocrFormBinding.etExpiryDate.visibility == View.VISIBLE
                && !ocrFormBinding.switchIssueDate.isOn
            ) {
                if (ocrFormBinding.etIssueDate.visibility == View.VISIBLE && selectedIssueDate.after(
                        selectedExpiryDate
                    )
                    && !ocrFormBinding.switchExpiryDate.isOn
                ) {
                    Toast.makeText(
                        requireContext(),
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "43"
                        ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1058"),
                        Toast.LENGTH_SHORT
                    ).show()
                    expiryDateValidation()
                    return
                }
            }
            // validateForm both marks errors and returns the payload; the payload is built even
            // when the form fails, but it is sent only while isFormValid is still true.
            val data = JsonObject()
            val verificationObject = validateForm()
            if (isFormValid) {
                data.addProperty("request_id", mainViewModel.requestId)
                data.addProperty("source", "user")
                data.add(mainViewModel.currentService.value, verificationObject)

                // When the automatic background check applies and the name and birth date are
                // usable, they go out as background_checks in the same request, and that service
                // is removed from the retry and remaining lists.
                if (checkAutoBgMl() && getBGObject() != null) {
                    data.add("background_checks", getBGObject())
                    mainViewModel.retryServiceList.remove("background_checks")
                    mainViewModel.remainingServices.remove("background_checks")
                }
                SPUtils.printLog(TAG, data.toString())
                // With no network or no internet, nothing is submitted and no message is shown
                // here.
                if (SPUtils.isNetworkAvailable(requireContext()) && SPUtils.doesNetworkHasInternet()) {
                    val requestToken: String =
                        mainViewModel.authHeader
                    val postedData =
                        mainViewModel.verificationPayload.data?.request?.rsaPublicKey
                    viewModel.submitOcr(data, requestToken, postedData)
                }
            }
        }
    }

    /**
     * Runs validateForm again to reuse its name and dob values. If either is missing, or its
     * serialized text contains "null" (as a part switched to N/A does), it returns null and the
     * background check is not attached.
     */
    private fun getBGObject(): JsonObject? {
        val obj = JsonObject()
        val verificationObject = validateForm()
        val name = verificationObject.get("name")
        val dob = verificationObject.get("dob")
        name?.let {
            obj.add("name", it)
        }
        dob?.let {
            obj.add("dob", it)
        }
        if (name == null || name.toString().contains("null"))
            return null
        if (dob == null || dob.toString().contains("null"))
            return null
        return obj
    }

    /**
     * isFormValid is reset first, so each run judges only the current values. Each helper handles
     * only visible fields: it calls its validator, then adds the value, or JSON null when its N/A
     * switch is on. The object is returned whether or not validation passed.
     */
    private fun validateForm(): JsonObject {
        val verificationObject = JsonObject()
        val nameObject = JsonObject()
        isFormValid = true
        validateNameField(nameObject, verificationObject)
        validateDocNumberField(verificationObject)
        validateNationalityField(verificationObject)
        validateDobField(verificationObject)
        validateIssueExpiryField(verificationObject)
        validateGenderField(verificationObject)
        validateAddressField(verificationObject)
        validateAmlForBusinessField(verificationObject)
        return verificationObject
    }

    private fun validateAddressField(verificationObject: JsonObject) {
        if (ocrFormBinding.etAddress.visibility == View.VISIBLE) {
            addressValidation()
            // The address goes as typed; a switched-on N/A sends JSON null.
            if (ocrFormBinding.switchAddress.isOn) verificationObject.add(
                "full_address",
                null
            )
            else verificationObject.addProperty(
                "full_address", ocrFormBinding.etAddress
                    .text.toString()
            )
        }
    }

    /**
     * The business name follows the usual rule. The incorporation date goes as JSON null when it
     * is N/A or was never picked, and otherwise as the formatted selectedAMLDate.
     */
    private fun validateAmlForBusinessField(verificationObject: JsonObject) {
        if (ocrFormBinding.etBusinessName.visibility == View.VISIBLE) {
            businessNameValidation()
            if (ocrFormBinding.switchBusinessName.isOn) verificationObject.add(
                "business_name",
                null
            )
            else verificationObject.addProperty(
                "business_name", ocrFormBinding.etBusinessName
                    .text.toString()
            )
        }
        if (ocrFormBinding.etBusinessIncorporationDate.visibility == View.VISIBLE) {
            if (ocrFormBinding.switchBusinessIncorporationDate.isOn || !isAmlDateSelected) {
                verificationObject.add(
                    "business_incorporation_date",
                    null
                )
            } else
                verificationObject.addProperty(
                    "business_incorporation_date",
                    getDateFromCalender(
                        selectedAMLDate
                    )
                )
        }
    }

    /**
     * background_checks skips the required-field check. A non-empty field sends selectedDob
     * formatted, for example "1990-01-01"; an empty one sends "" rather than the default date.
     */
    private fun validateDobField(verificationObject: JsonObject) {
        if (ocrFormBinding.etDob.visibility == View.VISIBLE) {
            if (mainViewModel.currentService.value != "background_checks")
                dobValidation()
            if (ocrFormBinding.switchDob.isOn) verificationObject.add("dob", null)
            else verificationObject.addProperty(
                "dob", ocrFormBinding.etDob.text.toString().let {
                    if (it.isNotEmpty()) getDateFromCalender(selectedDob) else it
                }
            )
        }
    }

    /**
     * Sends the ISO code held in nationalityCode, not the label shown in the field.
     */
    private fun validateNationalityField(verificationObject: JsonObject) {
        if (ocrFormBinding.etNationality.visibility == View.VISIBLE) {
            nationalityValidation()
            if (ocrFormBinding.switchNationality.isOn) verificationObject.add(
                "nationality",
                null
            )
            else verificationObject.addProperty("nationality", nationalityCode)
        }
    }

    /**
     * Maps the tag key Male, Female or Other to M, F or O. A missing tag or any other tag, such as
     * a label saved by switchListener or an unmatched OCR value, adds no gender key.
     */
    private fun validateGenderField(verificationObject: JsonObject) {
        if (ocrFormBinding.etGender.visibility == View.VISIBLE) {
            genderValidation()
            if (ocrFormBinding.switchGender.isOn) verificationObject.add(
                "gender",
                null
            )
            else
                ocrFormBinding.etGender.tag?.let {
                    when (it.toString()) {
                        "Male" -> verificationObject.addProperty(
                            "gender",
                            "M"
                        )

                        "Female" -> verificationObject.addProperty(
                            "gender",
                            "F"
                        )

                        "Other" -> verificationObject.addProperty(
                            "gender",
                            "O"
                        )
                    }
                }
        }
    }

    /**
     * Issue and expiry dates are sent from the committed calendars, not from the field text, so
     * they follow the last accepted pick or prefill.
     */
    private fun validateIssueExpiryField(verificationObject: JsonObject) {
        if (ocrFormBinding.etIssueDate.visibility == View.VISIBLE) {
            issueDateValidation()
            if (ocrFormBinding.switchIssueDate.isOn) verificationObject.add(
                "issue_date",
                null
            )
            else verificationObject.addProperty(
                "issue_date",
                getDateFromCalender(
                    selectedIssueDate
                )
            )
        }
        if (ocrFormBinding.etExpiryDate.visibility == View.VISIBLE) {
            expiryDateValidation()
            if (ocrFormBinding.switchExpiryDate.isOn) verificationObject.add(
                "expiry_date",
                null
            )
            else verificationObject.addProperty(
                "expiry_date",
                getDateFromCalender(
                    selectedExpiryDate
                )
            )
        }
    }

    private fun validateDocNumberField(verificationObject: JsonObject) {
        // isCreditorDebit is nullable: only false selects etDocNumField, while true and null both
        // send the three card fields joined together.
        if (ocrFormBinding.etDocNumField.visibility == View.VISIBLE ||
            ocrFormBinding.llCreditDebit.visibility == View.VISIBLE
        ) {
            docNumValidation()
            if (ocrFormBinding.switchDocNum.isOn) verificationObject.add(
                "document_number",
                null
            )
            else verificationObject.addProperty(
                "document_number",
                if (ocrFormBinding.isCreditorDebit == false)
                    ocrFormBinding.etDocNumField.text.toString()
                else
                    ocrFormBinding.etCredNumField1.text.toString() +
                            ocrFormBinding.etCredNumField2.text.toString() +
                            ocrFormBinding.etCredNumField3.text.toString()
            )
        }
    }

    /**
     * The middle name is never required, unlike the other parts. nameObject is converted to
     * org.json only to count its keys: "name" is added when at least one name field is visible,
     * with N/A parts counted as JSON null.
     */
    private fun validateNameField(
        nameObject: JsonObject,
        verificationObject: JsonObject
    ) {
        if (ocrFormBinding.etNameFullField.visibility == View.VISIBLE) {
            fullNameValidation()
            if (ocrFormBinding.switchFullName.isOn) nameObject.add(
                "full_name",
                null
            )
            else nameObject.addProperty(
                "full_name", ocrFormBinding.etNameFullField
                    .text.toString()
            )
        }
        if (ocrFormBinding.etNameFirstField.visibility == View.VISIBLE) {
            firstNameValidation()
            if (ocrFormBinding.switchNameFirst.isOn) nameObject.add(
                "first_name",
                null
            )
            else nameObject.addProperty(
                "first_name", ocrFormBinding.etNameFirstField
                    .text.toString()
            )
        }
        if (ocrFormBinding.etNameMiddleField.visibility == View.VISIBLE) {
            if (ocrFormBinding.switchNameMiddle.isOn) nameObject.add(
                "middle_name",
                null
            )
            else nameObject.addProperty(
                "middle_name", ocrFormBinding.etNameMiddleField
                    .text.toString()
            )
        }
        if (ocrFormBinding.etNameLastField.visibility == View.VISIBLE) {
            lastNameValidation()
            if (ocrFormBinding.switchNameLast.isOn) nameObject.add(
                "last_name",
                null
            )
            else nameObject.addProperty(
                "last_name", ocrFormBinding.etNameLastField
                    .text.toString()
            )
        }
        val nameJson = JSONObject(nameObject.toString())
        if (nameJson.length() > 0)
            verificationObject.add("name", nameObject)
    }

    private fun genderValidation() {
        validateTextField(
            ocrFormBinding.switchGender, ocrFormBinding.etGender,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun dobValidation(nextCheck: Boolean? = null) {
        var errorText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        if (nextCheck != null) {
            errorText = (SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
                ?: SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722"))
        }
        validateTextField(
            ocrFormBinding.switchDob, ocrFormBinding.etDob, errorText
        )
    }

    /**
     * With nextCheck set, the message is the same combined text that the issue-date toast shows;
     * otherwise it is the general required-field text.
     */
    private fun issueDateValidation(nextCheck: Boolean? = null) {
        var errorText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        if (nextCheck != null) {
            errorText = (SPUtils.fetchPhraseAgainstID(
                mainViewModel.phrases, "42"
            ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1057")
                ?: SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722"))
        }
        validateTextField(
            ocrFormBinding.switchIssueDate, ocrFormBinding.etIssueDate, errorText
        )
    }

    /**
     * With nextCheck set, the message is the same combined text that the expiry toast shows;
     * otherwise it is the general required-field text.
     */
    private fun expiryDateValidation(nextCheck: Boolean? = null) {
        var errorText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        if (nextCheck != null) {
            errorText = (SPUtils.fetchPhraseAgainstID(
                mainViewModel.phrases, "43"
            ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1058")
                ?: SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722"))
        }
        validateTextField(
            ocrFormBinding.switchExpiryDate, ocrFormBinding.etExpiryDate, errorText
        )
    }

    private fun businessNameValidation() {
        validateTextField(
            ocrFormBinding.switchBusinessName, ocrFormBinding.etBusinessName,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun addressValidation() {
        validateTextField(
            ocrFormBinding.switchAddress, ocrFormBinding.etAddress,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun nationalityValidation() {
        validateTextField(
            ocrFormBinding.switchNationality, ocrFormBinding.etNationality,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun lastNameValidation() {
        validateTextField(
            ocrFormBinding.switchNameLast, ocrFormBinding.etNameLastField,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun firstNameValidation() {
        validateTextField(
            ocrFormBinding.switchNameFirst, ocrFormBinding.etNameFirstField,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    private fun fullNameValidation() {
        validateTextField(
            ocrFormBinding.switchFullName, ocrFormBinding.etNameFullField,
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "722")
        )
    }

    /**
     * Runs from the dialog's show listener, because getButton returns null until the dialog has
     * been shown. The inner views are found by framework resource names through getIdentifier;
     * where a name does not resolve, nothing is found and the nullable chains skip that step.
     */
    private fun customizeDatePicker(datePickerDialog: DatePickerDialog) {
        val datePicker = datePickerDialog.datePicker

        // Attempt to access internal views
        val calendarView = datePicker.findViewById<View>(
            requireActivity().resources.getIdentifier(
                "android:id/calendarView", null, null
            )
        )
        datePicker.findViewById<View>(
            requireActivity().resources.getIdentifier(
                "android:id/date_picker_header", null, null
            )
        )?.setBackgroundColor(AppColors.themeColor)
        var positiveButton: TextView? = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        var negativeButton: TextView? = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveButton?.setTextColor(AppColors.themeColor)
        negativeButton?.setTextColor(AppColors.themeColor)

        // Customize the week day header
        val weekHeader = calendarView?.findViewById<View>(
            requireActivity().resources.getIdentifier(
                "android:id/date_picker_week", null, null
            )
        ) as? ViewGroup

        weekHeader?.let {
            for (i in 0 until it.childCount) {
                val weekText = it.getChildAt(i) as? TextView
                weekText?.setTextColor(AppColors.themeColor) // Change the text color
            }
        }

        // Customize the days in the date picker
        var monthView = datePicker.findViewById<View>(
            requireActivity().resources.getIdentifier(
                "android:id/month_view", null, null
            )
        ) as? ViewGroup

        // Every day cell is recoloured, and the one whose text equals the picker's current day of
        // month also gets the theme background.
        monthView?.let {
            for (i in 0 until it.childCount) {
                val dayTextView = it.getChildAt(i) as? TextView
                dayTextView?.let {
                    it.setTextColor(Color.CYAN)
                    if (it.text.toString() == datePicker.dayOfMonth.toString()) {
                        it.setBackgroundColor(AppColors.themeBackGroundColor)
                        it.setTextColor(AppColors.themeColor)
                    }
                }
            }
        }
    }

    /**
     * The dialog is created at today and then moved to the committed date for birth, issue or
     * expiry. maxDate stops birth, issue and business dates from going past today; expiry has no
     * upper limit.
     */
    private fun showDatePicker(baseEditText: EditText, currentTAG: String) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(
            baseEditText.context,
            { view, year, monthOfYear, dayOfMonth ->
                // Handle the date selection here
                var selectedDate = "$dayOfMonth-${monthOfYear + 1}-$year"
                if (baseEditText.id == ocrFormBinding.etDob.id) {
                    // A birth date after now is rejected, and the previous selectedDob stays in
                    // place.
                    tempSelectedDob.set(year, monthOfYear, dayOfMonth)
                    if (tempSelectedDob.after(Calendar.getInstance())) {
                        Toast.makeText(
                            requireContext(),
                            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3442"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DatePickerDialog
                    } else {
                        selectedDob.set(year, monthOfYear, dayOfMonth)
                        baseEditText.setText(SPUtils.formatDateForPicker(selectedDate))
                        baseEditText.error = null
                    }
                } else if (baseEditText.id == ocrFormBinding.etIssueDate.id) {
                    // An issue date is rejected if a visible birth date is after it or a visible
                    // expiry date is before it. Only the other field's visibility is checked, not
                    // its N/A switch.
                    tempSelectedIssueDate.set(year, monthOfYear, dayOfMonth)
                    if (ocrFormBinding.etDob.visibility == View.VISIBLE &&
                        selectedDob.after(tempSelectedIssueDate)
                    ) {
                        Toast.makeText(
                            requireContext(),
                            SPUtils.fetchPhraseAgainstID(
                                mainViewModel.phrases,
                                "42"
                            ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1057"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DatePickerDialog
                    } else if (ocrFormBinding.etExpiryDate.visibility == View.VISIBLE &&
                        tempSelectedIssueDate.after(selectedExpiryDate)

                    ) {
                        Toast.makeText(
                            requireContext(),
                            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3441"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DatePickerDialog
                    } else {
                        selectedIssueDate.set(year, monthOfYear, dayOfMonth)
                        baseEditText.setText(SPUtils.formatDateForPicker(selectedDate))
                        baseEditText.error = null
                    }
                } else if (baseEditText.id == ocrFormBinding.etExpiryDate.id) {
                    // An expiry date is rejected if the visible issue date or birth date is after
                    // it.
                    tempSelectedExpiryDate.set(year, monthOfYear, dayOfMonth)
                    if (ocrFormBinding.etIssueDate.visibility == View.VISIBLE &&
                        selectedIssueDate.after(tempSelectedExpiryDate)
                    ) {
                        Toast.makeText(
                            requireContext(),
                            SPUtils.fetchPhraseAgainstID(
                                mainViewModel.phrases,
                                "43"
                            ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1058"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DatePickerDialog
                    } else if (ocrFormBinding.etDob.visibility == View.VISIBLE &&
                        selectedDob.after(tempSelectedExpiryDate)
                    ) {
                        Toast.makeText(
                            requireContext(),
                            SPUtils.fetchPhraseAgainstID(
                                mainViewModel.phrases,
                                "42"
                            ) + " " + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1057"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DatePickerDialog
                    } else {
                        selectedExpiryDate.set(year, monthOfYear, dayOfMonth)
                        baseEditText.setText(SPUtils.formatDateForPicker(selectedDate))
                        baseEditText.error = null
                    }
                } else if (baseEditText.id == ocrFormBinding.etBusinessIncorporationDate.id) {
                    // Marks the date as picked, so validateAmlForBusinessField sends it instead of
                    // null.
                    isAmlDateSelected = true
                    selectedAMLDate.set(year, monthOfYear, dayOfMonth)
                    baseEditText.setText(SPUtils.formatDateForPicker(selectedDate))
                    baseEditText.error = null
                } else {
                    baseEditText.setText(SPUtils.formatDateForPicker(selectedDate))
                    baseEditText.error = null
                }
            },
            year,
            month,
            day
        )
        datePicker.setOnShowListener {
            customizeDatePicker(datePicker)
        }
        when (baseEditText.id) {
            ocrFormBinding.etDob.id -> {
                datePicker.datePicker.apply {
                    maxDate = calendar.timeInMillis
                    updateDate(
                        selectedDob.get(Calendar.YEAR),
                        selectedDob.get(Calendar.MONTH),
                        selectedDob.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }

            ocrFormBinding.etIssueDate.id -> {
                datePicker.datePicker.apply {
                    maxDate = calendar.timeInMillis

                    updateDate(
                        selectedIssueDate.get(Calendar.YEAR),
                        selectedIssueDate.get(Calendar.MONTH),
                        selectedIssueDate.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }

            ocrFormBinding.etExpiryDate.id -> {
                datePicker.datePicker.apply {
                    updateDate(
                        selectedExpiryDate.get(Calendar.YEAR),
                        selectedExpiryDate.get(Calendar.MONTH),
                        selectedExpiryDate.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
        }
        if (baseEditText.id == ocrFormBinding.etBusinessIncorporationDate.id)
            datePicker.datePicker.apply {
                maxDate = calendar.timeInMillis
            }
        datePicker.setOnDismissListener {
        }
        datePicker.show()
    }

    /**
     * Zero-pads month and day: 5 March 1990 gives "1990-03-05", or "1990-03" while
     * isCreditExpiryDate is true. Calendar months are 0-based, hence the +1.
     */
    private fun getDateFromCalender(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        var monthString = month.toString()
        var dayString = day.toString()
        if (month.toString().length == 1) {
            monthString = "0$month"
        }
        if (day.toString().length == 1) {
            dayString = "0$day"
        }
        return if (isCreditExpiryDate) "$year-${monthString}"
        else "$year-${monthString}-${dayString}"
    }

    /**
     * Back is consumed here, and postValue asks the activity-wide model for the exit dialog.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.postValue(true)
        }
    }

    /**
     * Builds the country sheet from allowedCountries; when there are none, no sheet is shown. Each
     * entry is encoded as "<iso>&&<nationality label>", and the list is sorted by the country's
     * nicename, which is not passed on itself. Picking an entry stores the label for display and
     * the code for the payload, then dismisses the sheet.
     */
    private fun showCountriesBottomSheet() {
        val sheetBinding = FragmentBottomSheetDialogCountryBinding.inflate(layoutInflater)
        sheetBinding.appColor = AppColors
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialog.setContentView(sheetBinding.root)
        val countryNames: RecyclerView? = dialog.findViewById(R.id.rv_country_list)

        val list =
            mainViewModel.verificationPayload.data?.allowedCountries?.map {
                it.nicename to "${it.iso}&&${SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, it.nationalityPhraseId.toString())}"
            }

        list?.let { value ->
            value.sortedBy { it.first }.map { it.second }.let {
                val adapter = CountriesAdapter(requireContext(), it, CountryNameSetter { nationality, countryCode ->
                    etNationality = nationality!!
                    nationalityCode = countryCode!!
                    ocrFormBinding.etNationality.setText(etNationality)
                    dialog.dismiss()
                })
                countryNames?.apply {
                    layoutManager =
                        LinearLayoutManager(requireContext())
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()
                    this.adapter = adapter
                }

                // Throws if the sheet layout lacks any of these three views.
                val et_search_bar_sheet = dialog.findViewById<EditText>(R.id.et_search_bar_sheet)!!
                val iv_cross_btn = dialog.findViewById<ImageView>(R.id.iv_cross_btn)!!
                val tv_selection_text =
                    dialog.findViewById<TextView>(R.id.tv_selection_text)!!
                var tvSelectionText =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3374")
                // Capitalizes only the first character: "select" becomes "Select", and an empty
                // phrase stays empty.
                tvSelectionText = if (tvSelectionText.isNotEmpty())
                    tvSelectionText[0].titlecase() + tvSelectionText.substring(1)
                else tvSelectionText

                tv_selection_text.text = tvSelectionText
                et_search_bar_sheet.hint =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3795")

                sheetBinding.tvSelectionText.apply {
                    setTextColor(AppColors.bodyTitleTextColor)
                }
                et_search_bar_sheet.setTextColor(AppColors.bodySubTitleTextColor)
                // Taps outside do not close the sheet; the cross button and a selection do.
                dialog.setCanceledOnTouchOutside(false)
                et_search_bar_sheet.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Filters on every text change.
                        adapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                iv_cross_btn.setDebouncedClickListener(1000) {
                    dialog.dismiss()
                }
                // Each showing starts with an empty search, which clears any earlier filter text.
                dialog.setOnShowListener {
                    et_search_bar_sheet.setText("")
                }
                dialog.setOnDismissListener {
                }
                dialog.show()
            }
        }
    }
}
