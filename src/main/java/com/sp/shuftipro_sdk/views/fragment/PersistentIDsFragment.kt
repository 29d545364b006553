package com.sp.shuftipro_sdk.views.fragment

/**
 * Log tag for the code in this file.
 */
private const val TAG = "PersistentIDsFragment"
