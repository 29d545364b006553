/*
 * A non-cancelable dialog about a contract. It has two modes. When expiration periods are present,
 * it lists them and explains why contracts expire. When the list is empty, it shows swap fees and
 * a deal-expiry link. The caller passes name, direction, fees and expiry date to the constructor,
 * then may call updateData and updateExpirationHour, which only take effect if they run before
 * onViewCreated. onViewCreated creates the adapter, lays the views out for the mode chosen by
 * whether data is empty, then fills the adapter. The swap and "why" links swap the main panel for
 * an explanation text. Every field is written to the saved state and read back in onCreate.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentDialogContractExpirationsBinding
import beltanix.easymarkets.com.newarch.models.DisplayableContractExpirationDate
import beltanix.easymarkets.com.screens.tradingticket.contractexpirations.ContractExpirationsAdapter
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.math.BigDecimal

class ContractExpirationDialogFragment : DialogFragment, View.OnClickListener {
    //////////////////////////////
    // member instances
    //////////////////////////////
    private lateinit var contractExpirationsAdapter: ContractExpirationsAdapter

    private var _binding: FragmentDialogContractExpirationsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set by initViews and read by showWhyContractsExpire to choose the title.
     */
    private var displayingShares = false
    private var contractName: String = ""
    private var contractType: Dir = Dir.NONE
    /**
     * Shown in the subtitle until updateExpirationHour or restored state replaces it.
     */
    private var contractExpirationHour = "12:00:00" //default
    /**
     * Whether this list is empty when the view is created decides the dialog's mode.
     */
    private var data: ArrayList<DisplayableContractExpirationDate> = ArrayList()

    private var buySwapFee: Double = 0.0
    private var sellSwapFee: Double = 0.0

    /**
     * Used only in the mode without expirations, for the expiry-date link text.
     */
    private var contractExpireDate: String? = null

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    /////////////////////////////////////////////////////////////////////////////////////////////////

    constructor() : super() {

    }

    /**
     * These values live in fields. If the framework recreates the dialog through the no-arg
     * constructor, onCreate takes them back, with the expirations, from the saved state.
     */
    constructor(
        name: String,
        type: Dir,
        buySwap: Double,
        sellSwap: Double,
        contractExpireDate: String?
    ) : this() {
        this.buySwapFee = buySwap
        this.sellSwapFee = sellSwap
        this.contractExpireDate = contractExpireDate
        this.contractName = name
        this.contractType = type
        data = ArrayList()
    }

    /////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    /////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            contractName = getString("contract_name", "")
            // The type was saved by name, so valueOf matches it. NONE is used when the key is
            // absent.
            contractType = Dir.valueOf(getString("contract_type", Dir.NONE.name))
            buySwapFee = getDouble("buy_swap_fee")
            sellSwapFee = getDouble("sell_swap_fee")
            contractExpireDate = getString("contract_expire_date")
            contractExpirationHour = getString("contract_expiration_hour", contractExpirationHour)
            // Each saved period is paired with the date at the same index. zip stops at the
            // shorter list, so 3 periods and 2 dates give 2 entries. A missing list counts as
            // empty.
            data = ArrayList(getStringArrayList("expiration_periods").orEmpty()
                .zip(getStringArrayList("expiration_dates").orEmpty(), ::DisplayableContractExpirationDate))
        }
        // Runs in onCreate, before the dialog is created, as setStyle requires.
        setStyle(STYLE_NO_FRAME, R.style.RelativeDialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contract_name", contractName)
        outState.putString("contract_type", contractType.name)
        outState.putDouble("buy_swap_fee", buySwapFee)
        outState.putDouble("sell_swap_fee", sellSwapFee)
        outState.putString("contract_expire_date", contractExpireDate)
        outState.putString("contract_expiration_hour", contractExpirationHour)
        // Saved as two parallel lists in the same order, so that onCreate can zip them back
        // together.
        outState.putStringArrayList("expiration_periods", ArrayList(data.map { it.period }))
        outState.putStringArrayList("expiration_dates", ArrayList(data.map { it.date }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialogContractExpirationsBinding.inflate(inflater, container, false)
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps do not close the dialog; only the Done link's dismiss()
        // does.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
        // The mode is fixed here. A later updateData changes the list but not the views or the
        // adapter, because refreshData runs only from this method.
        initViews(!data.isEmpty(), contractType.isShare())
        refreshData(contractType.isShare())
    }

    /**
     * Copies into the existing list rather than replacing it.
     */
    fun updateData(input: ArrayList<DisplayableContractExpirationDate>) {
        data.clear()
        data.addAll(input)
    }

    fun updateExpirationHour(expirationHour: String) {
        contractExpirationHour = expirationHour
    }

    override fun onClick(v: View?) {
        // Both links are routed here by initViews.
        when (v?.id) {
            R.id.fragment_dialog_contract_expirations_done -> {
                dismiss()
            }

            R.id.fragment_dialog_contract_expirations_why -> {
                showWhyContractsExpire()
            }
        }
    }

    /**
     * Hides the main panel, the links and the renewal row, and shows the title and explanation
     * body. With expirations, initViews has already set the body and only the title is chosen
     * here. Without them, the title becomes deal_ends and the numbered message replaces the body.
     */
    private fun showWhyContractsExpire() {
        binding.fragmentDialogContractMainLl.visibility = View.GONE
        binding.swapBuy.visibility = View.GONE
        binding.swapSell.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhy.visibility = View.GONE
        binding.renewalTimeLayout.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhyBody.visibility = View.VISIBLE
        binding.fragmentDialogTitle.visibility = View.VISIBLE

        if (!data.isEmpty()) {
            if (displayingShares) {
                binding.fragmentDialogTitle.text =
                    getString(R.string.expiration_date_shares_why_title)
            } else {
                binding.fragmentDialogTitle.text =
                    getString(R.string.expiration_date_why_title)
            }
        } else {
            binding.fragmentDialogTitle.text = getString(R.string.deal_ends)
            binding.fragmentDialogContractExpirationsWhyBody.text = buildExpireDateMessage()
        }
    }

    private fun buildExpireDateMessage(): String {
        // Produces the first part, a blank line, then parts two to five numbered 1. to 4., each on
        // its own line.
        return getString(R.string.expire_date_part_1) + "\n\n1." + getString(R.string.expire_date_part_2) + "\n2." +
                getString(R.string.expire_date_part_3) + "\n3." + getString(R.string.expire_date_part_4) + "\n4." +
                getString(R.string.expiry_date_part_5)
    }

    /**
     * Same panel swap as showWhyContractsExpire, with the buy-side fee message as the body.
     */
    private fun showSwapBuyFeeMessage() {
        binding.fragmentDialogContractMainLl.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhy.visibility = View.GONE
        binding.swapSell.visibility = View.GONE
        binding.swapBuy.visibility = View.GONE
        binding.renewalTimeLayout.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhyBody.visibility = View.VISIBLE
        binding.fragmentDialogTitle.visibility = View.VISIBLE
        binding.fragmentDialogTitle.text = getString(R.string.dialog_swap_fee_buy)

        binding.fragmentDialogContractExpirationsWhyBody.text =
            buildSwapFeeMessage(BigDecimal(buySwapFee.toString()).toString() + "%",
        getString(R.string.buy))
    }

    private fun buildSwapFeeMessage(fee: String, type: String): String {
        // The format arguments are, in order, the NYSE time, the contract name, the fee text and
        // the side label. The second part is appended unformatted.
        return getString(
            R.string.swap_fee_message_part_1, UserManager.getInstance().getNYSETime(),
            contractName, fee, type
        ) + getString(R.string.swap_fee_message_part_2)
    }

    /**
     * Mirrors showSwapBuyFeeMessage, using the sell fee and the sell label.
     */
    private fun showSwapSellFeeMessage() {
        binding.fragmentDialogContractMainLl.visibility = View.GONE
        binding.swapBuy.visibility = View.GONE
        binding.swapSell.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhy.visibility = View.GONE
        binding.renewalTimeLayout.visibility = View.GONE
        binding.fragmentDialogContractExpirationsWhyBody.visibility = View.VISIBLE
        binding.fragmentDialogTitle.visibility = View.VISIBLE
        binding.fragmentDialogTitle.text = getString(R.string.dialog_swap_fee_sell)
        binding.fragmentDialogContractExpirationsWhyBody.text =
            buildSwapFeeMessage(BigDecimal(sellSwapFee.toString()).toString() + "%",
        getString(R.string.sell))
    }

    private fun initComponents() {
        // Must run before initViews and refreshData, which both use this lateinit adapter.
        contractExpirationsAdapter = ContractExpirationsAdapter()
    }

    private fun initViews(hasExpire: Boolean, shares: Boolean) {
        // Everything inside this check depends on the mode. The swap labels and click listeners
        // after it are set up in both modes.
        if (view != null) {
            displayingShares = shares
            binding.renewalTimeValue.text =
                getString(R.string.daily_at, UserManager.getInstance().getNYSETime())

            if (!hasExpire) {
                binding.fragmentDialogContractExpirationsSubtitle.visibility = View.GONE
                binding.fragmentDialogContractExpirationsWhen.visibility = View.GONE
            }

            binding.fragmentDialogContractExpirationsWhyBody.visibility = View.GONE

            // The list gets a layout manager and adapter only when there are expirations. Without
            // them, refreshData still fills the adapter, but the adapter is not attached to the
            // list.
            if (hasExpire) {
                binding.fragmentDialogContractExpirationsRv.setLayoutManager(
                    LinearLayoutManager(
                        view!!.context
                    )
                )
                binding.fragmentDialogContractExpirationsRv.setAdapter(contractExpirationsAdapter)
            }

            if (!hasExpire) {
                binding.fragmentDialogContractExpirationsTitle.text =
                    getString(R.string.swap_fee)
            } else {
                val title = getString(R.string.expiration_date_title)
                // The title template takes the contract name.
                binding.fragmentDialogContractExpirationsTitle.text =
                    String.format(title, contractName)
            }

            if (hasExpire) {
                if (shares) {
                    val subtitle = getString(R.string.expiration_date_shares_subtitle)
                    binding.fragmentDialogContractExpirationsSubtitle.text =
                        String.format(subtitle, contractName, contractExpirationHour)
                } else {
                    val subtitle = getString(R.string.expiration_date_subtitle)
                    binding.fragmentDialogContractExpirationsSubtitle.text =
                        String.format(subtitle, contractName, contractExpirationHour)
                }
                if (shares) {
                    binding.fragmentDialogContractExpirationsWhen.text =
                        getString(R.string.expiration_date_shares_when_contract_expires)
                } else {
                    binding.fragmentDialogContractExpirationsWhen.text =
                        getString(R.string.expiration_date_when_contract_expires)
                }
                if (shares) {
                    binding.fragmentDialogContractExpirationsWhyBody.text =
                        getString(R.string.expiration_date_shares_why_body)
                } else {
                    binding.fragmentDialogContractExpirationsWhyBody.text =
                        getString(R.string.expiration_date_why_body)
                }
                if (shares) {
                    binding.fragmentDialogContractExpirationsWhy.text =
                        getString(R.string.expiration_date_shares_why_title_short)
                } else {
                    binding.fragmentDialogContractExpirationsWhy.text =
                        getString(R.string.expiration_date_why_title)
                }
            } else {
                // In the mode without expirations, the "why" link shows "12 GMT " followed by the
                // formatted expiry date. With no expiry date, the link keeps the layout's text.
                if (contractExpireDate != null) {
                    binding.fragmentDialogContractExpirationsWhy.text =
                        getString(
                            R.string.expiry_date, "12 GMT " +
                                    DateFormatUtils.fromDealExpiryDate(contractExpireDate!!)
                        )
                }
            }
        }
        // These labels put a space before "%", unlike the fee messages. For example, 0.5 shows as
        // "0.5 %".
        binding.swapBuy.text =
            getString(
                R.string.swap_fee_buy,
                BigDecimal(buySwapFee.toString()).toString() + " %"
            )
        // The assignment replaces every other paint flag on the view, leaving only the underline.
        binding.swapBuy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.swapSell.text =
            getString(
                R.string.swap_fee_sell,
                BigDecimal(sellSwapFee.toString()).toString() + " %"
            )
        binding.swapSell.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.swapSell.setOnClickListener { showSwapSellFeeMessage() }
        binding.swapBuy.setOnClickListener { showSwapBuyFeeMessage() }

        binding.fragmentDialogContractExpirationsWhy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // The "why" and Done links share onClick, which tells them apart by id.
        binding.fragmentDialogContractExpirationsWhy.setOnClickListener(this)

        binding.fragmentDialogContractExpirationsDone.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.fragmentDialogContractExpirationsDone.setOnClickListener(this)
    } //end initViews()

    /**
     * Fills the adapter and rewrites the subtitle exactly as initViews does. In the mode without
     * expirations, the subtitle is hidden but still rewritten.
     */
    private fun refreshData(shares: Boolean) {
        contractExpirationsAdapter.update(data)
        if (shares) {
            val subtitle = getString(R.string.expiration_date_shares_subtitle)
            binding.fragmentDialogContractExpirationsSubtitle.text =
                String.format(subtitle, contractName, contractExpirationHour)
        } else {
            val subtitle = getString(R.string.expiration_date_subtitle)
            binding.fragmentDialogContractExpirationsSubtitle.text =
                String.format(subtitle, contractName, contractExpirationHour)
        }
    }

    override fun onDestroy() {
        // Cleared only here, so the binding stays set between onDestroyView and onDestroy. Any
        // access after this throws through the !! getter.
        _binding = null
        super.onDestroy()
    }
}
