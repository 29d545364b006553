/*
 * Click handler that passes the clicked view straight to callback.
 */
package app.support

internal class ViewClickAdapter(
    private val callback: (android.view.View) -> Unit,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) = callback(view)
}
