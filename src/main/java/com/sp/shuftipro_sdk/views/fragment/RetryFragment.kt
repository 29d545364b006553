/*
 * Runs the retry screen of the verification flow, and drives two requests through RetryViewModel:
 * a service retry and a fetch of verification data. The try-again button either fetches the data
 * again, if the last fetch failed, or submits a retry body. The retry observer then either moves
 * the flow on through MainViewModel.updateState or calls getData, and the data observer rebuilds
 * the pending-service lists from that response. State is shared through the activity-scoped
 * MainViewModel and the global DataClass. In retry mode, declined proofs from
 * serviceStatusResponse fill two preview slots, and a tapped slot opens a zoom view that the back
 * button closes first.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentLoaderBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer
import app.base.BaseFragment
import app.support.ClickDebouncer
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.viewModels.RetryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

private const val TAG = "RetryFragment"

class RetryFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated from the fragment's view, so reading it before that throws because
     * it is lateinit.
     */
    lateinit var navController: NavController
    /**
     * Scoped to the activity, so this is the same instance the host activity and the other
     * fragments read and write.
     */
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Scoped to this fragment; its serviceRetryResult and dataResult are the two streams observed
     * below.
     */
    private val viewModel: RetryViewModel by lazy {
        ViewModelProvider(this)[RetryViewModel::class.java]
    }
    override fun provideTag(): String {
        return "RetryFragment"
    }

    /**
     * Set to true when getData reports an error; while true, the try-again button fetches
     * verification data again instead of posting a service retry.
     */
    var isGetDataApiFailed = false

    /**
     * Inflated without a parent so that onCreateView can return its root; the lazy delegate makes
     * every access reuse the same binding.
     */
    internal val binding: FragmentLoaderBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_loader, null, false)
    }

    /**
     * Sends one blocking request and returns its Content-Type header, or "" when the header is
     * missing or anything throws. With headOnly it sends a HEAD request; otherwise it sends a GET
     * with Range bytes=0-0, which limits the body to one byte when the server honours ranges. It
     * must run off the main thread, which is why isImageUrl is only called inside Dispatchers.IO.
     */
    private fun fetchContentType(client: OkHttpClient, url: String, headOnly: Boolean): String {
        return try {
            val request = Request.Builder().url(url).apply {
                if (headOnly) head() else header("Range", "bytes=0-0")
            }.build()

            // use closes the response even when reading the header throws, which releases the
            // connection.
            client.newCall(request).execute().use { response ->
                response.header("Content-Type") ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * While the zoom overlay is shown, back only closes it; otherwise it asks the activity to show
     * the exit dialog. The callback is enabled from construction.
     */
    private var backPressCallBack: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.isZoom == true) {
                    hideZoomView()
                } else {
                    mainViewModel.showExitDialog.postValue(true)
                }
            }
        }

    /**
     * When retryVisibleLive holds a value, it is copied into the uploading-visible flag and
     * retryServicesLive is set; then both result observers are attached. Both observers use
     * viewLifecycleOwner, so this runs from onCreateView.
     */
    private fun registerObserver() {
        mainViewModel.retryVisibleLive.value?.let {
            mainViewModel.setUploadingVisible(it)
            mainViewModel.retryServicesLive.postValue(true)
        }
        serviceRetryApiResponseObserver()
        verificationDataApiResponseObserver()
    }

    /**
     * Handles the three result states. Loading shows the continue spinner. Success logs the
     * payload and either moves the flow on or fetches fresh data when error is false, and shows
     * the server message otherwise. Error clears the spinner at once and reports the exception.
     */
    private fun serviceRetryApiResponseObserver() {
        val retryResult = viewModel.serviceRetryResult
        retryResult.observe(viewLifecycleOwner) {
            SPUtils.printLog("RetryFragment", it.toString())
            if (it is ShuftiResult.Loading) {
                binding.continueLoading = true
                mainViewModel.buttonEnabledLive.value = true
                return@observe
            } else if (it is ShuftiResult.Success) {
                val json = JSONObject(Gson().toJson(it.data)).toString()
                SocketIOManager.sendStatusLog("SPMOB57", json)
                if (it.data.error == false) {
                    // Retry mode: the cached service status is dropped and, after 200 ms, the flow
                    // moves on with updateState(retry, true). The country is cleared unless the
                    // user sent it in the request, so it must be chosen again. The !! throws if
                    // retryVisibleLive holds null.
                    if (mainViewModel.retryVisibleLive.value!!) {
                        mainViewModel.serviceStatusResponse = null
                        lifecycleScope.launch {
                            delay(200)
                            mainViewModel.proofIsImage = false
                            if (!DataClass.isUserSentCountryInRequestObject) mainViewModel.requestObject.country = ""
                            mainViewModel.updateState(mainViewModel.retryVisibleLive.value!!, true)
                        }
                    } else {
                        // Outside retry mode, the verification data is fetched again for the
                        // request ID; the result arrives in verificationDataApiResponseObserver.
                        val resultViewModel = viewModel
                        val encryptedId = mainViewModel.requestId
                        resultViewModel.viewModelScope.launch {
                            resultViewModel.getData(encryptedId)
                        }
                    }
                } else {
                    Toast.makeText(
                        requireActivity(), it.data.message, Toast
                            .LENGTH_SHORT
                    ).show()
                }
                // After any success the spinner stays up for one more second before it is cleared,
                // including when the server message was toasted.
                lifecycleScope.launch {
                    delay(1000)
                    binding.continueLoading = false
                    mainViewModel.buttonEnabledLive.value = false
                }
                return@observe
            } else if (it is ShuftiResult.Error) {
                // Errors are sent under the same status code as successful retries, so the log
                // shows both outcomes of the same request.
                binding.continueLoading = false
                mainViewModel.buttonEnabledLive.value = false
                // if any exception occurs
                JsonEventSender.sendEvent(
                    JSONObject(ExceptionSerializer.serializeException(it.exception)),
                    SocketIOManager,
                    "SPMOB57"
                )
                Toast.makeText(requireActivity(), it.exception.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun verificationDataApiResponseObserver() {
        // distinctUntilChanged hands an equal result to the code below only once when it is
        // emitted twice in a row.
        val verificationResult = viewModel.dataResult.distinctUntilChanged()
        verificationResult.observe(viewLifecycleOwner) {
            SPUtils.printLog("RetryFragment", "verificationResponse:$it")
            if (it is ShuftiResult.Loading) {
                mainViewModel.loadingMessageLive.postValue("SHOW_PLEASE_WAIT_LOADING")
                mainViewModel.setLoaderVisible(true)
            } else if (it is ShuftiResult.Success) {
                SocketIOManager.sendStatusLog(
                    "SPMOB44",
                    it.data.data?.pendingSteps.toString()
                )
                // Continues only when error is explicitly false; a null error is treated like a
                // failure, yet nothing is shown and the loader stays visible.
                if (it.data.error != null && !it.data.error!!) {

                    // A country returned by the server overwrites the request's country; an empty
                    // one marks it as not sent by the user, so the retry path later clears it.
                    it.data.data?.request?.country?.let { country ->
                        mainViewModel.requestObject.country = country
                        DataClass.isUserSentCountryInRequestObject = country.isNotEmpty()
                    }
                    // When checkIsObject yields null, none of the list rebuilding below runs.
                    it.data.data?.pendingSteps?.let { steps ->
                        SPUtils.checkIsObject(steps)?.let { pendingSteps ->
                            if (pendingSteps.questionnaireView?.initialVerification == true) {
                                pendingSteps.questionnaireView = null
                            }
                            if (pendingSteps.ekycView?.initialVerification == true) {
                                pendingSteps.ekycView = null
                            }
                            mainViewModel.pendingSteps = pendingSteps
                            // A value of "1" turns the persistent flow on and any other non-null
                            // value turns it off; a null value leaves the previous setting.
                            it.data.data?.request?.allowPersistentidv?.let { isAllowPersistentIDV ->
                                mainViewModel.isPersistentFlow = isAllowPersistentIDV == "1"
                            }
                            // hasBG is true only when the OCR inputs carry background checks and
                            // backgroundChecksFromDocument is explicitly false; null counts as not
                            // false.
                            mainViewModel.pendingSteps.hasBG = it.data.data?.ocrInputs?.steps?.backgroundChecks != null && (it.data.data?.request?.backgroundChecksFromDocument == false)
                            mainViewModel.pendingSteps.hasAMl = it.data.data?.amlOcrInputs?.steps?.amlForBusinesses != null
                            // Pending services are kept only if they appear in allServices, then
                            // put in allServices order. Example: allServices [document, face,
                            // address] and pending [address, face, x] give [face, address].
                            var pendingService =
                                SPUtils.getPendingServicesFromPendingSteps(pendingSteps)
                            pendingService =
                                pendingService.filter { service -> service in mainViewModel.allServices }
                            pendingService = pendingService.sortedBy { service ->
                                mainViewModel.allServices.indexOf(
                                    service
                                )
                            }
                            // Both lists are cleared and refilled with the same services, so
                            // retrying and remaining start identical.
                            mainViewModel.retryServiceList.clear()
                            mainViewModel.remainingServices.clear()
                            pendingService?.let { services ->
                                mainViewModel.retryServiceList.addAll(services)
                                mainViewModel.remainingServices.addAll(services)
                            }
                            // The custom country is read from verificationPayload, not from the
                            // response handled here.
                            mainViewModel.verificationPayload.data?.request?.customCounty?.let { customCountry ->
                                DataClass.country = customCountry
                            }
                            // With no valid pending service left, the current service is kept.
                            if (mainViewModel.retryServiceList.isNotEmpty()) {
                                mainViewModel.currentService.value = mainViewModel.retryServiceList[0]
                            }
                            // The header index is reset at once; the loader reset and
                            // updateState(retry, false) run 500 ms later. The !! throws if
                            // retryVisibleLive holds null.
                            mainViewModel.headerIndexLive.value = 0
                            mainViewModel.isFirstLoad = false
                            lifecycleScope.launch {
                                delay(500)
                                mainViewModel.resetLoaderState()
                                mainViewModel.updateState(
                                    mainViewModel.retryVisibleLive.value!!,
                                    false
                                )
                            }
                        }
                    }
                }
            } else if (it is ShuftiResult.Error) {
                // The failure flag makes the next try-again press call getData again instead of
                // posting a retry.
                mainViewModel.setLoaderVisible(false)
                isGetDataApiFailed = true
            }
        }
    }

    /**
     * Binds the shared view model, DataClass and AppColors to the layout and its included views.
     * It resets the spinner flags, ties the back callback to the view lifecycle and attaches the
     * observers. It sets debounced click handlers, each ignoring repeat taps within 1000 ms, and
     * in retry mode loads the declined proof previews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        SPUtils.logWebViewEvent("RetryFragment", "Screen appeared: onCreateView")
        SocketIOManager.currentScreen = "RetryScreen"
        binding.mainViewModel = mainViewModel
        binding.deoRetryLayout.mainViewModel = mainViewModel
        binding.deoRetryLayout.dataClass = DataClass
        binding.appColor = AppColors
        binding.dataClass = DataClass
        binding.isZoom = false
        binding.ivDecline1.appColor = AppColors
        binding.ivDecline2.appColor = AppColors
        binding.deoRetryLayout.appColor = AppColors
        binding.continueLoading = false
        mainViewModel.buttonEnabledLive.value = false
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallBack
        )

        registerObserver()

        ClickDebouncer.setDebouncedClickListener(binding.imageView, 1000) {
            hideZoomView()
        }

        // Without a failed fetch, this builds the retry body. In retry mode with currentService
        // "face" it gives {"request_id":id,"service_name":"face","source":"user"}; outside retry
        // mode, service_name is a JSON array of retryServiceList, such as ["document","face"].
        ClickDebouncer.setDebouncedClickListener(binding.btnTryAgain, 1000) {
            if (isGetDataApiFailed) {
                val resultViewModel = viewModel
                val encryptedId = mainViewModel.requestId
                resultViewModel.viewModelScope.launch {
                    resultViewModel.getData(encryptedId)
                }
            } else {
                val resultViewModel = viewModel
                val authObject = mainViewModel.authHeader
                val encryptedId = mainViewModel.requestId
                val servicesList = mainViewModel.retryServiceList
                // The !! calls throw if currentService or retryVisibleLive holds null when the
                // button is pressed.
                val currentService = mainViewModel.currentService.value!!
                val isRetry = mainViewModel.retryVisibleLive.value!!

                val requestJson = JSONObject()
                val servicesArray = JSONArray(servicesList)
                requestJson.put("request_id", encryptedId)
                // a retry resubmits only the current service, otherwise all services
                if (isRetry) {
                    requestJson.put("service_name", currentService)
                } else {
                    requestJson.put("service_name", servicesArray)
                }
                requestJson.put("source", "user")
                SocketIOManager.sendStatusLog("SPMOB75", requestJson.toString())
                // The retry is posted on the IO dispatcher; its outcome reaches
                // serviceRetryApiResponseObserver through serviceRetryResult.
                resultViewModel.viewModelScope.launch(Dispatchers.IO) {
                    resultViewModel.serviceRetry(authObject, requestJson)
                }
            }
        }

        ClickDebouncer.setDebouncedClickListener(binding.btnCancel, 1000) {
            mainViewModel.showExitDialog.postValue(true)
        }

        binding.lifecycleOwner = viewLifecycleOwner
        // The config can hide the cancel button, leaving the back button as the route to the exit
        // dialog.
        if (DataClass.configObject.SDK_DISABLE_CANCEL_VERIFICATION) binding.btnCancel.visibility =
            View.GONE

        // Retry mode only. The coroutine runs on Main and returns early when no service status
        // response is cached.
        if (mainViewModel.retryVisibleLive.value == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                val serviceResponse = mainViewModel.serviceStatusResponse ?: return@launch
                // Resetting proofIsImage to null makes the first proof probe its URL; a later
                // proof reuses that answer without probing. Example: proof probes true, then
                // additional_proof skips the probe and reuses true.
                mainViewModel.proofIsImage = null
                serviceResponse.proofs.forEach { proof ->
                    if (proof.name == "proof") {
                        // proof image
                        if (mainViewModel.proofIsImage == null) {
                            withContext(Dispatchers.IO) {
                                mainViewModel.proofIsImage = isImageUrl(proof.url)
                            }
                        }
                        // The preview containers are made visible only for a confirmed image; the
                        // image load below still runs when the probe said false.
                        if (mainViewModel.proofIsImage != null && mainViewModel.proofIsImage == true) {
                            binding.llDeclineImages.visibility = View.VISIBLE
                            binding.ivDecline1.llcontainer.visibility = View.VISIBLE
                        }
                        this@RetryFragment.reloadImageFront(proof.url)
                        binding.ivDecline1.textId.text =
                            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1110")

                        // Zoom uses the bitmap held by imageIdTemp, not the displayed view; a tap
                        // before that bitmap exists does nothing.
                        binding.ivDecline1.imageId.setOnClickListener {
                            val bitmap =
                                SPUtils.getBitmapFromImageView(binding.ivDecline1.imageIdTemp)
                            if (bitmap != null) setZoomView(bitmap)
                        }
                    } else if (proof.name == "additional_proof") {
                        // additional_proof image
                        if (mainViewModel.proofIsImage == null) {
                            withContext(Dispatchers.IO) {
                                mainViewModel.proofIsImage = isImageUrl(proof.url)
                            }
                        }
                        if (mainViewModel.proofIsImage != null && mainViewModel.proofIsImage == true) {
                            binding.ivDecline2.llcontainer.visibility = View.VISIBLE
                            binding.llDeclineImages.visibility = View.VISIBLE
                        }
                        this@RetryFragment.reloadImageBack(proof.url)
                        binding.ivDecline2.textId.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "1111"
                        )

                        binding.ivDecline2.imageId.setOnClickListener {
                            val bitmap =
                                SPUtils.getBitmapFromImageView(binding.ivDecline2.imageIdTemp)
                            if (bitmap != null) setZoomView(bitmap)
                        }
                    }
                }
                // updating text for face
                if (mainViewModel.currentService.value == "face") {
                    binding.ivDecline1.textId.text = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "7629"
                    )
                    binding.ivDecline2.textId.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent("RetryFragment", "Screen disappearing: onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent("RetryFragment", "Screen disappearing: onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent("RetryFragment", "Screen appeared: onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
    }

    /**
     * Throws if currentService holds null.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    /**
     * Setting isZoom makes the back button close the zoom instead of opening the exit dialog;
     * resetZoom starts each image unzoomed.
     */
    fun setZoomView(bitmap: Bitmap) {
        binding.isZoom = true
        mainViewModel.prepareZoom()
        binding.ivZoomAble.setImageBitmap(bitmap)
        binding.ivZoomAble.resetZoom()
    }

    fun hideZoomView() {
        // Resets the loader state changed by prepareZoom before the overlay is hidden.
        mainViewModel.resetLoaderState()
        binding.isZoom = false
    }

    /**
     * Loads the proof into the first slot on the IO dispatcher. The reload icon appears when
     * loadImageFromUrl reports failure, and tapping it calls this method again with the same URL.
     */
    fun reloadImageFront(url: String) {
        var imageLoaded = true
        lifecycleScope.launch(Dispatchers.IO) {
            imageLoaded = SPUtils.loadImageFromUrl(
                binding.ivDecline1.imageId,
                url,
                binding.ivDecline1.imageIdTemp
            )
            withContext(Dispatchers.Main) {
                binding.ivDecline1.ivReloadImage.visibility =
                    if (imageLoaded) View.GONE else View.VISIBLE
            }
            ClickDebouncer.setDebouncedClickListener(binding.ivDecline1.ivReloadImage, 1000) {
                reloadImageFront(
                    url
                )
            }
        }
    }

    /**
     * Does the same as reloadImageFront for the second slot, which holds additional_proof.
     */
    fun reloadImageBack(url: String) {
        var imageLoaded = true
        lifecycleScope.launch(Dispatchers.IO) {
            imageLoaded = SPUtils.loadImageFromUrl(
                binding.ivDecline2.imageId,
                url,
                binding.ivDecline2.imageIdTemp
            )
            withContext(Dispatchers.Main) {
                binding.ivDecline2.ivReloadImage.visibility =
                    if (imageLoaded) View.GONE else View.VISIBLE
            }
            ClickDebouncer.setDebouncedClickListener(binding.ivDecline2.ivReloadImage, 1000) {
                reloadImageBack(
                    url
                )
            }
        }
    }

    fun isImageUrl(url: String): Boolean {
        return try {
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
            // First try HEAD, fall back to GET with Range 0-0 if it does not report an image
            var contentType = fetchContentType(client, url, headOnly = true)
            if (!contentType.startsWith("image/", ignoreCase = true)) {
                contentType = fetchContentType(client, url, headOnly = false)
            }
            contentType.startsWith("image/", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
