// Stand-in for the outside chat vendor SDK's conversation screen (not served by any registry). It shows
// the conversation that the EvdeDex stand-in keeps: the consumer's messages, and the agents' and bots'
// messages in the SDK's own bubbles (com.evdedex.infra.messaging_ui view holders); the consumer writes
// in the field at the bottom and sends with the button.
package com.evdedex.messaging.sdk.api

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentMarkdownHyperlinkViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot.AmsBotViewHolder

class ConversationActivity : Activity() {

    private val adapter = MessagesAdapter()
    private val listener: () -> Unit = { runOnUiThread { adapter.notifyDataSetChanged() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply {
            id = R.id.lpui_conversation_list
            layoutManager = LinearLayoutManager(this@ConversationActivity)
            adapter = this@ConversationActivity.adapter
        }
        val input = EditText(this).apply { id = R.id.lpui_enter_message_text }
        val send = Button(this).apply {
            id = R.id.lpui_send_button
            text = "Send"
            setOnClickListener {
                if (EvdeDex.sendMessage(input.text.toString())) input.setText("")
            }
        }
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
        EvdeDex.addConversationListener(listener)
    }

    override fun onDestroy() {
        EvdeDex.removeConversationListener(listener)
        super.onDestroy()
    }

    private class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = EvdeDex.messages.size

        override fun getItemViewType(position: Int): Int = EvdeDex.messages[position].sender.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val bubble = TextView(parent.context).apply { id = R.id.lpui_message_text }
            val item = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = if (viewType == EvdeDex.Sender.CONSUMER.ordinal) Gravity.END else Gravity.START
                addView(bubble)
            }
            return when (viewType) {
                EvdeDex.Sender.AGENT.ordinal -> AmsAgentMarkdownHyperlinkViewHolder(item)
                EvdeDex.Sender.BOT.ordinal -> AmsBotViewHolder(item)
                else -> object : RecyclerView.ViewHolder(item) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = EvdeDex.messages[position]
            when (holder) {
                is AmsAgentViewHolder -> {
                    holder.nickName = message.nickName
                    holder.setMessageText(message.text)
                }
                else -> holder.itemView.findViewById<TextView>(R.id.lpui_message_text).text = message.text
            }
        }
    }
}
