package beltanix.easymarkets.com.screens.tradingticket.contractexpirations

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * This view have header row only, no data binding at all.
 * As it's view type header is identical for all expirations.
 *
 * @param view
 */
class ContractExpirationHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
