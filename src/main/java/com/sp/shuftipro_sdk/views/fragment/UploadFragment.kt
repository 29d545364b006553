package com.sp.shuftipro_sdk.views.fragment

/**
 * Log tag of the upload screen.
 */
private const val TAG = "UploadFragment"
