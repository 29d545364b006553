/*
 * Keeps the presenter's view behind a weak reference, so view returns null once the view object
 * has been garbage collected.
 */
package beltanix.easymarkets.com.baseclasses.architecture

import java.lang.ref.WeakReference

@Suppress("unused")
open class BasePresenter<Viewtype : IBaseView>(view: Viewtype) {

    //region Members
    private val viewRef = WeakReference(view)
    //endregion

    //region Properties

    protected val view get() = viewRef.get()

    //endregion
}
