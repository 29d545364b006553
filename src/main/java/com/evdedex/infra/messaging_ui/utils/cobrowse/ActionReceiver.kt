package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the broadcasts of the picture-in-picture call controls and hands each to the listener.
 * Other actions are ignored.
 */
internal class ActionReceiver(private val listener: OnCobrowseActionListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val dialogId = intent.getStringExtra(KEY_DIALOG_ID)
        when (intent.action) {
            ACTION_END_CALL -> listener.onEndCall(dialogId)
            ACTION_MUTE_MIC -> listener.onMuteMic(dialogId)
            ACTION_MUTE_VIDEO -> listener.onMuteVideo(dialogId)
            ACTION_FLIP_CAMERA -> listener.onFlipCamera(dialogId)
        }
    }
}
