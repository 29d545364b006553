/*
 * Builds one tutorial page from the layout id passed in its arguments. When that layout contains
 * them, it also sets up a sample duration selector and a mid-rate and payout bar for "EUR/USD",
 * the bar using the current trading data. Both components are created and not kept, and layouts
 * without their views get plain inflation only.
 */
package beltanix.easymarkets.com.baseclasses.tutorial.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.newarch.widgets.PotentialPayoutWidget
import beltanix.easymarkets.com.screens.tradingticket.components.DurationButtonComponent
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeMidRateBarComponent

/**
 * A tutorial fragment for spring tutorial.
 */
class EasyTradeTutorialFragment : TutorialFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments holding LAYOUT_KEY are required: without them view stays null and the !! below
        // throws.
        var view: View? = null
        arguments?.let{
            val layoutId = requireArguments().getInt(LAYOUT_KEY)
            view = inflater.inflate(layoutId, container, false)
            setMarginForScreen(layoutId, view!!)
        }

        val linearLayout = view!!.findViewById<LinearLayout>(R.id.spring_trade_duration_button_layout)
        // Runs only for layouts with this container; the component gets index 0 and the values 1,
        // 3 and 6.
        linearLayout?.let { DurationButtonComponent(context, 0, "EUR/USD", CurrencyPairManager.getInstance(), it, intArrayOf(1, 3, 6)) }

        view?.let {fragmentView->
           val potentialPayoutWidget = fragmentView.findViewById<PotentialPayoutWidget>(R.id.potential_payout_widget)
            potentialPayoutWidget?.let{ potentialPayoutWidgetView ->
                if(!TradingDataManager.getInstance().currentTradingDataList!!.isEmpty()) {
                    // Only the first trading data entry feeds the bar.
                    val tradingData = TradingDataManager.getInstance().currentTradingDataList!!.get(0)

                    val subtitleTextView = fragmentView.findViewById<TextView>(R.id.tv_subtitle_bottom)
                    // The bar gets the payout widget, the bottom subtitle view, the currency pair
                    // "EUR/USD", the potential payout label and "EUR".
                    EasyTradeMidRateBarComponent(potentialPayoutWidgetView,
                            subtitleTextView,
                            tradingData,
                            CurrencyPairManager.getInstance(),
                            "EUR/USD",
                            getString(R.string.potential_payout),
                            "EUR"
                    )
                }
            }

        }
        return view
    }

    private fun setMarginForScreen(id: Int, view: View) {
        val screenHeight = view.context.resources.displayMetrics.heightPixels
    }

    private fun setMarginParams(margin: Int, tv: TextView) {
        val params = tv.layoutParams as LinearLayout.LayoutParams
        params.topMargin = margin
        tv.layoutParams = params
    }
}
