/*
 * A bottom sheet with a number picker for choosing a trade amount. The chosen whole amount goes
 * back through onSelect. onCreateView makes a "displayAmount baseCurrency" label for each entry
 * and preselects the label equal to value. The apply button reports the integerAmount of the
 * picked entry. Cancelling reports the starting value, turned back into a number, in its place.
 */
package beltanix.easymarkets.com.newmargin.options

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import beltanix.easymarkets.com.databinding.ModuleTradingTicketVanillaTradeAmountPickerBinding
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeAmount
import timber.log.Timber

/**
 * The defaults give the no-argument constructor the system uses to recreate a shown sheet after
 * rotation or process restore; the amounts and the callback are lost then, so onCreate closes it.
 */
class TradeAmountBottomSheet(
    private val value: String = "",
    private val data: ArrayList<VanillaOptionTradeAmount> = ArrayList(),
    private val onSelect: (amount: Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: ModuleTradingTicketVanillaTradeAmountPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated sheet is closed; the user opens it again from the ticket.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleTradingTicketVanillaTradeAmountPickerBinding.inflate(inflater, container, false)

        // Picker positions 0 to size-1 match both the labels and the entries in data, so the
        // picker value can index data directly.
        binding.tradeAmountList.maxValue = data.size - 1
        binding.tradeAmountList.minValue = 0
        val amountsStr = data.map {
            "${it.displayAmount} ${it.baseCurrency}"
        }.toTypedArray()
        binding.tradeAmountList.displayedValues = amountsStr
        // The match must be exact, space and currency text included; if no label matches, indexOf
        // gives -1.
        val index = amountsStr.indexOf(value)
        binding.tradeAmountList.value = index

        binding.applyTradingAmountButton.setOnClickListener {
            onSelect.invoke(data[binding.tradeAmountList.value].integerAmount)
            dialog?.dismiss()
        }

        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        try {
            // Letters, slashes and commas are removed before parsing, for example "1,000 USD"
            // becomes "1000 " and then 1000.0, which is reported as 1000.
            val initialValue = value
                .replace(Regex("[a-zA-Z/,]"), "")
                .trim().toDouble()
            onSelect.invoke(initialValue.toInt())
        } catch (ex: Exception) {
            // The fallback is used when the remaining text does not parse, for example when only
            // letters were left; it reads the first entry of data.
            onSelect.invoke(data.first().integerAmount)
            Timber.e(ex)
        }
    }

}
