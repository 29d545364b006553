/*
 * Builds the picture-in-picture buttons for a cobrowse call and registers the broadcast receivers
 * that get those button presses back. Each button is a broadcast PendingIntent kept inside the
 * app's package that carries the dialog id. registerForCobrowseActions listens for the same four
 * action strings, behind a permission named from the package name. A separate close-silently
 * broadcast lets one part of the app ask whoever called registerOnCloseCobrowseEvent to close.
 * Both registration functions return the receiver, or null when registering throws.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.evdedex.infra.messaging_ui.R

/**
 * Adds end call and the mic toggle, then camera flip and camera off for video calls, in that
 * order, and returns the same builder so calls can be chained. The system may show fewer buttons
 * than are added, since it limits how many picture-in-picture actions it displays.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun PictureInPictureParams.Builder.addCobrowseActions(
    context: Context,
    dialogID: String,
    isVideoCall: Boolean,
    isVoiceEnabled: Boolean
): PictureInPictureParams.Builder {
    val consumerActions = mutableListOf<RemoteAction>()

    consumerActions.add(
        pendingActionOf(
            context = context,
            iconRes = R.drawable.lp_cobrowse_end_call,
            titleRes = R.string.lp_cobrowse_end_call,
            contentDescriptionRes = R.string.lp_cobrowse_end_call,
            action = ACTION_END_CALL,
            dialogId = dialogID
        )
    )

    // Only the mic icon and label follow isVoiceEnabled; the broadcast action is ACTION_MUTE_MIC
    // in both states.
    consumerActions.add(
        createConsumerVoicePendingAction(
            context = context,
            dialogID = dialogID,
            isEnabled = isVoiceEnabled
        )
    )

    if (isVideoCall) {
        consumerActions.add(
            pendingActionOf(
                context = context,
                iconRes = R.drawable.lp_cobrowse_camera_switch_icon,
                titleRes = R.string.lp_cobrowse_change_camera,
                contentDescriptionRes = R.string.lp_cobrowse_change_camera,
                action = ACTION_FLIP_CAMERA,
                dialogId = dialogID
            )
        )
        consumerActions.add(
            pendingActionOf(
                context = context,
                iconRes = R.drawable.lp_cobrowse_camera_off_icon,
                titleRes = R.string.lp_cobrowse_camera_off,
                contentDescriptionRes = R.string.lp_cobrowse_camera_off,
                action = ACTION_MUTE_VIDEO,
                dialogId = dialogID
            )
        )
    }
    // setActions replaces any list the builder held before, so these buttons are the full set.
    setActions(consumerActions)
    return this
}

/**
 * Both checks are needed: the API level must be 24 or higher, and the device must report the
 * picture-in-picture feature.
 */
fun Context.isPictureInPictureSupported() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)


/**
 * setPackage limits the broadcast to this app, where registerOnCloseCobrowseEvent's receiver gets
 * it.
 */
fun Context.closeCobrowseActivitySilently() {
    val intent = Intent(ACTION_CLOSE_SILENTLY)
        .setPackage(packageName)

    sendBroadcast(intent)
}

/**
 * block runs on every matching broadcast, and the intent's contents are ignored. Any exception
 * from registering is caught and turned into null.
 */
fun Context.registerOnCloseCobrowseEvent(block: () -> Unit): BroadcastReceiver? {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            block.invoke()
        }
    }
    return runCatching {
        val filter = IntentFilter(ACTION_CLOSE_SILENTLY)
        val permission = "$packageName.$PERMISSION_COBROWSE_ACTIONS"
        // From Android 13 the overload with RECEIVER_NOT_EXPORTED is used, so other apps can't
        // reach the receiver. Older versions use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter, permission, null)
        }
        receiver
    }.getOrNull()
}

/**
 * The receiver passes the four button actions to the listener. A registration failure gives null
 * rather than an exception.
 */
fun Context.registerForCobrowseActions(onCobrowseActionListener: OnCobrowseActionListener): BroadcastReceiver? {
    val receiver = ActionReceiver(onCobrowseActionListener)
    return runCatching {
        registerCobrowseActionReceiver(this, receiver)
        receiver
    }.getOrNull()
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createConsumerVoicePendingAction(
    context: Context,
    dialogID: String,
    isEnabled: Boolean
): RemoteAction {
    // The destructured order (title, description, icon) must match the Triple order below.
    // Swapping them would pass a drawable id where a string id is expected.
    val (titleRes, contentDescriptionRes, iconRes) = if (isEnabled) {
        Triple(
            R.string.lp_cobrowse_mic_on,
            R.string.lp_cobrowse_mic_on,
            R.drawable.lp_cobrowse_mic_on_icon
        )
    } else {
        Triple(
            R.string.lp_cobrowse_mic_off,
            R.string.lp_cobrowse_mic_off,
            R.drawable.lp_cobrowse_mic_off_icon
        )
    }
    return pendingActionOf(
        context = context,
        iconRes = iconRes,
        titleRes = titleRes,
        contentDescriptionRes = contentDescriptionRes,
        action = ACTION_MUTE_MIC,
        dialogId = dialogID
    )
}

@RequiresApi(Build.VERSION_CODES.O)
private fun pendingActionOf(
    context: Context,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes contentDescriptionRes: Int,
    action: String,
    dialogId: String
): RemoteAction {
    // Request code differs per dialog and action so the pending intents don't replace each other
    val requestCode = dialogId.hashCode() + action.hashCode()
    val intent = Intent(action)
        .setPackage(context.packageName)
        .putExtra(KEY_DIALOG_ID, dialogId)

    // Math.abs keeps the request code non-negative, for example turning a sum of -42 into 42.
    // FLAG_UPDATE_CURRENT replaces the extras of a matching existing intent. FLAG_IMMUTABLE is
    // required on Android 12 and later.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        Math.abs(requestCode),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    return RemoteAction(
        Icon.createWithResource(context, iconRes),
        context.getString(titleRes),
        context.getString(contentDescriptionRes),
        pendingIntent
    )
}

/**
 * These action strings are internal so that receiving code in this module can match the same
 * values.
 */
internal const val ACTION_END_CALL = "action.end_call"
internal const val ACTION_MUTE_MIC = "action.mute_mic"
internal const val ACTION_MUTE_VIDEO = "action.mute_video"
internal const val ACTION_FLIP_CAMERA = "action.flip_camera"
/**
 * Kept private, so this file is both the sender and the listener for this action.
 */
private const val ACTION_CLOSE_SILENTLY = "action.close_silently"
internal const val KEY_DIALOG_ID = "dialog.id"

/**
 * At registration this is prefixed with the package name, which makes the permission name specific
 * to each app.
 */
private const val PERMISSION_COBROWSE_ACTIONS = "com.evdedex.permission.COBROWSE_ACTIONS"

/**
 * Built once and shared by every registration. It holds the four button actions but not
 * close-silently, so the two kinds of receiver don't get each other's broadcasts.
 */
private val intentFilter = IntentFilter(ACTION_FLIP_CAMERA).apply {
    addAction(ACTION_END_CALL)
    addAction(ACTION_MUTE_MIC)
    addAction(ACTION_MUTE_VIDEO)
}

/**
 * Any exception propagates to the runCatching in registerForCobrowseActions.
 */
private fun registerCobrowseActionReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
    val permission = "${context.packageName}.$PERMISSION_COBROWSE_ACTIONS"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(
            broadcastReceiver,
            intentFilter,
            permission,
            null,
            Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        context.registerReceiver(broadcastReceiver, intentFilter, permission, null)
    }
}
