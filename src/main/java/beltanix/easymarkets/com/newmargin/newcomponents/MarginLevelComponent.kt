/*
 * Keeps a horizontal margin-level bar in step with streams of margin, equity, margin level,
 * required margin, mid rate and ticket type, and redraws its segments, markers and labels in
 * pixels. Collectors started in init write the shared numeric fields and then call
 * checkMarginLevelAvailability or updateMarginWeights, which read those fields and the bar's
 * measured width to lay out the views. The bar uses two scales: one for 0–100%, spread over half
 * the bar (or a third above 200%), and one for the free margin above 100% across the rest.
 * updateMarginWeights must assign barWidth before any layout helper reads it. Horizontal positions
 * are mirrored when the app language is Arabic.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ModuleMarginLevelBarBinding
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.round
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no views of its own; it rewrites the size, position, text and visibility of views in the
 * given binding from the numbers it collects.
 */
class MarginLevelComponent(
    private val context: Context,
    private val marginLevelBarBinding: ModuleMarginLevelBarBinding,
    private val lifecycle: Lifecycle,
    internal val viewModel: DayTradeViewModel,
    internal val tradingTicketActivityViewModel: TradingTicketActivityViewModel?
) {
    /**
     * The two points are the percentage labels of the free-margin dividers; sectionWidth is the
     * rounded third of the free margin from calculateSectionPercentageWidth.
     */
    private var freeMarginFirstPoint: Double = 0.00
    private var freeMarginSecondPoint: Double = 0.00
    private var sectionWidth: Double = 0.00
    /**
     * These start at 1.00 and are used as they are until the matching flow emits;
     * checkUserHasOpenDeals and the width math read them.
     */
    internal var equity: Double = 1.00
    internal var margin: Double = 1.00
    internal var freeMargin: Double = 1.00
    internal var marginLevel: Double = 1.00
    internal var requiredMargin: Double = 1.00
    /**
     * These defaults are overwritten in init with the user's stop-out and margin-call levels, held
     * as percentages.
     */
    private var stopOutMarginLevel = 60.00
    private var marginCallLevel = 100.00
    /**
     * Delegates.notNull throws IllegalStateException if this is read before updateMarginWeights
     * first assigns it.
     */
    private var barWidth by Delegates.notNull<Double>()
    /**
     * This is read afresh on every access; when true, x positions are measured from the bar's
     * right edge instead of its left.
     */
    private val isArabicLanguage: Boolean
        get() = StringFormatUtils.getLanguage(context) == "ar"

    init {
        stopOutMarginLevel = UserManager.getInstance().stopOutLevel.toDouble()
        marginCallLevel = UserManager.getInstance().marginCallLevel.toDouble()
        // Each flow gets its own child coroutine, so one collector waiting on its flow does not
        // hold up the others.
        lifecycle.coroutineScope.launch(SupervisorJob()) {
            // The collectors run while the lifecycle is at least CREATED and are cancelled when it
            // is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // With a null activity view model these collect nothing, and the fields keep
                    // their current values.
                    tradingTicketActivityViewModel?.marginFlow?.collect {
                       margin = it
                        checkUserHasOpenDeals()
                    }
                }
                launch(Dispatchers.Main) {
                    // A mid-rate change only triggers a redraw; the rate itself is not stored.
                    tradingTicketActivityViewModel?.midRateFlow?.collect {
                        updateMarginWeights()
                    }
                }
                launch(Dispatchers.Main) {
                    // Switching to a market ticket rechecks the root's visibility against the
                    // current margin.
                    viewModel.ticketTypeFlow.collect {
                        if (it == TicketType.MARKET)
                            checkUserHasOpenDeals()
                    }
                }

                launch(Dispatchers.Main) {
                    // A new required margin changes the projected level, so the whole bar is
                    // recomputed.
                    viewModel.requiredMargin.collect {
                        requiredMargin = it
                        updateMarginWeights()
                    }
                }
                launch {
                    tradingTicketActivityViewModel?.marginLevelFlow?.collect {
                        // Thousands separators are stripped before parsing, so "1,250.50" becomes
                        // 1250.5; null or unparsable text gives 0, which counts as below 100 and
                        // hides the bar.
                        marginLevel = it?.replace(",", "")?.toDoubleOrNull() ?: 00.00
                        // Free margin is kept as percentage points above 100; for example, a level
                        // of 250 gives 150.
                        freeMargin = marginLevel - 100
                        checkMarginLevelAvailability()
                    }
                }

                launch {
                    tradingTicketActivityViewModel?.equityFlow?.collect {
                        // Equity is parsed the same way and feeds the projected level in
                        // calculateRequiredMarginInPercentage.
                        equity = it?.replace(",","")?.toDoubleOrNull() ?: 00.00
                        checkMarginLevelAvailability()
                    }
                }
            }
        }
    }

    /**
     * Below 100% there is no free margin to draw, so the bar is hidden and only the red level text
     * and warning show. At 100 or more the bar returns and its layout is recomputed.
     */
    internal suspend fun checkMarginLevelAvailability() {
        if (marginLevel < 100) {
            hideMarginLevelBar()
            marginLevelBarBinding.marginLevelTv.setTextColor(context.resources.getColor(R.color.margin_level_red))
            marginLevelBarBinding.marginLevelWarningMessage.visibility = View.VISIBLE
            marginLevelBarBinding.marginLevelTv.visibility = View.VISIBLE
        } else {
            showMarginLevelBar()
            marginLevelBarBinding.marginLevelWarningMessage.visibility = View.GONE
            marginLevelBarBinding.marginLevelTv.visibility = View.GONE
            marginLevelBarBinding.marginLevelTv.setTextColor(context.resources.getColor(R.color.cl_divider))
            updateMarginWeights()
        }
    }

     /**
      * Recomputes every segment from the current fields. barWidth and sectionWidth must be set
      * before the stop-out, margin-call and required-margin helpers read them. The bar's
      * measuredWidth is 0 until it has been measured, and then every width and offset comes out as
      * 0 or relative to 0.
      */
     internal suspend fun updateMarginWeights() {
        val requiredMarginInPercentage = calculateRequiredMarginInPercentage()
        barWidth = marginLevelBarBinding.percentageBar.measuredWidth.toDouble()
        sectionWidth = calculateSectionPercentageWidth()
        // For example, marginLevel 250 gives sectionWidth 50 and a first point of 150, while
        // marginLevel 1300 gives 400 and the point stays 400.
        freeMarginFirstPoint = if (sectionWidth < 100)
            100 + sectionWidth
        else sectionWidth
        freeMargin = marginLevel - 100
        setStopOut()
        setMarginCallLevel()
        setRequiredMargin(requiredMarginInPercentage)
    }

    /**
     * Sizes the end-aligned segment showing how far the new trade would lower the margin level. It
     * is grey while the projected level stays above 100 and red when it falls to 100 or below.
     */
    private fun setRequiredMargin(requiredMarginInPercentage: Double) {
        val layoutParams =
            RelativeLayout.LayoutParams(marginLevelBarBinding.freeMargin.layoutParams)
        // This is the drop in margin level the trade causes; for example, 250 now and 200
        // projected gives 50.
        val marginLevelFreeMarginPercentage = marginLevel - requiredMarginInPercentage
        val onePercentWidth = calculateRequiredMarginPercentWidth()
        val freeMarginResult: Double
        when {
            // Here the drop fits on the upper scale: with barWidth 600 and level 250, that is
            // 400/150 ≈ 2.67 px per point, so a drop of 50 is 133 px.
            requiredMarginInPercentage > 100 -> {
                marginLevelBarBinding.freeMargin.background = AppCompatResources.getDrawable(
                    context,
                    R.color.margin_level_grey
                )
                freeMarginResult = marginLevelFreeMarginPercentage
                layoutParams.width = (onePercentWidth * freeMarginResult).toInt()
            }
            else -> {
                // The linear bar is hidden here, but setCurrentRequiredMargin shows it again
                // whenever the drop is positive.
                marginLevelBarBinding.requiredMarginLinearBar.visibility = View.GONE
                marginLevelBarBinding.freeMargin.background = AppCompatResources.getDrawable(
                    context,
                    R.color.margin_level_red
                )
                // The segment covers all free margin on the upper scale plus the part below 100 on
                // the lower scale; for example, barWidth 600, level 150 and projected 80 give 50 ×
                // 6 + 20 × 3 = 360 px.
                val percentOfRequiredMarginInSections = (100 - requiredMarginInPercentage)
                val percentOnePercentOfRequiredMargin =
                    calculateOnePercentWidth() * percentOfRequiredMarginInSections
                freeMarginResult = freeMargin
                layoutParams.width = ((onePercentWidth * freeMarginResult) + percentOnePercentOfRequiredMargin).toInt()
            }
        }
        when {
            // kotlin.math.round rounds half to even, so drops below 0.5 count as zero: the value
            // is hidden and the segment collapses to width 0.
            round(marginLevelFreeMarginPercentage) > 0 -> {
                marginLevelBarBinding.requiredMarginLevelTv.text =
                    String.format(Locale.ROOT, "%.2f %s", marginLevelFreeMarginPercentage, "%")
                showRequiredMarginValue()
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            else -> {
                hideRequiredMarginValue()
                layoutParams.width = 0
            }
        }
        // The width passed here is the final one, so the separator and its label line up with the
        // segment's edge.
        setCurrentRequiredMargin(marginLevelFreeMarginPercentage, layoutParams.width.toFloat())
        setMarginLevelText()
        // The params are a fresh copy, so the new width and rule take effect only when they are
        // assigned back here.
        marginLevelBarBinding.freeMargin.layoutParams = layoutParams
    }

    /**
     * Gives pixels per point on the lower scale, where 0–100% spans a third of the bar above a
     * 200% level and half otherwise; for example, barWidth 600 and level 300 give 2 px.
     */
    private fun calculateOnePercentWidth(): Double {
        val barPortionWidth = when {
            marginLevel > 200 -> {
                barWidth / 3
            }
            else -> {
                barWidth / 2
            }
        }
        return barPortionWidth / 100
    }

    /**
     * Gives pixels per point above 100: the rest of the bar divided by the free margin. For
     * example, barWidth 600 and level 150 give 300/50 = 6 px. At a level of exactly 100 the
     * divisor is 0, and the double result is infinite or NaN.
     */
    private fun calculateRequiredMarginPercentWidth(): Double {
        return when {
            marginLevel > 200 -> (barWidth - (barWidth / 3)) / (marginLevel - 100)
            else -> (barWidth - (barWidth / 2)) / (marginLevel - 100)
        }
    }

    /**
     * Widens the stop-out segment from the bar's start and centres its label on the segment's end;
     * for example, 60% at 2 px per point gives 120 px, with the label at 120 minus half its
     * integer-halved width.
     */
    private suspend fun setStopOut() {
        coroutineScope {
            val layoutParams =
                RelativeLayout.LayoutParams(marginLevelBarBinding.stopOutMargin.layoutParams)
            val percentWidth = stopOutMarginLevel * calculateOnePercentWidth()
            val percentWidthRev = stopOutMarginLevel * calculateOnePercentWidth()
            layoutParams.width = percentWidth.toInt()
            marginLevelBarBinding.stopOutMargin.layoutParams = layoutParams
            // In Arabic the same point is measured from the right edge: barWidth minus the offset
            // and half the label.
            marginLevelBarBinding.stopOutGradation.x =
                if (isArabicLanguage) (barWidth - (percentWidthRev + (marginLevelBarBinding.stopOutPercentage.measuredWidth / 2))).toFloat() else {
                    percentWidthRev.toFloat() - marginLevelBarBinding.stopOutPercentage.measuredWidth / 2
                }
            // Locale.ROOT keeps the digits the same on every device locale, and %.0f drops the
            // decimals.
            marginLevelBarBinding.stopOutPercentage.text =
                String.format(Locale.ROOT, "%.0f%s", stopOutMarginLevel, "%")
        }
    }

    /**
     * Places the margin-call segment, marker and label the same way as setStopOut, on the same
     * lower scale.
     */
    private suspend fun setMarginCallLevel() {
        coroutineScope {
            val layoutParams =
                RelativeLayout.LayoutParams(marginLevelBarBinding.marginCallLevel.layoutParams)
            val percentWidth = marginCallLevel * calculateOnePercentWidth()
            layoutParams.width = percentWidth.toInt()
            marginLevelBarBinding.marginCallLevel.layoutParams = layoutParams
            marginLevelBarBinding.marginCallView.x =
                if (isArabicLanguage) (barWidth - (percentWidth + (marginLevelBarBinding.marginCallPercentage.measuredWidth / 2))).toFloat() else {
                    percentWidth.toFloat() - marginLevelBarBinding.marginCallPercentage.measuredWidth / 2
                }
            marginLevelBarBinding.marginCallPercentage.text =
                String.format(Locale.ROOT, "%.0f%s", marginCallLevel, "%")
        }
    }

    /**
     * Gives the projected margin level after the trade: equity over used plus required margin. For
     * example, 1000 / (400 + 100) × 100 = 200. A zero denominator gives an infinite or NaN double.
     */
    private fun calculateRequiredMarginInPercentage(): Double {
        return (equity / (margin + requiredMargin)) * 100
    }

    /**
     * Hiding the bar also hides the required-margin value shown with it.
     */
    private fun hideMarginLevelBar() {
        marginLevelBarBinding.marginLevelBar.visibility = View.GONE
        hideRequiredMarginValue()
    }

    private fun showMarginLevelBar() {
        marginLevelBarBinding.marginLevelBar.visibility = View.VISIBLE
    }

    /**
     * Puts the first free-margin divider one section past the margin-call marker on the upper
     * scale, centring its label on that point; in Arabic it is mirrored from the right edge.
     */
    private fun setFirstRequiredMarginDivider() {
        marginLevelBarBinding.firstFreeMarginDivider.visibility = View.VISIBLE
        val onePercentWidth = calculateRequiredMarginPercentWidth()
        val dividerMargin = (sectionWidth * onePercentWidth).toFloat()
        marginLevelBarBinding.firstFreeMarginDividerValue.text =
            String.format(Locale.ROOT, "%.0f %S", freeMarginFirstPoint, "%")
        val dividerFinalPosition = marginLevelBarBinding.marginCallView.x + dividerMargin

        marginLevelBarBinding.firstFreeMarginDivider.x =
            if (isArabicLanguage)
                (barWidth - (dividerFinalPosition + (marginLevelBarBinding.marginCallPercentage.measuredWidth / 2) - (marginLevelBarBinding.firstFreeMarginDividerValue.measuredWidth / 2))).toFloat()
            else
                dividerFinalPosition + (marginLevelBarBinding.marginCallPercentage.measuredWidth / 2) - (marginLevelBarBinding.firstFreeMarginDividerValue.measuredWidth / 2)
    }

    /**
     * Puts the second divider one more section along, starting from the centre of the first
     * divider's label.
     */
    private fun setSecondRequiredMarginDivider() {
        marginLevelBarBinding.secondFreeMarginDivider.visibility = View.VISIBLE
        // This point is two sections past 100; for example, sectionWidth 50 gives 200, while
        // sections of 100 or more are not offset by 100.
        freeMarginSecondPoint = if (sectionWidth < 100) sectionWidth * 2 + 100 else sectionWidth * 2
        marginLevelBarBinding.secondFreeMarginDividerValue.text =
            String.format(Locale.ROOT, "%.0f %s", freeMarginSecondPoint, "%")
        marginLevelBarBinding.secondFreeMarginDivider.x =
            marginLevelBarBinding.firstFreeMarginDivider.x + (marginLevelBarBinding.firstFreeMarginDividerValue.measuredWidth / 2) + (calculateRequiredMarginPercentWidth() * sectionWidth).toFloat() - (marginLevelBarBinding.secondFreeMarginDividerValue.measuredWidth / 2)
    }

    /**
     * Shows the thin required-margin bar only for a positive drop, and labels it with the drop as
     * a negative change, so a drop of 50 reads "-50.00 %".
     */
    private fun setCurrentRequiredMargin(marginLevelFreeMarginPercentage: Double, freeMarginWidth: Float) {
        if (marginLevelFreeMarginPercentage > 0)
            marginLevelBarBinding.requiredMarginLinearBar.visibility = View.VISIBLE
        else marginLevelBarBinding.requiredMarginLinearBar.visibility = View.GONE
        requiredMarginWidth(freeMarginWidth)
        marginLevelBarBinding.newRequiredMarginValue.text =
            String.format(Locale.ROOT, "%.2f %s", marginLevelFreeMarginPercentage * -1, "%")
    }

    /**
     * Pins the level divider to the bar's right end (left end in Arabic) and writes the level.
     * BigDecimal of the double's string prints the value as stored, so 152.3 reads "152.3 %".
     */
    private fun setMarginLevelText() {
        marginLevelBarBinding.marginLevelDivider.x =
            (if (isArabicLanguage) 0.0f else (barWidth - marginLevelBarBinding.marginLevelDivider.measuredWidth).toFloat())
        marginLevelBarBinding.marginLevelTv.text =
            String.format(Locale.ROOT, "%s %s", BigDecimal(marginLevel.toString()), "%")
        marginLevelBarBinding.marginLevelValue.text =
            String.format(Locale.ROOT, "%s %s", BigDecimal(marginLevel.toString()), "%")
    }

    /**
     * Puts the separator at the segment's start edge and keeps the value label inside the bar.
     */
    private fun requiredMarginWidth(width: Float) {
        val newRequiredMarginLength = marginLevelBarBinding.newRequiredMarginValue.measuredWidth
        val layoutParams =
            RelativeLayout.LayoutParams(marginLevelBarBinding.newRequiredMarginValue.layoutParams)
        marginLevelBarBinding.newRequiredMarginSeparator.x =
            if (isArabicLanguage) width else barWidth.toFloat() - width
        when {
            // In Arabic the label follows the separator only when the rest of the bar is wider
            // than the label; otherwise it is pinned to the bar's end.
            isArabicLanguage -> {
                when {
                    (barWidth - width) > newRequiredMarginLength -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                        marginLevelBarBinding.newRequiredMarginValue.x = width
                    }
                    else -> {
                        marginLevelBarBinding.newRequiredMarginValue.x =
                            barWidth.toFloat() - newRequiredMarginLength
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                }
            }
            else -> {
                when {
                    // The label starts at the separator when the segment is wider than the label;
                    // otherwise its right end is pinned to the bar's end. For example, barWidth
                    // 600, width 360 and a label of 80 give x = 240.
                    width > newRequiredMarginLength -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                        marginLevelBarBinding.newRequiredMarginValue.x = barWidth.toFloat() - width
                    }
                    else -> {
                        marginLevelBarBinding.newRequiredMarginValue.x =
                            barWidth.toFloat() - newRequiredMarginLength
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                }
            }
        }
        marginLevelBarBinding.newRequiredMarginValue.layoutParams = layoutParams
    }

    // Rounds a third of the free margin to a step that fits its order of magnitude
    private fun calculateSectionPercentageWidth(): Double {
        // For example, a level of 2000 gives a part of 633.33 and a section of 630. Negative parts
        // (levels under 100) and values in the gaps between bands, such as 99.995, fall through
        // unrounded.
        val freeMarginPart = freeMargin / 3
        return when {
            freeMarginPart in 00.00..99.99 -> round(freeMarginPart)
            freeMarginPart in 100.00..999.99 -> round(freeMarginPart / 10).toInt() * 10.00
            freeMarginPart in 1000.00..9999.99 -> round(freeMarginPart / 100).toInt() * 100.00
            freeMarginPart in 10000.00..99999.99 -> round(freeMarginPart / 1000).toInt() * 1000.00
            freeMarginPart in 100000.00..999999.99 -> round(freeMarginPart / 10000).toInt() * 10000.00
            freeMarginPart in 1000000.00..9999999.99 -> round(freeMarginPart / 100000).toInt() * 100000.00
            else -> freeMarginPart
        }
    }

    private fun hideRequiredMarginValue() {
        marginLevelBarBinding.requiredMargin.visibility = View.GONE
        marginLevelBarBinding.requiredMarginLevelTv.visibility = View.GONE
    }

    /**
     * Changes visibility only when the value is GONE; any other state is left as it is.
     */
    private fun showRequiredMarginValue() {
        if (marginLevelBarBinding.requiredMargin.visibility == View.GONE) {
            marginLevelBarBinding.requiredMargin.visibility = View.VISIBLE
            marginLevelBarBinding.requiredMarginLevelTv.visibility = View.VISIBLE
        }
    }
    /**
     * A margin of exactly 0 makes the whole component INVISIBLE, keeping its layout space; any
     * other value, including the initial 1.00, shows it.
     */
    internal fun checkUserHasOpenDeals() {
        if(margin == 00.00) {
            marginLevelBarBinding.marginLevelRoot.visibility = View.INVISIBLE
        } else {
            marginLevelBarBinding.marginLevelRoot.visibility = View.VISIBLE
        }
    }

}
