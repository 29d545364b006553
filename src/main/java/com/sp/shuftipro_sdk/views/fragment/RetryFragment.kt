package com.sp.shuftipro_sdk.views.fragment

/**
 * File-private log tag; visible only within this file.
 */
private const val TAG = "RetryFragment"
