package com.sp.shuftipro_sdk.utilities

object DialogManager {
    /**
     * Process-wide list held for the app's lifetime. Its items are untyped.
     */
    val dialogs: MutableList<Any> = mutableListOf()
}
