package com.sp.shuftipro_sdk.utilities

import android.app.Dialog
import java.lang.ref.WeakReference

object DialogManager {
    /**
     * Process-wide list of open dialogs, held weakly so a dismissed dialog can be collected. There
     * is no synchronization, so callers touch it from the main thread only.
     */
    val dialogs: MutableList<WeakReference<Dialog>> = mutableListOf()
}
