/*
 * Binds a list of market instruments to RecyclerView rows showing price quotes, daily high and
 * low, percentage change, instrument images and an optional category header. Each bind reads the
 * ask price already shown in the row and compares it with the new rounded ask. A rise colours bid,
 * ask and percentage green, a fall red, and resetColor later returns them to the theme text
 * colour. Images are found by turning currency or symbol names into drawable resource names. The
 * list can be replaced in place or through DiffUtil, and the multi-category flag must be
 * recomputed after each change. Row clicks go to an AdapterView.OnItemClickListener with a null
 * parent.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ItemMarketsRegularBinding
import beltanix.easymarkets.com.newarch.util.ParenthesisTrimmer
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MarketsExplorerDiffUtil
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.stream.Collectors

/**
 * Only the context, list and click listener are used by the shown code. A null list is replaced by
 * an empty one, and each row click is forwarded to the listener.
 */
class MainAdapter(
    private val context: Context,
    private val onItemClickListener: AdapterView.OnItemClickListener,
    tradingDataList: ArrayList<TradingData>?,
    private val displayMetrics: DisplayMetrics?
) : RecyclerView.Adapter<MainAdapter.Holder>() {

    var color: String? = null
    /**
     * Falls back to an empty list so that getItemCount and binding have a list to read even when
     * the caller passes null.
     */
    private var tradingDataList: ArrayList<TradingData>? = tradingDataList ?: ArrayList(0)
    /**
     * Time in milliseconds that a rise or fall colour stays on a price before resetColor restores
     * the theme text colour.
     */
    private val tempColorStateTime: Long = 700

    /**
     * When true, each row that is the first of its instrument type shows a category header. It is
     * only computed on API 24 and above, because it uses Java streams. On older devices it stays
     * false and headers never appear.
     */
    private var multiCategory: Boolean = false

    private enum class TextViewTypes {
        CURRENCY_PAIR, HIGH, LOW, BID, ASK, PERCENTAGE, DESCRIPTION
    }

    /**
     * Groups the list by the numeric type value and counts the groups. For example, EUR/USD and
     * GBP/USD (forex) plus Gold (commodities) form 2 groups, so multiCategory becomes true.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // More than one instrument type in the list means category headers are shown.
            multiCategory = this.tradingDataList?.stream()?.collect(Collectors.groupingBy { tradingData -> (tradingData.getType().value) })?.size?.let { it > 1 } ?: false
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemMarketsRegularBinding.inflate(LayoutInflater.from(context), parent, false)
        )

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tradingData = tradingDataList!![position]
        // An ask of exactly 0.0 means there is no quote yet. Only the images and the pair label
        // are set, and the price fields keep their current text, which is the no-data text after a
        // recycle.
        if (tradingData.ask == 0.0) {
            setCurrencyPairImages(holder, tradingData)
            setTextAndColor(
                holder.currencyPairTv,
                ContextCompat.getColor(EasyMarketsApplication.getInstance(), R.color.black_90),
                tradingData,
                TextViewTypes.CURRENCY_PAIR
            )
        } else {

            // The ask text currently in the row is the previous price, which is used to decide
            // whether the price went up or down. Commas are removed before parsing, so "1,234.56"
            // becomes 1234.56.
            val compare = holder.askTv.text.toString()
            val price: Double =
                if (!TextUtils.isEmpty(compare) && compare != context.getString(R.string.no_data)) {
                    compare.replace(",", "").toDouble()

                } else {
                    0.0
                }
            // Goes through BigDecimal built from the string form so the rounding works on the
            // printed digits. For example, 1.23455 with 4 decimal places and HALF_UP becomes
            // 1.2346.
            val ask = BigDecimal(tradingData.ask.toString()).setScale(tradingData.decimalPlaces, RoundingMode.HALF_UP).toDouble()

            // A row showing the no-data text parses to 0.0 and is always redrawn. Otherwise the
            // row is redrawn only when the rounded ask differs from the shown one, so an unchanged
            // price leaves the row and its colours as they are.
            if ((price == 0.0 || holder.askTv.text.toString() != context.getString(R.string.no_data)) && price != ask) {
                // For example, if 1.2345 is shown and the new ask is 1.2350, the price rose and
                // the colour is green. An equal price would give black_90, but the check above
                // already excludes that case.
                val color =
                    if (ask > price) context.resources.getColor(R.color.green, null) else if (ask < price) context.resources.getColor(
                        R.color.red,
                        null
                    ) else context.resources.getColor(R.color.black_90, null)
                setTextAndColor(
                    holder.highTv,
                    context.resources.getColor(ColorTheme.dynamicColor(R.color.cl_text), null),
                    tradingData,
                    TextViewTypes.HIGH
                )
                setTextAndColor(
                    holder.lowTv,
                    context.resources.getColor(ColorTheme.dynamicColor(R.color.cl_text), null),
                    tradingData,
                    TextViewTypes.LOW
                )
                // Bid and ask share the direction colour taken from the ask comparison, and each
                // one schedules its own return to the theme colour.
                setTextAndColor(holder.bidTv, color, tradingData, TextViewTypes.BID)
                setTextAndColor(
                    holder.askTv,
                    color,
                    tradingData,
                    TextViewTypes.ASK
                )
                // In this branch the title view shows the instrument's description, while the
                // second percentage view gets the BASE/NONBASE label.
                setTextAndColor(
                    holder.currencyPairTv,
                    context.resources.getColor(ColorTheme.dynamicColor(R.color.cl_text), null),
                    tradingData,
                    TextViewTypes.DESCRIPTION
                )
                setTextAndColor(
                    holder.percentageTv2,
                    context.resources.getColor(R.color.darker_gray, null),
                    tradingData,
                    TextViewTypes.CURRENCY_PAIR
                )
                setTextAndColor(
                    holder.percentageTv,
                    color,
                    tradingData,
                    TextViewTypes.PERCENTAGE
                )
                setCurrencyPairImages(holder, tradingData)
            }
        }

        // The header is shown only on the first row of each type, found by scanning all earlier
        // positions. For example, with types [FX, FX, GOLD] the header is shown at 0, hidden at 1
        // and shown at 2. A type that appears again later, not next to its group, gets no second
        // header.
        if (multiCategory) {
            holder.tvCategory.visibility = View.VISIBLE
            val category = tradingData.getType()
            holder.tvCategory.text = when(tradingData.getType()){
                Dir.CURRENCIES -> context.getString(R.string.forex)
                Dir.COMMODITIES -> context.getString(R.string.commodities)
                Dir.INDICES -> context.getString(R.string.indices)
                Dir.METALS -> context.getString(R.string.metals)
                Dir.CRYPTO -> context.getString(R.string.crypto)
                Dir.SHARES -> context.getString(R.string.instrument_shares)
                Dir.TWENTY_FOUR_SEVEN -> context.getString(R.string.twenty_four_seven)
                else -> ""
            }
            for (i in 0 until position) {
                if (tradingDataList!![i].getType() == category) {
                    holder.tvCategory.visibility = View.GONE
                    break
                }
            }
        } else {
            holder.tvCategory.visibility = View.GONE
        }

    }

    /**
     * Resets the prices to the no-data text so that a reused holder is treated as having no
     * previous price. Its first bind then always redraws and is never compared with another
     * instrument's price.
     */
    override fun onViewRecycled(holder: Holder) {
        super.onViewRecycled(holder)
        val noData = context.getString(R.string.no_data)
        holder.bidTv.text = noData
        holder.askTv.text = noData
        holder.highTv.text = noData
        holder.lowTv.text = noData
        holder.percentageTv.text = "(0.00%)"
        holder.tvCategory.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return if (tradingDataList != null) tradingDataList!!.size else 0;
    }

    /**
     * Despite its name, colorResId receives a resolved colour value from getColor, not a resource
     * id. Only the percentage view ignores it and picks its own colour from the sign.
     */
    private fun setTextAndColor(
        tv: TextView,
        colorResId: Int,
        tradingData: TradingData,
        textViewTypes: TextViewTypes
    ) {
        val decimalPlaces = tradingData.decimalPlaces
        val isFractional = tradingData.isFractional
        val textSize = tv.textSize.toInt()
        // An Arabic locale lets the text direction follow any right-to-left characters; every
        // other locale is forced to left-to-right.
        if (context.resources.configuration.locale.language === "ar") {
            tv.setTextDirection(View.TEXT_DIRECTION_ANY_RTL)
        } else {
            tv.setTextDirection(View.TEXT_DIRECTION_LTR)
        }
        when (textViewTypes) {
            TextViewTypes.CURRENCY_PAIR -> {
                // Trims both codes and joins them with a slash, so "EUR " and "USD" become
                // "EUR/USD". The label is hidden for currency types and shown for all other types.
                tv.text = StringBuilder().append(tradingData.baseCurrency.trim { it <= ' ' })
                    .append('/').append(tradingData.nonBaseCurrency.trim { it <= ' ' }).toString()
                tv.setTextColor(colorResId)
                resetColor(tv)
                if (tradingData.getType().isCurrency()) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                }
            }

            TextViewTypes.HIGH -> {
                // Non-fractional prices are formatted to decimalPlaces digits. Fractional ones go
                // through getFractionalString, which also receives the view's text size in pixels.
                if (!isFractional) {
                    tv.text = context.getString(
                        R.string.adapter_item_high,
                        StringFormatUtils.formatForCustomDecimalPointDistance(
                            tradingData.dailyHigh,
                            decimalPlaces
                        )
                    ).trim { it <= ' ' }
                } else {
                    tv.text = context.getString(
                        R.string.adapter_item_high,
                        StringFormatUtils.getFractionalString(
                            context,
                            textSize,
                            tradingData.dailyHigh,
                            decimalPlaces
                        )
                    ).trim { it <= ' ' }
                }
            }

            TextViewTypes.LOW -> {
                if (!isFractional) {
                    tv.text = context.getString(
                        R.string.adapter_item_low,
                        StringFormatUtils.formatForCustomDecimalPointDistance(
                            tradingData.dailyLow,
                            decimalPlaces
                        )
                    ).trim { it <= ' ' }
                } else {
                    tv.text = context.getString(
                        R.string.adapter_item_low,
                        StringFormatUtils.getFractionalString(
                            context,
                            textSize,
                            tradingData.dailyLow,
                            decimalPlaces
                        )
                    ).trim { it <= ' ' }
                }
            }

            TextViewTypes.BID -> {
                if (!isFractional) {
                    // Bid and ask use the rounded formatter here, while high and low use the plain
                    // one.
                    tv.text = StringFormatUtils.formatForCustomDecimalPointDistanceRounded(
                        tradingData.bid,
                        decimalPlaces
                    ).trim { it <= ' ' }
                } else {
                    tv.text = StringFormatUtils.getFractionalString(
                        context,
                        textSize,
                        tradingData.bid,
                        decimalPlaces
                    )
                }
                tv.setTextColor(colorResId)
                resetColor(tv)
            }

            TextViewTypes.ASK -> {
                if (!isFractional) {
                    tv.text = StringFormatUtils.formatForCustomDecimalPointDistanceRounded(
                        tradingData.ask,
                        decimalPlaces
                    )
                } else {
                    tv.text = StringFormatUtils.getFractionalString(
                        context,
                        textSize,
                        tradingData.ask,
                        decimalPlaces
                    )
                }
                tv.setTextColor(colorResId)
                resetColor(tv)
            }

            TextViewTypes.PERCENTAGE -> {

                var percent =
                    StringFormatUtils.formatForCustomDecimalPointDistance(tradingData.percentage, 2)
                if (!Utils.isStringValid(percent)) {
                    percent = "0.00"
                }
                val percentVal = percent.toDouble()
                // The colour depends only on the sign: for example, "-0.35" gives
                // easy_markets_red, "0.12" gives green and "0.00" gives darker_gray.
                var colorid: Int =
                    if (percentVal > 0) R.color.green else if (percentVal < 0) R.color.easy_markets_red else R.color.darker_gray

                tv.text = EasyMarketsApplication.getInstance()
                    .getString(R.string.adapter_item_percent, percent).trim { it <= ' ' }

                Utils.setTextLayoutFromRightToLeft(tv)

                tv.setTextColor(ContextCompat.getColor(context, colorid))
            }

            TextViewTypes.DESCRIPTION -> {
                val description =
                    if (tradingData.displayName != null) tradingData.displayName!!.trim { it <= ' ' } else ""
                // Removes the upper-cased base code in parentheses, so "Gold (XAU)" with base
                // "xau" becomes "Gold".
                tv.text =
                    description.replace(
                        "(" + tradingData.baseCurrency.uppercase(Locale.getDefault()) + ")",
                        ""
                    )
                        .trim { it <= ' ' }
                tv.setTextColor(colorResId)
                resetColor(tv)
            }
        }
    }

    @Suppress("deprecation")
    private fun resetColor(tv: TextView) {
        // Uses the Handler bound to the calling thread's looper. Each call posts its own runnable,
        // so a view can have several resets pending, and each one sets the theme colour when its
        // delay ends.
        Handler().postDelayed(Runnable {
            tv.setTextColor(
                context.resources.getColor(
                    ColorTheme.dynamicColor(R.color.cl_text90),
                    null
                )
            )
        }, tempColorStateTime)
    }

    /**
     * Returns the live list object, not a copy. In GSL mode setTradingDataList clears and refills
     * this same object.
     */
    fun tradingDataList(): ArrayList<TradingData>? {
        return tradingDataList
    }

    /**
     * In GSL mode the current list object is emptied and refilled with only the items that have a
     * GSL spread; otherwise the reference is simply replaced. The adapter is not notified in
     * either case.
     */
    fun setTradingDataList(tradingDataList: ArrayList<TradingData>) {
        if (UserManager.getInstance().isGSLRequired) {
            this.tradingDataList?.clear();
            for (tradingData: TradingData in tradingDataList) {
                if (tradingData.getGslSpread() != null) this.tradingDataList?.add(tradingData);
            }
        } else {
            this.tradingDataList = tradingDataList
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This counts categories in the incoming list, before any GSL filtering.
            multiCategory = tradingDataList?.stream()?.collect(Collectors.groupingBy { tradingData -> (tradingData.getType().value) })?.size?.let { it > 1 } ?: false
        }
    }
    fun setTradingDataListAndRefresh(newTradingDataList: ArrayList<TradingData>) {
        // The diff must be computed against the old list before the field is replaced, and the
        // field must be replaced before dispatch, so that rows rebound by the dispatched updates
        // read the new list.
        val diffResult = DiffUtil.calculateDiff(MarketsExplorerDiffUtil(tradingDataList, newTradingDataList))
        tradingDataList = newTradingDataList
        diffResult.dispatchUpdatesTo(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            multiCategory = tradingDataList?.stream()?.collect(Collectors.groupingBy { tradingData -> (tradingData.getType().value) })?.size?.let { it > 1 } ?: false
        }
    }


    private fun setCurrencyPairImages(holder: Holder, tradingData: TradingData) {

        // A type value of 3 uses the single "indices" image. Every other type uses the base
        // currency, with TRY mapped to "try1".
        val variable: String = when (tradingData.getType()?.value) {
            // Dir.INDICES
            3 -> {
                "indices"
            }
            else -> {
                if (tradingData.baseCurrency == "TRY") "try1" else tradingData.baseCurrency
            }
        }

        var imageName: Int = getCurrencyPairImageDrawable(variable)

        val nonBaseVariable = handleSpecialIndicesCurrencyIfNeeded(tradingData)
        val nonBaseImageName = getCurrencyPairImageDrawable(nonBaseVariable)

        // Commodities and metals show only the single large image. Shares show the quote-currency
        // image next to the generic shares icon. Crypto and all other types show the base and
        // quote images side by side.
        if (tradingData.getType()?.value == Dir.COMMODITIES.value || tradingData.getType()?.value == Dir.METALS.value) {
            holder.imageViewShares.visibility = View.GONE
            holder.baseCurrencyImage.visibility = View.GONE
            holder.nonBaseCurrencyImage.visibility = View.GONE
            holder.commoditiesBaseCurrencyImage.setImageResource(imageName)
            holder.commoditiesBaseCurrencyImage.visibility = View.VISIBLE

        } else if (tradingData.getType()?.value == Dir.SHARES.value) {

            // The share name comes from the display name passed through ParenthesisTrimmer.
            holder.textViewShareName.text = ParenthesisTrimmer.applyTo(tradingData.displayName)
            // handle images
            holder.baseCurrencyImage.visibility = View.VISIBLE
            holder.baseCurrencyImage.setImageResource(nonBaseImageName)
            holder.imageViewShares.visibility = View.VISIBLE
            holder.imageViewShares.setImageResource(R.drawable.shares)
            holder.commoditiesBaseCurrencyImage.visibility = View.GONE
            holder.nonBaseCurrencyImage.visibility = View.GONE

        } else if (tradingData.getType()?.value == Dir.CRYPTO.value) {

            // For crypto, the name label shows findName's result, which can be null if neither a
            // display name nor a usable alternative name exists.
            holder.textViewShareName.text = findName(tradingData)
            holder.baseCurrencyImage.setImageResource(imageName)
            holder.nonBaseCurrencyImage.setImageResource(nonBaseImageName)
            holder.baseCurrencyImage.visibility = View.VISIBLE
            holder.nonBaseCurrencyImage.visibility = View.VISIBLE
            holder.commoditiesBaseCurrencyImage.visibility = View.GONE
            holder.imageViewShares.visibility = View.GONE
            holder.nonBaseCurrencyImage.visibility = View.VISIBLE
            holder.imageViewShares.visibility = View.GONE
        } else {
            holder.baseCurrencyImage.setImageResource(imageName)
            holder.nonBaseCurrencyImage.setImageResource(nonBaseImageName)
            holder.baseCurrencyImage.visibility = View.VISIBLE
            holder.nonBaseCurrencyImage.visibility = View.VISIBLE
            holder.commoditiesBaseCurrencyImage.visibility = View.GONE
            holder.imageViewShares.visibility = View.GONE
        }
    }

    /**
     * Returns the display name if one is set. Otherwise it takes the first alternative name longer
     * than 3 characters that is not "Crypto" or "Cryptocurrency" and stores it in the model, so
     * later binds return early. For example, ["BTC", "Bitcoin"] gives "Bitcoin".
     */
    private fun findName(tradingData: TradingData): String? {

        if (tradingData.displayName != null) return tradingData.displayName

        val altNames = tradingData.currencyPair.altNames ?: emptyArray()
        for (name in altNames) {
            if (name.length > 3) {
                if (!name.equals("Cryptocurrency", ignoreCase = true) && !name.equals(
                        "Crypto",
                        ignoreCase = true
                    )
                ) {
                    tradingData.displayName = name
                    break
                }
            }
        }

        return tradingData.displayName
    }

    @DrawableRes
    private fun getCurrencyPairImageDrawable(currency: String?): Int {

        // The input must not be null. It is lower-cased with the default locale and looked up as a
        // drawable name, so "EUR" looks up the drawable "eur". getIdentifier returns 0 when no
        // drawable has that name.
        return context.resources.getIdentifier(
            currency!!.lowercase(Locale.getDefault()), "drawable",
            context.packageName
        )
    }

    /**
     * Both the root and the middle container forward clicks. The listener receives the bound
     * position and the id of the clicked view, so it can tell which area was tapped.
     */
    inner class Holder(itemView: ItemMarketsRegularBinding) :
        RecyclerView.ViewHolder(itemView.root), View.OnClickListener {

        var highTv: TextView = itemView.dailyHigh
        var lowTv: TextView = itemView.dailyLow
        var bidTv: TextView = itemView.bid
        var askTv: TextView = itemView.ask
        var percentageTv: TextView = itemView.percentage
        var percentageTv2: TextView = itemView.percentage2
        var currencyPairTv: TextView = itemView.viewTicketCurrencyViewPairTitle
        var baseCurrencyImage: ImageView = itemView.baseCurrency
        var nonBaseCurrencyImage: ImageView = itemView.nonBaseCurrency
        var commoditiesBaseCurrencyImage: ImageView = itemView.commoditiesBaseCurrency
        var imageViewShares: ImageView = itemView.itemMarketsShares
        var textViewShareName: TextView = itemView.shareName
        var tvCategory: TextView = itemView.tvCategory

        init {
            itemView.root.setOnClickListener(this)
            itemView.itemMiddleContainer.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is RecyclerView.NO_POSITION when the holder is not bound to
            // an adapter position at the moment of the click.
            onItemClickListener.onItemClick(null, v, bindingAdapterPosition, v.id.toLong())
        }
    }

    /**
     * Six index symbols are mapped directly to image names. Other rows whose Dir, looked up with
     * the type value minus one, is INDICES get their name from UtilGraphics. All remaining rows
     * use the quote currency, with TRY mapped to "try1".
     */
    private fun handleSpecialIndicesCurrencyIfNeeded(tradingData: TradingData): String {
        return if (tradingData.symbol == "DAXEUR") {
            "german"
        } else if (tradingData.symbol == "MIBEUR") {
            "italy"
        } else if (tradingData.symbol == "CNXUSD") {
            "cnh"
        } else if (tradingData.symbol == "NKIUSD") {
            "jpy"
        } else if (tradingData.symbol == "INDUSD") {
            "indian"
        } else if (tradingData.symbol == "CACEUR") {
            "french"
        } else {
            if (TradingDataManager.getDirForPositionInUI(tradingData.getType().value - 1) == Dir.INDICES) { // Indices.
                UtilGraphics.getIndicesNonBaseCurrency(
                    tradingData.baseCurrency, tradingData.nonBaseCurrency
                )
            } else {
                if (tradingData.nonBaseCurrency == "TRY") "try1" else tradingData.nonBaseCurrency
            }
        }
    }
}
