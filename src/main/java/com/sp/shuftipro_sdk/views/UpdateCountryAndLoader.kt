/*
 * Copies any custom country from the payload into DataClass, then hides the loader unless the tag
 * names the loader, OCR or retry screen or keepLoader is set.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.models.DataClass

fun updateCountryAndLoader(activity: ShuftiProMainActivity, tag: String) {
    val customCounty = activity.viewModel.verificationPayload.data?.request?.customCounty
    if (customCounty != null) {
        DataClass.country = customCounty
    }

    val keepLoaderVisible =
        (tag == "FRAG_LOADER" || tag == "FRAG_OCR" || tag == "FRAG_RETRY")
                || activity.viewModel.keepLoader

    if (keepLoaderVisible.not()) {
        activity.viewModel.setLoaderVisible(false)
    }
}
