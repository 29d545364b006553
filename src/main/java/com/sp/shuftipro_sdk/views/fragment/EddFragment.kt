/*
 * Renders a server-defined questionnaire as a paged form and uploads the answers through
 * EddViewModel, showing one page of inflated question views at a time. configurePages flattens
 * every questionnaire's pages into pageList. handleCurrentPageState and setPageViews then rebuild
 * llQuestions for currentPageIndex, choosing a builder per question type, recording each view in
 * questionKeyLayoutMap and each required question in mandatoryQuestionList. Answers are written
 * straight into the Question objects, which are the same objects held in questionaireSubmitList,
 * and answer changes re-run the page's show and hide rules through evaluateRules and
 * evaluateBooleanExpression. The Next button validates the page and applies jump and skip rules,
 * which may replace pageList. The last page or a success-page jump calls saveProgressEddData,
 * which turns picked files into base64 data URIs before the upload whose result registerObserver
 * watches.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.adapters.CheckListAdapter
import com.sp.shuftipro_sdk.adapters.CountriesAdapter
import com.sp.shuftipro_sdk.adapters.SelectedImageRecyclerviewAdapter
import com.sp.shuftipro_sdk.adapters.SimpleDropDownAdapter
import com.sp.shuftipro_sdk.databinding.EddItemChecklistFieldBinding
import com.sp.shuftipro_sdk.databinding.EddItemDropdownFieldBinding
import com.sp.shuftipro_sdk.databinding.EddItemRadioButtonFieldBinding
import com.sp.shuftipro_sdk.databinding.EddItemRangeBinding
import com.sp.shuftipro_sdk.databinding.EddItemTextFieldBinding
import com.sp.shuftipro_sdk.databinding.EddItemUploadFileBinding
import com.sp.shuftipro_sdk.databinding.FragmentBottomSheetDialogCountryBinding
import com.sp.shuftipro_sdk.databinding.FramentEddBinding
import com.sp.shuftipro_sdk.databinding.ItemChipBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.eddModel.CheckModel
import com.sp.shuftipro_sdk.models.eddModel.DataX
import com.sp.shuftipro_sdk.models.eddModel.Option
import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.PageRule
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.models.eddModel.QuestionX
import com.sp.shuftipro_sdk.models.eddModel.UploadImageModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseFragment
import app.listener.CountryNameSetter
import app.support.EmojiFlags
import app.support.FilePickerResultHandler
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.viewModels.EddViewModel
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Tag passed to the log calls in this class and returned by provideTag.
 */
private val TAG = "EddFragment"

/**
 * Form state lives in the mutable fields below and is read and written alike by the page builders,
 * the rule checks and the navigation listeners; most of them touch views, so they run from UI
 * callbacks or main-dispatcher coroutines.
 */
