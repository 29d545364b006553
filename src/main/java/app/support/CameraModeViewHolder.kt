/*
 * Binds one camera-mode label and forwards taps on rows other than the current selection to the
 * owning adapter's onItemClick.
 */
package app.support

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.ItemCameraModeBinding
import com.sp.shuftipro_sdk.models.AppColors

internal class CameraModeViewHolder(adapter: CameraModeAdapter, binding: ItemCameraModeBinding):RecyclerView.ViewHolder(binding.root)
{

    val textView : TextView = binding.text1

    init {
        binding.appColor = AppColors
        // Handle item click
        itemView.setOnClickListener {

            val position = adapterPosition
            // Taps on the already-selected row, or on a holder no longer bound to an adapter
            // position, are dropped.
            if (position != RecyclerView.NO_POSITION && position != adapter.selectedPosition) {
                adapter.onItemClick?.invoke(position)
            }

        }
    }

    fun bind(text: String, selected: Boolean) {
        textView.text = text
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Both branches set the text colour, a fixed hex colour when selected and
        // AppColors.grayBorderColor otherwise, so a reused holder never keeps the previous row's
        // colour.
        if(selected)
        {
            textView.setTextColor(Color.parseColor("#FAD92B"))
            textView.alpha = 1f
        }
        else {
            textView.setTextColor(AppColors.grayBorderColor)
            textView.alpha = 1f
        }
    }
}
