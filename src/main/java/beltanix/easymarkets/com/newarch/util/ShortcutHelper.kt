/*
 * Publishes the app's long-press launcher shortcuts: one hands a fixed download link to any app
 * that accepts plain text, and four reopen SplashActivity with a boolean extra naming the section
 * to open. Each launch intent is built the same way and differs only in its extra key, so the
 * splash screen must read is_favorites, is_deposit, is_withdraw or is_contact_us to route the
 * user. The finished list goes to ShortcutManager in one assignment, which replaces any dynamic
 * shortcuts set before, so calling setupShortcuts again refreshes them rather than adding
 * duplicates.
 */
package beltanix.easymarkets.com.newarch.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

object ShortcutHelper {

    fun setupShortcuts(context: Context) {
        val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
        // The send intent names no target, so the system lets the user pick any app that handles
        // text/plain and passes it the link as EXTRA_TEXT.
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, "https://app-downloads.example/mobile/apk/")
        share.type = "text/plain"
        val intentFav =
            Intent(context, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).apply {
                    // This replaces the ACTION_MAIN set above, so the shortcut launches with
                    // ACTION_VIEW. The launcher category and the SINGLE_TOP flag stay, and
                    // SINGLE_TOP reuses a SplashActivity already on top instead of stacking a new
                    // one. A shortcut intent must carry an action, or build() throws.
                    action = Intent.ACTION_VIEW
                    // The splash screen reads this flag to open favorites. The three intents below
                    // repeat this pattern, each with its own key.
                    putExtra("is_favorites", true)
                }
        val intentDeposit =
            Intent(context, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).apply {
                    action = Intent.ACTION_VIEW
                    putExtra("is_deposit", true)
                }
        val intentWithdraw =
            Intent(context, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).apply {
                    action = Intent.ACTION_VIEW
                    putExtra("is_withdraw", true)
                }
        val intentContactUs =
            Intent(context, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).apply {
                    action = Intent.ACTION_VIEW
                    putExtra("is_contact_us", true)
                }

        // Each ShortcutInfo id must be unique, because the system matches and updates shortcuts by
        // id.
        val shortcutList = ArrayList<ShortcutInfo>()
        shortcutList.add(
            ShortcutInfo.Builder(context, "share")
                .setShortLabel(context.getString(R.string.shortcut_share))
                .setLongLabel(context.getString(R.string.shortcut_share))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_account_share))
                .setIntent(share).build()
        )
        // Only this label goes through StringFormatUtils.capitalize. The other labels use their
        // string resource as it is.
        shortcutList.add(
            ShortcutInfo.Builder(context, "favorites")
                .setShortLabel(
                    StringFormatUtils.capitalize(
                        context.getString(R.string.shortcut_favorites)
                    )
                )
                .setLongLabel(
                    StringFormatUtils.capitalize(
                        context.getString(R.string.shortcut_favorites)
                    )
                )
                .setIcon(Icon.createWithResource(context, R.drawable.ic_account_favorites))
                .setIntent(intentFav).build()
        )
        // This id is ic_account_deposit, unlike the plainer ids of the others. Changing any id
        // makes the system treat it as a new shortcut.
        shortcutList.add(
            ShortcutInfo.Builder(context, "ic_account_deposit")
                .setShortLabel(context.getString(R.string.shortcut_deposit))
                .setLongLabel(context.getString(R.string.shortcut_deposit))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_account_deposit))
                .setIntent(intentDeposit).build()
        )
        shortcutList.add(
            ShortcutInfo.Builder(context, "withdraw")
                .setShortLabel(context.getString(R.string.shortcut_withdrawal))
                .setLongLabel(context.getString(R.string.shortcut_withdrawal))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_account_withdrawal))
                .setIntent(intentWithdraw).build()
        )
        shortcutList.add(
            ShortcutInfo.Builder(context, "contact_us")
                .setShortLabel(context.getString(R.string.shortcut_contact_us))
                .setLongLabel(context.getString(R.string.shortcut_contact_us))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_account_support))
                .setIntent(intentContactUs).build()
        )
        shortcutManager!!.dynamicShortcuts = shortcutList
    }
}
