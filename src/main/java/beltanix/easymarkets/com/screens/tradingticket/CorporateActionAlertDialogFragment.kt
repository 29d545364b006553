/*
 * A non-cancelable dialog that shows a contract's swap fees and deal expiry, and optionally a
 * corporate-action notice, then replaces its summary with a longer explanation when one of those
 * links is tapped. newInstance packs the optional fees, currency, contract name and expiry date
 * into the arguments, onCreate reads them back into fields, and initViews, run from onViewCreated,
 * fills the labels and wires the clicks. The HTML notice is not part of the arguments; it only
 * arrives through updateMessage, which must run before the view is created. Each show method hides
 * the summary rows and the renewal time, reveals the message view and sets a new title and text.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentDialogCorporateActionAlertBinding
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils

class CorporateActionAlertDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Empty means there is no corporate-action notice, and initViews then titles the dialog as a
     * swap fee view instead of using the contract name.
     */
    private var messageText: String = ""
    private var currency: String? = null
    private var contractName: String? = null
    private var expireDate: String? = null
    /**
     * Stays null when the caller passed no fee. Both fees and the currency must be non-null for
     * the swap fee rows to be filled and made clickable.
     */
    private var swapBuyFee: Double? = null
    private var swapSellFee: Double? = null
    private lateinit var binding: FragmentDialogCorporateActionAlertBinding
    private lateinit var textViewMessage: TextView
    private lateinit var btnActionDone: TextView

    companion object {
        /**
         * A null fee is left out of the bundle, because putDouble takes a primitive, while null
         * strings are still stored under their keys.
         */
        fun newInstance(
            swapBuyFee: Double? = null,
            swapSellFee: Double? = null,
            currency: String? = null,
            contractName: String? = null,
            expireDate: String? = null,
        ): CorporateActionAlertDialogFragment {
            val fragment = CorporateActionAlertDialogFragment()
            val bundle = Bundle().apply {
                swapBuyFee?.let { putDouble(ARG_SWAP_BUY_FEE, it) }
                swapSellFee?.let { putDouble(ARG_SWAP_SELL_FEE, it) }
                putString(ARG_CURRENCY, currency)
                putString(ARG_CONTRACT_NAME, contractName)
                putString(ARG_EXPIRE_DATE, expireDate)
            }
            fragment.arguments = bundle
            return fragment
        }

        private const val ARG_SWAP_BUY_FEE = "arg_swap_buy_fee"
        private const val ARG_SWAP_SELL_FEE = "arg_swap_sell_fee"
        private const val ARG_CURRENCY = "arg_currency"
        private const val ARG_CONTRACT_NAME = "arg_contract_name"
        private const val ARG_EXPIRE_DATE = "arg_expire_date"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the frameless style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.RelativeDialog)
        arguments?.apply {
            // getDouble returns 0.0 for a missing key, so the containsKey check keeps an absent
            // fee null rather than turning it into a zero fee.
            if (containsKey(ARG_SWAP_BUY_FEE)) swapBuyFee = getDouble(ARG_SWAP_BUY_FEE)
            if (containsKey(ARG_SWAP_SELL_FEE)) swapSellFee = getDouble(ARG_SWAP_SELL_FEE)
            currency = getString(ARG_CURRENCY)
            contractName = getString(ARG_CONTRACT_NAME)
            expireDate = getString(ARG_EXPIRE_DATE)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogCorporateActionAlertBinding.inflate(inflater, container, false)
        // Drops the title bar and clears the window background, so only the inflated layout is
        // drawn.
        dialog?.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back presses and outside taps cannot close the dialog; only the dismiss branch in
        // onClick does.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onClick(v: View?) {
        // The alert and expiry links switch to their detail text. Any other view routed here,
        // which is the done button, dismisses the dialog.
        when (v?.id) {
            R.id.fragment_dialog_corporate_action_alert -> showAlertMessage()
            R.id.fragment_dialog_corporate_action_expire_date -> showExpireDateMessage()
            else -> dismiss()
        }
    }

    private fun initViews() {
        textViewMessage = binding.fragmentDialogCorporateActionAlertMessage
        binding.renewalTimeValue.text =
            getString(R.string.daily_at, UserManager.getInstance().getNYSETime())

        binding.fragmentDialogCorporateActionAlertTitle.also { title ->
            if (messageText.isNotEmpty()) {
                title.text = contractName
                textViewMessage.text = Html.fromHtml(messageText)
                binding.fragmentDialogCorporateActionAlert.apply {
                    text = getString(R.string.corporate_action_alert)
                    setOnClickListener(this@CorporateActionAlertDialogFragment)
                    this@CorporateActionAlertDialogFragment.context?.resources?.let { resources ->
                        setTextColor(resources.getColor(R.color.skip_blue))
                    }
                    paintFlags = Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                title.text = getString(R.string.swap_fee)
            }
        }

        binding.fragmentDialogCorporateActionExpireDate.apply {
            // A null expireDate is passed on to DateFormatUtils as is, and the result always
            // carries the literal "12 GMT" prefix.
            text = getString(
                R.string.expiry_date,
                "12 GMT ${DateFormatUtils.fromGetRequestDealExpiryDate(expireDate)}"
            )
            setOnClickListener(this@CorporateActionAlertDialogFragment)
            this@CorporateActionAlertDialogFragment.context?.resources?.let { resources ->
                setTextColor(resources.getColor(R.color.skip_blue))
            }
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        btnActionDone = binding.fragmentDialogCorporateActionAlertDone.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(this@CorporateActionAlertDialogFragment)
        }

        // The fee is shown through toBigDecimal, so a buy fee of -0.25 reads as "-0.25 %" in the
        // row label.
        if (swapBuyFee != null && swapSellFee != null && currency != null) {
            binding.fragmentDialogCorporateActionAlertSwapFeeBuy.setText(getString(
                R.string.swap_fee_buy,
                "${swapBuyFee?.toBigDecimal()} %")
            )
            binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
                this.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                text = getString(
                    R.string.swap_fee_sell,
                    "${swapSellFee?.toBigDecimal()} %"
                )
            }
            binding.fragmentDialogCorporateActionAlertSwapFeeBuy.apply {
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                // These lambdas bypass onClick, so the fee rows open their details without going
                // through its when.
                setOnClickListener {
                    showSwapBuyFeeMessage()
                }
            }
            binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
                setOnClickListener {
                    showSwapSellFeeMessage()
                }
            }
        }
    }

    /**
     * Must be called before onViewCreated. After that, the new text is stored but never shown.
     */
    fun updateMessage(input: String) {
        messageText = input
    }

    private fun showAlertMessage() {
        // The message view still holds the HTML notice set in initViews, so this method changes
        // only visibility and the title.
        binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertSwapFeeBuy.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlert.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionExpireDate.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertMessage.apply {
            visibility = View.VISIBLE
        }
        binding.fragmentDialogCorporateActionAlertTitle.apply {
            text = getString(R.string.corporate_action_alert)
        }
        binding.renewalTimeLayout.visibility = View.GONE
    }

    /**
     * No method in this class makes the summary rows visible again, so after any detail view the
     * done button is the only way out.
     */
    private fun showExpireDateMessage() {
        binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertSwapFeeBuy.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionExpireDate.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlert.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertTitle.apply {
            text = getString(R.string.deal_ends)
        }
        binding.fragmentDialogCorporateActionAlertMessage.apply {
            visibility = View.VISIBLE
        }
        binding.renewalTimeLayout.visibility = View.GONE
        // Replaces any notice text with the numbered expiry explanation.
        textViewMessage.text = buildExpireDateMessage()
        // Replaces the view's whole paint flag set with LINEAR_TEXT_FLAG.
        textViewMessage.setPaintFlags(Paint.LINEAR_TEXT_FLAG)
    }

    /**
     * Joins an intro, a blank line and four parts numbered "1." to "4." with no space after the
     * dot, one per line.
     */
    private fun buildExpireDateMessage() =
        "${getString(R.string.expire_date_part_1)}\n\n" +
                "1.${getString(R.string.expire_date_part_2)}\n" +
                "2.${getString(R.string.expire_date_part_3)}\n" +
                "3.${getString(R.string.expire_date_part_4)}\n" +
                "4.${getString(R.string.expiry_date_part_5)}"

    private fun showSwapBuyFeeMessage() {
        binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertSwapFeeBuy.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionExpireDate.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlert.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertMessage.apply {
            visibility = View.VISIBLE
        }
        binding.renewalTimeLayout.visibility = View.GONE
        binding.fragmentDialogCorporateActionAlertTitle.apply {
            text = getString(R.string.dialog_swap_fee_buy)
        }
        // swapBuyFee is non-null here, because this path is wired only when both fees exist. A fee
        // of 0.5 becomes "0.5%", with no space, unlike the "0.5 %" in the summary row.
        textViewMessage.text = buildSwapFeeMessage("${swapBuyFee?.toBigDecimal()}" + '%', getString(R.string.buy))
        textViewMessage.setPaintFlags(Paint.LINEAR_TEXT_FLAG)
    }

    private fun buildSwapFeeMessage(fee: String, type: String): String {
        // Passes the NYSE time, the currency, the fee and the buy or sell word as positional
        // format arguments in that order, so the string resource must expect them in that
        // sequence.
        val firstPart = getString(
            R.string.swap_fee_message_part_1,
            UserManager.getInstance().getNYSETime(),
            currency,
            fee,
            type
        )
        val secondPart = getString(R.string.swap_fee_message_part_2)
        // The second part is appended with no separator, so any spacing between the two parts must
        // come from the string resources.
        return "$firstPart$secondPart"
    }

    private fun showSwapSellFeeMessage() {
        binding.fragmentDialogCorporateActionAlertSwapFeeSell.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertSwapFeeBuy.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionExpireDate.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlert.apply {
            visibility = View.GONE
        }
        binding.fragmentDialogCorporateActionAlertMessage.apply {
            visibility = View.VISIBLE
        }
        binding.renewalTimeLayout.visibility = View.GONE
        binding.fragmentDialogCorporateActionAlertTitle.apply {
            text = getString(R.string.dialog_swap_fee_sell)
        }
        // Mirrors the buy path but uses the sell fee, the sell title and the sell word.
        textViewMessage.text = buildSwapFeeMessage("${swapSellFee?.toBigDecimal()}" + '%', getString(R.string.sell))
        textViewMessage.setPaintFlags(Paint.LINEAR_TEXT_FLAG)
    }
}
