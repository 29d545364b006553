package com.sp.shuftipro_sdk.views

/** No-op callback. */
val backSideProofsCallback: () -> Unit = {}
