/*
 * Runs a screen where the user picks a front file for the current service, plus a back file when
 * the chosen document type needs one, then previews each and sends them as a JSON proof. Tapping a
 * side box records that side in isFrontClick and in the view model, then opens the file picker.
 * The picker's first Uri goes to handleSelectedFile, which previews it through previewImage or
 * previewVideo. The upload button is enabled only once viewModel holds Base64 data for every
 * required side. upload then hands off to submitClick, and makeJsonObject shapes the payload.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.databinding.FragmentProofUploadBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.FilePicker
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.viewModels.UploadViewModel
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Log tag of the upload screen.
 */
private const val TAG = "UploadFragment"

/**
 * Lets the user upload the proof of the current service from storage (image, PDF or video): a
 * front side, and a back side when the chosen document type has one. The picked files are
 * previewed and, on upload, sent like a captured proof with proof_upload_method "Uploaded".
 */
class UploadFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the service, phrases, document type and dialog flags are shared
     * with other screens. It is lazy because requireActivity works only once the fragment is
     * attached.
     */
    val mainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    /**
     * Scoped to this fragment. It holds the picked side, the MIME extension, the bitmap and the
     * Base64 data of each side.
     */
    val viewModel: UploadViewModel by viewModels()

    /**
     * Inflated once without a parent and reused; onCreateView returns its root as the fragment's
     * view.
     */
    val uploadBinding: FragmentProofUploadBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_proof_upload, null, false)
    }

    /** 1 while the front side is being picked, 2 for the back side. */
    var isFrontClick = 1
    /**
     * Decides three things: whether the back box is shown, whether showUploadButton waits for
     * backBase64, and whether makeJsonObject may add additional_proof.
     */
    var isBackSide = false
    /**
     * These are extensions derived from the MIME type, set per side by handleSelectedFile and
     * turned into data URI prefixes by prefix.
     */
    var frontMimeType: String? = null
    var backMimeType: String? = null
    var frontImage: Bitmap? = null
    var backImage: Bitmap? = null
    var bitmapResult: Bitmap? = null

    /**
     * Registered in onCreate because result launchers must be registered before the fragment is
     * started.
     */
    private lateinit var pickerLauncher: ActivityResultLauncher<android.content.Intent>
    /**
     * Built in onCreateView with a callback that uses only the first Uri it receives.
     */
    private lateinit var filePicker: FilePicker

    /**
     * A back press does not pop this screen; it asks the shared model to show the exit dialog
     * instead.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.value = true
        }
    }

    override fun provideTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other result code, such as a cancelled picker, is ignored, and the boxes stay as
        // they were.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) filePicker.handleResult(result.data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        SocketIOManager.currentScreen = "UploadScreen"
        uploadBinding.lifecycleOwner = this
        uploadBinding.appColor = AppColors
        uploadBinding.mainViewModel = mainViewModel
        uploadBinding.frontUploadLayout.appColor = AppColors
        uploadBinding.backUploadLayout.appColor = AppColors
        // isUpload marks a box still waiting for its file: it shows the prompt, not a preview
        uploadBinding.frontUploadLayout.isUpload = true
        uploadBinding.backUploadLayout.isUpload = true
        uploadBinding.showUploadLayout = true
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)

        // The result is handled inside lifecycleScope because handleSelectedFile suspends.
        filePicker = FilePicker(requireActivity(), 1) { uris ->
            uris.firstOrNull()?.let { uri ->
                lifecycleScope.launch { handleSelectedFile(uri) }
            }
        }
        uploadBinding.frontUploadLayout.mainContainer.setDebouncedClickListener(1000) { pick(1) }
        uploadBinding.backUploadLayout.mainContainer.setDebouncedClickListener(1000) { pick(2) }
        uploadBinding.btnUpload.setDebouncedClickListener(2000) { upload() }

        uploadBinding.tvUploadScreenHeading.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2102")
        uploadBinding.tvSupportedType.text =
            SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.phrases)
        uploadBinding.frontUploadLayout.tvSide.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7383")
        uploadBinding.backUploadLayout.tvSide.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7384")
        // Must be computed before the back box visibility and showUploadButton, since both read
        // it.
        isBackSide = checkBackSideRequiredForSupportedType()
        uploadBinding.backUploadLayout.mainContainer.visibility = if (isBackSide) View.VISIBLE else View.GONE
        uploadLayoutInstructions()
        showUploadButton()
        // Whenever the back-side map changes, BackSideProofsToggleHandler runs with true unless
        // the current service is face.
        mainViewModel.backSideProofsLiveData.observe(viewLifecycleOwner) {
            BackSideProofsToggleHandler(this).invoke(mainViewModel.currentService.value != "face")
        }
        return uploadBinding.root
    }

    /**
     * side is 1 for front and 2 for back. Both fields are set before the picker opens, so the
     * later result is applied to this side.
     */
    private fun pick(side: Int) {
        isFrontClick = side
        viewModel.documentSide = if (side == 1) "FRONT_SIDE" else "BACK_SIDE"
        filePicker.pickFiles(pickerLauncher)
    }

    /**
     * Shows which files may be picked (images, PDF and, when the service takes video, videos)
     * and the size limit.
     */
    fun uploadLayoutInstructions() {
        // The flags come from substrings of the mode. For "video_only", isVideo is true and
        // isImage is false. A mode without "video" keeps isImage true and isVideo false.
        val mode = SPUtils.getServiceLevelModeStatus(
            mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.requestObject
        )
        uploadBinding.isAny = mode.contains("any")
        uploadBinding.isVideo = mode.contains("video")
        uploadBinding.isImage = !mode.contains("video_only")
        uploadBinding.tvImages.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2103")
        uploadBinding.tvPdf.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2104")
        uploadBinding.tvVideo.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2105")
        BindingAdapter.setPhraseText(uploadBinding.tvMaxSize, "7393", mainViewModel.phrases)
    }

    /** The back side is asked for when the back-side map says so for the chosen type. */
    fun checkBackSideRequiredForSupportedType(): Boolean {
        // face and consent never take a back side. Otherwise a document type missing from
        // backSideProofs counts as false.
        val service = mainViewModel.currentService.value
        if (service == "face" || service == "consent") return false
        return mainViewModel.backSideProofs[mainViewModel.documentType] == true
    }

    /** Upload is possible once every side asked for has a file. */
    fun showUploadButton() {
        // Example: with a back side required, front set and back null, frontDone is true and
        // backDone is false. The button then stays disabled at 0.5 alpha.
        val frontDone = viewModel.frontBase64 != null
        val backDone = !isBackSide || viewModel.backBase64 != null
        uploadBinding.btnUpload.isEnabled = frontDone && backDone
        uploadBinding.btnUpload.alpha = if (frontDone && backDone) 1f else 0.5f
    }

    /** Brings up the instruction sheet again after the document type changed. */
    fun initializeInstructionBottomSheet(show: Boolean) {
        // Shown only when requested, enabled in the config, and while the fragment is attached,
        // since parentFragmentManager needs an attached fragment.
        if (show && DataClass.configObject.is_auto_pop_instruction && isAdded) {
            BottomSheetInstructionDialogFragment.newInstance(false, false)
                .show(parentFragmentManager, "InstructionBottomSheet")
        }
    }

    /** Keeps the picked image for the side and shows it in that side's box. */
    suspend fun previewImage(file: File, bitmap: Bitmap) {
        // The Ref carries the target ImageView into uploadFragmentPreviewImageSave. Any
        // isFrontClick value other than 2 counts as front.
        val imageView = Ref.ObjectRef<ImageView?>()
        imageView.element = if (isFrontClick == 2) uploadBinding.backUploadLayout.ivSelectedImage
        else uploadBinding.frontUploadLayout.ivSelectedImage
        uploadFragmentPreviewImageSave(file, bitmap, imageView)
        // The binding flags are switched on the main thread. isUpload false swaps the box from its
        // prompt to the preview.
        withContext(Dispatchers.Main) {
            val layout = if (isFrontClick == 2) uploadBinding.backUploadLayout else uploadBinding.frontUploadLayout
            layout.isImage = true
            layout.isUpload = false
            uploadFragmentPreviewImageShowButton()
        }
    }

    /** Keeps the picked video for the side and plays it in that side's box. */
    suspend fun previewVideo(file: File, path: String, uri: Uri) {
        // A video over the limit is dropped: the box keeps its prompt and the instructions are
        // reset on the main thread.
        if (uploadFragmentFileTooBig(file)) {
            withContext(Dispatchers.Main) { uploadLayoutInstructions() }
            return
        }
        uploadFragmentPreviewVideo(uri)
        withContext(Dispatchers.Main) {
            val layout = if (isFrontClick == 2) uploadBinding.backUploadLayout else uploadBinding.frontUploadLayout
            layout.isImage = false
            layout.isUpload = false
            // isImage false selects the video view, which plays the file from its path, and the
            // upload button state is then refreshed.
            playVideo(path, layout.videoPreview)
            showUploadButton()
        }
    }

    /**
     * Reads the whole file into memory. NO_WRAP keeps the Base64 free of line breaks, so it can
     * follow a data URI prefix directly.
     */
    fun convertFileToBase64(file: File): String {
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    /**
     * Maps the stored extension to a data URI prefix. null, jpg, jpeg and any unknown extension
     * all fall back to image/jpeg.
     */
    private fun prefix(mimeType: String?): String {
        return when (mimeType?.lowercase(Locale.ROOT)) {
            "pdf" -> "data:application/pdf;base64,"
            "mp4" -> "data:video/mp4;base64,"
            "mov" -> "data:video/quicktime;base64,"
            "png" -> "data:image/png;base64,"
            else -> "data:image/jpeg;base64,"
        }
    }

    /** The upload payload, in the same shape as a captured proof. */
    fun makeJsonObject(): JSONObject {
        // Throws if no current service is set. The proof object is stored under a key named after
        // the service.
        val service = mainViewModel.currentService.value!!
        val proof = JSONObject()
        proof.put("proof", prefix(frontMimeType) + viewModel.frontBase64)
        // additional_proof is added only when a back side is required and its data exists. In that
        // case proof_upload_method_additional is also set further down.
        if (isBackSide && viewModel.backBase64 != null) {
            proof.put("additional_proof", prefix(backMimeType) + viewModel.backBase64)
        }
        // Country, lowercased, and the document type are sent only for document services; face and
        // consent omit them.
        if (service != "consent" && service != "face") {
            proof.put("country", mainViewModel.selectedCountry.lowercase(Locale.ROOT))
            proof.put("selected_type", mainViewModel.documentType)
        }
        proof.put("proof_upload_method", "Uploaded")
        // Example: for service s with both sides, the result is {s:{proof, additional_proof,
        // country, selected_type, proof_upload_method}, initiated_source,
        // initiated_source_version, proof_upload_method, proof_upload_method_additional,
        // request_id, source:"user"}.
        return JSONObject().apply {
            put(service, proof)
            put("initiated_source", SPUtils.initiatedSdkType())
            put("initiated_source_version", SPUtils.initiatedSdkVersion())
            put("proof_upload_method", "Uploaded")
            if (proof.has("additional_proof")) put("proof_upload_method_additional", "Uploaded")
            put("request_id", mainViewModel.requestId)
            put("source", "user")
        }
    }

    private fun upload() {
        // With no connection, the no-internet dialog is shown and nothing is sent.
        if (!SPUtils.checkInternetConnection(requireContext())) {
            mainViewModel.showNoInternetDialog.value = true
            return
        }
        // The loading overlay is raised before submitClick is launched, so it is already visible
        // while the upload runs.
        mainViewModel.loadingMessageLive.value = "SHOW_UPLOAD_LOADING"
        mainViewModel.setUploadingVisible(true)
        lifecycleScope.launch { submitClick() }
    }
}
