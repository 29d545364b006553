/*
 * Shows the verification payload's supported languages as a full-height, searchable bottom sheet
 * and reports the chosen one to its caller. addLanguages sorts the list by name, attaches each
 * translated name and builds the adapter, and only then does searchBarFilter add the search
 * watcher that uses it. A selection passes the adapter's value to onDialogDismissed, dismisses the
 * sheet and marks it hidden in mainViewModel; a cancel passes an empty string instead. onStart
 * expands the sheet and then calls onDialogShown, so callers set both callbacks before showing it.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.LanguagesAdapter
import com.sp.shuftipro_sdk.databinding.SpLanguageBottomSheetBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseBottomSheetFragment
import com.sp.shuftipro_sdk.viewModels.MainViewModel

private const val TAG = "LanguageFragment"

class LanguageFragment : BaseBottomSheetFragment() {
    lateinit var languagesAdapter: LanguagesAdapter
    /**
     * Receives the selected value, or "" on cancel. The cross button calls dismiss(), which does
     * not go through onCancel, so closing the sheet that way invokes neither callback.
     */
    var onDialogDismissed: ((String) -> Unit)? = null
    var onDialogShown: (() -> Unit)? = null
    /**
     * Activity-scoped, so phrases, payload and the sheet-visibility flag are shared with the
     * screen that opened this sheet.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[MainViewModel::class.java]
    }

    private val binding by lazy {
        DataBindingUtil.inflate<SpLanguageBottomSheetBinding>(
            layoutInflater, R.layout.sp_language_bottom_sheet, null, false
        )
    }

    /**
     * Registered with the fragment rather than its view as lifecycle owner, so it lasts until the
     * fragment is destroyed; it dismisses without reaching onCancel, so onDialogDismissed is not
     * called.
     */
    private var backPressCallBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    private fun addLanguages() {
        binding.rvLanguageList.apply {
            // Throws if the payload has no supportedLanguages. sortedBy returns a new list that
            // holds the same objects, so the translated names written below also land on the
            // payload's own entries.
            val languages =
                mainViewModel.verificationPayload.data?.supportedLanguages!!.sortedBy { it.name }
            // Show each language under its name translated into the current phrases
            for (language in languages) {
                language.translatedName =
                    SPUtils.fetchPhraseAgainstIDNonSpace(mainViewModel.phrases, language.phraseId)
            }
            languagesAdapter = LanguagesAdapter(
                requireContext(), languages
            ) {
                // The caller gets the tapped value first, then the sheet closes and is marked
                // hidden; dismiss does not reach onCancel, so no second, empty callback follows.
                SPUtils.printLog(TAG, it)
                onDialogDismissed?.invoke(it)
                dismiss()
                mainViewModel.isBottomSheetVisible.value = false
                mainViewModel.isBottomSheetVisible.postValue(false)
            }.also {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                adapter = it
            }
        }
        // Must run after languagesAdapter is assigned, because the watcher added here reads that
        // lateinit property.
        searchBarFilter()
    }

    private fun searchBarFilter() {
        SPUtils.hideKeyboardOnActionEnterEvent(requireActivity(), binding.etSearchBarSheet)
        binding.etSearchBarSheet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // filter!! throws if the adapter has no filter.
                languagesAdapter.filter!!.filter(s.toString())
            }

        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel reports "" so the caller can tell it apart from a real selection.
        onDialogDismissed?.invoke("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        SocketIOManager.currentScreen = "LanguageFragment"
        binding.appColor = AppColors
        binding.tvSelectionText.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2320")
        binding.etSearchBarSheet.hint = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2162")
        binding.ivCrossBtn.setOnClickListener {
            dismiss()
        }

        addLanguages()
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallBack
        )
        // Logs sheet-visibility changes only while the fragment is attached.
        mainViewModel.isBottomSheetVisible.observe(viewLifecycleOwner) {
            if (isAdded) SPUtils.printLog(TAG, "sheet status" + it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    override fun onStart() {
        super.onStart()
        // The sheet container inside the dialog exists only once the dialog is shown, which is why
        // this runs in onStart; bottomSheet!! throws if it is not found. Full height,
        // STATE_EXPANDED and skipCollapsed make the sheet open fully and hide instead of
        // collapsing when dragged down. onDialogShown runs on every start.
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
        onDialogShown?.invoke()
    }

    /**
     * Throws if currentService has no value yet.
     */
    override fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    override fun provideTag(): String {
        return TAG
    }
}
