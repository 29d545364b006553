/*
 * Wraps a view in a RecyclerView holder whose bind() does nothing.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind() {
    }
}
