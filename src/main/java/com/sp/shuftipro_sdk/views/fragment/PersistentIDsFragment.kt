/*
 * Lists saved persistent profiles, or offers to verify a new ID document, then polls the status
 * endpoint until the verification data can be loaded, and leaves navigation to mainViewModel. A
 * profile tap calls setPersistentProfile, whose success starts status polling. Each status
 * response either polls again after a second or fetches the data, and the data response stores the
 * pending steps and picks the next screen. All three observers act only while
 * mainViewModel.isRequestPending is true, which onCreateView sets and the final handlers clear.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.adapters.PersistentIDsAdapter
import com.sp.shuftipro_sdk.databinding.FragmentPersistentIDsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer
import app.base.BaseFragment
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.viewModels.PersistentIDsViewModel
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "PersistentIDsFragment"

class PersistentIDsFragment : BaseFragment() {

    /**
     * Looked up from the view, so it is set only from onViewCreated on.
     */
    lateinit var navController: NavController
    /**
     * Activity-scoped, shared with the other screens for the request id, auth header, loader and
     * navigation.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    private val viewModel: PersistentIDsViewModel by lazy {
        ViewModelProvider(this)[PersistentIDsViewModel::class.java]
    }
    private val binding: FragmentPersistentIDsBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_persistent_i_ds, null, false
        )
    }
    /**
     * Set when a profile is tapped. When the data response has no documentView step, or no pending
     * steps at all, true leads to nextScreenService with isToServices false and false leads to
     * isToServices true.
     */
    private var submitProfile: Boolean = false

    private var backPressCallBack: OnBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.postValue(true)
        }
    }

    /**
     * Decides the next step for a status response, each follow-up running after a 1 s delay. A
     * null error does nothing, and error true polls status again. With error false,
     * endPersistentWaitTime false polls again and true fetches the data; when
     * endPersistentWaitTime is absent, continuePolling true polls again and anything else fetches
     * the data.
     */
    private fun handlePersistentServiceStatus(
        shuftiSuccess: ShuftiResult.Success<PersistantServiceStatusResponse>
    ) {
        val response = shuftiSuccess.data
        if (response.error != null) {
            if (!response.error) {
                if (response.endPersistentWaitTime != null) {
                    if (!response.endPersistentWaitTime) {
                        // The delay runs in the fragment's lifecycleScope, so a pending poll is
                        // cancelled when the fragment is destroyed.
                        lifecycleScope.launch {
                            delay(1000)
                            viewModel.getPersistanceServiceStatusApi(
                                mainViewModel.requestId, mainViewModel.authHeader
                            )
                        }
                    } else {
                        lifecycleScope.launch {
                            delay(1000)
                            viewModel.getData(mainViewModel.requestId)
                        }
                    }
                } else if (response.continuePolling != null && response.continuePolling == true) {
                    lifecycleScope.launch {
                        delay(1000)
                        viewModel.getPersistanceServiceStatusApi(
                            mainViewModel.requestId, mainViewModel.authHeader
                        )
                    }
                } else {
                    lifecycleScope.launch {
                        delay(1000)
                        viewModel.getData(mainViewModel.requestId)
                    }
                }
            } else {
                lifecycleScope.launch {
                    delay(1000)
                    viewModel.getPersistanceServiceStatusApi(
                        mainViewModel.requestId, mainViewModel.authHeader
                    )
                }
            }
        }
    }

    private fun persistentServiceStatusApiResponseObserver() {
        val persistentServiceStatusApiResponse =
            viewModel.serviceStatus.distinctUntilChanged()
        persistentServiceStatusApiResponse.observe(viewLifecycleOwner) { result ->
            SPUtils.printLog(
                TAG,
                "persistentServiceStatusApiResponse:$result"
            )
            when (result) {
                is ShuftiResult.Loading -> {
                    // Every loading state shows the shared loader with the verification message
                    // key.
                    mainViewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                    mainViewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    JsonEventSender.sendEvent(
                        JSONObject(
                            Gson().toJson(result.data)
                        ), SocketIOManager, "SPMOB48"
                    )
                    // Responses that arrive after navigation has been decided are still sent as
                    // events but otherwise ignored.
                    if (mainViewModel.isRequestPending) {
                        handlePersistentServiceStatus(result)
                    }
                }

                is ShuftiResult.Error -> {
                    mainViewModel.setLoaderVisible(false)
                    val exception = result.exception
                    JsonEventSender.sendEvent(
                        JSONObject(
                            ExceptionSerializer.serializeException(
                                exception
                            )
                        ), SocketIOManager, "SPMOB48"
                    )
                    // Shows the exception message. No retry is scheduled, so polling stops here.
                    Toast.makeText(requireActivity(), exception.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun provideTag(): String {
        return TAG
    }

    /**
     * All three observers use the view lifecycle, so they are registered from onCreateView and
     * removed with the view.
     */
    private fun registerObservers() {
        /** Persistent_service_status Api response */
        persistentServiceStatusApiResponseObserver()
        /** Verification id data api response */
        verificationDataApiResponseObserver()
        setPersistentProfileResponseObserver()
    }

    /**
     * set persistent profile Response Observer
     * */
    private fun setPersistentProfileResponseObserver() {
        val persistentProfileApiResponse =
            viewModel.profileResult.distinctUntilChanged()
        persistentProfileApiResponse.observe(viewLifecycleOwner) { result ->
            SPUtils.printLog(
                TAG,
                "setPersistentProfileApiResponse:$result"
            )
            when (result) {
                is ShuftiResult.Loading -> {
                    mainViewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                    mainViewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    JsonEventSender.sendEvent(
                        JSONObject(
                            Gson().toJson(result.data)
                        ), SocketIOManager, "SPMOB48"
                    )
                    if (mainViewModel.isRequestPending) {
                        // error false starts status polling; error true ends the wait and calls
                        // nextScreenService with isToServices true; a null error does nothing.
                        result.data.error?.let {
                            if (!it) {
                                viewModel.getPersistanceServiceStatusApi(
                                    encryptedId = mainViewModel.requestId,
                                    authToken = mainViewModel.authHeader
                                )
                            } else {
                                mainViewModel.isRequestPending = false
                                mainViewModel.nextScreenService(
                                    isToServices = true,
                                    fromSplashLoader = false
                                )
                            }
                        }
                    }
                }

                is ShuftiResult.Error -> {
                    // Unlike the status observer, this one shows no toast on error.
                    mainViewModel.setLoaderVisible(false)
                    val exception = result.exception
                    JsonEventSender.sendEvent(
                        JSONObject(
                            ExceptionSerializer.serializeException(
                                exception
                            )
                        ), SocketIOManager, "SPMOB48"
                    )
                }
            }
        }
    }

    /**
     * Tapping a profile sends its requestId as profileId; a profile without one throws.
     */
    private fun setUpRecyclerView(list: List<PersistentProfile>) {
        val persistentIDsAdapter = PersistentIDsAdapter(list, mainViewModel) {
            submitProfile = true
            viewModel.setPersistentProfile(
                encryptedId = mainViewModel.requestId,
                profileId = it.requestId!!,
                authToken = mainViewModel.authHeader
            )
        }
        binding.persistentIdList.layoutManager = LinearLayoutManager(requireContext())
        binding.persistentIdList.setHasFixedSize(true)
        binding.persistentIdList.itemAnimator = DefaultItemAnimator()
        binding.persistentIdList.adapter = persistentIDsAdapter
    }

    /**
     * Verification api response observer
     * */
    private fun verificationDataApiResponseObserver() {
        // Final step of the flow. error false clears isRequestPending before the pending steps are
        // parsed, so if checkIsObject returns null nothing navigates and later responses are
        // ignored.
        val latesVerificationResponse = viewModel.dataResult.distinctUntilChanged()
        latesVerificationResponse.observe(viewLifecycleOwner) {
            SPUtils.printLog(TAG, "verificationResponse:$it")
            when (it) {
                is ShuftiResult.Loading -> {
                    mainViewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                    mainViewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    if (mainViewModel.isRequestPending) {
                        try {
                            val response = it.data
                            if (response.error != null) {
                                if (response.error == false) {
                                    mainViewModel.isRequestPending = false
                                    val pendingSteps = response.data?.pendingSteps
                                    pendingSteps?.let { rawPendingSteps ->
                                        val pendingStepsModel = SPUtils.checkIsObject(rawPendingSteps)
                                        pendingStepsModel?.let { parsedSteps ->
                                            mainViewModel.pendingSteps = parsedSteps
                                            SocketIOManager.sendStatusLog(
                                                "SPMOB44",
                                                JSONObject(
                                                    Gson().toJson(
                                                        parsedSteps
                                                    )
                                                ).toString()
                                            )
                                            // With no documentView step, a chosen profile moves on
                                            // with isToServices false and otherwise true; with a
                                            // documentView step, isToServices is true either way.
                                            if (parsedSteps.documentView == null) {
                                                if (submitProfile) {
                                                    SPUtils.printLog(
                                                        TAG, "profile submit successfully"
                                                    )
                                                    mainViewModel.nextScreenService(
                                                        isToServices = false,
                                                        fromSplashLoader = false
                                                    )
                                                } else {
                                                    mainViewModel.nextScreenService(
                                                        isToServices = true,
                                                        fromSplashLoader = false
                                                    )
                                                }
                                            } else {
                                                mainViewModel.nextScreenService(
                                                    isToServices = true,
                                                    fromSplashLoader = false
                                                )
                                            }
                                        }
                                    } ?: run {
                                        // No pending steps at all follows the same submitProfile
                                        // rule as a missing documentView.
                                        SocketIOManager.sendStatusLog(
                                            "SPMOB44", "Pending Step Empty Array"
                                        )
                                        if (submitProfile) {
                                            SPUtils.printLog(
                                                TAG, "profile submit successfully"
                                            )
                                            mainViewModel.nextScreenService(
                                                isToServices = false,
                                                fromSplashLoader = false
                                            )

                                        } else {
                                            mainViewModel.nextScreenService(
                                                isToServices = true,
                                                fromSplashLoader = false
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while handling the data, such as a failed cast, moves
                            // on with isToServices false.
                            mainViewModel.nextScreenService(
                                isToServices = false,
                                fromSplashLoader = false
                            )
                            SPUtils.printLog(TAG, "type cast issue")
                        }
                    }
                }

                is ShuftiResult.Error -> {
                    mainViewModel.setLoaderVisible(false)
                    val exception = it.exception
                    SocketIOManager.sendStatusLog(
                        "SPMOB44", JSONObject(
                            ExceptionSerializer.serializeException(
                                exception
                            )
                        ).toString()
                    )
                    ExceptionLogger.logException(exception, SPUtils, TAG)
                    // A failed data call ends the verification, with the error message parsed into
                    // a map.
                    mainViewModel.finishVerification(
                        SPUtils.jsonToHashMap(exception.message.toString())
                    )
                }
            }
        }
    }

    /**
     * On Create View
     * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        mainViewModel.screenVisible.postValue(true)
        // this screen's profile, wait-time, status and data requests are answered while it shows
        mainViewModel.isRequestPending = true
        binding.mainViewModel = mainViewModel
        binding.appColor = AppColors
        setHeadings()
        val text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3597")
        // The phrase is wrapped in <u> so that fromHtml underlines it like a link.
        binding.verifyIdDoc.text = Html.fromHtml("<u>$text</u>")
        val list = mainViewModel.persistentProfiles
        // With no profiles, the list gets no adapter.
        list?.let {
            setUpRecyclerView(it)
        }
        registerObservers()

        // Verifying a new document asks for the persistent wait time instead of setting a profile,
        // and submitProfile is not changed.
        binding.verifyIdDoc.setDebouncedClickListener(delay = 2000) {
            viewModel.setPersistentWaitTime(
                encryptedId = mainViewModel.requestId,
                authToken = mainViewModel.authHeader
            )
        }
        // The fragment view is the lifecycle owner, so this callback is removed with the view. It
        // is created enabled, so back presses are consumed and forwarded to
        // mainViewModel instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallBack
        )
        return binding.root
    }


    /**
     * on DestroyView
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
    }

    /**
     * on Pause
     * */
    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    /**
     * On Resume
     * */
    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    /**
     * onViewCreated
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this@PersistentIDsFragment.navController = view.findNavController()

    }

    /**
     * Builds the subheading from phrase 7400, a bold tappable support address, a space, and phrase
     * 510 in bold linking to the privacy policy.
     */
    private fun setHeadings() {
        val phraseId = 7400
        val title1 = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, phraseId.toString())
        val spannableMessage = SpannableString("support@vendor.example.")
        spannableMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient is
        // passed through EXTRA_EMAIL. If no app can handle the intent, the tap is only logged.
        spannableMessage.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    SPUtils.printLog(TAG, "no email app")
                }
            }
        }, 0, spannableMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span1: Spannable = SpannableString(
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "510")
        )
        span1.setSpan(StyleSpan(Typeface.BOLD), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyPolicyUrl = "https://vendor.example/privacy-policy"
        span1.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl)))
                }
            },
            0,
            span1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val message = TextUtils.concat(
            "$title1 ",
            spannableMessage,
            " ",
            span1,
            ""
        )
        val tvSubHeading = binding.tvSubheading
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvSubHeading.movementMethod = LinkMovementMethod.getInstance()
        tvSubHeading.text = message
    }

    /**
     * Throws if currentService has no value yet.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }
}