class EddFragment() : BaseFragment() {
    /**
     * Inflated without a parent on first access and kept for the fragment's lifetime, so every
     * onCreateView call returns the same root view.
     */
    internal val binding: FramentEddBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.frament_edd,
            null,
            false
        )
    }

    /**
     * Pages in navigation order. Jump and skip rules assign a new list to this field rather than
     * editing it, so a reference taken earlier can go stale.
     */
    var pageList: ArrayList<Page> = arrayListOf()
    /**
     * Maps each questionnaireHash to its pages; checkJumpRule reads it to find the first page of
     * the next questionnaire.
     */
    var questionairePageMap: HashMap<String, List<Page>> = hashMapOf()
    /**
     * Index into pageList of the page on screen; Next raises it by one and the saveProgress button
     * lowers it by one.
     */
    internal var currentPageIndex = 0
    /**
     * Server data as received. Its pages are the same Page objects placed in pageList, so answers
     * stored on questions end up here, and this list is what saveProgressEddData uploads.
     */
    var questionaireSubmitList: List<DataX> = arrayListOf()
    /**
     * Replaced on every chooseFile call. resultLauncher hands the picker result to it, so it must
     * be assigned before a picker activity returns.
     */
    lateinit var filePicker: FilePickerResultHandler
    val existPages: ArrayList<Page> = arrayListOf()
    /**
     * Set by checkJumpRule when a Success Page jump has no next questionnaire. It makes Next
     * upload instead of advancing, and makes saveProgressEddData skip storing the current page.
     */
    var isSuccessPageJump=false
    var isBackPress :Boolean= false
    /**
     * setImageBase64s replaces file answers with strings and consumes the PDF streams, so this
     * flag keeps it from running a second time when an upload is retried.
     */
    var isAlldatapreparedtoUpload = false
    /**
     * Keyed by pageUniqueKey followed by questionairekey, e.g. "p2" and "q1" give "p2q1". Holds
     * the pageList that was current the first time that page was drawn; jump and skip rules
     * restore pageList from it when none of them fires.
     */
    var existingPageMap =
        hashMapOf<String, ArrayList<Page>>()

    /**
     * Required questions of the current page that validatePageAndMoveNext checks. Filled by
     * setPageViews, then pruned and refilled by the input handlers as answers become valid or
     * invalid.
     */
    var mandatoryQuestionList: ArrayList<Question> = arrayListOf()
    /**
     * Maps a question's uniqueKey to its root view on the current page; show and hide rules change
     * visibility through it. Cleared at each page draw.
     */
    var questionKeyLayoutMap: HashMap<String, View> = hashMapOf()
    /**
     * File adapters whose totalMBsofImages are summed in validatePageAndMoveNext. Entries are
     * added but not removed, so adapters from pages drawn earlier still count toward the total.
     */
    var listImageAdapters: ArrayList<SelectedImageRecyclerviewAdapter> = arrayListOf()
    /**
     * Streams opened for picked non-image files. They stay open until convertPdfToBase64 reads
     * them at upload time, and onDestroy closes whatever remains.
     */
    private val pickedFileStreams = arrayListOf<InputStream>()
    /**
     * Activity-scoped, so loader state, phrases, the request id and the screen flow are shared
     * with the hosting activity and its other screens.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Fragment-scoped; owns the fetch and save calls whose results arrive through eddDataLiveData
     * and saveProgressLiveData.
     */
    private val viewModel: EddViewModel by lazy {
        ViewModelProvider(this).get(EddViewModel::class.java)
    }

    /**
     * Starts the data fetch, attaches the observers that build the pages from its result, and
     * keeps the form's visibility in step with the bottom sheet state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")

        mainViewModel.setScreenActive(true)
        mainViewModel.screenVisible.postValue(true)
        binding.appColor = AppColors
        binding.mainViewModel = mainViewModel
        // Swallows clicks on the overlay while data is uploading
        binding.tempView.setOnClickListener { }
        // The fetch is launched before the observers are attached; they then handle its results.
        fetchEddData()
        registerObserver()
        // When the bottom sheet flag is true the blur view replaces the form, and when it is false
        // the form returns. Null values, and updates that arrive while the fragment is not added,
        // are ignored.
        mainViewModel.isBottomSheetVisible.observe(viewLifecycleOwner) {
            if (isAdded) {
                SPUtils.printLog(TAG, "sheet status$it")
                if (it != null) {
                    if (!it) {
                        binding.eddBlurrView.visibility = View.GONE
                        binding.eddform.visibility = View.VISIBLE
                    } else {
                        binding.eddBlurrView.visibility = View.VISIBLE
                        binding.eddform.visibility = View.GONE
                    }
                }
            }

        }
        // The callback is tied to the fragment view's lifecycle, not the activity's. Back presses
        // are forwarded to MainViewModel instead of being handled here.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallBack
        )
        return binding.root
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. Any result code other than RESULT_OK is dropped.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(

            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                filePicker.handleResult(result.data)

            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
    }

    /**
     * Closes the retained file streams before destruction; runCatching swallows close failures so
     * one bad stream does not stop the rest.
     */
    override fun onDestroy() {
        pickedFileStreams.forEach { runCatching { it.close() } }
        super.onDestroy()
    }

    /**
     * The !! throws if currentService holds no value.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    override fun provideTag(): String {
        return TAG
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
     * Redraws the form for currentPageIndex. The back button is hidden only at index 0. On the
     * last index the Next button's tag becomes "Submit", which the click listener in
     * handlePageNavigation reads to upload instead of advancing, e.g. with three pages index 2
     * gets "Submit". The label text comes from the phrase table by ID.
     */
    internal fun handleCurrentPageState(isUpdateExistingPageList: Boolean) {
        if (currentPageIndex == 0) {
            binding.saveProgress.visibility = View.GONE

        } else {
            binding.saveProgress.visibility = View.VISIBLE

        }
        if (currentPageIndex == (pageList.size - 1)) {
            binding.btnTryAgain.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "93")
            binding.btnTryAgain.tag = "Submit"
        } else {
            binding.btnTryAgain.tag = "Next"
            binding.btnTryAgain.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "46")
        }
        val page = pageList[currentPageIndex]
        binding.page = page
        binding.eddPageTitle.text = page.pageTitle.toString()
        // Old question views are removed before the new page's builders append theirs to
        // llQuestions; without this the pages would stack.
        binding.llQuestions.removeAllViews()
        lifecycleScope.launch {
            setPageViews(page)
        }
    }


    /**
     * Watches the two request results. The fetch result drives the loader and, on success,
     * configurePages. The save result locks the form while uploading and, when done, hands control
     * to MainViewModel's screen flow.
     */
    private fun registerObserver() {
        viewModel.eddDataLiveData.observe(viewLifecycleOwner) {
            SPUtils.printLog(TAG, "ServiceStatus Api ${it}")
            when (it) {
                is ShuftiResult.Loading -> {
                    mainViewModel.loadingMessageLive.postValue("SHOW_PLEASE_WAIT_LOADING")
                    mainViewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    mainViewModel.setLoaderVisible(false)
                    mainViewModel.resetLoaderState()
                    // The questionnaire list sits two levels down in the response; if either level
                    // is null nothing is drawn and the loader stays hidden.
                    it.data.data?.let { response ->
                        response.data?.let { configurePages(it) }
                    }

                }

                is ShuftiResult.Error -> {
                    mainViewModel.setLoaderVisible(false)
                }

                else -> {}
            }

        }
        viewModel.saveProgressLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ShuftiResult.Loading -> {

                    SPUtils.printLog(TAG, "progressSave Api ${it}")
                    SocketIOManager.sendStatusLog("SPMOB46", "EDD data uploading")
                    mainViewModel.loadingMessageLive.postValue("SHOW_PLEASE_WAIT_LOADING")
                    mainViewModel.setLoaderVisible(true)
                    // The overlay and disabled buttons stop repeat submissions during the upload.
                    // Only the Error branch gives them back, since Success moves on to the next
                    // screen.
                    binding.tempView.visibility = View.VISIBLE
                    binding.btnTryAgain.isEnabled = false
                    binding.saveProgress.isEnabled = false
                }

                is ShuftiResult.Success -> {
                    // The response is converted to JSON with Gson and sent as an event under the
                    // same code as the status logs.
                    JsonEventSender.sendEvent(
                        JSONObject(Gson().toJson(it.data)),
                        SocketIOManager.Companion,
                        "SPMOB46"
                    )
                    SPUtils.printLog(TAG, "progressSave Api ${it.data}")
                    SPUtils.printLog(TAG, "service count ${mainViewModel.headerIndexLive.value}")
                    // When the header index equals the number of retry services the loader stays
                    // on for the next step; otherwise it is hidden before nextScreenService moves
                    // on. The !! throws if headerIndexLive has no value.
                    if (mainViewModel.headerIndexLive.value!!.toInt() == mainViewModel.retryServiceList.size) {
                        mainViewModel.setLoaderVisible(true)
                    } else {
                        mainViewModel.setLoaderVisible(false)
                    }
                    mainViewModel.nextScreenService(false, false)
                }

                is ShuftiResult.Error -> {
                    SocketIOManager.sendStatusLog("SPMOB46", it.exception.toString())
                    SPUtils.printLog(TAG, "progressSave Api ${it.exception}")
                    mainViewModel.setLoaderVisible(false)
                    // Re-enables navigation for a retry. isAlldatapreparedtoUpload stays true, so
                    // a retry reuses the base64 answers already built.
                    binding.btnTryAgain.isEnabled = true
                    binding.saveProgress.isEnabled = true
                    binding.tempView.visibility = View.GONE
                }

                else -> {}
            }

        }

    }

    /**
     * Requests the questionnaire for the activity's requestId. It is launched on the view model's
     * scope, so the request is not cancelled if this view is destroyed while it runs.
     */
    private fun fetchEddData() {
        val encryptedValue = mainViewModel.requestId
        viewModel.viewModelScope.launch {
            viewModel.fetchEddData(encryptedValue)
        }
    }


    /**
     * Builds the view for each question of page in question order, then applies the page's show
     * and hide rules to them.
     */
    private fun setPageViews(page: Page) {
        // The first visit to a page stores the current pageList object as its snapshot. Jump and
        // skip rules build new lists instead of editing pageList, so the stored list keeps the
        // order that applied when the page was first reached.
        if (existingPageMap[page.pageUniqueKey.toString() + page.questionairekey.toString()] == null) {
            existingPageMap[page.pageUniqueKey.toString() + page.questionairekey.toString()] =
                pageList
        }
        // Both collections belong only to the page on screen, so they are emptied before the new
        // page's views register themselves.
        questionKeyLayoutMap.clear()
        mandatoryQuestionList.clear()
        // filling rules related logic
        var currentPageShowRuleQuestionKeys = arrayListOf<String>()
        var currentPageHideRuleQuestionKeys = arrayListOf<String>()
        var currentPageShowHideQuestionsMap = hashMapOf<PageRule, List<QuestionX>>()
        // keys of the questions that page rules depend on
        var hidePriorityQuestionsMap = hashMapOf<String, Boolean>()

        page.pageRules?.forEach { rule ->
            when (rule.ruleType) {
                "show" -> {
                    rule.showHideQuestions?.forEach {

                        currentPageShowRuleQuestionKeys.add(it.uniqueKey.toString())
                    }
                }

                "hide" -> {
                    rule.showHideQuestions?.forEach {
                        currentPageHideRuleQuestionKeys.add(it.uniqueKey.toString())
                    }
                }
            }

            // A rule's condition questions are recorded per rule, and their keys mark this page as
            // one with rule conditions, which decides below whether deferred rule checks are
            // scheduled.
            rule.questions?.let {
                currentPageShowHideQuestionsMap[rule] = it
                it.forEach {
                    hidePriorityQuestionsMap[it.uniqueKey.toString()] = true
                }
            }

        }
        val currentPageQuestionnaireList = page.questions
        currentPageQuestionnaireList?.forEach {
            /** here create views according to question type */
            val isRequireed = it!!.isRequired!!
            // isRequireed comes from isRequired through !!, so a question without that value stops
            // the page build with an exception. Required questions are listed before their builder
            // runs, which lets the heading branch in configureSimpleEditTextView remove them
            // again.
            if (isRequireed) {
                mandatoryQuestionList.add(it)
            }
            val questionHash = it.uniqueKey
            // Each builder inflates its layout, appends it to llQuestions and returns the root;
            // unlisted types produce no view and are not mapped. File questions get no rule map,
            // and changes to their files do not re-run rules.
            when (it.questionType) {
                "text", "email", "datetime", "float", "number", "textarea" -> {
                    configureSimpleEditTextView(
                        null,
                        it,
                        it.questionType.toString(),
                        isRequireed,
                        hidePriorityQuestionsMap,
                        page
                    )
                }

                "select" -> {
                    configureDropDownView(null, it, hidePriorityQuestionsMap, page)
                }

                "countries_list" -> {
                    configureCountryListView(null, it, hidePriorityQuestionsMap, page)
                }

                "radio" -> {
                    configureRadioView(null, it, hidePriorityQuestionsMap, page)
                }

                "file" -> {
                    configureFilePickView(null, it)
                }

                "multi_select" -> {
                    configureMultiSelectView(null, it, hidePriorityQuestionsMap, page)
                }

                "range" -> {
                    configureRangeView(null, it, hidePriorityQuestionsMap, page, currentPageQuestionnaireList)
                }

                else -> null


            }?.let { view ->
                questionKeyLayoutMap[questionHash.toString()] = view
                // Checked after mapping, so a show-rule target is registered but stays hidden
                // until its rule fires.
                if (currentPageShowRuleQuestionKeys.contains(it.uniqueKey)) {
                    view.visibility = View.GONE
                }
            }
            // Schedules one re-evaluation per question, 100 ms later, so the rules see every view
            // of the page and any restored answers; a page of five questions launches five such
            // checks.
            if (hidePriorityQuestionsMap.isNotEmpty()) {
                lifecycleScope.launch {
                    delay(100)
                    checkHideShowRuleAppliedOrNot(
                        hidePriorityQuestionsMap, it,
                        page, questionKeyLayoutMap
                    )
                }
            }

        }
        // Scrolls the new page to the top after the same 100 ms delay, once its views have been
        // added.
        lifecycleScope.launch {
            delay(100)
            binding.nsQuestions.scrollTo(0, 0)
        }

    }

    /**
     * Finds the questionnaire that owns currentPage by its questionairekey and replaces the page
     * with the same pageUniqueKey. The return inside forEachIndexed leaves the whole method at the
     * first match, and nothing happens when no questionnaire or page matches.
     */
    private fun submitDataConfiguration(currentPage: Page) {
        val matchingPage = questionaireSubmitList.firstOrNull {
            it.questionnaireHash == currentPage.questionairekey
        }
        if (matchingPage != null) {
            matchingPage.pages?.forEachIndexed { index, page ->
                if (page.pageUniqueKey == currentPage.pageUniqueKey) {
                    matchingPage.pages?.set(index, currentPage)
                    return
                }
            }
        }
    }

    /**
     * Builds a chip-based multiple choice field. Tapping the arrow, the chip area or the
     * placeholder field opens the same selection sheet, each click debounced by 1000 ms. Chips
     * added or removed through the sheet keep question.selectedOptions and question.answer in
     * step.
     */
    private fun configureMultiSelectView(
        currentView: View?,
        question: Question, questionRuleCreatorMap: HashMap<String, Boolean>, page: Page
    ): View {
        val layoutBinding = EddItemChecklistFieldBinding.inflate(layoutInflater)
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        // The tag is set whenever isRequired is non-null, whatever its value.
        if (question.isRequired != null)
            layoutBinding.chipLayout.tag = "required"
        // The placeholder field takes no typing or focus, so a tap only fires its click listener.
        layoutBinding.eddQuestionFiled.inputType = 0
        layoutBinding.eddQuestionFiled.isFocusable = false
        layoutBinding.eddQuestionFiled.isFocusableInTouchMode = false
        layoutBinding.eddQuestionFiled.isClickable = true
        // Configure selected options as chips if any
        val selectedOptions = question.selectedOptions
        // Restores an earlier selection: one chip per selected option, the answer rebuilt from the
        // options' hash ids, and the page rules re-applied to that answer.
        if (selectedOptions != null) {
            var selectedAnwers = arrayListOf<String>()
            selectedOptions.forEachIndexed { index, option ->
                val checkModel = CheckModel(index, option.name.toString(), true)
                selectedAnwers.add(option.optionHashId.toString())
                addChipToFlexboxLayout(
                    checkModel,
                    layoutBinding.chipLayout,
                    questionRuleCreatorMap,
                    question, page, questionKeyLayoutMap
                )
            }
            question.answer= selectedAnwers
            checkHideShowRuleAppliedOrNot(
                questionRuleCreatorMap, question,
                page, questionKeyLayoutMap
            )
        }
        layoutBinding.ivDropdown.setDebouncedClickListener(1000) {
            setCheckDropDownList(
                layoutBinding.chipLayout,
                question, questionRuleCreatorMap, page, questionKeyLayoutMap
            )
        }
        layoutBinding.chipLayout.setDebouncedClickListener(1000) {
            setCheckDropDownList(
                layoutBinding.chipLayout,
                question, questionRuleCreatorMap, page, questionKeyLayoutMap
            )
        }
        layoutBinding.eddQuestionFiled.setDebouncedClickListener(1000) {
            setCheckDropDownList(
                layoutBinding.chipLayout,
                question, questionRuleCreatorMap, page, questionKeyLayoutMap
            )
        }
        val isQuestionRequired = question.isRequired ?: false
        /** Variable to track if it's the first time */
        var isFirstTime = true

        // Runs after each layout pass of the chip group, and chips hide the placeholder field. On
        // a required question the first pass leaves the error text alone, so a freshly drawn page
        // shows no error. After that the error tracks whether any chip remains, e.g. removing the
        // last chip later shows it.
        layoutBinding.chipLayout.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            /** Post the code to run after layout is updated */
            val layout = view as ViewGroup
            layout.post {
                if (layout.childCount > 0) {
                    // If there are chips added
                    layoutBinding.eddQuestionFiled.visibility = View.GONE
                    if (isQuestionRequired) {
                        if (isFirstTime) {
                            /** Skip hiding the error text on the first trigger */
                            isFirstTime = false
                        } else {
                            // Hide error after the first time
                            layoutBinding.errorText.visibility = View.GONE
                        }
                    }
                } else {

                    // If no chips, show the EditText
                    layoutBinding.eddQuestionFiled.visibility = View.VISIBLE
                    if (isQuestionRequired) {
                        if (isFirstTime) {
                            /** Skip showing the error text on the first trigger */
                            isFirstTime = false
                        } else {
                            /** Show error after the first time */
                            layoutBinding.errorText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        binding.llQuestions.addView(layoutBinding.root)
        return layoutBinding.root
    }


    /**
     * Builds the checklist for the selection sheet: one CheckModel per option name, checked when a
     * chip with the same text exists. index counts only the checked entries, and unchecked ones
     * use CheckModel's default index. E.g. options A, B, C with a chip for B give A unchecked, B
     * checked at 0 and C unchecked.
     */
    private fun setCheckDropDownList(
        view: View, question: Question, questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page, questionKeyLayoutMap: HashMap<String, View>
    ) {
        val mainValuesList = arrayListOf<CheckModel>()
        val options = question.options
        var myValuesList = arrayListOf<String>()
        options?.forEach {
            myValuesList.add(it.name.toString())
        }

        val chipLayout = view as ChipGroup
        // Mark every option that already has a chip as checked
        var index = 0
        for (target in myValuesList) {
            var isFound = false
            val count = chipLayout.childCount
            for (j in 0 until count) {
                val child = chipLayout.getChildAt(j)
                // Each chip layout's first child is the Chip itself, matching how
                // addChipToFlexboxLayout adds them.
                val chip = (child as ViewGroup).getChildAt(0)
                val chipValue = (chip as Chip).text.toString()
                if (target == chipValue) {
                    mainValuesList.add(CheckModel(index, target, true))
                    index++
                    isFound = true
                }
            }
            if (!isFound) {
                mainValuesList.add(CheckModel(name = target))
            }
        }
        initializeBottomSheet(
            chipLayout,
            "multi_select",
            mainValuesList,
            question, questionRuleCreatorMap, page, questionKeyLayoutMap
        )
    }

    /**
     * Passes the option names, in the order the question lists them, to a single choice sheet.
     */
    private fun setDropDownList(
        view: View, question: Question, questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page, questionKeyLayoutMap: HashMap<String, View>
    ) {
        val myValuesList: java.util.ArrayList<String> = java.util.ArrayList()
        question.options?.forEach {
            myValuesList.add(it.name.toString())
        }
        initializeBottomSheet(
            view,
            "select",
            myValuesList,
            question, questionRuleCreatorMap, page, questionKeyLayoutMap
        )
    }

    /**
     * Lists the allowed countries sorted by display name, each encoded as the iso code, "&&", then
     * the name, e.g. "FR&&France", for CountriesAdapter. With no allowed countries loaded no sheet
     * opens, and a null iso throws at the !!.
     */
    private fun setCountries(
        view: AutoCompleteTextView, question: Question,
        questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page, questionKeyLayoutMap: HashMap<String, View>
    ) {
        val allowedCountries = mainViewModel.verificationPayload.data?.allowedCountries
        if (allowedCountries != null) {
            val countList = arrayListOf<String>()
            allowedCountries.map {
                Pair(
                    it.nicename, it.iso!! + "&&" + it.nicename
                )
            }
                .sortedBy { it.first }.forEach {
                    countList.add(it.second)
                }
            initializeBottomSheet(
                view,
                "countries_list",
                countList,
                question, questionRuleCreatorMap, page, questionKeyLayoutMap
            )
        }
    }

    /**
     * Flattens all questionnaires into pageList and existPages, tagging each page with its
     * questionnaire's hash and the next questionnaire's hash. Then it shows the first page and
     * wires the navigation buttons.
     */
    private fun configurePages(questionaire: List<DataX>) {
        this.questionaireSubmitList = questionaire
        // index is raised before a questionnaire's pages are tagged, so inside the loop it already
        // points at the next questionnaire. E.g. with three questionnaires, pages of the first get
        // the second's hash, and pages of the third are given none.
        var index = 0
        questionaire.forEach { questionnaire ->
            index++
            val pages = questionnaire.pages
            pages?.let {
                questionairePageMap[questionnaire.questionnaireHash.toString()] = it
                it.forEach { page ->
                    page.questionairekey = questionnaire.questionnaireHash.toString()
                    if (index < questionaire.size)
                        page.nextQuestionairekey =
                            questionaire[index].questionnaireHash.toString()
                    pageList.add(page)
                    existPages.add(page)
                }
            }

        }
        // With no pages nothing is drawn and the navigation listeners are never set.
        if (pageList.isNotEmpty()) {
            currentPageIndex = 0
            handleCurrentPageState(true)
            handlePageNavigation()
        }

    }


    /**
     * Wires both navigation buttons, each debounced by 1000 ms. Next either uploads (tag "Submit")
     * or validates, applies the leaving page's jump and skip rules and advances; saveProgress
     * steps back one page.
     */
    private fun handlePageNavigation() {
        binding.btnTryAgain.setDebouncedClickListener(1000) {
            requireActivity().hideKeyboard()
            // The tag set by handleCurrentPageState chooses the path; the upload path still
            // requires the last page to pass validation.
            if (binding.btnTryAgain.tag.toString() == "Submit") {
                // on Submit of  edd form data
                if (validatePageAndMoveNext()) {
                    saveProgressEddData()
                }
            } else {
                if (currentPageIndex < pageList.size - 1) {
                    isBackPress = false
                    val currentPage = pageList[currentPageIndex]
                    // The current page is written into the submit list before validation, so its
                    // answers are stored even if validation then fails.
                    submitDataConfiguration(currentPage)
                    lifecycleScope.launch {
                        if (validatePageAndMoveNext()) {
                            val page = pageList[currentPageIndex]
                            var isJumpTrue = false
                            var isSkipTrue = false
                            // Apply the jump and skip rules of the page being left
                            page.pageRules?.forEach { rule ->
                                val conditionResult = evaluateRules(rule.questions ?: emptyList(), page.questions)
                                // isJumpTrue and isSkipTrue carry forward through this pass. Only
                                // the first jump whose condition holds rebuilds pageList from the
                                // snapshot, and only the first true skip trims the current
                                // pageList. Once either has applied, a later false rule does not
                                // restore the snapshot. Each call gets a fresh empty list to fill.
                                when (rule.ruleType) {
                                    "jump" -> {
                                        checkJumpRule(conditionResult, isJumpTrue, arrayListOf(), page, rule, isSkipTrue)
                                        isJumpTrue = isJumpTrue || conditionResult
                                    }

                                    "skip" -> {
                                        checkSkipRule(conditionResult, isSkipTrue, arrayListOf(), page, rule, isJumpTrue)
                                        isSkipTrue = isSkipTrue || conditionResult
                                    }
                                }
                            }
                            // A success-page jump skips the remaining pages and uploads now.
                            // Otherwise the bound is checked again against pageList, which the
                            // rules may have shortened, before advancing and sliding the new page
                            // in from the right.
                            if (isSuccessPageJump) {
                                saveProgressEddData()
                            } else if (currentPageIndex < pageList.size - 1) {
                                currentPageIndex++
                                handleCurrentPageState(true)
                                animateViewRightToLeft(binding.nsQuestions)
                            }
                        }
                    }
                } else {
                    // Reached when Next is tapped on the last page while the tag still says Next;
                    // switching it to Submit makes the following tap upload.
                    if (currentPageIndex == (pageList.size - 1)) {
                        binding.btnTryAgain.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "93")
                        binding.btnTryAgain.tag = "Submit"
                    }
                }

            }
            SPUtils.printLog(TAG, "PageNavigation")
        }
        // Steps back one page without evaluating any rules. pageList keeps any jump or skip
        // changes, so going back walks the shortened list. Nothing happens on the first page.
        binding.saveProgress.setDebouncedClickListener(1000) {

            if (currentPageIndex > 0) {
                if (pageList.isNotEmpty()) {
                    isBackPress = true
                        currentPageIndex = currentPageIndex - 1
                    handleCurrentPageState(false)
                    animateViewLeftToRight(binding.nsQuestions)
                }
            }
        }

    }

    /**
     * Enabled from creation; its only action is posting true to showExitDialog.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.postValue(true)
        }
    }

    /**
     * Returns true when the page may be left. File size is checked first, then each required
     * question whose view is visible; hidden or unmapped questions are skipped. Each failing
     * question gets its error shown and its view queued, and the first queued view is given focus.
     */
    internal fun validatePageAndMoveNext(): Boolean {
        val resultPages = LinkedList<View>()
        var someSizeofTotalImages = 0L
        listImageAdapters.forEach {
            someSizeofTotalImages += it.totalMBsofImages
        }
        // The sum over all file adapters must not exceed 95,000,000, e.g. a total of 95,000,001
        // blocks the page with a toast.
        if(someSizeofTotalImages > 95000000L){
            Toast.makeText(
                requireActivity(),
                "Total size of all the files must be less then 100 MB",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        var isAnswerNotValid = false
        mandatoryQuestionList.forEach {
            val view = questionKeyLayoutMap[it.uniqueKey.toString()]
            if (view != null && view.visibility == View.VISIBLE) {
                // Per-type rules: multi_select needs a non-empty selectedOptions; textarea needs
                // more than 10 characters (11 passes, 10 fails) plus isvalid; file needs a
                // non-empty list; the rest need a non-empty answer string plus isvalid.
                val isQuestionAnswerValid = when (it.questionType) {
                    "multi_select", "drop_down" -> {
                        val options = it.selectedOptions
                        options?.isNotEmpty() == true
                    }

                    "textarea" -> {
                        (it.answer?.toString()?.length ?: 0) > 10 && it.isvalid
                    }

                    "file" -> {
                        val itemList = getAnswerList(it.answer)
                        itemList.isNotEmpty()
                    }

                    else -> {
                        val anser = it.answer?.toString()
                        if (anser != null) {
                            anser.isNotEmpty() && it.isvalid
                        } else {
                            false
                        }

                    }

                }

                // Once one answer fails the flag stays set, and the loop continues so every
                // invalid field gets its error.
                if (!(isAnswerNotValid || isQuestionAnswerValid)) {
                    isAnswerNotValid = true
                }
                // These coroutines are dispatched on the main thread after this method returns, in
                // launch order, so the focus request launched last sees the full queue.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (!isQuestionAnswerValid) {
                        IfRequiredFieldIsEmpty(view, it, resultPages)
                    }
                }

            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            resultPages.peek()?.requestFocus()
        }
        // If any question is not valid (isAnswerNotValid == true), return false
        return !isAnswerNotValid
    }

    /**
     * Every layout passed here must contain R.id.error_text. Types with an R.id.edd_question_filed
     * field also get a red border. Other types, such as radio and file, only show the error text
     * their layout carries.
     */
    internal fun IfRequiredFieldIsEmpty(view: View, question: Question, viewsQueue: Queue<View>) {
        val errorText = view.findViewById<TextView>(R.id.error_text)
        errorText.visibility = View.VISIBLE
        // Field-based types also get a message chosen by type and a red border; email and textarea
        // have their own messages and the rest use the generic one.
        when (question.questionType) {
            "multi_select", "number", "textarea", "select", "text", "email", "float", "countries_list", "datetime" -> {
                val questionField = view.findViewById<TextView>(R.id.edd_question_filed)
                if (question.questionType == "email") {
                    errorText.text = "Please enter a valid email address"
                } else if (question.questionType == "textarea") {
                    errorText.text = "A minimum of 10 characters are required"
                } else {
                    errorText.text = "This field is required"
                }
                questionField.background =
                    AppColors.createRoundedRectangleDrawable(
                        Color.parseColor("#EF5350"),
                        AppColors.backGroundColor, 10f
                    )
            }
        }
        // Queues the view so validatePageAndMoveNext can focus the first failing question.
        viewsQueue.offer(view)
    }

    /**
     * Adds a chip for a checked model, or removes the chips whose text equals an unchecked model's
     * name. A model checked twice adds a second chip, since nothing looks for an existing one.
     */
    internal fun addChipToFlexboxLayout(
        model: CheckModel,
        chipLayout: ChipGroup,
        questionRuleCreatorMap: HashMap<String, Boolean>,
        question: Question,
        page: Page,
        questionKeyLayoutMap: HashMap<String, View>
    ) {
        if (!model.isChecked) {
            /** Remove the chip whose text matches the unchecked option */
            val count = chipLayout.childCount
            /**Iterate through the children of the ChipGroup
             */
            for (i in 0 until count) {
                /**Get the child view at the current index*/
                val child = chipLayout.getChildAt(i)

                // After a removal the group has fewer children than count, so later indexes can
                // run past the end; getChildAt then returns null and this check skips them.
                if (child != null) {
                    /**Cast the child view to a ViewGroup (assuming it is a ViewGroup) */
                    val viewGroup = child as ViewGroup
                    val chip = viewGroup.getChildAt(0)!!
                    val value = (chip as Chip).text
                    if (value == model.name) {
                        chipLayout.removeView(child)
                    }
                }
            }
            chipLayout.invalidate()

            return
        }
        /** Inflate the chip layout from the item_chip.xml file */
        val chipBinding = ItemChipBinding.inflate(layoutInflater)
        /** Get the Chip instance from the inflated view */
        val chipView = chipBinding.chip
        chipView.text = model.name
        chipView.closeIconTint = ColorStateList.valueOf(AppColors.buttonTextColor)
        chipView.setTextColor(AppColors.buttonTextColor)
        chipView.chipBackgroundColor = ColorStateList.valueOf(AppColors.themeColor)
        // Removing a chip by its close icon drops the option by name from selectedOptions and its
        // hash id from answer, removes the chip, then re-applies the page rules.
        chipView.setOnCloseIconClickListener {
            if (question.selectedOptions != null) {
                val removeIndex = question.selectedOptions?.filter {
                    it.name != chipBinding.chip.text
                }
                question.selectedOptions = removeIndex as ArrayList<Option>?
            }
            // Names are mapped to hash ids because answer holds hash ids; an answer that is not a
            // List is left as it is.
            val removedIds = question.options?.filter { it.name == chipBinding.chip.text.toString() }?.map { it.optionHashId.toString() } ?: emptyList()
            (question.answer as? List<*>)?.let { ans -> question.answer = ArrayList(ans.filterNot { a -> removedIds.any { it == a } }) }
            chipLayout.removeView(chipBinding.root)

            lifecycleScope.launch {
                checkHideShowRuleAppliedOrNot(
                    questionRuleCreatorMap,
                    question, page, questionKeyLayoutMap
                )
            }
        }
        chipLayout.addView(chipBinding.root)



    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. E.g. 4000x3000 with 1000x1000: the halves are 2000 and 1500, at 2 the check 750 >=
     * 1000 fails, so 2 is returned and the image decodes at 2000x1500. An image no larger than the
     * request gives 1.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Tests one == condition. A String expected value is compared with the answer as given, so a
     * null answer or one of another type never matches. Exceptions, and expected values that are
     * neither String nor List, give false.
     */
    private fun checkEqualOperatorRule(
        question: QuestionX,
        answer: Any?,
        questionChecked: Question?
    ): Boolean {
        val expectedAnswer = question.expectedAnswer
        if (expectedAnswer is String) {
            return answer == question.expectedAnswer
        }
        if (expectedAnswer is List<*>) {
            try {
                val expectedList = question.expectedAnswer as List<*>
                val selectedOptions = questionChecked?.selectedOptions
                // A multi_select question matches only when the sorted option names on both sides
                // are equal; a null selectedOptions never equals the expected list.
                if (questionChecked?.questionType == "multi_select") {
                    // Multi select answers match when both sets of option names are equal
                    val expectedNames = expectedList.mapNotNull { item ->
                        item?.let { SPUtils.checkOptionObject(it) }?.name
                    }.sorted()
                    val selectedNames = selectedOptions?.mapNotNull { it.name }?.sorted()
                    return expectedNames == selectedNames
                }
                // For other types each expected option overwrites the result, so the last one
                // decides, e.g. expected [A, B] with answer A: A == A, then A == B, giving false.
                var isEqual = false
                expectedList.forEach { item ->
                    if (item != null) {
                        val optionItem = SPUtils.checkOptionObject(item)
                        if (optionItem != null) {
                            isEqual = answer == optionItem.name
                        }
                    }
                }
                return isEqual
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * Mirror of checkEqualOperatorRule for !=. A String expected value returns true only when the
     * answer differs; an equal one falls through to false.
     */
    private fun checkNotEqualOperatorRule(
        question: QuestionX,
        answer: Any?,
        questionChecked: Question?
    ): Boolean {
        val expectedAnswer = question.expectedAnswer
        if (expectedAnswer is String) {
            if (answer != question.expectedAnswer) {
                return true
            }
        } else if (expectedAnswer is List<*>) {
            try {
                val expectedList = question.expectedAnswer as List<*>
                val selectedOptions = questionChecked?.selectedOptions
                if (questionChecked?.questionType == "multi_select") {
                    val expectedNames = expectedList.mapNotNull { item ->
                        item?.let { SPUtils.checkOptionObject(it) }?.name
                    }.sorted()
                    val selectedNames = selectedOptions?.mapNotNull { it.name }?.sorted()
                    return expectedNames != selectedNames
                }
                // As in the == check, the last option decides: expected [A, B] with answer B gives
                // B != A, then B != B, so false.
                var isNotEqual = false
                expectedList.forEach { item ->
                    if (item != null) {
                        val optionItem = SPUtils.checkOptionObject(item)
                        if (optionItem != null) {
                            isNotEqual = answer != optionItem.name
                        }
                    }
                }
                return isNotEqual
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * Hides a rule's targets when its condition holds and claims them in priorityBaseQuestionMap.
     * When the condition fails it shows only the targets that no earlier rule of the same pass has
     * claimed. E.g. R1 hides Q (true), then R2 hides Q (false): Q stays hidden.
     */
    internal fun checkHideRule(
        conditionResult: Boolean,
        rule: PageRule,
        questionKeyLayoutMap: HashMap<String, View>,
        priorityBaseQuestionMap: HashMap<String, Boolean>
    ): Unit? {
        return if (conditionResult) {
            rule.showHideQuestions?.forEach {
                questionKeyLayoutMap[it.uniqueKey]?.visibility = View.GONE
                priorityBaseQuestionMap[it.uniqueKey.toString()] = true
            }
        } else {
            // Only restore questions that no other applied rule has claimed
            rule.showHideQuestions?.forEach {
                if (priorityBaseQuestionMap[it.uniqueKey.toString()] == null) {
                    questionKeyLayoutMap[it.uniqueKey]?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Mirror of checkHideRule: a true condition shows and claims the targets, and a false one
     * hides only the targets still unclaimed in this pass.
     */
    internal fun checkShowRule(
        conditionResult: Boolean,
        rule: PageRule,
        questionKeyLayoutMap: HashMap<String, View>,
        priorityBaseQuestionMap: HashMap<String, Boolean>
    ): Unit? {
        return if (conditionResult) {
            rule.showHideQuestions?.forEach {
                questionKeyLayoutMap[it.uniqueKey]?.visibility = View.VISIBLE
                priorityBaseQuestionMap[it.uniqueKey.toString()] = true
            }
        } else {
            rule.showHideQuestions?.forEach {
                if (priorityBaseQuestionMap[it.uniqueKey.toString()] == null) {
                    questionKeyLayoutMap[it.uniqueKey]?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies one jump rule of the page being left. When the condition holds and no earlier jump
     * applied in this pass, pageList becomes a copy of the page's snapshot with the pages strictly
     * between the current page and the target removed. E.g. snapshot [P1, P2, P3, P4], current P1,
     * target P4: jumpIndex 3 and range 1 until 3 give [P1, P4].
     */
    internal fun checkJumpRule(
        conditionResult: Boolean,
        isJumpTrue: Boolean,
        tempPages: ArrayList<Page>,
        page: Page,
        rule: PageRule,
        isSkipTrue: Boolean
    ) {
        if (conditionResult) {
            if (!isJumpTrue) {
                tempPages.clear()
                existingPageMap[page.pageUniqueKey.toString() + page.questionairekey.toString()]?.let {
                    tempPages.addAll(it)
                }
                SPUtils.printLog(TAG, "beforeJumpPages")
                printPages(tempPages)
                var jumpToUniqueKey = rule.jumpToUniqueKey
                // Success Page matches case-insensitively. Only an empty nextQuestionairekey
                // counts as the end and sets the success flag; any other value is looked up in
                // questionairePageMap, and the jump then targets that questionnaire's first page.
                if (rule.jumpToUniqueKey?.equals("Success Page", ignoreCase = true) == true) {
                    if (page.nextQuestionairekey == "") {
                        isSuccessPageJump = true
                    } else {
                        // Jumping past the end of a questionnaire lands on the next one's first page
                        jumpToUniqueKey = questionairePageMap[page.nextQuestionairekey]?.get(0)?.pageUniqueKey
                    }
                }
                if (!isSuccessPageJump) {
                    val currentIndex = tempPages.indexOf(page)
                    var jumpIndex = -1
                    for ((index, tempPage) in tempPages.withIndex()) {
                        // Only a target after the current page counts. With no match jumpIndex
                        // stays -1, nothing is removed, and pageList still becomes the unchanged
                        // snapshot copy.
                        if (tempPage.pageUniqueKey == jumpToUniqueKey && tempPages.indexOf(tempPage) > currentIndex) {
                            jumpIndex = index
                            break
                        }
                    }
                    // Drop the pages between the current page and the jump target
                    val range = if (currentIndex < jumpIndex) {
                        (currentIndex + 1) until jumpIndex
                    } else {
                        (jumpIndex + 1) until currentIndex
                    }
                    if (jumpIndex != -1 && !range.isEmpty()) {
                        tempPages.subList(range.first, range.last + 1).clear()
                    }
                    pageList = tempPages
                }
                SPUtils.printLog(TAG, "afterJumpPages")
                SPUtils.printLog(TAG, "isSuccessJump $isSuccessPageJump")
                printPages(pageList)
            }
            return
        }
        // A false jump restores the snapshot only when no jump or skip has applied in this pass,
        // and it clears the success flag unless an earlier jump applied.
        if (!isJumpTrue && !isSkipTrue) {
            existingPageMap[page.pageUniqueKey.toString() + page.questionairekey.toString()]?.let {
                pageList = it
            }
        }
        if (!isJumpTrue) isSuccessPageJump = false
        SPUtils.printLog(TAG, "JumpPagesFalse")
        printPages(pageList)
    }

    /**
     * Applies one skip rule. When it holds and no earlier skip applied, pageList becomes a copy of
     * the current pageList, which may already reflect a jump, minus the listed pages found after
     * the current page.
     */
    internal fun checkSkipRule(
        conditionResult: Boolean,
        isSkipTrue: Boolean,
        tempPages: ArrayList<Page>,
        page: Page,
        rule: PageRule,
        isJumpTrue: Boolean
    ) {
        if (conditionResult) {
            if (!isSkipTrue) {
                tempPages.clear()
                tempPages.addAll(pageList)
                SPUtils.printLog(TAG, "beforeSkipCurrentPages")
                printPages(tempPages)
                val skipIndexes = arrayListOf<Int>()
                val currentIndex = tempPages.indexOf(page)
                // E.g. [P1, P2, P3, P4, P5] with current P1, skipping P2 and P4: the indexes [1,
                // 3] are removed as 3 then 1, leaving [P1, P3, P5].
                for (skipPage in rule.skipPages) {
                    val matchedPage = tempPages.firstOrNull {
                        it.pageUniqueKey == skipPage.pageUniqueKey && tempPages.indexOf(it) > currentIndex
                    }
                    if (matchedPage != null) {
                        skipIndexes.add(tempPages.indexOf(matchedPage))
                    }
                }
                // Remove from the end so the remaining indexes stay valid
                skipIndexes.sortDescending()
                SPUtils.printLog(TAG, "SkipIndex $skipIndexes")
                for (index in skipIndexes) {
                    if (index >= 0 && index < pageList.size) {
                        tempPages.removeAt(index)
                    }
                }
                pageList = tempPages
                SPUtils.printLog(TAG, "AfterSkipPages")
                printPages(pageList)
            }
            return
        }
        // A false skip restores the snapshot on the same condition as a false jump, but leaves the
        // success flag alone.
        if (!isJumpTrue && !isSkipTrue) {
            existingPageMap[page.pageUniqueKey.toString() + page.questionairekey.toString()]?.let {
                pageList = it
            }
        }
        SPUtils.printLog(TAG, "SKipPagesFalse")
        printPages(pageList)
    }

    /**
     * Digits only, at most 15 characters.
     */
    private fun configureNumberView(layoutBinding: EddItemTextFieldBinding) {
        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_CLASS_NUMBER
        layoutBinding.eddQuestionFiled.hint = "Write here"
        val lengthFilter = InputFilter.LengthFilter(15)
        layoutBinding.eddQuestionFiled.filters = arrayOf(lengthFilter)

    }

    /**
     * Shows a fixed four-line box that scrolls inside itself. Input is capped at 500 characters,
     * and the enter key inserts a line break instead of triggering an IME action.
     */
    private fun configureParagraphView(layoutBinding: EddItemTextFieldBinding) {
        // Set EditText height to wrap_content to allow multiline text
        val layoutParams = layoutBinding.eddQuestionFiled.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutBinding.eddQuestionFiled.layoutParams = layoutParams
        layoutBinding.eddQuestionFiled.hint = "Enter something..."
        layoutBinding.eddQuestionFiled.gravity = Gravity.TOP or Gravity.START
        layoutBinding.eddQuestionFiled.setMinLines(4)
        layoutBinding.eddQuestionFiled.setMaxLines(4)
        layoutBinding.eddQuestionFiled.setLines(4)
        val lengthFilter = InputFilter.LengthFilter(500)
        layoutBinding.eddQuestionFiled.filters = arrayOf(lengthFilter)
        layoutBinding.eddQuestionFiled.isVerticalScrollBarEnabled = true
        layoutBinding.eddQuestionFiled.movementMethod = ScrollingMovementMethod.getInstance()
        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        layoutBinding.eddQuestionFiled.isSingleLine = false
        layoutBinding.eddQuestionFiled.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        layoutBinding.eddQuestionFiled.setHorizontallyScrolling(false)
        layoutBinding.eddQuestionFiled.maxHeight = layoutBinding.eddQuestionFiled.lineHeight * 4
    }

    private fun configureTextView(layoutBinding: EddItemTextFieldBinding) {
        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_CLASS_TEXT
        layoutBinding.eddQuestionFiled.hint = "Write here"
    }

    private fun configureEmailView(layoutBinding: EddItemTextFieldBinding) {

        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        layoutBinding.eddQuestionFiled.hint = "email@example.com"
    }

    /**
     * Builds a read-only country field whose click opens the country sheet; countriesListSetting
     * shows and stores the choice.
     */
    private fun configureCountryListView(
        currentView: View?, question: Question,
        questionRuleCreatorMap: HashMap<String, Boolean>, page: Page
    ): View {
        val layoutBinding = EddItemDropdownFieldBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        if (question.isRequired != null) {
            layoutBinding.eddQuestionFiled.tag = "required"
        }
        layoutBinding.eddQuestionFiled.inputType = 0
        layoutBinding.eddQuestionFiled.isFocusable = false
        layoutBinding.eddQuestionFiled.isFocusableInTouchMode = false
        layoutBinding.eddQuestionFiled.isClickable = true
        question.iso?.let {
            if (it.isNotEmpty()) {
                val allowedCountries = mainViewModel.verificationPayload.data?.allowedCountries
                allowedCountries?.let { countriesList ->
                    SPUtils.getCountryNameByIso(it, countriesList)
                    SPUtils.getCountryNameByIso(it, countriesList)
                }

            }
        }

        layoutBinding.eddQuestionFiled.setOnClickListener {
            setCountries(
                layoutBinding.eddQuestionFiled, question, questionRuleCreatorMap, page, questionKeyLayoutMap
            )
        }
        binding.llQuestions.addView(layoutBinding.root)
        return layoutBinding.root
    }

    /**
     * Builds a radio group for the question's options; createRadioButtons restores the stored
     * choice and writes new ones to question.answer.
     */
    private fun configureRadioView(
        currentView: View?,
        question: Question,
        questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page
    ): View {
        val layoutBinding = EddItemRadioButtonFieldBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        if (question.isRequired != null) {
            layoutBinding.eddQuestionType.tag = "required"
        }
        createRadioButtons(layoutBinding, question, questionRuleCreatorMap, page, questionKeyLayoutMap)
        binding.llQuestions.addView(layoutBinding.root)
        return layoutBinding.root
    }

    /**
     * Builds a read-only single choice field; taps open the option sheet, and the chosen option's
     * hash id becomes the answer.
     */
    private fun configureDropDownView(
        currentView: View?,
        question: Question,
        questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page
    ): View {
        val layoutBinding = EddItemDropdownFieldBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        if (question.isRequired != null) {
            layoutBinding.eddQuestionFiled.tag = "required"
        }
        layoutBinding.eddQuestionFiled.inputType = 0
        layoutBinding.eddQuestionFiled.isFocusable = false
        layoutBinding.eddQuestionFiled.isFocusableInTouchMode = false
        layoutBinding.eddQuestionFiled.isClickable = true
        layoutBinding.eddQuestionFiled.setOnClickListener {
            setDropDownList(layoutBinding.eddQuestionFiled, question, questionRuleCreatorMap, page, questionKeyLayoutMap)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Show the name of the option already chosen for this question
            question.options?.forEach {
                if (it.optionHashId == question.answer) {
                    layoutBinding.eddQuestionFiled.setText(it.name)
                }
            }
        }
        binding.llQuestions.addView(layoutBinding.root)
        return layoutBinding.root
    }

    /**
     * Only the user's changes are stored, not the values the binding or a restored answer set. They
     * store the value as a whole-number string, so 7.6 becomes "7", and then re-run the page rules.
     */
    private fun configureRangeView(
        currentView: View?, question: Question, questionRuleCreatorMap: HashMap<String,
                Boolean>, page: Page, questionaireQuestions: List<Question?>
    ): View {
        val layoutBinding = EddItemRangeBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        /** for continuous sliders tracks,halo,thicks color*/
        layoutBinding.continuousSlider.setTrackActiveTintList(
            ColorStateList.valueOf(
                AppColors.themeColor
            )
        )
        layoutBinding.continuousSlider.setTrackInactiveTintList(
            ColorStateList.valueOf(
                AppColors.themeLightColor
            )
        )
        layoutBinding.continuousSlider.setHaloTintList(
            ColorStateList.valueOf(
                AppColors.themeColor
            ).withAlpha(100)
        )
        layoutBinding.continuousSlider.setTickInactiveTintList(
            ColorStateList.valueOf(
                AppColors.themeColor
            )
        )
        // listener
        layoutBinding.continuousSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            question.answer = value.toInt().toString()
            layoutBinding.errorText.visibility = View.GONE
            SPUtils.printLog(TAG, "rangeValue: $value")
            lifecycleScope.launch {
                checkHideShowRuleAppliedOrNot(
                    questionRuleCreatorMap, question,
                    page, questionKeyLayoutMap
                )
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Restore a previously given answer on the slider
            question.answer?.toString()?.toFloatOrNull()?.let {
                layoutBinding.continuousSlider.value = it
            }
        }
        binding.llQuestions.addView(layoutBinding.root)
        // Rules are applied right after the slider is added, so the targets of a stored range
        // answer are set when the page is built.
        checkHideShowRuleAppliedOrNot(
            questionRuleCreatorMap, question,
            page, questionKeyLayoutMap
        )
        return layoutBinding.root
    }

    /**
     * Decimal numbers allowed, at most 15 characters.
     */
    private fun configureFlorView(layoutBinding: EddItemTextFieldBinding) {
        layoutBinding.eddQuestionFiled.hint = "Enter float value here"
        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL
        val lengthFilter = InputFilter.LengthFilter(15)
        layoutBinding.eddQuestionFiled.filters = arrayOf(lengthFilter)
    }

    /**
     * Turns the field into a date picker trigger. The picked text is written with setText, which
     * fires the TextWatcher added in configureSimpleEditTextView, so the answer and validation
     * update as they do for typed text.
     */
    private fun configureDateView(layoutBinding: EddItemTextFieldBinding, question: Question) {
        // Set hint
        layoutBinding.eddQuestionFiled.hint = "Select Date"

        if (question.isRequired != null) {
            layoutBinding.eddQuestionFiled.tag = "required"
        }
        // Set drawable to the EditText
        val transparentDrawable =
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.sp_calendar
            )
        layoutBinding.eddQuestionFiled.setCompoundDrawablesWithIntrinsicBounds(
            null, null, transparentDrawable, null
        )
        // Make EditText non-editable
        layoutBinding.eddQuestionFiled.inputType = InputType.TYPE_NULL
        layoutBinding.eddQuestionFiled.isFocusable = false
        layoutBinding.eddQuestionFiled.isFocusableInTouchMode = false
        layoutBinding.eddQuestionFiled.isClickable = true

        // Set click listener to show date picker
        layoutBinding.eddQuestionFiled.setDebouncedClickListener(1000) {
            SPUtils.showDatePicker(requireActivity()) { selectedDate ->
                layoutBinding.eddQuestionFiled.setText(selectedDate)
            }
        }


    }

    /**
     * Builds the upload area for a file question. Both adapter callbacks point question.answer at
     * the adapter's current list, so removals in the adapter show up in the answer. The upload
     * limit is uploadMaxFile, or 1 when it is unset.
     */
    private fun configureFilePickView(currentView: View?, question: Question): View {
        val layoutBinding = EddItemUploadFileBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        // Declared lateinit so that the callbacks passed to the constructor can refer to the
        // adapter being built.
        lateinit var imageAdapter: SelectedImageRecyclerviewAdapter
        imageAdapter = SelectedImageRecyclerviewAdapter({
            question.answer = imageAdapter.bitmaps
        }) {
            question.answer = imageAdapter.bitmaps
        }
        question.uploadMaxFile?.let {
            imageAdapter.setLimit(it)
        } ?: kotlin.run {
            imageAdapter.setLimit(1)
        }
        // Files picked on an earlier visit come back from the answer, since getAnswerList returns
        // the stored list itself.
        imageAdapter.bitmaps = getAnswerList(question.answer)

        setUpImageRecyclerview(layoutBinding, imageAdapter)

        layoutBinding.dottedRectangleContainer.setDebouncedClickListener(1000) {
            chooseFile(question, imageAdapter)
        }
        binding.llQuestions.addView(layoutBinding.root)
        return layoutBinding.root
    }

    /**
     * Opens the system picker unless the question already holds limit files, e.g. limit 3 with 3
     * files shows the toast. A new handler is made on each call, so the result reaches the
     * question whose area was tapped.
     */
    private fun chooseFile(question: Question, imageAdapter: SelectedImageRecyclerviewAdapter) {
        val limit = question.uploadMaxFile ?: 1
        if (imageAdapter.bitmaps.size == limit) {
            Toast.makeText(
                requireActivity(),
                "Upload Limit Reached: You can only upload up to $limit files.",
                Toast.LENGTH_LONG
            ).show()

            return
        }

        /** Initialize the FilePickerResultHandler only when necessary */
        filePicker = FilePickerResultHandler(requireActivity(), limit) { images ->
            this@EddFragment.setImageToImageView(question, imageAdapter, images)
        }

        // Let the user pick one or more images or PDF files
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any type is requested, narrowed by EXTRA_MIME_TYPES to images and PDF, with multiple
        // selection allowed. Anything not reported as an image goes through the non-image branch
        // of setImageToImageView.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        filePicker.activity.lifecycleScope.launch(Dispatchers.IO) {
            resultLauncher.launch(intent)
        }
    }

    /**
     * Turns picked URIs into UploadImageModel items and appends them to the adapter. Images are
     * decoded at roughly 1000x1000 and recompressed as JPEG at quality 80. Other files get a
     * first-page PDF preview and keep an open stream for the upload. Errors are printed and the
     * whole batch is dropped.
     */
    fun setImageToImageView(
        question: Question,
        adapter: SelectedImageRecyclerviewAdapter,
        imageUri: List<Uri>,
    ) {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                val context = requireActivity()
                val selectedFiles = arrayListOf<UploadImageModel>()
                imageUri.forEach { uri ->
                    val mimeType = context.contentResolver.getType(uri)
                    // The size comes from the provider's metadata, or -1 when it reports none.
                    val fileSize = getFileSizeFromUri(context, uri)
                    if (mimeType?.startsWith("image/") == true) {
                        selectedFiles.add(
                            UploadImageModel(
                                bitmap = decodeSampledBitmapFromUri(context, uri, 1000, 1000)?.let {
                                    compressBitmap(it)
                                },
                                inputStream = null,
                                mimeType = mimeType,
                                isImageMimetype = true,
                                imageSize = fileSize
                            )
                        )
                    } else {
                        selectedFiles.add(
                            UploadImageModel(
                                bitmap = pdfToBitmap(uri),
                                inputStream = context.contentResolver.openInputStream(uri)?.also { pickedFileStreams.add(it) },
                                mimeType = mimeType,
                                isImageMimetype = false,
                                imageSize = fileSize
                            )
                        )
                    }
                }
                // The adapter gets a new list holding the old items plus the new ones, and
                // question.answer then points at that same list.
                adapter.bitmaps = ArrayList(adapter.bitmaps).apply { addAll(selectedFiles) }
                question.answer = adapter.bitmaps
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows picked files in a horizontal strip and registers the adapter once for the total size
     * check.
     */
    fun setUpImageRecyclerview(
        layoutBinding: EddItemUploadFileBinding,
        adapter: SelectedImageRecyclerviewAdapter
    ) {
        layoutBinding.selectedImageRecyclerview.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        layoutBinding.selectedImageRecyclerview.adapter = adapter
        if (!listImageAdapters.contains(adapter)) {
            listImageAdapters.add(adapter)
        }
    }

    /**
     * Decodes in two passes: bounds only, then pixels at the computed sample size. The stream is
     * opened twice because the first pass consumes it. Returns null when the provider gives no
     * stream or decoding fails.
     */
    internal fun decodeSampledBitmapFromUri(
        context: Context,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            context.contentResolver.openInputStream(uri)?.use { inputStream: InputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads OpenableColumns.SIZE from the provider; returns -1 when there is no row or no size
     * column.
     */
    fun getFileSizeFromUri(context: Context, uri: Uri): Long {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    return it.getLong(sizeIndex)
                }
            }
        }
        return -1
    }

    /**
     * Builds the single-field question types. Every edit stores the raw text as the answer, runs
     * the type's check, then re-applies the page rules.
     */
    private fun configureSimpleEditTextView(
        currentView: View?, question: Question, questionType: String,
        isRequired: Boolean, questionRuleCreatorMap: HashMap<String, Boolean>, page: Page
    ): View {
        val layoutBinding = EddItemTextFieldBinding.inflate(
            layoutInflater
        )
        layoutBinding.appColor = AppColors
        layoutBinding.question = question
        layoutBinding.scope = lifecycleScope
        if (question.isRequired != null)
            layoutBinding.eddQuestionFiled.tag = "required"
        when (questionType) {
            "text" -> {
                configureTextView(layoutBinding)
            }


            "textarea" -> {
                configureParagraphView(layoutBinding)

            }

            "number" -> {
                configureNumberView(layoutBinding)
            }

            "email" -> {

                configureEmailView(layoutBinding)
            }

            "datetime" -> {
                configureDateView(layoutBinding, question)
            }

            "float" -> {
                configureFlorView(layoutBinding)
            }

        }
        layoutBinding.eddQuestionFiled.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    question.answer = s.toString()
                    // Email is checked whether or not it is required, and the optional variant
                    // lets empty text pass; textarea and the other types are checked only when
                    // required.
                    when (questionType) {
                        "email" -> if (isRequired) {
                            handleEmailTextChange(s, layoutBinding, question)
                        } else {
                            handleEmailInCaseOfTextChange(s, layoutBinding, question)
                        }

                        "textarea" -> if (isRequired) {
                            textFieldTextChange(s, layoutBinding, question)
                        }

                        else -> if (isRequired) {
                            textFloatNumberTextChange(s, layoutBinding, question)
                        }
                    }
                    checkHideShowRuleAppliedOrNot(
                        questionRuleCreatorMap, question,
                        page, questionKeyLayoutMap
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        // A heading shows only its title as a banner with no input. It is removed from
        // mandatoryQuestionList, undoing the entry setPageViews made if it was required.
        if (question.isHeading == true) {
            layoutBinding.eddQuestionFiled.visibility = View.GONE
            layoutBinding.eddQuestionTitle.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.strokeColor,
                    0f
                )
            layoutBinding.eddQuestionTitle.setPadding(30, 40, 30, 40)
            mandatoryQuestionList.remove(question)
        }
        binding.llQuestions.addView(layoutBinding.root)

        return layoutBinding.root

    }


    /**
     * A valid email removes the question from mandatoryQuestionList and an invalid one puts it
     * back, so the list ends up holding the required questions whose current input fails. The
     * error text reset on the valid path is hidden at once.
     */
    internal fun handleEmailTextChange(
        s: CharSequence?, layoutBinding: EddItemTextFieldBinding, question: Question
    ) {
        if (SPUtils.isValidEmail(s.toString())) {
            layoutBinding.errorText.text = "This Field is Required"
            layoutBinding.errorText.visibility = View.GONE
            question.isvalid = true
            mandatoryQuestionList.remove(question)
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.backGroundColor,
                    10f
                )
        } else {
            question.isvalid = false
            if (!mandatoryQuestionList.contains(question))
                mandatoryQuestionList.add(question)
            layoutBinding.errorText.text = "Please enter a valid email address."
            layoutBinding.errorText.visibility = View.VISIBLE
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    Color.parseColor("#EF5350"),
                    AppColors.backGroundColor, 10f
                )
        }

    }

    /**
     * Empty input is valid and clears the error, and list membership then follows the field's
     * "required" tag. Non-empty input must be a valid email, as in handleEmailTextChange.
     */
    internal fun handleEmailInCaseOfTextChange(
        s: CharSequence?,
        layoutBinding: EddItemTextFieldBinding,
        question: Question
    ) {
        if (s.toString().trim().isNotEmpty()) {
            if (SPUtils.isValidEmail(s.toString())) {
                layoutBinding.errorText.text = "This Field is Required"
                layoutBinding.errorText.visibility = View.GONE
                question.isvalid = true
                mandatoryQuestionList.remove(question)
                layoutBinding.eddQuestionFiled.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.strokeColor,
                        AppColors.backGroundColor,
                        10f
                    )
            } else {
                question.isvalid = false
                if (!mandatoryQuestionList.contains(question))
                    mandatoryQuestionList.add(question)
                layoutBinding.errorText.text = "Please enter a valid email address."
                layoutBinding.errorText.visibility = View.VISIBLE
                layoutBinding.eddQuestionFiled.background =
                    AppColors.createRoundedRectangleDrawable(
                        Color.parseColor("#EF5350"),
                        AppColors.backGroundColor, 10f
                    )
            }

        } else {
            question.isvalid = true
            layoutBinding.errorText.text = "This Field is Required"
            layoutBinding.errorText.visibility = View.GONE
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.backGroundColor, 10f
                )
            if (layoutBinding.eddQuestionFiled.tag == "required") {
                if (!mandatoryQuestionList.contains(question))
                    mandatoryQuestionList.add(question)
            } else {
                mandatoryQuestionList.remove(question)
            }

        }
    }

    /**
     * Marks the text valid from 10 characters on and sets the required list, error text and border
     * to match.
     */
    internal fun textFieldTextChange(
        s: CharSequence?,
        layoutBinding: EddItemTextFieldBinding,
        question: Question
    ) {
        if (s.toString().length >= 10) {
            layoutBinding.errorText.text = "This Field is Required"
            layoutBinding.errorText.visibility = View.GONE
            question.isvalid = true
            mandatoryQuestionList.remove(question)
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.backGroundColor,
                    10f
                )
        } else {
            question.isvalid = false
            if (!mandatoryQuestionList.contains(question))
                mandatoryQuestionList.add(question)
            layoutBinding.errorText.text = "A minimum of 10 characters are required."
            layoutBinding.errorText.visibility = View.VISIBLE
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    Color.parseColor("#EF5350"),
                    AppColors.backGroundColor, 10f
                )
        }
    }

    /**
     * Any non-blank text is valid; whitespace alone counts as empty.
     */
    internal fun textFloatNumberTextChange(
        s: CharSequence?,
        layoutBinding: EddItemTextFieldBinding,
        question: Question
    ) {
        if (s.toString().trim().isNotEmpty()) {
            layoutBinding.errorText.text = "This Field is Required"
            layoutBinding.errorText.visibility = View.GONE
            question.isvalid = true
            mandatoryQuestionList.remove(question)
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.backGroundColor,
                    10f
                )
        } else {
            question.isvalid = false
            if (!mandatoryQuestionList.contains(question))
                mandatoryQuestionList.add(question)
            layoutBinding.errorText.text = "This Field is Required."
            layoutBinding.errorText.visibility = View.VISIBLE
            layoutBinding.eddQuestionFiled.background =
                AppColors.createRoundedRectangleDrawable(
                    Color.parseColor("#EF5350"),
                    AppColors.backGroundColor, 10f
                )
        }
    }

    /**
     * Logs each page title with its index, then currentPageIndex.
     */
    private fun printPages(pages: List<Page?>) {
        for (i in pages.indices) {
            SPUtils.printLog(TAG, "Index $i: Value ${pages[i]?.pageTitle}")
        }
        SPUtils.printLog(TAG, "currentIndex $currentPageIndex ")
    }

    /**
     * Re-applies every show and hide rule of page, in declaration order, against the answers
     * stored on page.questions; jump and skip rules are ignored here. quest is used only for the
     * log line.
     */
    fun checkHideShowRuleAppliedOrNot(
        questionRuleCreatorMap: HashMap<String, Boolean>,
        quest: Question,
        page: Page,
        questionKeyLayoutMap: HashMap<String, View>
    ) {
        SPUtils.printLog(TAG, quest.questionName.toString())
        // A new priority map per call, so claims made by rules last only for this pass.
        var priorityBaseQuestionMap = hashMapOf<String, Boolean>()
        lifecycleScope.launch(Dispatchers.Main) {
            // Re-evaluate every show/hide rule of the page against the current answers
            page.pageRules?.forEach { rule ->
                val conditionResult = evaluateRules(rule.questions ?: emptyList(), page.questions)
                when (rule.ruleType) {
                    "show" -> checkShowRule(conditionResult, rule, questionKeyLayoutMap, priorityBaseQuestionMap)
                    "hide" -> checkHideRule(conditionResult, rule, questionKeyLayoutMap, priorityBaseQuestionMap)
                }
            }
        }
    }

    /**
     * Starts the upload. Shows the loader, stores the current page unless a success jump already
     * left it, converts file answers once on the IO dispatcher, then sends questionaireSubmitList
     * with the requestId through the view model.
     */
    fun saveProgressEddData() {
        mainViewModel.setLoaderVisible(true)
        if (!isSuccessPageJump) {
            /** Store the current page's answers in the submit list */
            val currentPage = pageList[currentPageIndex]
           submitDataConfiguration(currentPage)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            /** convert picked files to base64 strings */
            if (!isAlldatapreparedtoUpload) {
                setImageBase64s()
                isAlldatapreparedtoUpload = true
            }
            val encryptedValue = mainViewModel.requestId
            val submitList = questionaireSubmitList
            val gson = GsonBuilder().serializeNulls().setLenient().create()
            // Launched on the view model's scope so the request outlives the view; the result
            // comes back through saveProgressLiveData.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.saveProgressEddData(encryptedValue, submitList)
            }
        }
    }

    /**
     * Rewrites every non-empty file answer in all questionnaires as a list of data URIs of the
     * form data:<mimeType>;base64,<data>. Images are encoded from their bitmap as PNG, and other
     * files from their retained stream. The !! throws for a page whose questions list is null, or
     * for an image item without a bitmap.
     */
    private fun setImageBase64s() {
        questionaireSubmitList.forEach {
            val pages = it.pages
            pages?.forEach {
                val questions = it.questions
                questions!!.forEach {
                    if (it != null && it.questionType == "file") {
                        var itemList = getAnswerList(it.answer)
                        if (itemList.isNotEmpty()) {
                            val resultList = arrayListOf<String>()
                            itemList.forEach {
                                if (it.isImageMimetype == true) {

                                    resultList.add("data:${it.mimeType};base64,${bitmapToBase64(it.bitmap!!)}")
                                } else {

                                    resultList.add(
                                        "data:${it.mimeType};base64,${convertPdfToBase64(it.inputStream)}"
                                    )
                                }

                            }
                            it.answer = resultList
                        }
                    }
                }
            }
        }
    }

    /**
     * A List answer is returned as the same object after a cast to ArrayList, so changes to the
     * result write into the answer. Any other answer, null included, gives a new empty list.
     */
    fun getAnswerList(answer: Any?): ArrayList<UploadImageModel> {
        if (answer != null) {
            if (answer is List<*>) {
                return answer as ArrayList<UploadImageModel>
            }
            return arrayListOf()
        }
        return arrayListOf()
    }

    /**
     * PNG is lossless, so the quality of 20 has no effect. Base64.DEFAULT breaks the output into
     * lines of at most 76 characters.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            20,
            byteArrayOutputStream
        ) // Compress the bitmap and write the compressed data to the byteArrayOutputStream
        val byteArray =
            byteArrayOutputStream.toByteArray() // Retrieve the byte array from the byteArrayOutputStream.

        return Base64.encodeToString(
            byteArray,
            Base64.DEFAULT
        ) // Encode the byte array to a Base64 string and return it
    }

    /**
     * Reads the whole stream in 1 KB chunks, encodes it and closes the stream. Returns null for a
     * null stream or a read error; after an error the stream is left to onDestroy's cleanup.
     */
    fun convertPdfToBase64(inputStream: InputStream?): String? {
        if (inputStream == null) return null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, len)
            }

            val pdfBytes = byteArrayOutputStream.toByteArray()
            val encoded = Base64.encodeToString(pdfBytes, Base64.DEFAULT)

            byteArrayOutputStream.close()
            inputStream.close()

            return encoded
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Renders page 0 of a PDF into a white ARGB_8888 bitmap sized to the page's own width and
     * height. Closing the renderer also closes the descriptor, and if the renderer cannot be
     * created the descriptor is closed by hand. Any failure, such as a file that is not a PDF,
     * gives null.
     */
    internal fun pdfToBitmap(uri: Uri): Bitmap? {
        return try {
            val parcelFileDescriptor =
                requireActivity().contentResolver.openFileDescriptor(uri, "r") ?: return null

            val pdfRenderer = try { PdfRenderer(parcelFileDescriptor) } catch (e: Exception) { parcelFileDescriptor.close(); throw e }
            pdfRenderer.use { renderer ->
                renderer.openPage(0).use { page -> // Render first page only

                    val bitmap = Bitmap.createBitmap(
                        page.getWidth(),
                        page.getHeight(),
                        Bitmap.Config.ARGB_8888
                    )

                    bitmap.eraseColor(Color.WHITE) // Ensure background isn't transparent

                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Adds one RadioButton per option and checks the one whose optionHashId equals the stored
     * answer. The change listener is set after the loop, so restoring a choice does not rewrite
     * the answer or re-run rules. Options are looked up by text, so of two options with the same
     * name the later one wins.
     */
    private fun createRadioButtons(
        binding: EddItemRadioButtonFieldBinding,
        question: Question, questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page, questionKeyLayoutMap: HashMap<String, View>
    ) {
        val buttonStyle = R.style.SubHeadingText
        val options = HashMap<String, Option>()
        question.options?.forEach {
            options[it.name.toString()] = it
        }
        val selectedOption = question.answer
        question.options?.forEach {
            val radioButton = RadioButton(
                ContextThemeWrapper(
                    binding.eddQuestionType.context,
                    buttonStyle
                )
            )
            radioButton.text = it.name
            radioButton.id = View.generateViewId()

            // Set the checked state based on the selected option IDs
            if (selectedOption != null && selectedOption == it.optionHashId)
                radioButton.isChecked = true

            BindingAdapter.setCustomTextColorLink(
                radioButton, AppColors.themeColor, AppColors.themeColor
            )
            BindingAdapter.setCustomTextColor(radioButton, AppColors.bodySubTitleTextColor)
            binding.eddQuestionType.addView(radioButton)
        }
        // A user's choice stores the option's hash id, clears the error and removes the question
        // from the required list before re-applying rules.
        binding.eddQuestionType.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            if (radioButton != null) {
                val option = options[radioButton.text.toString()]
                question.answer = option?.optionHashId
            }
            binding.errorText.text = "This Field is Required"

            binding.errorText.visibility = View.GONE


            question.isvalid = true
            mandatoryQuestionList.remove(question)
            checkHideShowRuleAppliedOrNot(
                questionRuleCreatorMap,
                question, page, questionKeyLayoutMap
            )

        }
    }

    /**
     * Fills the sheet with a single choice list, replacing the adapter argument rather than
     * reusing it. A pick stores the option's hash id and shows its name. It clears the error,
     * found through the field's parent LinearLayout, and dismisses the sheet, whose dismiss
     * listener then re-runs the rules.
     */
    private fun dropDownListSetting(
        verticalRecyclerView: RecyclerView,
        titleTextView: TextView,
        question: Question,
        adapter: Any?,
        myValuesList: Any?,
        view: Any?,
        bottomSheetDialog: BottomSheetDialog

    ): Any {
        var listAdapter = adapter
        titleTextView.text = "Select an option"
        val options = HashMap<String, Option>()
        question.options?.forEach {
            options[it.name.toString()] = it
        }
        listAdapter = SimpleDropDownAdapter(
            requireActivity(),
            myValuesList as List<String>
        ) { selectedValue ->
            val option = options[selectedValue]
            question.answer = option?.optionHashId
            val editText = view as AutoCompleteTextView
            editText.setText(selectedValue)
            val constraintLayout = editText.parent as LinearLayout
            val errorText = constraintLayout.findViewById<TextView>(R.id.error_text)
            errorText.text = "This Field is Required"
            errorText.visibility = View.GONE
            question.isvalid = true
            mandatoryQuestionList.remove(question)
            editText.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.strokeColor,
                    AppColors.backGroundColor,
                    10f
                )
            bottomSheetDialog.dismiss()
        }
        verticalRecyclerView.adapter = listAdapter
        return listAdapter

    }

    /**
     * Works the same way for countries: the pick stores the iso code in question.iso and the name
     * as the answer, and shows the flag emoji before the name. evaluateRules compares country
     * answers through the iso, not through this text.
     */
    private fun countriesListSetting(
        verticalRecyclerView: RecyclerView,
        titleTextView: TextView,
        adapter: Any?,
        myValuesList: Any?,
        question: Question,
        view: Any?,
        bottomSheetDialog: BottomSheetDialog
    ): Any {
        var listAdapter = adapter
        titleTextView.text = "Select country"
        listAdapter = CountriesAdapter(
            requireActivity(),
            myValuesList as List<String>,
            CountryNameSetter { countryName, countryIsoCode ->
                question.iso = countryIsoCode
                question.answer = countryName
                val editText = view as AutoCompleteTextView
                val countryNameWithFlag = EmojiFlags.countryCodeToFlag(
                    countryIsoCode
                ) + " " + countryName
                editText.setText(countryNameWithFlag)
                val constraintLayout = editText.parent as LinearLayout
                val errorText = constraintLayout.findViewById<TextView>(R.id.error_text)
                errorText.text = "This Field is Required"
                errorText.visibility = View.GONE

                question.isvalid = true
                mandatoryQuestionList.remove(question)
                editText.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.strokeColor,
                        AppColors.backGroundColor,
                        10f
                    )

                bottomSheetDialog.dismiss()
            })
        verticalRecyclerView.adapter = listAdapter
        return listAdapter

    }

    /**
     * Fills the sheet with a checklist that works on copies of selectedOptions and answer. Each
     * toggle adds or removes the option in both copies, reassigns them to the question and adds or
     * removes the chip. E.g. with A selected, checking B gives selectedOptions [A, B] and answer
     * [hash of A, hash of B].
     */
    private fun multiSelectList(
        verticalRecyclerView: RecyclerView,
        titleTextView: TextView,
        question: Question,
        adapter: Any?,
        myValuesList: Any?,
        view: Any?,
        questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page,
        questionKeyLayoutMap: HashMap<String, View>
    ): Any {


        var listAdapter = adapter
        titleTextView.text = "Select multiple option"
        val options = HashMap<String, Option>()
        question.options?.forEach {
            options[it.name.toString()] = it
        }
        val selectedOptionsRef = ArrayList<Option>()
        question.selectedOptions?.let { selectedOptionsRef.addAll(it) }
        val answerRef = arrayListOf<String>()
        // Any non-null answer that is not a String is cast to ArrayList<String> here.
        if (question.answer != null && question.answer !is String) {
            answerRef.addAll(question.answer as ArrayList<String>)
        }

        listAdapter = CheckListAdapter(
            requireActivity(),
            myValuesList as List<CheckModel>
        ) { checkModel ->
            val option = options[checkModel.name]
            // A name without a matching option changes neither copy, but the chip is still added
            // or removed.
            if (option != null) {
                if (checkModel.isChecked) {
                    selectedOptionsRef.add(option)
                    answerRef.add(option.optionHashId.toString())
                } else {
                    selectedOptionsRef.remove(option)
                    answerRef.remove(option.optionHashId.toString())
                }
            }
            question.selectedOptions = selectedOptionsRef
            question.answer = answerRef
            addChipToFlexboxLayout(
                checkModel,
                view as ChipGroup,
                questionRuleCreatorMap,
                question, page, questionKeyLayoutMap
            )
        }

        verticalRecyclerView.adapter = listAdapter
        return listAdapter
    }

    /**
     * Opens a bottom sheet with a searchable list whose adapter depends on dropType; "select" uses
     * the simple list, which is also the search's fallback for any other type. Touching outside
     * does not cancel it, and every dismissal re-applies the page rules.
     */
    private fun initializeBottomSheet(
        view: Any?, dropType: String,
        myValuesList: Any?, question: Question, questionRuleCreatorMap: HashMap<String, Boolean>,
        page: Page, questionKeyLayoutMap: HashMap<String, View>
    ) {
        val bindingx = FragmentBottomSheetDialogCountryBinding.inflate(layoutInflater)
        bindingx.appColor = AppColors
        var adapter: Any? = null
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )

        bottomSheetDialog.setContentView(bindingx.root)
        val searchEditText = bindingx.etSearchBarSheet
        val crossButton = bindingx.ivCrossBtn
        val titleTextView = bindingx.tvSelectionText
        val verticalRecyclerView = bindingx.rvCountryList

        verticalRecyclerView.layoutManager = LinearLayoutManager(
            requireContext()
        )
        verticalRecyclerView.setHasFixedSize(true)
        verticalRecyclerView.itemAnimator = DefaultItemAnimator()

        when (dropType) {
            "select" -> {
                adapter = dropDownListSetting(
                    verticalRecyclerView,
                    titleTextView,
                    question,
                    adapter,
                    myValuesList,
                    view,
                    bottomSheetDialog
                )

            }

            "countries_list" -> {
                adapter = countriesListSetting(
                    verticalRecyclerView,
                    titleTextView,
                    adapter,
                    myValuesList,
                    question,
                    view,
                    bottomSheetDialog
                )
            }

            "multi_select" -> {
                adapter = multiSelectList(
                    verticalRecyclerView,
                    titleTextView,
                    question,
                    adapter,
                    myValuesList,
                    view,
                    questionRuleCreatorMap, page, questionKeyLayoutMap
                )

            }
        }
        searchEditText.hint = "search"
        // Each opening starts with an empty search.
        bottomSheetDialog.setOnShowListener {
            searchEditText.setText("")
        }
        bottomSheetDialog.setOnDismissListener { }
        bindingx.tvSelectionText.setTextColor(AppColors.bodyTitleTextColor)
        bindingx.etSearchBarSheet.setTextColor(AppColors.bodySubTitleTextColor)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // Consume the enter key so the search field stays single line
        searchEditText.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_ENTER
        }
        searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // The cast follows dropType, matching the adapter created above.
                    when (dropType) {
                        "multi_select" -> (adapter as CheckListAdapter).filter.filter(charSequence)
                        "countries_list" -> (adapter as CountriesAdapter).filter.filter(charSequence)
                        else -> (adapter as SimpleDropDownAdapter).filter.filter(charSequence)
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
        )

        crossButton.setDebouncedClickListener(1000) {
            bottomSheetDialog.dismiss()

        }
        bottomSheetDialog.show()
        // Set after show, this replaces the empty listener set earlier, so however the sheet
        // closes the rules are re-evaluated with the new answer.
        bottomSheetDialog.setOnDismissListener {


            checkHideShowRuleAppliedOrNot(
                questionRuleCreatorMap, question, page, questionKeyLayoutMap
            )

        }
    }

    /**
     * Slides the view in from one width to the left over 500 ms; used when going back.
     */
    fun animateViewLeftToRight(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", -view.width.toFloat(), 0f)
        animator.duration = 500
        animator.start()
    }

    /**
     * Slides the view in from one width to the right over 500 ms; used when advancing.
     */
    fun animateViewRightToLeft(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f)
        animator.duration = 500
        animator.start()
    }

    /**
     * Round-trips the bitmap through JPEG at the given quality, which drops any transparency; the
     * !! throws if the encoded bytes cannot be decoded.
     */
    fun compressBitmap(bitmap: Bitmap, quality: Int = 80): Bitmap {
        val baos = ByteArrayOutputStream()
        // Compress the Bitmap and write it to the ByteArrayOutputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val byteArray: ByteArray = baos.toByteArray()
        // Create a new Bitmap from the compressed data
        val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        // Close the ByteArrayOutputStream
        baos.close()
        return compressedBitmap!!
    }

    fun Activity.hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        val view = currentFocus
        // With no focused view the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Evaluates a rule's conditions against the page's answers. Each entry finds the page question
     * with the same uniqueKey and maps a stored option hash id to the option's name. It then
     * normalises datetime, range and country answers and applies == or !=; any other operator
     * gives false. The results are joined, by the condition stored on the previous entry, into a
     * text expression that evaluateBooleanExpression computes with && before ||. An empty
     * conditions list gives an empty expression, which evaluates to false.
     */
    public fun evaluateRules(
        questions: List<QuestionX>,
        answerQuestions: List<Question?>?
    ): Boolean {
        var resultAnserString = ""
        var anser = false
        for (i in questions.indices) {

            val question = questions[i]
            var ruleQuestionstring = ""
            var ruleQuestionAnser: Boolean
            /** get anser of question on which we have Defind rule */
            var matchingQuestion =
                answerQuestions?.firstOrNull { it?.uniqueKey == question.uniqueKey }
            var matchingQuestionAnser = matchingQuestion?.answer
            // Single choice answers are hash ids, so they are swapped for the option name that the
            // operator checks compare against.
            matchingQuestion?.options?.forEach {
                if (it.optionHashId == matchingQuestionAnser) {
                    matchingQuestionAnser = it.name
                }
            }
            when (matchingQuestion?.questionType) {
                "datetime" -> {
                    // Compare dates with the day and year swapped
                    val anserString = matchingQuestionAnser?.toString()
                    // Three dash-separated parts are reversed, e.g. "x-y-z" becomes "z-y-x"; any
                    // other shape is compared as stored.
                    val dateParts = anserString?.split("-")
                    if (dateParts?.size == 3) {
                        matchingQuestionAnser =
                            "${dateParts[2]}-${dateParts[1]}-${dateParts[0]}"
                    }

                }

                "range" -> {
                    // E.g. "7.6" becomes "7". A null answer becomes the text "null", and
                    // non-numeric text throws.
                    matchingQuestionAnser = matchingQuestionAnser?.toString()?.toFloat()?.toInt()
                    matchingQuestionAnser = matchingQuestionAnser.toString()
                }
                "countries_list" -> {
                    // Country answers are compared by the name looked up from the stored iso, not
                    // by the stored answer. A question with no iso gives no answer, and the !!
                    // throws when no allowed countries are loaded.
                    val countryIso = matchingQuestion?.iso
                    val allowedCountries = mainViewModel.verificationPayload.data?.allowedCountries
                    matchingQuestionAnser =
                        countryIso?.let { SPUtils.getCountryNameByIso(it, allowedCountries!!) }
                }

            }

            when (question.operator) {
                "==" -> {
                    ruleQuestionAnser =
                        checkEqualOperatorRule(
                            question,
                            matchingQuestionAnser,
                            matchingQuestion
                        )

                }

                "!=" -> {
                    ruleQuestionAnser =
                        checkNotEqualOperatorRule(
                            question,
                            matchingQuestionAnser,
                            matchingQuestion
                        )
                }

                else -> {
                    ruleQuestionAnser = false
                }

            }

            if (i == 0) {
                anser = ruleQuestionAnser
            } else {
                // The connector between entries i-1 and i is read from entry i-1, and an unknown
                // connector keeps only the newer result.
                anser = when (questions[i - 1].condition) {
                    "||" -> anser || ruleQuestionAnser
                    "&&" -> anser && ruleQuestionAnser
                    else -> {
                        ruleQuestionAnser
                    }
                }
            }

            // E.g. entries true (&&), false (||), true build "true", then "true && false", then
            // "true && false || true".
            ruleQuestionstring = if (i == 0)
                "$ruleQuestionAnser"
            else
                "$resultAnserString ${questions[i - 1].condition} $ruleQuestionAnser"



            resultAnserString = ruleQuestionstring
            val condition = question.condition
            // Stops once the expression built so far is true and this entry's condition is ||.
            // Later entries cannot change the result then.
            if (condition == "||" && evaluateBooleanExpression(resultAnserString)) {

                break
            }
        }
        SPUtils.printLog(TAG, "evaluationString $resultAnserString")
        // For the expression above, the && is folded first to false, then false || true gives
        // true.
        val evaluateResult = evaluateBooleanExpression(resultAnserString)
        SPUtils.printLog(TAG, "evaluationString:Anser $evaluateResult")
        return evaluateResult

    }

    /**
     * Computes a space-separated chain of true and false joined by && and ||: a first pass folds
     * every && from left to right, a second folds the || terms. E.g. for "true || false && false"
     * the first pass leaves [true, ||, false] and the second gives true.
     */
    private fun evaluateBooleanExpression(expression: String): Boolean {
        // Operators are padded with spaces before splitting, and the empty pieces left by doubled
        // spaces are dropped.
        val tokens =
            expression.replace("&&", " && ").replace("||", " || ").split(" ")
                .filter { it.isNotEmpty() }
        val result = mutableListOf<String>()

        // Process AND operations first
        var i = 0
        while (i < tokens.size) {
            when (tokens[i]) {
                "&&" -> {
                    // Takes the last collected value as the left side and the token after && as
                    // the right, replacing both with their result.
                    val prev = result.removeAt(result.size - 1).toBoolean()
                    val next = tokens[i + 1].toBoolean()
                    result.add((prev && next).toString())
                    i += 2
                }

                else -> {
                    result.add(tokens[i])
                    i++
                }
            }
        }

        // Process OR operations next
        var finalResult = false
        i = 0
        while (i < result.size) {
            when (result[i]) {
                "||" -> {
                    val next = result[i + 1].toBoolean()
                    finalResult = finalResult || next
                    i += 2
                }

                else -> {
                    // Only the first operand reaches this branch, because each || consumes the
                    // operand after it.
                    finalResult = result[i].toBoolean()
                    i++
                }
            }
        }

        return finalResult
    }

    // Helper function to convert string to boolean
    fun String.toBoolean(): Boolean {
        // Case-sensitive: only lower-case "true" is true. As a member extension it is chosen over
        // the standard library's toBoolean inside this class.
        return this == "true"
    }

}
