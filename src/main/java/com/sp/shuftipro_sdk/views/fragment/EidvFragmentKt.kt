package com.sp.shuftipro_sdk.views.fragment

internal const val TAG = "EidvFragment"
