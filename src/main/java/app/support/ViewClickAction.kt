/*
 * Click handler that ignores the clicked view and runs action.
 */
package app.support

internal class ViewClickAction(
    private val action: () -> Unit,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        action()
    }
}
