/*
 * Shows a list of camera-mode labels with one highlighted index. CameraModeViewHolder reads
 * selectedPosition to colour each row and sends taps back through onItemClick, while select()
 * moves the highlight and reports the change through onItemSelected.
 */
package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.ItemCameraModeBinding

internal class CameraModeAdapter(
    private val items: List<String>,
    private val onItemSelected: (Int, String) -> Unit,
    val onItemClick: ((Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row, starting at the first item; only select() changes it.
     */
    var selectedPosition: Int = 0

    /**
     * Out-of-range positions are ignored. A real change redraws both the old and the new row and
     * calls onItemSelected only when isIncrement is false; e.g. select(2, false) from 0 redraws
     * rows 0 and 2, then reports (2, items[2]).
     */
    fun select(position: Int, isIncrement: Boolean) {
        if (position >= 0 && position < items.size) {

            val oldPosition = this.selectedPosition
            this.selectedPosition = position

            if (oldPosition != position) {
                notifyItemChanged(oldPosition)
                notifyItemChanged(this.selectedPosition)
                if (!isIncrement) {
                    this.onItemSelected.invoke(position, items[position])
                }
            } else if (oldPosition == position) {
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemCameraModeBinding =
            ItemCameraModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CameraModeViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CameraModeViewHolder
        vh.bind(items[position], position == this.selectedPosition)
    }
}
