package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.CountriesAdapter
import com.sp.shuftipro_sdk.databinding.FragmentCountryBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.checkBackSideProofs
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.getSelectedType
import com.sp.shuftipro_sdk.utilities.SPUtils.getTranslationFromText
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseBottomSheetFragment
import app.listener.CountryNameSetter
import com.sp.shuftipro_sdk.viewModels.MainViewModel

private const val TAG = "CountryFragment"
class CountryFragment :BaseBottomSheetFragment(), CountryNameSetter {

    private val mainViewModel : MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Set by the consent handler class in order to receive an event
     * when a country item has been selected from the listed countries.
     */
    var onDialogDismissed : ((Boolean) -> Unit)? = null

    /**
     * Set by the consent handler class in order to receive an event
     * when bottom sheet has been shown.
     */
    var onDialogShown : (() -> Unit)? = null
    /**
     * Inflated lazily, once per fragment instance, with no parent. The fragment attaches the
     * returned root.
     */
    private val countryBinding : FragmentCountryBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_country, null, false)
    }

    /**
     * Routes back presses. If the previous destination's label is in the set, only the
     * countryBackPressed flag is raised and an observer decides. Otherwise the stack is popped. A
     * null previous entry also pops.
     */
    private var backPressCallBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (activity != null) {
                val prev = findNavController().previousBackStackEntry
                val handledBackStackNames = setOf(
                    "fragment_ocr",
                    "fragment_phone",
                    "fragment_edd",
                    "fragment_persistent",
                    "fragment_auto_capture",
                    "fragment_proof_upload",
                    "fragment_video_record",
                    "fragment_consent",
                    "fragment_requirement",
                    "fragment_retry"
                )

                val shouldHandleBack = prev?.destination?.label in handledBackStackNames

                if (shouldHandleBack) {
                    mainViewModel.showExitDialog.value = true
                } else {
                    findNavController().popBackStack()
                }
            }
        }

    }

    lateinit var countriesAdapter : CountriesAdapter


    /**
     * This method will show up the list of countries in the form of list view
     */
    private fun addCountries() {
        try {

            // Each country becomes "iso&&phrase", sorted by nicename, and the name is then
            // dropped. For example, iso "DE" with phrase "Germany" gives "DE&&Germany".
            mainViewModel.verificationPayload.data?.allowedCountries?.let { it ->
                val countryAndIso = it.map { countries ->
                    val nicename = countries.nicename
                    // A null iso throws here. The catch below then swallows it, and the list, the
                    // search listener and the screen strings are all left unset.
                    val iso = countries.iso!!
                    // A null phraseId is passed as the text "null".
                    val phrase = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,countries.phraseId.toString())
                    val value = "$iso&&$phrase"
                    nicename to value
                }.sortedBy { item -> item.first }.map { item -> item.second }.toCollection(ArrayList())
                countriesAdapter = CountriesAdapter(requireContext(), countryAndIso, this)

                countryBinding.rvCountryList.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()
                    adapter = countriesAdapter
                }

                // The search listener is attached only after countriesAdapter is assigned, so the
                // lateinit is set before any text change reads it.
                searchBarFilter()
                screenStringsInitialization()
                }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }


    private fun navigateToNextScreen(screenName: String){

        when(screenName){

            "FRAG_CAMERA" -> {findNavController().navigate(R.id.autoCaptureFragment)}
            "FRAG_VIDEO" ->{findNavController().navigate(R.id.videoRecordFragment)}
            "FRAG_UPLOAD" ->{findNavController().navigate(R.id.uploadFragment)}

            "FRAG_PROOF_SELECTION" ->{
                findNavController().navigate(R.id.proofFragment) }
            else -> {
                printLog(TAG,"Not Handled Screen : $screenName")
            }


        }

    }


    /**
     * Stores the selected country, notifies the listener and closes the sheet.
     */
    private fun proceedToNextScreen(code : String){

        // The country is stored in both places before the listener is notified. Dismissing then
        // clears countrySheetOpen in onDismiss.
        DataClass.country = code
        mainViewModel.verificationPayload.data?.request?.country = code

        onDialogDismissed?.invoke(true)
        dismiss()
        onDestroy()



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }

    /**
     * The `onCreateView` method is a lifecycle callback that is called when the fragment's
     * view is created.
     *
     * This method's purpose is to inflate the layout for the fragment, which is typically
     * defined in an XML file. The layout can include elements such as text fields, buttons,
     * and images. Once the layout is inflated, it can be manipulated in the
     * [onViewCreated] method.
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        logWebViewEvent(TAG, "Screen appeared: onCreateView")

        super.onCreateView(inflater, container, savedInstanceState)

        SocketIOManager.currentScreen = "CountryScreen"
        countryBinding.appColor = AppColors
        addCountries()

        // 👇 Handle back press via dispatcher


        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backPressCallBack)

        mainViewModel.isBottomSheetVisible.observe(viewLifecycleOwner) { status ->

            if (isAdded)
                printLog(TAG, "sheet status$status")

        }

            return countryBinding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()

        logWebViewEvent(TAG, "Screen disappearing: onDestroyView")

    }

    override fun onResume() {
        super.onResume()

        logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    override fun onPause() {
        super.onPause()

        logWebViewEvent(TAG, "Screen disappearing: onPause")

    }

    /**
     * Notifies the listener that the sheet was cancelled without a country being selected.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        onDialogDismissed?.invoke(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        mainViewModel.isBottomSheetVisible.value = false

    }

    /**
     * This method will show the bottom sheet to user and will adjust its layout.
     */
    override fun onStart() {
        super.onStart()

        val behaviour: BottomSheetBehavior<*>
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // Same expansion as the consent sheet: full height, expanded, collapsed state skipped.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Throws if the dialog has no design_bottom_sheet view.
        behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        behaviour.skipCollapsed = true

        mainViewModel.isBottomSheetVisible.value = true
        onDialogShown?.invoke()


        // A locked sheet ignores back-to-cancel and outside taps, so choosing a country is the
        // only way to close it.
        if (mainViewModel.isSheetLocked()) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }

    }

    override fun provideCurrentService(): String {
        // Throws if currentService holds null or a value that is not a String.
        return mainViewModel.currentService.value as String
    }

    override fun provideTag(): String {
        return TAG
    }



    /**
     * It's a listener of callback method to retrieve country name and it's possible
     * phrase id from the selected clicked item in the list of countries,
     * stores the selection and proceeds
     */
    override fun setAndShowCountryName(countryName: String?, code: String?) {
        // Look up the nationality phrase by iso. If no country matches, the id is null and "null"
        // is looked up.
        val nationalityPhraseId = mainViewModel.verificationPayload.data?.allowedCountries?.firstOrNull { it.iso == code }?.nationalityPhraseId

        mainViewModel.nationalityText = fetchPhraseAgainstID(mainViewModel.phrases, nationalityPhraseId.toString())
        // code must not be null. A null throws here, after nationalityText has already been
        // updated.
        mainViewModel.selectedCountry = code!!
        mainViewModel.countryName = countryName ?: ""

        mainViewModel.isBottomSheetVisible.value = false

        val imgManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgManager.hideSoftInputFromWindow(view?.windowToken, 0)

        // Clearing the field fires afterTextChanged, which resets the adapter filter with an empty
        // query.
        countryBinding.etSearchBarSheet.setText("")

        val activity = requireActivity()
        // The result is delivered with postValue, so it can arrive from any thread. The navigation
        // below does not wait for it.
        checkBackSideProofs(activity, mainViewModel.pendingSteps, mainViewModel, lifecycleScope,) { countryMap ->
            printLog(TAG,"backside-map-updated "+  mainViewModel.backSideProofs)
            mainViewModel.backSideProofsLiveData.postValue( mainViewModel.backSideProofs)

        }

        proceedToNextScreen(code)

    }

    private fun screenStringsInitialization() {

        val screenType = getSelectedType(mainViewModel.pendingSteps, mainViewModel.currentService.value.toString())

        mainViewModel.selectedDocumentTypeText = getTranslationFromText(screenType,mainViewModel.phrases)
        countryBinding.tvSelectionText.text = fetchPhraseAgainstID(mainViewModel.phrases, "3266")
        countryBinding.etSearchBarSheet.hint = fetchPhraseAgainstID(mainViewModel.phrases, "1326")
    }

    /**
     * This method listens for text changes inputted in parent view (text field) and then
     * acts according to corresponding actions and will set the result.
     */
    private fun searchBarFilter() {
        countryBinding.etSearchBarSheet.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs on every edit. android.widget.Filter does the filtering off the main thread
                // and publishes results later.
                countriesAdapter.filter.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
}
