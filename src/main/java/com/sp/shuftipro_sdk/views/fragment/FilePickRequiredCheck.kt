/*
 * Shows the upload field's error text for a required question when the adapter holds no bitmaps,
 * and hides it otherwise; it is the same check the file-remove listener runs after a removal.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.adapters.SelectedImageRecyclerviewAdapter
import com.sp.shuftipro_sdk.databinding.EddItemUploadFileBinding
import com.sp.shuftipro_sdk.models.eddModel.Question
import kotlin.jvm.internal.Ref

class FilePickRequiredCheck(
    private val question: Question,
    private val imageAdapter: Ref.ObjectRef<SelectedImageRecyclerviewAdapter?>,
    private val layoutBinding: EddItemUploadFileBinding
) : () -> Unit {

    override fun invoke() {
        // A false or null isRequired, a missing adapter or null bitmaps leave the error text as it
        // is.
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
