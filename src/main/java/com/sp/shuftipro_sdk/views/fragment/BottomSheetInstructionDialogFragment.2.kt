package com.sp.shuftipro_sdk.views.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.AppColors

/**
 * Material bottom sheet for instructions. It is forced open, cannot be dragged, and is resized to
 * 70% of the screen height once it has been laid out.
 */
private const val TAG = "BottomSheetInstructionDialogFragment"
/**
 * The dialog fragment associated with the bottom sheet to be shown in the upper level fragments in cases of privacy policy and retry if showed
 */
class BottomSheetInstructionDialogFragment() :
    BottomSheetDialogFragment() {



    /**
     * On dismiss event callback
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Click listener for the proceed button
     */
    private var proceed:ProceedClick? = null

    private var isBottomSheetInitialized = false

    private var dialog: Dialog? = null



    /**
     * Interface to dismiss the current fragment on button click
     */
    interface ProceedClick
    {
        fun onClick(bottomSheetDialog: DialogFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(R.layout.bottom_sheet_layout)
        // Keep the dialog here because the height and behaviour helpers run from onStart and
        // return early while this is null.
        this.dialog = dialog  // ✅ Save dialog reference

    }

    fun showDialog(activity: FragmentActivity,screenName: String) {
        show(activity.supportFragmentManager, "BottomSheetFragment")
    }

    /**
     * Triggered when the dialog fragment is dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()

        // Order matters. The first two steps set WRAP_CONTENT and the expanded, non-draggable
        // state. The last step runs after layout and replaces that height with the fixed 70%
        // height.
        controlBottomSheetHeight()
        setupBottomSheetOptions()
        setupBottomSheetSize()
    }


    private fun controlBottomSheetHeight() {

        val dialog = dialog ?: return
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams = bottomSheet?.layoutParams
        if (layoutParams != null) {

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

    }

    private fun setupBottomSheetOptions() {
        val dialog = dialog ?: return  // ✅ Use cached dialog instead of calling getDialog()
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet == null) {
            return
        }

        bottomSheet.let { bSheet ->
            val behavior = BottomSheetBehavior.from(bSheet)

            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                // With dragging off and skipCollapsed on, the user cannot pull the sheet down into
                // a collapsed state.
                isDraggable = false

            }
        }

    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * Controls the height of the bottom sheet
     */
    private fun setupBottomSheetSize() {

        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove the listener on its first call, so the resize runs once per onStart and
                // does not run again after its own layout change.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val parent = view?.parent as? View ?: return
                // Return silently if the parent does not sit in a CoordinatorLayout. In that case
                // the sheet keeps the height set earlier.
                val params = parent.layoutParams as? CoordinatorLayout.LayoutParams ?: return
                val behavior = params.getBehavior()

                if (behavior != null && behavior is BottomSheetBehavior<*>) {
                    // Set consent sheet to 70% height
                    val currentScreenFrag = AppColors.currentFragment as String
                    val heightPercent =  0.7f



                    val displayMetrics = requireContext().resources.displayMetrics
                    val screenHeight = displayMetrics.heightPixels
                    // Example: heightPixels 2000 gives sheetHeight 1400, peekHeight 1400 and
                    // expandedOffset 600.
                    val sheetHeight = (screenHeight * heightPercent).toInt()


                    // Apply fixed height
                    val layoutParams = parent.layoutParams
                    layoutParams.height = sheetHeight
                    parent.layoutParams = layoutParams

                    behavior.apply {
                        peekHeight = sheetHeight
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isDraggable = false
                        // Turn off fit-to-contents so the expanded sheet sits at expandedOffset
                        // from the top, not at the height of its content.
                        isFitToContents = false // manual height
                        expandedOffset = screenHeight - sheetHeight

                    }

                }
            }
        })
    }
}
