/*
 * Shows the closing screen of a verification flow and turns the user's proceed tap into a result
 * map handed to MainViewModel.finishVerification. The fragment reads flags from DataClass and the
 * shared MainViewModel to pick a path. The final status is fetched through ResultViewModel, and a
 * successful reply is cached in finalVerificationResult. The proceed button then finishes with
 * either the cached reply, the encrypted_id event, the local verification result or a fixed
 * request.received map. The binding is built and init() is run inside onCreateView, so every setup
 * step happens before the view is returned.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentResultBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer

import app.base.BaseFragment
import app.support.ClickDebouncer
import app.support.SingleWebSdkConnection
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.viewModels.ResultViewModel

import org.json.JSONObject

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

private const val TAG = "ResultFragment"

/**
 * Both view models come from the activity's ViewModelProvider, so this screen reads and writes the
 * same MainViewModel state as the earlier screens in the flow.
 */
class ResultFragment : BaseFragment() {
    // Set once the final status request has delivered a result
    private lateinit var finalVerificationResult: JsonObject
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    private val viewModel: ResultViewModel by lazy {
        ViewModelProvider(requireActivity())[ResultViewModel::class.java]
    }
    /**
     * Inflated with a null parent and attachToParent false, so the container passed to
     * onCreateView is never used for layout params.
     */
    private val binding: FragmentResultBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_result,
            null,
            false
        )
    }
    private val contactUS = "support@vendor.example"

    /**
     * The request is issued without waiting; its outcome only reaches this fragment through the
     * finalResult observer registered in init().
     */
    private fun getFinalStatusApi() {
        // The view model logs SPMOB71 with the reference and posts the outcome to finalResult.
        viewModel.getFinalResult(mainViewModel.authHeader, DataClass.reference)
    }


    /**
     * Runs from onCreateView before the view is returned, so it sets up bindings, logging,
     * listeners and observers in one pass.
     */
    private fun init() {
        SPUtils.preserveOnDeviceLogs(mainViewModel, "Result Screen Displayed")
        if (DataClass.enableLocalFaceVerification) {
            // Uploads the buffered on-device face logs on IO when local verification is enabled.
            mainViewModel.sendOnDeviceLogsToApi()
        }
        requireActivity().hideKeyboard()
        SocketIOManager.currentScreen = "ResultScreen"
        SocketIOManager.sendStatusLog("SPMOB7", "ResultScreen")
        binding.viewModel = viewModel
        // Evaluates to false when the payload data or its settings are null, so a missing payload
        // never leaves the flag unset.
        binding.isAlrajhi =
            mainViewModel.verificationPayload.data?.settings?.contains("SDK_CUSTOMISATION_90744") ?: false
        binding.svParamScroll.dataClass = DataClass
        binding.mainViewModel = mainViewModel
        binding.svParamScroll.setSDKCUSTOMISATION53672(
            DataClass.configObject.SDK_CUSTOMISATION_53672
        )
        binding.svParamScroll.mainViewModel = this.mainViewModel
        binding.lifecycleOwner = this
        binding.appColor = AppColors
        binding.svParamScroll.appColor = AppColors
        spanPolicyText()

        mainViewModel.setLoaderVisible(false)
        mainViewModel.resultScreenShown.postValue(true)

        // The status is requested up front only when all three conditions hold: not single web
        // SDK, no encrypted_id, and local verification off; every other path gets its result
        // elsewhere.
        if (!DataClass.isSingleWebSdk) {
            if (DataClass.encrypted_id.isEmpty()) {
                if (!SPUtils.checkLocalVerificationEnable(mainViewModel)) {
                    getFinalStatusApi()
                }
            }
        }

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)
        // Taps within 1000 ms of the previous one are dropped; the accepted tap then waits another
        // 100 ms in a coroutine before choosing between the server path and the local result.
        ClickDebouncer.setDebouncedClickListener(binding.btnProceed, 1000) {
            lifecycleScope.launch {
                delay(100)
                if (!SPUtils.checkLocalVerificationEnable(mainViewModel)) {
                    onClickProceed()
                } else {
                    SPUtils.printLog(TAG, mainViewModel.localVerificationData.toString())
                    // With local verification on, the stored local result is turned into a map
                    // through its string form and passed straight to finishVerification, bypassing
                    // onClickProceed.
                    SPUtils.jsonToHashMap(mainViewModel.localVerificationResult.toString())
                        .let {
                            mainViewModel.finishVerification(it)
                        }
                }
            }
        }
        if (DataClass.showPrivacyPolicy == "0") {
            binding.tvPolicyText.visibility = View.GONE
        } else {
            binding.tvPolicyText.visibility = View.VISIBLE
            spanPolicyText()
        }
        // Loading is ignored; Success stores the reply for onClickProceed, and Error is serialised
        // and sent as an SPMOB71 event without storing anything, so a later tap re-requests the
        // status.
        viewModel.finalResult.observe(requireActivity()) { result ->
            SPUtils.printLog(TAG, result.toString())
            when (result) {
                is ShuftiResult.Loading -> {
                }

                is ShuftiResult.Success -> {
                    SocketIOManager.sendStatusLog("SPMOB71", result.data.toString())
                    SPUtils.printLog(TAG, "${result.data}")
                    finalVerificationResult = result.data
                }

                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(
                        JSONObject(ExceptionSerializer.serializeException(result.exception)),
                        SocketIOManager,
                        "SPMOB71"
                    )
                }
            }
        }
        // The request.received message is always built and logged here, but it is sent over the
        // socket only in single web SDK mode.
        if (mainViewModel.verificationPayload.data?.request?.showResults == "0") {
            val result = JSONObject()
            result.put("verification_status", "request.received")
            result.put("request_id", mainViewModel.requestId)
            result.put("customer_id", SingleWebSdkConnection.customerId)
            result.put("client_id", SingleWebSdkConnection.clientId)
            SPUtils.printLog("SingleWebSdkConnectionHandler", result.toString())
            if (DataClass.isSingleWebSdk) {
                SingleWebSdkConnection.socket.send(result.toString())
            }
        }
        // After 1000 ms on the main thread, test id mode is turned off, scoped to the fragment
        // lifecycle so it is cancelled if the fragment goes away first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            SPUtils.setTestIdEnable(mainViewModel, false)
        }
        SPUtils.hideKeyboard(requireActivity(), binding.btnProceed)
    }

    /**
     * Branch order matters: showResults "0" wins over every other mode, then single web SDK, then
     * encrypted_id, then the cached status reply.
     */
    internal fun onClickProceed() {
        if (mainViewModel.verificationPayload.data?.request?.showResults == "0") {
            // This path does not call finish() on the activity, unlike the other branches.
            processShowResultZero()
        } else {
            if (DataClass.isSingleWebSdk) {
                mainViewModel.finishVerification(HashMap())
                requireActivity().finish()
            } else {
                if (DataClass.encrypted_id.isNotEmpty()) {
                    val json = JSONObject()
                    // For example, a verificationResultData status of "verification.accepted"
                    // yields the map {event=verification.accepted}; a null status puts a null
                    // value under event.
                    json.put("event", mainViewModel.verificationResultData?.status)
                    mainViewModel.finishVerification(SPUtils.jsonToHashMap(json.toString()))
                    requireActivity().finish()
                } else {

                    // When no reply has arrived yet, the tap only repeats the status request, and
                    // the user must tap again after the observer stores the result.
                    if (::finalVerificationResult.isInitialized) {
                        val gSON = Gson()
                        mainViewModel.finishVerification(
                            SPUtils.jsonToHashMap(
                                gSON.toJson(finalVerificationResult).toString()
                            )
                        )
                        requireActivity().finish()
                    } else {
                        getFinalStatusApi()
                    }
                }
            }
        }
    }

    /**
     * Builds one text of the form "front policy middle contact last", joined by single spaces,
     * where only the policy and contact parts are bold and tappable.
     */
    private fun spanPolicyText() {
        val frontText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7655")
        val lastText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7656")
        val policy = SpannableString(SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "510"))
        policy.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            policy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        policy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy-policy"))
                startActivity(intent)
            }
        }, 0, policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The local name shadows the field, but the right-hand side still reads the field because
        // the local is not in scope until its declaration ends.
        val contactUS = SpannableString(contactUS)
        contactUS.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            contactUS.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contactUS.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@vendor.example"))
                // A device with no mail handler throws ActivityNotFoundException here; it is
                // caught and only logged.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    SPUtils.printLog(TAG, "no email app")
                }
            }
        }, 0, contactUS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val middleText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1348")
        val long = TextUtils.concat(
            "$frontText ",
            policy,
            " $middleText ",
            contactUS,
            " $lastText"
        )
        binding.tvPolicyText.apply {
            // LinkMovementMethod is required for the ClickableSpans to receive taps; without it
            // the spans are drawn but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            text = long
        }
    }

    /**
     * The map carries the reference, phrase 211 as the message, and the fixed event
     * "request.received", matching the status that init sends on the socket for the same
     * showResults case.
     */
    private fun processShowResultZero() {
        mainViewModel.finishVerification(HashMap<String, Any>().apply {
            this["reference"] = DataClass.reference
            this["message"] = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "211")
            this["event"] = "request.received"
        })
    }

    override fun provideTag(): String {
        return TAG
    }

    fun provideCurrentService(): String {
        // Throws NullPointerException if currentService has no value yet.
        return mainViewModel.currentService.value!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Enabled from construction with an empty handler, so while the view exists a back press is
     * consumed and does nothing. The property is set up when the fragment is created, before
     * init() registers it.
     */
    private var backPressCallBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //Nothing
        }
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
}

/**
 * Uses the window's decor view token, so the keyboard is hidden whichever view currently has
 * focus.
 */
internal fun Activity.hideKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}
