package com.sp.shuftipro_sdk.adapters

/**
 * Tag string for log messages from this file.
 */
private const val TAG = "BindingAdapters"
