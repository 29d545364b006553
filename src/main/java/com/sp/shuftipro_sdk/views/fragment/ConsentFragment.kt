/*
 * Shows the consent step as a full-height bottom sheet whose checkbox label is built from phrase
 * lookups and payload settings; checking the box starts verification through MainViewModel. Data
 * comes in from the activity-scoped mainViewModel (payload, phrases, requestId, theme) and goes
 * out through LiveData flags such as showExitDialog, consentDisplayed, loaderVisibleLive and
 * verificationSucceeded. The dialog is built in onCreateDialog, the view is bound in onCreateView,
 * the sheet is expanded in onStart, and the show listener and back handling are wired in
 * onViewCreated. Picking a language opens LanguageFragment, changes the locale and
 * DataClass.language, calls the language API and dismisses this sheet. Dismissal results reach
 * onDialogDismissed, and dismissReported stops onCancel from reporting false once a result was
 * already sent.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentConsentBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import app.listener.ConsentDialogClicks
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.adapters.LanguagesAdapter
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.base64ToBitmap
import com.sp.shuftipro_sdk.utilities.SPUtils.brandFooterBitmap
import com.sp.shuftipro_sdk.utilities.SPUtils.checkAllowedThemeObject
import com.sp.shuftipro_sdk.utilities.SPUtils.checkLocalVerificationEnable
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.preserveOnDeviceLogs
import com.sp.shuftipro_sdk.utilities.SPUtils.printMaskLog
import com.sp.shuftipro_sdk.utilities.SPUtils.renderSvgInCenterOfWebView
import com.sp.shuftipro_sdk.utilities.SPUtils.renderSvgInWebView
import com.sp.shuftipro_sdk.utilities.SPUtils.setNavBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setStatusBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setSystemBarIconsDark
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.support.ExceptionLogger
import com.sp.shuftipro_sdk.utilities.DialogManager
import app.support.SocketConnector
import app.support.setDebouncedClickListener
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returned by provideTag and used as the tag for every log and exception entry in this file.
 */
private const val TAG = "ConsentFragment"

/**
 * Bottom-sheet consent screen. Ticking the checkbox starts verification and closes the sheet. Back
 * presses never close it and are forwarded to mainViewModel.showExitDialog instead.
 */
class ConsentFragment : BaseBottomSheetFragment(), ConsentDialogClicks {

    /**
     * Read at click time by the consent span, so a value set later by the partner-policy branch of
     * spanPrivacyPolicy still takes effect for links built earlier.
     */
    private var privacyPolicyUrl: String = "https://provider.example/privacy-policy"

    /**
     * Assigned only when showNoInternetDialog is called; the retry lambdas that dismiss it can run
     * only after that assignment.
     */
    lateinit var noInternetDialog: Dialog
    private var crossButton: ImageView? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var searchBar: EditText? = null
    lateinit var languagesAdapter: LanguagesAdapter

    /**
     * Resolved against the activity, so every fragment of the same activity shares this instance;
     * the lazy delegate defers requireActivity until first use, which must happen after attach.
     */
    private val mainViewModel: MainViewModel by lazy{ViewModelProvider(requireActivity()).get(
        MainViewModel::class.java)}
    /**
     * Inflated once per fragment instance on first access, with no parent, so later onCreateView
     * calls return the same root view.
     */
    private val binding: FragmentConsentBinding by lazy{DataBindingUtil.inflate(layoutInflater,
        R.layout.fragment_consent, null, false)}

    /**
     * Set by the consent handler class in order to receive an event
     * when BottomSheet fragment has been dismissed.
     */
    var onDialogDismissed: ((Boolean) -> Unit)? = null

    /**
     * Becomes true after the first result goes to onDialogDismissed, from either onAccept or
     * onCancel, so onCancel only reports false when no result was sent before.
     */
    private var dismissReported = false

    /**
     * Invoked from onStart, so it fires again every time the fragment starts, not only on first
     * show.
     */
    var onDialogShown: (() -> Unit)? = null

    override fun provideTag()=TAG

    /**
     * The !! throws a NullPointerException if currentService has no value yet.
     */
    override fun provideCurrentService(): String = mainViewModel.currentService.value!!

