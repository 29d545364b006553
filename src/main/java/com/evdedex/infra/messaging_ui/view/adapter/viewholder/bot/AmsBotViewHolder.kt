package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot

import android.view.View
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentViewHolder

/**
 * View holder of one bot message bubble: an agent bubble that is announced as the bot's.
 */
open class AmsBotViewHolder(itemView: View) : AmsAgentViewHolder(itemView) {

    override fun senderLabel(): String = context.getString(R.string.lp_accessibility_bot)
}
