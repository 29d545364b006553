package com.sp.shuftipro_sdk.views

/** No-op callback. */
val helpDialogDismissAction: () -> Unit = {}
