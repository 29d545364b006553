/*
 * Posts the upload-loading message, then shows the loader.
 */
package com.sp.shuftipro_sdk.views

fun showUploadLoading(activity: ShuftiProMainActivity) {
    activity.viewModel.loadingMessageLive.postValue("SHOW_UPLOAD_LOADING")
    activity.viewModel.setLoaderVisible(true)
}
