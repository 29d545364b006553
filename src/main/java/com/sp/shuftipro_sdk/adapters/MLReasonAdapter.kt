/*
 * Lists result reason strings in a RecyclerView, turning the text before the first colon of a
 * reason into a bold label and showing reasons without a colon unchanged.
 */
package com.sp.shuftipro_sdk.adapters

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.ResultReasonItemsBinding
import com.sp.shuftipro_sdk.models.AppColors

class MLReasonAdapter(private val items: List<String>) :
    RecyclerView.Adapter<MLReasonAdapter.ViewHolder>() {

    override
    fun getItemCount(): Int {
        return items.size
    }


    class ViewHolder(binding: ResultReasonItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView

        init {
            textView = binding.tvReason
            val appColors = AppColors
            binding.appColor = appColors
        }
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The split with limit 2 cuts only at the first colon, so "Document: expired: 2 items"
        // gives label "Document" and rest " expired: 2 items", shown as a bold "Document: "
        // followed by the rest.
        if (item.contains(":")) {
            val (label, rest) = item.split(":", limit = 2)
            val htmlText = "<b>$label: </b>$rest"
            // API 24 and later use the fromHtml overload that takes flags, and older versions fall
            // back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.textView.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                holder.textView.text = Html.fromHtml(htmlText)
            }
        } else {
            // Reasons without a colon are set as plain text, with no HTML parsing.
            holder.textView.text = item
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ResultReasonItemsBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return ViewHolder(binding)
    }
}
