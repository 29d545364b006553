package com.sp.shuftipro_sdk.views.fragment

private const val TAG = "EidvFragment"
