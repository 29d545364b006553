/*
 * Shows sample identity images in two tabs and lets the user send a chosen sample as their proof.
 * The samples in each tab depend on the view model's current service. Tapping a list item loads
 * that sample's front and back drawables into bitmaps and Base64 strings on selectedModel. Unless
 * the item is the documentation entry, setUpPreviewPager then fills a horizontal snapping pager
 * with dots, and its scroll listener keeps currentSide and the heading in step. Continue builds a
 * JSON body in makeJsonObject and passes it to the view model's upload on the IO dispatcher. Back
 * steps out of zoom, then preview, then leaves through exit, which restores the header and footer
 * flags saved in onCreateView.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.adapters.SliderAdapter
import com.sp.shuftipro_sdk.adapters.TestIdAdapter
import com.sp.shuftipro_sdk.databinding.FragmentTestIdsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseFragment
import app.support.EmojiFlags
import app.support.ResourceBitmapLoader
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val TAG = "TestIDFragment"

class TestIDFragment :BaseFragment(){

    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance with anything
     * else that requests it from the same activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /* Views */
    private val binding: FragmentTestIdsBinding by lazy {
        // Inflated lazily with a null parent and no attachment, so the hierarchy is created on the
        // first access to binding, and onCreateView returns its root.
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_test_ids,
            null,
            false
        )
    }

    private lateinit var sliderAdapter: SliderAdapter
    private lateinit var adapter: TestIdAdapter
    private lateinit var dotsLayout: LinearLayout
    private lateinit var viewPager: RecyclerView
    /**
     * Set by the list adapter's click callback before any preview opens. The scroll listener and
     * makeJsonObject read it, and it stays null until the first tap.
     */
    var selectedModel: TestIdModel? = null

    /* ViewPager Configure Dots */
    private lateinit var dots: Array<ImageView?>
    /**
     * Phrase id for the retake button's label. setUpPreviewPager sets it, and the scroll listener
     * applies it again whenever the pager settles on the first page.
     */
    var sliderPhraseId = ""

    private var currentTab = 0
    /**
     * Holds either "FRONT_SIDE" or "BACK_SIDE". setHeadingTitle picks its side label from it, and
     * every new preview resets it to the front.
     */
    var currentSide = "FRONT_SIDE"
    /**
     * The header and footer flags are captured in onCreateView so that exit can put them back as
     * they were.
     */
    var currentHeaderStatus = false
    var currentFooterStatus = false

    override fun provideTag(): String {
        return TAG
    }

    /**
     * Back presses unwind one layer at a time: zoom to preview, preview to list, then the list
     * leaves the screen. When canExit holds false, the screen exits at once. When canExit holds
     * true or null, the back press only asks the view model to show the exit dialog.
     */
    private var backPressCallBack: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Comparing with true handles the nullable Boolean binding variables, so a
                    // null value counts as not shown.
                    binding.isZoomAbleLayout == true -> {
                        mainViewModel.hideZoom()
                        binding.isZoomAbleLayout = false
                        binding.isPreviewLayout = true
                    }
                    binding.isPreviewLayout == true -> {
                        binding.isPreviewLayout = false
                    }
                    else ->{
                        if (mainViewModel.canExit.value == false){
                            exit()
                        }else{
                            mainViewModel.showExitDialog.value = true
                        }
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Snapshot taken before this screen changes anything. The == true comparison turns a null
        // LiveData value into false.
        currentHeaderStatus = mainViewModel.showHeader.value == true
        currentFooterStatus = mainViewModel.showFooter.value == true

        SocketIOManager.sendStatusLog(
            "SPMOB76",
            "Realistic ID Screen"
        )

        // Turning test IDs off here pairs with exit turning them back on.
        mainViewModel.hideZoom()
        SPUtils.setTestIdEnable(mainViewModel,false)
        binding.lifecycleOwner = this
        // Starting with the preview hidden makes the sample list the first thing shown.
        binding.isPreviewLayout = false
        binding.isFace = mainViewModel.currentService.value ==  "face"
        binding.appColor = AppColors
        binding.capturePreviewLayout.mainViewModel = mainViewModel
        binding.mainViewModel = mainViewModel
        binding.capturePreviewLayout.appColor = AppColors
        binding.capturePreviewLayout.continueLoading = false
        /* View Pager object */
        viewPager = binding.capturePreviewLayout.viewPager
        dotsLayout = binding.capturePreviewLayout.dotsLayout
        configurePreviewPager()
        /* Applying Click Listener */
        clickListener()
        // The view is the lifecycle owner here, so removal of this callback follows this
        // fragment's view lifecycle, not the activity's.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)

        mainViewModel.isBottomSheetVisible.observe(viewLifecycleOwner) {
            if (isAdded) {
                SPUtils.printLog(TAG, "sheet status$it")
            }
        }

          /* Recycler View Adapter */
            adapter = TestIdAdapter { model ->
                selectedModel = model
                // Bitmaps are loaded on the main thread every time an item is tapped. Each loader
                // result supplies a bitmap, a Base64 string and a hash, and the hash is only
                // logged. Writes go through selectedModel, which was just set to the tapped model.
                if (model.frontSide != null) {
                    model.frontSide?.let { frontSideRes ->
                        val frontPair = ResourceBitmapLoader.loadBitmapResource(requireContext(), frontSideRes)

                        selectedModel?.frontSideBitmap = frontPair.bitmap
                        selectedModel?.frontSideBase64 = frontPair.base64

                        SPUtils.printLog(TAG, "frontSideHash ${frontPair.hash}")
                    }

                }
                if (model.backSide != null) {
                    model.backSide?.let { backSideRes ->
                        val backPair = ResourceBitmapLoader.loadBitmapResource(requireContext(), backSideRes)
                        selectedModel?.backSideBitmap = backPair.bitmap
                        selectedModel?.backSideBase64 = backPair.base64

                        SPUtils.printLog(TAG, "backSideHash ${backPair.hash}")
                    }
                }
                // A null or false flag counts as an ordinary sample. The documentation item only
                // becomes selectedModel and opens no preview.
                if (model.isSeeDocumentationItem == null || model.isSeeDocumentationItem == false) {
                    setUpPreviewPager(model)
                }
            }

            binding.recyclerView.adapter = adapter
        // The adapter must already exist here, because loadList calls adapter.setData. Index 0
        // opens the accepted tab first.
        loadList(tabIndex = 0)
        binding.llTab1.setOnClickListener { onLeftTabSelected() }
        binding.llTab2.setOnClickListener { onRightTabSelected() }
        return binding.root
    }

    /**
     * Wires the list swipe gesture and every button on this screen. It is called once from
     * onCreateView.
     */
    private fun clickListener() {
        setUpSwipeFunctionality()
        binding.tvExploreDocumentation.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://developers.vendor.example/docs/test_ids")
            )
            requireActivity().startActivity(browserIntent)
        }

        binding.ivExploreDocumentation.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://developers.vendor.example/docs/test_ids")
            )
            requireActivity().startActivity(browserIntent)
        }

        // The loader is shown on the main dispatcher before switching to IO. Because of that
        // switch, makeJsonObject and the upload call run off the main thread.
        binding.capturePreviewLayout.btnContinue.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                mainViewModel.loadingMessageLive.postValue("SHOW_UPLOAD_LOADING")
                mainViewModel.setLoaderVisible(true)
                withContext(Dispatchers.IO) { uploadProof() }
            }
        }

        // Retake only hides the preview and zoom layers, which returns the user to the sample
        // list.
        binding.capturePreviewLayout.btnRetake.setOnClickListener {
            binding.isPreviewLayout = false
            binding.isZoomAbleLayout = false
        }

        binding.ivCloseDialog.setOnClickListener {
            exit()
        }

        // Does the same as the zoom branch of the back callback.
        binding.ivZoomBack.setOnClickListener {
            mainViewModel.hideZoom()
            binding.isZoomAbleLayout = false
            binding.isPreviewLayout = true
        }
    }

    private fun configurePreviewPager() {
        viewPager.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        // The zoom callback hides the preview container, shows the tapped bitmap full size and
        // sets the zoom flag. The back callback and ivZoomBack clear that flag and show the
        // preview again.
        sliderAdapter =
            SliderAdapter(
                requireActivity(),
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3525"),
                mainViewModel.currentService.value == "face",
                onZoomItemClick = {
                    binding.capturePreviewLayout.mainContainer.visibility = View.GONE
                    binding.ivZoomAble.setImageBitmap(it)
                    binding.isZoomAbleLayout = true
                    mainViewModel.resetLoaderState()
                }
            )

        viewPager.adapter = sliderAdapter
        // snapHelper is initialised when the fragment is constructed, before onCreateView runs, so
        // it is already set here despite being declared further down.
        snapHelper.attachToRecyclerView(viewPager)
        viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling has settled. The position of the snapped child drives
                // the dot and the side. For example, swiping a two-page preview to its second page
                // gives position 1: currentSide becomes BACK_SIDE and dot 1 takes themeColor.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view: View? = snapHelper.findSnapView(recyclerView.layoutManager)
                    val position = recyclerView.layoutManager?.getPosition(view!!) ?: -1
                    if (position != -1) {
                        selectDot(position)
                        if (position == 0) {
                            binding.capturePreviewLayout.btnRetake.text =
                                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
                            currentSide = "FRONT_SIDE"
                        } else {
                            currentSide = "BACK_SIDE"
                        }

                        // For the face service the heading set by setUpPreviewPager is kept, and
                        // only the dot and side change.
                        if (mainViewModel.currentService.value == "face")return

                        if (selectedModel != null) {
                            val tvPreviewDocText: TextView =
                                binding.capturePreviewLayout.tvPreviewDocText
                            setHeadingTitle(tvPreviewDocText, selectedModel!!)
                        }
                    }
                }
            }
        })
    }

    private fun drawableResToBitmap(resId: Int) =
        ResourceBitmapLoader.loadBitmapResource(requireContext(), resId).bitmap

    /**
     * Builds the heading as "flag  type / side": the flag comes from the country code, the type
     * from a translation of supportedType, and the side from phrase 1110 or 1111 depending on
     * currentSide. The text is written only for the document, document_two and address services,
     * and other services leave it as it was. Passports use phrase 3461 for the front and 3568 for
     * the back. Both country and supportedType must be non-null, or the !! operators throw.
     */
    private fun setHeadingTitle(
        tvPreviewDocText: TextView,
        selectedModel: TestIdModel,
    ) {
        val emojiFlag =
            EmojiFlags.countryCodeToFlag(selectedModel.country!!)
        val supportedType =
            SPUtils.getTranslationFromText(
                selectedModel.supportedType!!,
                mainViewModel.phrases
            )
        val side =
            if (currentSide == "BACK_SIDE") SPUtils.fetchPhraseAgainstID(
                mainViewModel.phrases,
                "1111"
            ) else SPUtils.fetchPhraseAgainstID(
                mainViewModel.phrases,
                "1110"
            )

        var title =
            emojiFlag + "  " + supportedType + " / " + side

        if (mainViewModel.currentService.value != "document" && mainViewModel.currentService.value != "document_two"
            && mainViewModel.currentService.value != "address"
        ) return


        if (selectedModel.supportedType == "passport") {
            if (currentSide == "FRONT_SIDE") {
                title = emojiFlag + "  " + supportedType + " / " +
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3461"
                        )
            } else {
                title = emojiFlag + "  " + supportedType + " / " +
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3568"
                        )
            }
        }
        tvPreviewDocText.text = title
    }

    /**
     * Tints the dot at the given position with themeColor and every other dot with
     * themeLightColor, skipping null entries. dots is lateinit, so setupDots must run first.
     */
    private fun selectDot(currentSlidePos: Int) {
        for (i in dots.indices) {
            if (dots[i] != null) {
                if (i == currentSlidePos) {
                    BindingAdapter.setCustomTint(dots[i]!!, AppColors.themeColor)
                } else {
                    BindingAdapter.setCustomTint(dots[i]!!, AppColors.themeLightColor)
                }
            }
        }
    }

    /**
     * Rebuilds the dots from scratch for each preview so their count matches the pages. The 40 and
     * 8 values are pixels, since layout params take raw pixels. Each dot starts as dot_in_active,
     * and selectDot then tints it.
     */
    private fun setupDots(dotsCount: Int) {
        dotsLayout.removeAllViews()
        dots = arrayOfNulls(dotsCount)
        for (i in dots.indices) {
            dots[i] = ImageView(requireActivity())
            dots[i]?.setImageResource(R.drawable.dot_in_active)
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(40, 40)
            params.setMargins(8, 0, 8, 0)
            dots[i]?.layoutParams = params
            dotsLayout.addView(dots[i])
        }
    }

    /** Setting Images and Texts on Preview Pager */
    private fun setUpPreviewPager(testIdModel: TestIdModel) {

        binding.isPreviewLayout = true

        val bitmaps: List<Bitmap?>

        if (testIdModel.backSide != null) {
            dotsLayout.visibility = View.VISIBLE
            bitmaps = listOf(
                testIdModel.frontSideBitmap,
                testIdModel.backSideBitmap
            )
        } else {
            dotsLayout.visibility = View.GONE
            bitmaps = listOf(testIdModel.frontSideBitmap)
        }

        sliderAdapter.setImages(bitmaps.filterNotNull())
        setupDots(dotsCount = bitmaps.size)
        // The pager keeps its previous position between selections, so the first page, its dot and
        // the front side are reset here without waiting for a scroll to settle.
        viewPager.scrollToPosition(0)
        selectDot(0)
        currentSide = "FRONT_SIDE"

        if (mainViewModel.currentService.value == "face"){
            binding.capturePreviewLayout.tvPreviewDocText.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2351")
            binding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE
        }else{
            val tvPreviewDocText: TextView = binding.capturePreviewLayout.tvPreviewDocText
            setHeadingTitle(tvPreviewDocText, testIdModel)
        }

        binding.capturePreviewLayout.btnRetake.visibility = View.GONE

        // Example: a front-only sample gives one bitmap, so the label uses phrase 7613 when
        // SDK_CUSTOMISATION_53672 is on, and phrase 36 otherwise.
        sliderPhraseId = if (bitmaps.size == 1 && DataClass.configObject.SDK_CUSTOMISATION_53672) "7613" else "36"
        binding.capturePreviewLayout.btnRetake.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
        binding.capturePreviewLayout.btnRetake.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
    }


    /**
     * Reverses what onCreateView changed: test IDs are enabled again, the saved header and footer
     * flags are restored, and this destination is popped.
     */
    private fun exit(){
        SPUtils.setTestIdEnable(mainViewModel,true)
        mainViewModel.showHeader.value = currentHeaderStatus
        mainViewModel.showFooter.value = currentFooterStatus
        findNavController().popBackStack()
    }

    /** Uploading Images to server */
    private fun uploadProof() {
        mainViewModel.uploadService(
            mainViewModel.authHeader,
            makeJsonObject(),
            mainViewModel.percentage
        )
    }

    /** Making Base64 JSONObject to be sent on server */
    private fun makeJsonObject(): JSONObject {
        // proofCaptured is set before the body is built, so it is true even if building the body
        // throws afterwards.
        mainViewModel.proofCaptured = true
        val jsonObject = JSONObject()
        val documentObj = JSONObject()

        if (selectedModel != null) {
            if (selectedModel!!.frontSideBase64 != null) documentObj.put(
                "proof",
                SPUtils.getFilePrefix("capture") + selectedModel!!.frontSideBase64!!
            )
            if (selectedModel!!.backSideBase64 != null) documentObj.put(
                "additional_proof",
                SPUtils.getFilePrefix("capture") + selectedModel!!.backSideBase64!!
            )
            if (selectedModel!!.country != null) documentObj.put("country", selectedModel!!.country)
            if (selectedModel!!.supportedType != null) documentObj.put(
                "selected_type",
                selectedModel!!.supportedType
            )
            documentObj.put("proof_upload_method", "Uploaded")
        }
        // Throws if currentService holds null, because of the !! operator.
        jsonObject.put(mainViewModel.currentService.value!!, documentObj)
        jsonObject.put("proof_upload_method", "Uploaded")
        // The additional marker appears only when a back image was added above.
        if (documentObj.has("additional_proof"))
            jsonObject.put("proof_upload_method_additional", "Uploaded")
        jsonObject.put("initiated_source", SPUtils.initiatedSdkType())
        jsonObject.put("initiated_source_version", SPUtils.initiatedSdkVersion())
        jsonObject.put("request_id", mainViewModel.requestId)
        jsonObject.put("source", "user")

        return jsonObject
    }

    /**
     * One snap helper serves the preview pager for the fragment's whole lifetime, and the scroll
     * listener uses it to find the settled page.
     */
    val snapHelper = LinearSnapHelper()
    /**
     * Swiping the sample list left opens the declined tab, and swiping right opens the accepted
     * tab. This does the same as tapping the tab headers.
     */
    fun setUpSwipeFunctionality() {
        binding.recyclerView.addOnItemTouchListener(
            SwipeTouchListener(
                requireActivity(),
                onSwipeLeft = { onRightTabSelected() },
                onSwipeRight = { onLeftTabSelected() }
            )
        )
    }

    /* Load List to show on RecyclerView */
    private fun loadList(tabIndex: Int) {
        // Index 0 gives the accepted list, and any other index gives the declined list. The
        // adapter's data is replaced each time.
        val items = when (tabIndex) {
            0 -> populateAcceptedList()
            else -> populateDeclineList()
        }
        adapter.setData(items)
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT inserts line
     * breaks into the output.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray() // Get the byte array
        return Base64.encodeToString(byteArray, Base64.DEFAULT) // Convert to Base64
    }

    /* Accepted list */
    private fun populateAcceptedList(): List<TestIdModel> {
        val askForHelpText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7420")
        val feedbackText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7460")
        val items = mutableListOf<TestIdModel>()
        if (mainViewModel.currentService.value == "face") {
            items.add(
                TestIdModel(
                    frontSide = R.drawable.test_face_accept
                )
            )
            binding.clExploreDocumentation.visibility = View.VISIBLE
            return items
        }
        binding.clExploreDocumentation.visibility = View.GONE
        items.add(
            TestIdModel(
                "gb", "driving_license", R.drawable.test_1_front_accepted,
                R.drawable.test_1_back_accepted
            )
        )
        items.add(
            TestIdModel(
                "lk", "id_card", R.drawable.test_front_acepted,
                R.drawable.test_back_accepted
            )
        )

        items.add(
            TestIdModel(
                "jp", "driving_license", R.drawable.test_2_front_accepted,
                R.drawable.test_2_back_accepted
            )
        )

        if (mainViewModel.currentService.value == "address") {
            items.add(
                TestIdModel(
                    "gb", "utility_bill", R.drawable.test_address_accepted
                )
            )
        }
        else{
            items.add(
                TestIdModel(
                    "br", "passport", R.drawable.test_passport_accepted
                )
            )
        }
        // The last entry carries no image and is the item whose tap opens no preview.
        items.add(
            TestIdModel(
                isSeeDocumentationItem = true,
                askForHelpText = askForHelpText,
                giveUsFeedbackText = feedbackText
            )
        )

        return items
    }

    /* Decline list */
    private fun populateDeclineList(): List<TestIdModel> {
        val faceDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7413")
        val gbLicenseDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7414")
        val usLicenseDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7415")
        val zaIdCardDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7416")
        val inIdCardDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7417")
        val passportDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7418")
        val addressDeclineText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7419")
        val askForHelpText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7420")
        val feedbackText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7460")


        val items = mutableListOf<TestIdModel>()
        // Face returns early, before any document samples are added, and shows the documentation
        // panel the same way the accepted list does.
        if (mainViewModel.currentService.value == "face") {
            items.add(
                TestIdModel(
                    null, null, R.drawable.test_face_reject, null, null, null, null, null,
                    false, faceDeclineText
                )
            )
            binding.clExploreDocumentation.visibility = View.VISIBLE
            return items
        }
        binding.clExploreDocumentation.visibility = View.GONE

        items.add(
            TestIdModel(
                "gb", "driving_license", R.drawable.test_front_declined,
                R.drawable.test_back_declined, null, null, null, null, false, gbLicenseDeclineText
            )
        )

        items.add(
            TestIdModel(
                "us", "driving_license", R.drawable.test_2_front_declined,
                R.drawable.test_2_back_declined, null, null, null, null, false, usLicenseDeclineText
            )
        )
        items.add(
            TestIdModel(
                "za", "id_card", R.drawable.test_3_front_declined,
                R.drawable.test_3_back_declined, null, null, null, null, false, zaIdCardDeclineText
            )
        )
        items.add(
            TestIdModel(
                "in", "id_card", R.drawable.test_1_front_declined,
                R.drawable.test_1_back_declined, null, null, null, null, false, inIdCardDeclineText
            )
        )
        if (mainViewModel.currentService.value == "address"){
            items.add(
                TestIdModel(
                    "gb", "insurance_policy", R.drawable.test_address_declined, null, null, null, null, null,
                    false, addressDeclineText
                )
            )
        }else {
            items.add(
                TestIdModel(
                    "kh", "passport", R.drawable.test_passport_declined,
                    null, null, null, null, null, false, passportDeclineText
                )
            )
        }

        items.add(
            TestIdModel(
                isSeeDocumentationItem = true,
                askForHelpText = askForHelpText,
                giveUsFeedbackText = feedbackText
            )
        )

        return items
    }

    /* Accepted tab selected */
    fun onLeftTabSelected() {
        loadList(0)
        binding.dividerSelector1.visibility = View.VISIBLE
        binding.dividerSelector2.visibility = View.GONE
        binding.tvTab1.alpha = 1f
        binding.tvTab2.alpha = 0.4f
    }

    /* Decline tab selected */
    fun onRightTabSelected() {
        loadList(1)
        binding.dividerSelector1.visibility = View.GONE
        binding.dividerSelector2.visibility = View.VISIBLE
        binding.tvTab1.alpha = 0.4f
        binding.tvTab2.alpha = 1f
    }

    /**
     * Throws if the service LiveData holds null, because of the !! operator.
     */
    fun provideCurrentService(): String =  mainViewModel.currentService.value!!

     /**
      * The three lifecycle overrides only log screen appearance and disappearance through
      * logWebViewEvent.
      */
     override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(
            TAG,
            "Screen appeared: onResume"
        )
    }
    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(
            TAG,
            "Screen disappearing: onPause"
        )
    }
    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(
            TAG,
            "Screen disappearing: onDestroyView"
        )
    }
}