    // A smallest width of 600dp or more counts as a tablet.
    private val isTablet: Boolean
        get() = resources.configuration.smallestScreenWidthDp >= 600


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Builds the sheet with the consent theme and overrides the dialog's own back handling, so
     * older back-key paths also request the exit prompt.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(),R.style.consentDialogTheme) {

            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun onBackPressed() {
                super.onBackPressed()
                // postValue delivers asynchronously on the main thread, so observers see the exit
                // request after super.onBackPressed has returned.
                mainViewModel.showExitDialog.postValue(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SPUtils.logWebViewEvent(TAG,"Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        // DialogFragment flag: back presses and outside touches no longer cancel the dialog
        // through the framework.
        isCancelable=false
        binding.mainViewModel=mainViewModel
        // The language picker is hidden while local face verification is enabled.
        if (DataClass.enableLocalFaceVerification){
            binding.languageSelection.visibility=View.GONE
        }

        screenStringsInitialization()
        onclickListener()

        // Result of the language change request.
        mainViewModel.verificationDataLive.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.IO) {
                when (it) {
                    is ShuftiResult.Loading -> {}
                    is ShuftiResult.Success -> {
                        if (!mainViewModel.languageChanged) {
                            withContext(Dispatchers.Main) {
                                screenStringsInitialization()
                                onclickListener()
                            }
                        }
                    }
                    is ShuftiResult.Error -> {}
                }
            }
        }
        // Passes 2000 as the interval to the debounced listener, so quick repeat taps do not open
        // the language picker again and again.
        binding.languageSelection.setDebouncedClickListener( 2000) {
            selectLanguage()
        }
        // Makes data binding re-evaluate every expression now that mainViewModel, appColor and
        // dataModel are set.
        binding.invalidateAll()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG,"Screen disappearing: onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG,"Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG,"Screen appeared: onResume")
    }

    override fun onStart() {
        super.onStart()

        // The safe cast gives null if the dialog is not a BottomSheetDialog; the lookup targets
        // Material's sheet container view.
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // Sets the height to MATCH_PARENT so the expanded sheet fills the screen instead of
        // wrapping its content.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The !! throws if the container was not found; skipCollapsed makes a downward drag hide
        // the sheet rather than stop at the peek height.
        BottomSheetBehavior.from(bottomSheet!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // setValue runs at once on the main thread, so observers see the sheet as visible before
        // onDialogShown runs.
        mainViewModel.isBottomSheetVisible.value = true
        this.onDialogShown?.invoke()

        // On screens with a smallest width of at least 600dp the cancel locks are set again here;
        // onViewCreated already sets them for all devices.
        if (isTablet) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the dialog is shown. Below Android 12 (API 31) the loader flag is posted
        // only after 1000 ms; on newer versions it is posted at once.
        dialog?.setOnShowListener {
            lifecycleScope.launch {
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
                    delay(1000)
                }
                mainViewModel.loaderVisibleLive.postValue(true)
            }
            preserveOnDeviceLogs(mainViewModel,"consent screen displayed")
            mainViewModel.consentDisplayed.postValue(true)
            // Shows the request id on screen; printMaskLog is used so the id is masked in the log.
            binding.tvEncryptedKey.text = mainViewModel.requestId
            printMaskLog(TAG, binding.tvEncryptedKey.text.toString())

            // Skips dialog cleanup when the fragment is detached or its activity is finishing or
            // destroyed, where dismissing could fail.
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {

                if (DialogManager.dialogs.isEmpty()) return@setOnShowListener

                // Entries whose get() returns null count as not showing. For example, with one
                // showing entry, one hidden entry and one null entry, hasOpenDialog is true, the
                // loop dismisses only the showing one and removes all three, and the exit dialog
                // is requested 300 ms later.
                val hasOpenDialog = DialogManager.dialogs.any {
                    it.get()?.isShowing == true
                }
                if (hasOpenDialog) {
                    try {
                        // Dismiss every tracked dialog and drop it from the list
                        val iterator = DialogManager.dialogs.iterator()
                        // Removal goes through the iterator, which avoids a
                        // ConcurrentModificationException while the list is walked; any failure is
                        // logged and the exit request still follows.
                        while (iterator.hasNext()) {
                            iterator.next().get()?.let { dialog->
                                if (dialog.isShowing) dialog.dismiss()
                            }
                            iterator.remove()
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e, StringBuilder("DialogManager.dismissAll failed: "), SPUtils, TAG)
                    }

                    lifecycleScope.launch {
                        delay(300)
                        mainViewModel.showExitDialog.value=true
                    }
                }
            }
        }

        // Applies the cancel locks to phones as well as tablets, matching isCancelable set in
        // onCreateView.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Back handling is registered on the dialog itself, because the sheet's window receives
        // back events before the activity does.
        this.dialog?.handleBackPressEvent()

    }


    /**
     * Chooses the back hook by API level. API 33 and up registers a callback on the dialog's
     * OnBackInvokedDispatcher. API 32 adds backPressCallBack to the activity dispatcher inside
     * repeatOnLifecycle(STARTED). Older versions use a key listener. Every path only posts
     * showExitDialog and never dismisses the sheet.
     */
    private fun Dialog.handleBackPressEvent() {
        printLog(TAG,"SDK_INT = ${Build.VERSION.SDK_INT}, Release = ${Build.VERSION.RELEASE}, CodeName = ${Build.VERSION.CODENAME}")
        when{
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                printLog(TAG,"Greater Than 33")
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT
                ) {
                    mainViewModel.showExitDialog.postValue(true)
                }
            }
            Build.VERSION.SDK_INT > 31 -> {
                printLog(TAG,"Greater or equal Than 31")
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)
                    }
                }
            }
            else -> {
                printLog(TAG,"others")
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        mainViewModel.showExitDialog.postValue(true)
                        true
                    } else false
                }
            }
        }
    }



    /**
     * Created enabled, and used only by the API 32 branch of handleBackPressEvent.
     */
    var backPressCallBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            mainViewModel.showExitDialog.postValue(true)

        }
    }


    /**
     * Called from onCreateView and again after a successful verification-data result. Each call
     * rebinds the colours, footer, logo, language label and consent text, replaces the checkbox
     * listener and sets the system bar colours.
     */
    @SuppressLint("SuspiciousIndentation")
    fun screenStringsInitialization(){

        binding.isCancel=false
        binding.idFooter.mainViewModel=mainViewModel

        // Marks the current screen for SocketIOManager.
        SocketIOManager.currentScreen="ConsentScreen"

        binding.appColor=AppColors
        binding.idFooter.appColor=AppColors
        // The logo WebViews get transparent backgrounds so the footer colour shows through behind
        // the rendered SVG.
        binding.idFooter.webViewBrandLogoWhiteLable.setBackgroundColor(Color.TRANSPARENT)
        binding.idFooter.webViewBrandLogo.setBackgroundColor(Color.TRANSPARENT)
        binding.idFooter.webViewBrandLogo.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        binding.idFooter.webViewBrandLogoWhiteLable.setLayerType(View.LAYER_TYPE_SOFTWARE,null)

        SPUtils.footerBitMap(binding.idFooter.ivLogo)


        // Theme and logo handling run only when the payload carries allowedTheme and
        // checkAllowedThemeObject returns a theme with a logo image.
        val data=mainViewModel.verificationPayload.data
        val preference = data?.allowedTheme
        if (preference!=null) {
            val theme = checkAllowedThemeObject(preference)
            theme?.logo?.logoImg?.let { logoImg ->
                try {
                    // Only the text before the first comma is checked for "svg". For example,
                    // "data:image/svg+xml;base64,AAA" takes the WebView path and
                    // "data:image/png;base64,AAA" takes the bitmap path. A string with no comma is
                    // checked as a whole.
                    if (logoImg.split(",")[0].contains("svg")) {
                        // Visibility changes after 300 ms on the main thread, while rendering
                        // starts at once.
                        lifecycleScope.launch(Dispatchers.Main){
                            delay(300)
                            binding.idFooter.brandLogo.visibility = View.GONE
                            binding.idFooter.webViewBrandLogo.visibility = View.VISIBLE
                        }
                        renderSvgInWebView(logoImg, binding.idFooter.webViewBrandLogo)
                        renderSvgInCenterOfWebView(logoImg, binding.idFooter.webViewBrandLogoWhiteLable)
                    } else {
                        lifecycleScope.launch(Dispatchers.Main){
                            delay(300)
                            binding.idFooter.brandLogo.visibility = View.VISIBLE
                            binding.idFooter.webViewBrandLogo.visibility = View.GONE
                        }
                        // If decoding gives null, no bitmap is set, but brandLogo is still made
                        // visible by the delayed block.
                        val bitmap= base64ToBitmap(logoImg)
                        bitmap?.let {
                            brandFooterBitmap(binding.idFooter.brandLogo,bitmap)
                            brandFooterBitmap(binding.idFooter.brandLogoWhiteLabel,bitmap)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while splitting, decoding or rendering is logged, and the footer
                    // keeps what footerBitMap set.
                    ExceptionLogger.logException(e, SPUtils, TAG)
                }
            }
        }

        // Capitalises only the first character, so "en" shows as "En"; a missing language code
        // leaves the text null.
        binding.tvSelectedLanguage.text=with(mainViewModel.verificationPayload){
            data?.request?.languageCode?.replaceFirstChar {
                it.titlecase()
            }
        }
        binding.dataModel=mainViewModel.verificationPayload
        // Using the fragment as lifecycle owner lets LiveData-backed binding expressions update
        // the view.
        binding.lifecycleOwner=this

        spanPrivacyPolicy()

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener

            printLog(TAG,"checkBox clicked")

            lifecycleScope.launch {


                // The checkbox is disabled for the 300 ms wait and the request, so repeated
                // toggles cannot start verification twice. Only checking gets here; unchecking
                // returns above.
                binding.checkBox.isEnabled=false
                delay(300)

                // When online, consent "1" is sent only if local verification is off. The sheet is
                // then dismissed and verification is flagged as done. When offline, the checkbox
                // is enabled again and a no-internet dialog is shown whose retry repeats these
                // steps once connectivity returns; its cancel action does nothing.
                if (SPUtils.checkInternetConnection(requireActivity())){
                    if (!checkLocalVerificationEnable(mainViewModel)) {
                        mainViewModel.updateConsentApi("1")
                    }
                    try {
                        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                            dismiss()
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e, StringBuilder("dismiss failed: "), SPUtils, TAG)
                    }
                    // lifecycleScope.launch runs on the main dispatcher, which setValue requires.
                    mainViewModel.verificationSucceeded.setValue(true)
                    mainViewModel.consentDisplayed.postValue(false)
                    mainViewModel.loaderVisibleLive.postValue(false)

                }else{
                    binding.checkBox.isEnabled=true
                    noInternetDialog = SPUtils.showNoInternetDialog(mainViewModel.phrases, requireActivity(), {
                        if (SPUtils.checkInternetConnection(requireActivity())){

                            noInternetDialog.dismiss()
                            if (!checkLocalVerificationEnable(mainViewModel)) {
                                mainViewModel.updateConsentApi("1")
                            }
                            if (isAdded) dismiss()
                            mainViewModel.verificationSucceeded.setValue(true)
                            mainViewModel.consentDisplayed.postValue(false)
                            mainViewModel.loaderVisibleLive.postValue(false)
                        }
                    }, {

                    })
                }
            }
        }

        // Dark mode uses one fixed colour for both bars with light icons. Otherwise the icons are
        // dark unless shuftiproLightIcon is set, and the bars take the header and footer colours.
        if (DataClass.isDarkModeEnabled) {
            setSystemBarIconsDark(false,requireActivity().window)
            setStatusBarColor(Color.parseColor("#1F2428"),requireActivity().window)
            setNavBarColor(Color.parseColor("#1F2428"),requireActivity().window)
        }else {
            setSystemBarIconsDark(!DataClass.configObject.shuftiproLightIcon,requireActivity().window)
            setStatusBarColor(AppColors.headerBackGroundColor,requireActivity().window)
            setNavBarColor(AppColors.footerBackGroundColor,requireActivity().window)
        }

    }

    private fun spanPrivacyPolicy(){
        // For example, "25" stays "25", while "150", "10", "16" and "abc" all give "16"; values
        // from 17 to 100 are kept.
        val consentAge = DataClass.configObject.consentAge ?: "16"

        val validConsentAge = try {
            val age = consentAge.toInt()
            if (age > 100 || age <= 16) {
                "16"
            } else {
                consentAge
            }
        } catch (e: NumberFormatException) {
            // If the string is not a valid number, return the default consent age
            "16"
        }
        // Chooses one of two phrase templates depending on whether isSupportEnabled is true, then
        // puts the age in place of "{0}".
        val ageText = with(mainViewModel)
        {
            val id = if (isSupportEnabled != true) "3563" else "7392"
            fetchPhraseAgainstID(phrases, id).replace("{0}", validConsentAge)
        }

        // The whole agreement phrase is bold and, below, one clickable span.
        val doYouAgree = SpannableString(fetchPhraseAgainstID(mainViewModel.phrases,"510"))
        val doYouAgreeStyle = StyleSpan(Typeface.BOLD)
        doYouAgree.setSpan(doYouAgreeStyle, 0, doYouAgree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                printLog(TAG,"ClickableSpan clicked")

                // The span sits inside the checkbox's own text, so the checkbox is locked while
                // the link opens and, 200 ms later, unlocked and forced back to unchecked, which
                // undoes any toggle the tap caused.
                binding.checkBox.isClickable=false
                binding.checkBox.isEnabled=false
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                startActivity(intent)

                lifecycleScope.launch(Dispatchers.Main){
                    delay(200)
                    binding.checkBox.isClickable=true
                    binding.checkBox.isEnabled=true
                    binding.checkBox.isChecked=false
                }
            }
        }

        // Set the ClickableSpan on the entire text
        doYouAgree.setSpan(clickableSpan1, 0, doYouAgree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Each flag is a nullable Boolean and is compared with == true, so a missing settings list
        // counts as false.
        val isSharePreferenceAllowed = mainViewModel.verificationPayload.data?.settings?.contains("SDK_CUSTOMISATION_55863")
        val isPartnerPolicyEnabled = mainViewModel.verificationPayload.data?.settings?.contains("SDK_CUSTOMISATION_90744")
        val isTextOnlyConsentEnabled = mainViewModel.verificationPayload.data?.settings?.contains("SDK_CUSTOMISATION_75365")
        val isCustomConsentEnabled = mainViewModel.verificationPayload.data?.settings?.contains("SDK_CUSTOMISATION_158892")

        // The first true branch wins. For example, settings holding both the share-preference and
        // the custom-consent codes produce the share-preference text.
        val spannableString = when {
            isSharePreferenceAllowed== true -> {
                val privacyText = fetchPhraseAgainstID(mainViewModel.phrases,"3667")
                // In the share-preference branch, tvArabicText is hidden when the language is "ar"
                // and shown for every other language.
                if (DataClass.language.lowercase()=="ar"){
                    binding.tvArabicText.visibility = View.GONE
                }else{
                    binding.tvArabicText.visibility = View.VISIBLE
                }

                TextUtils.concat("$privacyText ",doYouAgree)
            }
            isPartnerPolicyEnabled== true -> {
                val privacyText = fetchPhraseAgainstID(mainViewModel.phrases,"3785")

                // Points the policy link at a language-specific file: "ar" gets its own file, and
                // every other language gets the English one.
                if (DataClass.language.lowercase()=="ar"){
                    privacyPolicyUrl="https://partner.example/uploads/bank/privacy_ar.pdf"
                }else if (DataClass.language.lowercase()=="en"){
                    privacyPolicyUrl="https://partner.example/uploads/bank/privacy_en.pdf"
                }else{
                    privacyPolicyUrl="https://partner.example/uploads/bank/privacy_en.pdf"
                }
                TextUtils.concat("$privacyText ",doYouAgree,"")
            }
            // Text-only consent adds no agreement span, so the label has no link.
            isTextOnlyConsentEnabled == true -> {
                TextUtils.concat("${fetchPhraseAgainstID(mainViewModel.phrases,"7461")} ")
            }
            isCustomConsentEnabled==true ->{
                TextUtils.concat("${fetchPhraseAgainstID(mainViewModel.phrases,"51000")} ",doYouAgree,"")

            }
            // Matches only an explicit false; a null isSupportEnabled falls through to the
            // support-email branch.
            mainViewModel.isSupportEnabled==false -> {
                TextUtils.concat("$ageText ",doYouAgree,"")

            }
            else -> {
                // Default case, if none of the conditions are true
                val string = "support@provider.example."
                val support = SpannableString(string)
                val supportStyle = StyleSpan(Typeface.BOLD)
                support.setSpan(supportStyle, 0, support.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val clickableSpan2 = object : ClickableSpan() {
                    override fun onClick(widget: View) {

                        printLog(TAG,"ClickableSpan clicked")

                        binding.checkBox.isClickable=false
                        binding.checkBox.isEnabled=false
                        // A SENDTO with a mailto: URI targets email apps; if none is installed,
                        // ActivityNotFoundException is caught and only logged, and the checkbox is
                        // still reset.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:") // only email apps should handle this
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@provider.example"))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            printLog(TAG, "no email app")
                        }

                        lifecycleScope.launch(Dispatchers.Main){
                            delay(200)
                            binding.checkBox.isClickable=true
                            binding.checkBox.isEnabled=true
                            binding.checkBox.isChecked=false
                        }
                    }
                }

                // Set the ClickableSpan on the entire text
                support.setSpan(clickableSpan2, 0, support.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Assembles the age text, the bold clickable support address, then the agreement
                // span, separated by spaces.
                TextUtils.concat("$ageText ",support," ",doYouAgree,"")

            }
        }
        // LinkMovementMethod is needed for taps on ClickableSpans inside the checkbox text to
        // reach onClick.
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()
        binding.checkBox.text = spannableString

    }

    /**
     * Shows a new LanguageFragment on the activity's fragment manager. The callbacks are assigned
     * after show, which works because show commits its transaction asynchronously; an empty code
     * is treated as no selection.
     */
    private fun selectLanguage() {
        LanguageFragment().apply {

            show(this@ConsentFragment.requireActivity().supportFragmentManager, "LanguageDialogFragment")
            onDialogShown = {
            }
            onDialogDismissed = {
                if (it.isNotEmpty()) onLanguageSelection(it)


            }
        }
    }

    fun onclickListener() {


    }
    private fun onLanguageSelection(code: String) {


        // The picker's result can arrive after this sheet is detached, so nothing runs unless the
        // fragment is still added.
        if (isAdded) {

            SocketConnector.sendStatusLog("SPMOB78",code)

            // The code is lowercased before use, so "EN" becomes the locale "en" and shows as
            // "En".
            val selectedLanguage = code.lowercase()
            binding.tvSelectedLanguage.text = selectedLanguage.replaceFirstChar {
                it.titlecase()
            }

            with(requireActivity()) {
                val config = resources.configuration
                val locale= Locale(selectedLanguage)
                // Locale.setDefault changes the default locale for the whole process, not only
                // this screen.
                Locale.setDefault(locale)
                config.setLocale(locale)
                createConfigurationContext(config)
            }

            // DataClass.language is set before the API call, so later checks such as the "ar"
            // branches in spanPrivacyPolicy see the new language.
            DataClass.language=selectedLanguage
            executeLanguageChangeApi(selectedLanguage)

            try {
                if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    dismiss()
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e, StringBuilder("dismiss failed: "), SPUtils, TAG)
            }
        }
    }

    /**
     * Offline, the no-internet dialog's retry checks connectivity again and calls the API only
     * once it is back; its cancel action does nothing.
     */
    private fun executeLanguageChangeApi(selectedLanguage: String) {
        val isInternetConnectionAvailable = SPUtils.checkInternetConnection(requireActivity())
        if (isInternetConnectionAvailable) {
            // changeLanguageApi sets languageChanged before launching, so the Success observer
            // skips re-initializing the screen.
            mainViewModel.changeLanguageApi(selectedLanguage)
        } else {
            noInternetDialog =
                SPUtils.showNoInternetDialog(mainViewModel.phrases, requireActivity(), {
                    // when internet connection is available
                    if (SPUtils.checkInternetConnection(requireActivity())) {
                        noInternetDialog.dismiss()
                        mainViewModel.changeLanguageApi(selectedLanguage)
                    }
                }, {
                    // when cancel button is clicked from no-internet popup
                })
        }
    }


    /**
     * Used to listen for a call to dismiss bottom sheet fragment
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismiss also runs onCancel, but the listener is notified only once; a result
        // already reported by onAccept or a framework cancel is not reported again.
        super.onDismiss(dialog)
        onCancel(dialog)

    }

    /**
     * Used this to listen for a call to cancel the current fragment dialog
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cleared on every cancel and, through onDismiss, on every dismiss.
        mainViewModel.isBottomSheetVisible.value = false

        // The false result goes out only if nothing was reported before, and the flag is then set,
        // so repeated cancel or dismiss calls stay silent.
        if (!dismissReported) onDialogDismissed?.invoke(false)
        dismissReported = true
    }

    override fun onAccept(status: Boolean) {
        // Clears the pending-consent flag. dismissReported is set before the listener is called,
        // so the onCancel that the later dismiss triggers does not also report false.
        mainViewModel.consentPending = false
        dismissReported = true
        onDialogDismissed?.invoke(true)
        // Tablets navigate to the OCR screen. Phones dismiss, which does not report again
        // through onDismiss.
        if (isTablet) {
            findNavController().navigate(R.id.OcrFragment)
        } else {
            dismiss()
        }
    }

    /**
     * Gives the base class the same activity-scoped view model this fragment uses.
     */
    override fun provideViewModel(): MainViewModel {
        return mainViewModel
    }
}
