package beltanix.easymarkets.com.baseclasses.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A BaseActivity that is also a coroutine scope on the main thread; whatever it launches is
 * cancelled when the activity is destroyed.
 */
abstract class BaseActivityWithCoroutineScope : BaseActivity(), CoroutineScope by MainScope() {

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
