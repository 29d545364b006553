package com.sp.shuftipro_sdk.views.fragment

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.utilities.SPUtils

internal class PreviewPagerScrollListener(
    private val snapHelper: LinearSnapHelper,
    private val fragment: VideoRecordFragment,
) : RecyclerView.OnScrollListener() {

    /**
     * Callback method triggered when the scroll state of the RecyclerView changes.
     * It handles the logic for when a page snaps into place in the preview pager.
     *
     * @param rv The RecyclerView instance whose scroll state has changed.
     * @param newState The new scroll state of the RecyclerView, which can be one of the following:
     *                 - RecyclerView.SCROLL_STATE_IDLE: View has settled.
     *                 - RecyclerView.SCROLL_STATE_DRAGGING: User is dragging the view.
     *                 - RecyclerView.SCROLL_STATE_SETTLING: Animation is still in progress.
     *
     * This method performs the following tasks when the scroll state is idle (settled):
     * 1. Finds the snap view based on the current layout manager and snap helper.
     * 2. Determines the position of the snap view using `layoutManager.getPosition()`.
     * 3. Selects the corresponding dot (or indicator) to represent the new page position.
     * 4. Updates the `currentRetakeIndex` to reflect the new page being displayed.
     * 5. Adjusts the text of the retake button based on the page index and document type.
     * 6. Updates the heading title of the current document preview accordingly.
     *
     * The first page is treated as the front side, every other page as the back side.
     */
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Only the settled state is handled, so the page is read after the snap finishes and not
        // during dragging or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snapView = snapHelper.findSnapView(rv.layoutManager)
            val pos = rv.layoutManager?.getPosition(snapView!!)
            // The safe call gives null when there is no layout manager, and getPosition can give
            // NO_POSITION; either way nothing changes.
            if (pos != RecyclerView.NO_POSITION && pos != null) {
                fragment.selectDot(pos)
                fragment.currentRetakeIndex = pos
                // Index 0 is the front side. Every other index, including 2 or more, counts as the
                // back side.
                if (pos == 0) {//F_SIDE
                    fragment.autoCaptureBinding.capturePreviewLayout.btnRetake.text =
                        SPUtils.fetchPhraseAgainstID(
                            fragment.mainViewModel.phrases,
                            fragment.sliderPhraseId,
                        )
                    fragment.currentSide = "FRONT_SIDE"

                } else {
                    fragment.currentSide = "BACK_SIDE"
                    // Only credit_or_debit_card uses a different phrase ID. Passport and every
                    // other document type share the same one.
                    if (fragment.mainViewModel.documentType == "passport") {
                        fragment.autoCaptureBinding.capturePreviewLayout.btnRetake.text =
                            SPUtils.fetchPhraseAgainstID(
                                fragment.mainViewModel.phrases,
                                "7387",
                            )
                    } else if (fragment.mainViewModel.documentType == "credit_or_debit_card") {
                        fragment.autoCaptureBinding.capturePreviewLayout.btnRetake.text =
                            SPUtils.fetchPhraseAgainstID(
                                fragment.mainViewModel.phrases,
                                "8234",
                            )
                    } else {
                        fragment.autoCaptureBinding.capturePreviewLayout.btnRetake.text =
                            SPUtils.fetchPhraseAgainstID(
                                fragment.mainViewModel.phrases,
                                "7387",
                            )
                    }

                }
                val text =
                    fragment.autoCaptureBinding.capturePreviewLayout.tvPreviewDocText

                // The heading is refreshed last, after the index and currentSide are set for this
                // page.
                fragment.setHeadingTitle(
                    tvModel = text,
                )
            }
        }
    }
}
