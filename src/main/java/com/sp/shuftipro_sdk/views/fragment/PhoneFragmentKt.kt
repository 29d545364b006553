/*
 * Declares only a file-private log tag string.
 */
package com.sp.shuftipro_sdk.views.fragment

private const val TAG = "Phone/EmailFragment"
