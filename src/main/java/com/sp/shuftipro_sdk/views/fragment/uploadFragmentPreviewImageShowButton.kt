/*
 * Shows the upload button by delegating to the fragment's showUploadButton.
 */
package com.sp.shuftipro_sdk.views.fragment

fun UploadFragment.uploadFragmentPreviewImageShowButton() {
    showUploadButton()
}
