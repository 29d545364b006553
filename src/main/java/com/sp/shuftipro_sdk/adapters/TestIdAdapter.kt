/*
 * Lists test identities in a RecyclerView, where each TestIdModel is drawn with one of four
 * layouts: a documentation-link row, a two-sided document, a single-sided document, or a face
 * image. setData replaces the whole list and redraws it. Every row reports taps on rlItem to the
 * callback given at construction. Holders are recycled, so each branch of onBindViewHolder hides
 * all the view groups it does not use.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sp.shuftipro_sdk.databinding.TestIdsItemBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.views.fragment.TestIdModel

private const val TAG = "TestIdAdapter"

class TestIdAdapter(
    var onItemClickListener: (TestIdModel) -> Unit
) :
    RecyclerView.Adapter<TestIdAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows nothing until setData is called.
     */
    private var items = listOf<TestIdModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * notifyDataSetChanged rebinds every visible row without computing a per-item difference.
     */
    fun setData(idLists: List<TestIdModel>) {
        items = idLists
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        // Comparing with == true makes a null flag count as a regular identity row.
        if (item.isSeeDocumentationItem == true) {
            viewHolder.binding.clExploreDocumentation.visibility = View.VISIBLE
            viewHolder.binding.clBothSide.visibility = View.GONE
            viewHolder.binding.flSingle.visibility = View.GONE
            viewHolder.binding.flSingle2.visibility = View.GONE
            viewHolder.binding.flSingleFace.visibility = View.GONE
            viewHolder.binding.flSingleFace2.visibility = View.GONE
            viewHolder.binding.tvNeedMoreOption.text = item.askForHelpText.toString()
            viewHolder.binding.tvExploreDocumentation.text = item.giveUsFeedbackText.toString()
            // The text and the icon each fire an ACTION_VIEW intent for the same fixed web page,
            // started from that view's own context.
            viewHolder.binding.tvExploreDocumentation.setOnClickListener {
                val builder = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.sdk-vendor.example/docs/test_ids"))
                viewHolder.binding.tvExploreDocumentation.context.startActivity(builder)
            }
            viewHolder.binding.ivExploreDocumentation.setOnClickListener {
                val builder = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.sdk-vendor.example/docs/test_ids"))
                viewHolder.binding.ivExploreDocumentation.context.startActivity(builder)
            }
        } else {
            viewHolder.binding.clExploreDocumentation.visibility = View.GONE
            // Branch order decides the layout: having both sides wins over having a country, and
            // anything else is drawn as a face. For example, frontSide set, backSide null and
            // country set gives the single-document layout.
            if (item.backSide != null && item.frontSide != null) {
                viewHolder.binding.clBothSide.visibility = View.VISIBLE
                viewHolder.binding.ivId1.setImageResource(item.frontSide)
                viewHolder.binding.ivId2.setImageResource(item.backSide)
                // Only an explicit false shows the reason; true or null sets the text INVISIBLE,
                // so it still reserves its space in the row.
                if (item.isAccepted == false) {
                    viewHolder.binding.tvDeclineText.visibility = View.VISIBLE
                    viewHolder.binding.tvDeclineText.text = item.declineReason.toString()
                } else {
                    viewHolder.binding.tvDeclineText.visibility = View.INVISIBLE
                }
                viewHolder.binding.flSingle.visibility = View.GONE
                viewHolder.binding.flSingle2.visibility = View.GONE
                viewHolder.binding.flSingleFace.visibility = View.GONE
                viewHolder.binding.flSingleFace2.visibility = View.GONE
            } else if (item.country != null) {
                viewHolder.binding.flSingle.visibility = View.VISIBLE
                viewHolder.binding.flSingle2.visibility = View.VISIBLE
                item.frontSide?.let {
                    viewHolder.binding.ivSingleId.setImageResource(it)
                }
                if (item.isAccepted == false) {
                    viewHolder.binding.tvDeclineTextSingle.visibility = View.VISIBLE
                    viewHolder.binding.tvDeclineTextSingle.text = item.declineReason.toString()
                } else {
                    viewHolder.binding.tvDeclineTextSingle.visibility = View.INVISIBLE
                }
                viewHolder.binding.clBothSide.visibility = View.GONE
                viewHolder.binding.flSingleFace.visibility = View.GONE
                viewHolder.binding.flSingleFace2.visibility = View.GONE
            } else {
                // Fallback for items with no country and not both sides, drawn with the face
                // views.
                viewHolder.binding.flSingleFace.visibility = View.VISIBLE
                viewHolder.binding.flSingleFace2.visibility = View.VISIBLE
                item.frontSide?.let {
                    viewHolder.binding.ivFace.setImageResource(it)
                }
                if (item.isAccepted == false) {
                    viewHolder.binding.tvDeclineTextFace.visibility = View.VISIBLE
                    viewHolder.binding.tvDeclineTextFace.text = item.declineReason.toString()
                } else {
                    viewHolder.binding.tvDeclineTextFace.visibility = View.INVISIBLE
                }
                viewHolder.binding.flSingle.visibility = View.GONE
                viewHolder.binding.flSingle2.visibility = View.GONE
                viewHolder.binding.clBothSide.visibility = View.GONE
            }
        }
        // Set for every kind of row, the documentation row included; the callback receives the
        // item bound at this position.
        viewHolder.binding.rlItem.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }

    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = TestIdsItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The only setup is binding AppColors once at creation; all per-row views are reached through
     * binding.
     */
    class ViewHolder(var binding: TestIdsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.appColor = AppColors
        }
    }
}
