/*
 * Shows contract expiration details in a dialog opened from a tooltip view. Each entry method
 * builds a ContractExpirationDialogFragment, starts an asynchronous request for the product's
 * expiration dates and attaches a click listener that shows the dialog. When a successful response
 * arrives, the first result becomes a list of month and date pairs (the nearest contract first,
 * then the following ones) plus an expiry hour, both pushed into the dialog, and the tooltip view
 * is made visible. localeString and dataAvailable live in the companion, so all calls share them
 * rather than each tooltip having its own.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.newarch.models.ContractExpirationDatesResponse
import beltanix.easymarkets.com.newarch.models.ContractExpirationDetails
import beltanix.easymarkets.com.newarch.models.ContractExpirationDetailsWrapper
import beltanix.easymarkets.com.newarch.models.ContractExpirationShort
import beltanix.easymarkets.com.newarch.models.DisplayableContractExpirationDate
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContractExpirationToolTipHandler {
    companion object Ini {
        private var localeString: String = "en"

        private var dataAvailable: Boolean = false

        /**
         * Sets up the plain expiration tooltip: the dialog gets zero buy and sell fees and an
         * empty expiry date, so only the fetched expiration data fills it.
         */
        fun tToolTip(fragmentActivity: FragmentActivity,
                     toolTipClickHandler: View,
                     tooltipImageView: ImageView,
                     contractName: String,
                     contractDisplayName: String,
                     contractType: Dir,
                     context: Context) {
            val fragment = ContractExpirationDialogFragment(
                contractDisplayName,
                contractType,
                0.0,
                0.0,
                ""
            )
            localeString = fragmentActivity.resources.configuration.locale.language
            // The request starts before the listener is attached, so the dialog can be opened
            // before the response lands; the later updateData and updateExpirationHour calls fill
            // it in.
            fetchExpirationDatesFor(contractName, toolTipClickHandler, fragment)
            toolTipClickHandler.setOnClickListener {
                // prevents opening the dialog again in case it is already shown
                // and the user clicks on the tooltip again.
                if(fragmentActivity.supportFragmentManager.fragments.last().tag != "tag_")
                    fragment.show(
                        fragmentActivity.supportFragmentManager,
                        "tag_"
                    )
            }
        }

        /**
         * Same flow as tToolTip, but the dialog also carries the swap fees and the contract's
         * expire date, and the open-check looks for the tag tag_swap instead of tag_.
         */
        fun swapToolTip(fragmentActivity: FragmentActivity?,
                        toolTipClickHandler: View,
                        contractName: String,
                        contractDisplayName: String,
                        contractType: Dir,
                        buySwapFee: Double,
                        sellSwapFee: Double,
                        contractExpireDate: String?,
                        hasExpire: Boolean) {

            val fragment = ContractExpirationDialogFragment(
                contractDisplayName,
                contractType,
                buySwapFee,
                sellSwapFee,
                contractExpireDate
            )

            localeString =
                fragmentActivity?.resources?.configuration?.locale?.language.toString()

            fetchExpirationDatesFor(contractName, toolTipClickHandler, fragment)

            toolTipClickHandler.setOnClickListener {

                // prevents opening the dialog again in case it is already shown
                // and the user clicks on the tooltip again.
                if(fragmentActivity?.supportFragmentManager?.fragments?.last()?.tag != "tag_swap")
                    // With a null activity a click does nothing, since both the check and the show
                    // go through safe calls.
                    fragmentActivity?.supportFragmentManager?.let { fragment.show(it, "tag_swap") }

            }
        }



        /**
         * Uses enqueue, so this returns at once and the callback runs later; the view's visibility
         * and the dialog's data change only inside that callback.
         */
        fun fetchExpirationDatesFor(
            productName: String,
            view: View,
            dialog: ContractExpirationDialogFragment
        ) {
            EasyMarketsApiFactory.api.getContractExpirationDates(
                buildRQstring(productName)
            ).enqueue(object : Callback<ContractExpirationDatesResponse> {

                override fun onResponse(
                    call: Call<ContractExpirationDatesResponse>,
                    response: Response<ContractExpirationDatesResponse>
                ) {

                    // Any successful HTTP status shows the tooltip, even when the body is null; in
                    // that case the dialog keeps its constructor data.
                    if (response.isSuccessful) {
                        dataAvailable = true
                        view.visibility = View.VISIBLE
                        val responseData = response.body()
                        responseData?.run {
                            dialog.updateData(convertToDisplayableData(responseData))
                            dialog.updateExpirationHour(extractExpirationHour(responseData))
                        }

                    }
                }

                // A network failure is ignored: the tooltip keeps its current visibility and the
                // dialog is never filled.
                override fun onFailure(call: Call<ContractExpirationDatesResponse>, t: Throwable) { }

            })
        }

        /**
         * Reads contractExpiryTime from the first result's details; a null or empty results list,
         * null details or a null time all yield an empty string.
         */
        fun extractExpirationHour(response: ContractExpirationDatesResponse): String {
            return if (!response.results.isNullOrEmpty() &&
                response.results[0].details != null && response.results[0].details!!.contractExpiryTime != null
            ) {
                response.results[0].details!!.contractExpiryTime!!
            } else {
                ""
            }
        }

        private fun extractContractExpirationDetails(detailsWrapper: ContractExpirationDetailsWrapper): ContractExpirationDetails? {
            return detailsWrapper.details
        }

        private fun extractEarliestExpirationDate(details: ContractExpirationDetails): DisplayableContractExpirationDate {
            val monthInt = details.contractPeriodMonth
            val date = details.contractDate
            // A null or empty contractDate is shown as four dashes, unlike the three dashes used
            // for a missing month.
            val displayeableDate = date?.takeIf { it.isNotEmpty() } ?: "----"
            return createDisplayableContractExpirationDate(monthInt, displayeableDate)
        }

        private fun createDisplayableContractExpirationDate(
            monthInt: Int?,
            dateString: String
        ): DisplayableContractExpirationDate {
            // Turns a month number into its full stand-alone name in the default locale: 3 is
            // parsed with pattern MM as a March date and reformatted with LLLL as March, then
            // capitalized. Null, zero or negative numbers give three dashes; because
            // SimpleDateFormat is lenient by default, 13 rolls over to January.
            val month: String = monthInt?.takeIf { it > 0 }?.let {
                val simpleDateFormat = SimpleDateFormat("MM")
                val tempDate = simpleDateFormat.parse(it.toString())
                simpleDateFormat.applyPattern("LLLL")
                simpleDateFormat.format(tempDate)
            } ?: "---"

            return DisplayableContractExpirationDate(
                StringFormatUtils.capitalize(month),
                dateString
            )
        }

        private fun extractFollowingExpirationDates(followingContracts: ArrayList<ContractExpirationShort>?): ArrayList<DisplayableContractExpirationDate> {
            val expirationDates = ArrayList<DisplayableContractExpirationDate>()
            // A null list gives an empty result; entries with a null date are skipped, while a
            // null period still yields an entry with three dashes as its month.
            followingContracts?.forEach { curContract: ContractExpirationShort ->
                val month = curContract.period
                curContract.date?.run {
                    expirationDates.add(
                        Ini.createDisplayableContractExpirationDate(
                            month,
                            this
                        )
                    )
                }
            }
            return expirationDates
        }

        /**
         * The nearest contract from details comes first, then nextContracts in response order;
         * null details give an empty list.
         */
        private fun extractAllExpirations(detailsWrapper: ContractExpirationDetailsWrapper): ArrayList<DisplayableContractExpirationDate> {
            val expirationDates = ArrayList<DisplayableContractExpirationDate>()
            val details: ContractExpirationDetails? = extractContractExpirationDetails(detailsWrapper)
            details?.run {
                extractEarliestExpirationDate(this)?.run {
                    expirationDates.add(this)
                }
                expirationDates.addAll(extractFollowingExpirationDates(details.nextContracts))
            }
            return expirationDates
        }

        fun convertToDisplayableData(response: ContractExpirationDatesResponse): ArrayList<DisplayableContractExpirationDate> {
            val displayData = ArrayList<DisplayableContractExpirationDate>()
            // Only the first result is used.
            if (!response.results.isNullOrEmpty()) {
                displayData.addAll(Ini.extractAllExpirations(response.results[0]))
            }
            return displayData
        }

        private fun buildRQstring(productName: String): String {
            // Builds a one-element JSON array naming the remote action, with numberOfItems fixed
            // at 3; the symbol is inserted as is, so EURUSD gives "symbol":"EURUSD".
            return "[{\"action\":\"EasyMarkets.GetContractExpirationDetails\", \"args\":{\"symbol\":\"$productName\", \"numberOfItems\":3}}]"
        }
    }

}
