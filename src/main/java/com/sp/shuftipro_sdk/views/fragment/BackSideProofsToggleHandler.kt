package com.sp.shuftipro_sdk.views.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Small lambda wrapper; simply dispatches the suspend
 * function inside the fragment's lifecycle scope.
 */
class BackSideProofsToggleHandler(private val fragment: UploadFragment) : (Boolean) -> Unit {
    override fun invoke(isBackSupported: Boolean) {
        // A new coroutine for every call. It is cancelled when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            updateSidesAfterBackSideProofs(fragment, isBackSupported)
        }
    }
}
