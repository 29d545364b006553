package com.sp.shuftipro_sdk.views.fragment

/**
 * Top-level, so the timer and item-selection classes here log under it too.
 */
internal const val TAG = "VideoRecordFragment"
