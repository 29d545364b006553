/*
 * Shows a corporate action alert in a dialog opened from a tooltip view. Each entry method creates
 * a CorporateActionAlertDialogFragment, records the locale add-on from Localizer, starts an
 * asynchronous alert request and attaches a click listener that shows the dialog. The tooltip view
 * becomes visible only when a successful response carries a non-empty message for the first
 * result.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.newarch.models.CorporateActionAlertResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CorporateActionAlertToolTipHandler {
    companion object Ini {

        /**
         * Shared by both entry methods and read by buildRQstring, so it must be assigned before
         * fetchCorporateActionAlertFor is called, as both methods do.
         */
        private var localeString: String = "en"
        private var dataAvailable : Boolean = false

        fun tToolTip(fragmentActivity: FragmentActivity,
                     toolTipClickHandler: View,
                     tooltipImageView: ImageView,
                     contractName: String,
                     contractDisplayName: String,
                     contractType: Int,
                     context: Context) {

            // No fee or contract arguments are passed here, so this dialog depends on the fetched
            // message alone.
            val fragment =
                CorporateActionAlertDialogFragment.newInstance()
            localeString = Localizer.webViewURLStringLocaleAddOn
            fetchCorporateActionAlertFor(contractName, toolTipClickHandler, fragment)
            toolTipClickHandler.setOnClickListener {
                // prevents opening the dialog again in case it is already shown
                // and the user clicks on the tooltip again.
                if(fragmentActivity.supportFragmentManager.fragments.last().tag != "tag_")
                    fragment.show(fragmentActivity.supportFragmentManager,
                        "tag_"
                    )
            }

        }

        fun swapToolTip(fragmentActivity: FragmentActivity?,
                        toolTipClickHandler: View,
                        contractName: String,
                        expireDate: String?,
                        contractDisplayName: String, swapBuyFee: Double, swapSellFee: Double) {
            // The swap variant passes fees, names and expire date to the dialog, and its
            // open-check uses the tag tag_swap.
            val fragment =
                CorporateActionAlertDialogFragment.newInstance(
                    swapBuyFee,
                    swapSellFee,
                    contractName,
                    contractDisplayName,
                    expireDate

                )

            localeString = Localizer.webViewURLStringLocaleAddOn

            fetchCorporateActionAlertFor(contractName, toolTipClickHandler, fragment)

            toolTipClickHandler.setOnClickListener {
                // prevents opening the dialog again in case it is already shown
                // and the user clicks on the tooltip again.
                if( fragmentActivity?.supportFragmentManager?.fragments?.last()?.tag != "tag_swap")
                    fragmentActivity?.supportFragmentManager?.let { fragment.show( it,
                        "tag_swap"
                    ) }

            }
        }

        private fun fetchCorporateActionAlertFor(productName: String,
                                                 view: View,
                                                 dialog: CorporateActionAlertDialogFragment) {
            EasyMarketsApiFactory.api.getCorporateActionAlert(
                buildRQstring(
                    productName
                )
            ).enqueue(object: Callback<CorporateActionAlertResponse> {

                override fun onResponse(call: Call<CorporateActionAlertResponse>, response: Response<CorporateActionAlertResponse>) {

                    if(response.isSuccessful){

                        // Only the first result's message is used; a null at any step of this
                        // chain leaves the dialog untouched, while an empty message updates the
                        // dialog but leaves the tooltip's visibility unchanged.
                        response.body()?.results?.firstOrNull()?.alert?.message?.run {
                            dialog.updateMessage(this)
                            if (this.isNotEmpty()) {
                                view.visibility = View.VISIBLE
                                dataAvailable = true
                            }
                        }


                    }
                }

                // Failures are dropped, leaving the tooltip's visibility as it was.
                override fun onFailure(call: Call<CorporateActionAlertResponse>, t: Throwable) {
                }

            })
        }


        private fun buildRQstring(productName: String): String {
            // For symbol AAPL with localeString en this gives
            // [{"action":"EasyMarkets.GetCorporateActionAlert","args":{"symbol":"AAPL","lang":"en"}}];
            // the language is whatever Localizer supplied on the latest entry call.
            return "[{\"action\":\"EasyMarkets.GetCorporateActionAlert\",\"args\":{\"symbol\":\"$productName\",\"lang\":\"$localeString\"}}]"
        }

    }

}
