package com.sp.shuftipro_sdk.views.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Small lambda wrapper whose only job is to launch the suspend updateSidesForSupportedType
 * in the fragment's lifecycleScope.
 */
class SupportedTypeToggleHandler(private val fragment: UploadFragment) : (Boolean) -> Unit {
    override fun invoke(isBackSupported: Boolean) {
        // Each call starts its own coroutine, and earlier calls are not cancelled. lifecycleScope
        // cancels them when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            updateSidesForSupportedType(isBackSupported, fragment)
        }
    }
}
