package com.evdedex.infra.messaging_ui.utils.cobrowse

/**
 * Told which call control the user pressed in the picture-in-picture window, for which dialog.
 */
interface OnCobrowseActionListener {
    fun onEndCall(dialogId: String?)
    fun onMuteMic(dialogId: String?)
    fun onMuteVideo(dialogId: String?)
    fun onFlipCamera(dialogId: String?)
}
