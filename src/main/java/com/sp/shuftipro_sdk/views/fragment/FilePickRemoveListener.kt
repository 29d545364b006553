/*
 * Removes an uploaded file at a given position from the adapter and from the question's stored
 * answer list, then refreshes the required-field error. The adapter is read through a Ref, so
 * whichever adapter the caller has put in it at removal time is the one used.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.adapters.SelectedImageRecyclerviewAdapter
import com.sp.shuftipro_sdk.databinding.EddItemUploadFileBinding
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.jvm.internal.Ref

private const val TAG = "EddFragment"

class FilePickRemoveListener(
    private val imageAdapter: Ref.ObjectRef<SelectedImageRecyclerviewAdapter?>,
    private val fragment: EddFragment,
    private val question: Question,
    private val layoutBinding: EddItemUploadFileBinding
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        imageAdapter.element?.removeItem(position)
        val imageList = fragment.getAnswerList(question.answer)
        try {
            // If position is outside the answer list, the exception is logged and question.answer
            // keeps its old value.
            imageList.removeAt(position)
            question.answer = imageList
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logException(e, SPUtils, TAG)
        }
        // Only a required question changes the error: it is shown when no bitmaps remain and
        // hidden otherwise. A null isRequired or adapter changes nothing.
        question.isRequired?.apply {
            if (this) {
                imageAdapter.element?.bitmaps?.let {
                    if (it.size == 0) {
                        layoutBinding.errorText.visibility = View.VISIBLE
                    } else {
                        layoutBinding.errorText.visibility = View.GONE
                    }
                }
            }
        }
    }
}
