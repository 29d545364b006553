package app.listener

/**
 * Clicks on the consent sheet; onAccept reports the user's choice.
 */
interface ConsentDialogClicks {
    fun onAccept(status: Boolean)
}
