/*
 * Holds a file-private log tag for the EDD fragment code.
 */
package com.sp.shuftipro_sdk.views.fragment

private val TAG = "EddFragment"
