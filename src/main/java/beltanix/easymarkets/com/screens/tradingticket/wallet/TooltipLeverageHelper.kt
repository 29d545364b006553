/*
 * Attaches one shared click listener to the wallet and ticket tooltip views found in a given view,
 * and on each tap builds a dialog explaining the tapped figure. The listener picks title and body
 * strings by the tapped view's id, and each wallet id shares its branch with its ticket twin. The
 * margin-level warning branch adds a tappable deposit link and shows the dialog only while the
 * matching warning icon is visible. Listeners are attached once, from the constructor, so the view
 * must already hold its children when the helper is created.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsRouter
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

/**
 * The context builds the dialogs and reads strings. The view is used to find the views to wire,
 * and the listener's closure keeps it for the warning-icon lookup.
 */
class TooltipLeverageHelper(private val context: Context, view: View) {
    init {
        assignEvents(view)
    }

    /**
     * Builds a single listener and attaches it to every id listed below; ids missing from view are
     * skipped by the safe calls.
     */
    private fun assignEvents(view: View) {

        val listener = View.OnClickListener { v ->
            val tooltipDialog = Dialog(context)
            tooltipDialog.setContentView(R.layout.tooltip_wallet)

            tooltipDialog.window!!.setBackgroundDrawableResource(R.drawable.white_rounded_view)

            val title = tooltipDialog.findViewById<View>(R.id.tooltip_wallet_title) as TextView
            val body = tooltipDialog.findViewById<View>(R.id.tooltip_wallet_body) as TextView
            val body2 = tooltipDialog.findViewById<View>(R.id.tooltip_wallet_body2) as TextView
            val btn = tooltipDialog.findViewById<View>(R.id.tooltip_wallet_ok) as TextView
            // Adds underlining to the OK text while keeping its other paint flags; tapping it only
            // dismisses the dialog.
            btn.paintFlags = btn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            btn.setOnClickListener { tooltipDialog.dismiss() }

            // Each branch matches a wallet id and its ticket counterpart, so both screens show the
            // same text. An id with no branch still shows the dialog with the layout's own title
            // and body.
            when (v.id) {
                R.id.iv_tooltip_balance, R.id.ticket_iv_tooltip_balance -> {
                    title.text = context.getString(R.string.balance)
                    body.text = context.getString(R.string.balance_body)
                }
                R.id.iv_tooltip_equity, R.id.ticket_iv_tooltip_equity -> {
                    title.text = context.getString(R.string.account_summary_equity)
                    body.text = context.getString(R.string.equity_body)
                }
                R.id.iv_tooltip_margin_level, R.id.ticket_iv_tooltip_margin_level -> {
                    title.text = context.getString(R.string.margin_level)
                    body.text = context.getString(R.string.margin_level_body)
                }
                R.id.iv_tooltip_total_swaps, R.id.ticket_iv_tooltip_total_swaps -> {
                    title.text = context.getString(R.string.total_swaps)
                    body.text = context.getString(R.string.total_swap__body)
                }
                R.id.iv_tooltip_free_margin, R.id.ticket_iv_tooltip_free_margin -> {
                    title.text = context.getString(R.string.free_margin)
                    body.text = context.getString(R.string.free_margin_body)
                }
                R.id.iv_tooltip_margin, R.id.ticket_iv_tooltip_margin -> {
                    title.text = context.getString(R.string.account_summary_margin)
                    body.text = context.getString(R.string.tradable_balance_body)
                }
                R.id.iv_tooltip_total_margin_pl, R.id.ticket_iv_tooltip_total_margin_pl -> {
                    title.text = context.getString(R.string.total_margin_pl)
                    body.text = context.getString(R.string.total_margin_pl_body)
                }
                R.id.iv_tooltip_total_non_margin, R.id.ticket_iv_tooltip_total_non_margin -> {
                    title.text = context.getString(R.string.total_non_margin_pl)
                    body.text = context.getString(R.string.non_margin_body)
                }
                R.id.iv_tooltip_total_pl, R.id.ticket_iv_tooltip_total_pl -> {
                    title.text = context.getString(R.string.total_pl)
                    body.text = context.getString(R.string.total_pl_body)
                }
                R.id.iv_tooltip_total_amount_at_risk, R.id.ticket_iv_tooltip_total_amount_at_risk -> {
                    title.text = context.getString(R.string.total_amount_at_risk)
                    body.text = context.getString(R.string.total_amount_at_risk_body)
                }

                // Tapping the margin-level text or the warning icon, in wallet or ticket form,
                // lands in this branch.
                R.id.tv_wallet_margin_level, R.id.ticket_tv_wallet_margin_level,
                R.id.iv_tooltip_margin_level_warning, R.id.ticket_iv_tooltip_margin_level_warning -> {
                    title.text = context.getString(R.string.warning)
                    body.text = context.getString(R.string.cfd_margin_warning)
                    // Only this branch makes the second body line visible.
                    body2.visibility = View.VISIBLE

                    // The link text is read through the application instance, while the
                    // surrounding text comes from the context.
                    val linkText = EasyMarketsApplication.getInstance().getString(R.string.cfd_margin_warning_action)
                    // The span's click opens deposit through SettingsRouter on the application's
                    // current activity, then closes the tooltip.
                    val iconPlaceHolder = StringFormatUtils.createSpan(context.getString(R.string.cfd_margin_warning_deposite), linkText, object : ClickableSpan() {
                        override fun onClick(view: View) {
                            SettingsRouter(EasyMarketsApplication.getInstance().getCurrentActivity(), null).openDeposit()
                            tooltipDialog.dismiss()
                        }
                    })

                    val ssb = SpannableStringBuilder()
                    ssb.append(iconPlaceHolder)
                    body2.text = ssb

                    // Without a link movement method, the ClickableSpan in body2 would not receive
                    // taps.
                    body2.movementMethod = LinkMovementMethod.getInstance()

                    // The warning dialog is only shown while the warning icon is visible
                    val isTicket = v.id == R.id.ticket_tv_wallet_margin_level || v.id == R.id.ticket_iv_tooltip_margin_level_warning
                    val warningIcon = view.findViewById<View>(if (isTicket) R.id.ticket_iv_tooltip_margin_level_warning else R.id.iv_tooltip_margin_level_warning)
                    // The ticket or wallet warning icon matching the tapped view is looked up in
                    // view. If it is absent, the null visibility is not VISIBLE, so the dialog is
                    // built but never shown.
                    if (warningIcon?.visibility != View.VISIBLE) {
                        // Returning here skips both show and sizing, so the built dialog is
                        // dropped unshown.
                        return@OnClickListener
                    }
                }

                else -> {}
            }

            // The window is sized after show, to the screen width less 200 pixels and to its
            // content height. For example, a 1080-pixel-wide screen gives an 880-pixel-wide
            // dialog.
            tooltipDialog.show()

            val displayMetrics = context.resources.displayMetrics
            tooltipDialog.window!!.setLayout(displayMetrics.widthPixels - 200, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Every id gets the same listener, and the when block above tells them apart by v.id.
        view.findViewById<View>(R.id.iv_tooltip_total_amount_at_risk)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_total_amount_at_risk)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_total_pl)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_total_pl)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_balance)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_balance)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_equity)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_equity)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_margin_level)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_margin_level)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_total_swaps)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_total_swaps)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_free_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_free_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_total_margin_pl)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_total_margin_pl)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_total_non_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_total_non_margin)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.iv_tooltip_margin_level_warning)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_iv_tooltip_margin_level_warning)?.setOnClickListener(listener)

        // The margin-level text views also open the warning branch, which still needs the matching
        // warning icon to be visible before anything is shown.
        view.findViewById<View>(R.id.tv_wallet_margin_level)?.setOnClickListener(listener)
        view.findViewById<View>(R.id.ticket_tv_wallet_margin_level)?.setOnClickListener(listener)
    }
}
