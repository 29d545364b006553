/*
 * Supplies the rows of the favorites home-screen widget list as RemoteViews, one per
 * FavoriteTradingData item. Rows come from the shared companion list myList. initData fills it
 * once from the snapshot stored in shared preferences, and the widget provider replaces it after
 * each network refresh. getViewAt reads the item at a position and picks drawables by name through
 * the currency and Dir rules. It also formats prices and change, and attaches a fill-in intent
 * that completes the provider's row-click template.
 */
package beltanix.easymarkets.com.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.google.gson.Gson

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.extensions.toastDebug
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.widgets.models.FavoriteTradingData

import java.util.Locale

class FavoritesDataProvider(var mContext: Context?,
                   intent: Intent?): RemoteViewsService.RemoteViewsFactory{
    /**
     * Falls back to 0 when the intent is null or carries no widget id extra.
     */
    private var mAppWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
    /**
     * Takes a color string and the change value; for example, color "#00AA00" with change 1.234
     * gives "(1.23%)" centered in that color, since %% emits a literal percent sign.
     */
    private var coloredTextTemplate: String ="<div style=\"text-align: center\"><font color=\"%s\">(%.2f%%)</font></div>"

    override fun onCreate() {
        initData()
        "on create".toastDebug(mContext!!)
    }
    override fun onDataSetChanged() {}
    override fun onDestroy() {}
    /**
     * Reads the shared list directly, so when the list is replaced elsewhere, the count changes on
     * the next data-changed notification.
     */
    override fun getCount(): Int { return myList.size }
    override fun getViewAt(position: Int): RemoteViews? {

        val data = myList[position]
        val view = RemoteViews(mContext!!.packageName, R.layout.item_widget_item)

        setCurrencyPairImages(view, data)

        view.setTextViewText(R.id.tvInstrument, data.currencyPairString)
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        val finalColoredText: String = String.format(Locale.US, coloredTextTemplate, data.changeColor, data.change)
        view.setTextViewText(R.id.tvChange, Html.fromHtml(finalColoredText))
        view.setTextViewText(R.id.tvBuy, data.buyP().toString())
        view.setTextViewText(R.id.tvDailyLow, Html.fromHtml("<p>L." + data.dailyLow + "</p>"))

        view.setTextViewText(R.id.tvSell, data.sellP().toString())
        view.setTextViewText(R.id.tvDailyHigh, Html.fromHtml("<p>H." + data.dailyHigh + "</p>"))


        // The extras of this fill-in intent are merged into the pending intent template the
        // provider sets on the list, so a tap delivers this row's pair string under EXTRA_ITEM.
        val extras = Bundle()
        extras.putString(FavoritesWidgetProvider.EXTRA_ITEM, data.currencyPairString)
        val fillInIntent = Intent()
        fillInIntent.putExtras(extras)
        view.setOnClickFillInIntent(R.id.btnItem, fillInIntent)

        try {
            println("Loading view $position")
            Thread.sleep(150)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return view
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }


    private fun initData() {
        // Loads from preferences only when nothing is in memory, so a list already set by the
        // provider is not overwritten by the stored snapshot.
        if(myList.size == 0){
            var savedList = SharedPreferencesHelper.retrieveStringValueForKey(EasyMarketsApplication.getInstance().applicationContext, SharedPreferencesHelper.KEY_DAILY_SNAPSHOT)
            // A missing or empty stored value becomes an empty JSON array, which gives zero rows
            // instead of a parse failure.
            if(savedList == null || savedList.isEmpty()){ savedList = "[]"}
            // The snapshot is stored as a JSON array of JSON strings, each one a serialized item
            val list =  Gson().fromJson(savedList, ArrayList::class.java)
                .map { item ->Gson().fromJson(item as String, FavoriteTradingData::class.java) }

            myList.addAll(list)
        }
    }

    private fun setCurrencyPairImages(view: RemoteViews, data: FavoriteTradingData){

        // Picks the base image name: any indices Dir uses "indices", a TRY base uses "try1", and
        // anything else uses the base code itself, so "EUR" resolves to drawable "eur".
        var currencyPairImage = when{
            data.dir.isIndices() -> "indices"
            data.baseCurrency == "TRY" -> "try1"
            else -> data.baseCurrency
        }
        val currencyPairImageDrawable = getCurrencyPairImageDrawable(mContext!!, currencyPairImage)


        var currencyPairNonBaseImage = handleSpecialIndicesCurrencyIfNeeded(data)
        val currencyPairNonBaseImageDrawable = getCurrencyPairImageDrawable(mContext!!, currencyPairNonBaseImage)

        // Shares show the shares icon plus the non-base image in the base slot. Commodities and
        // metals show one base image. Indices and every other Dir show the base and non-base pair.
        when (data.dir) {
            Dir.INDICES -> {
                view.setViewVisibility(R.id.item_markets_shares, View.GONE)
                view.setViewVisibility(R.id.base_currency, View.VISIBLE)
                view.setViewVisibility(R.id.non_base_currency, View.VISIBLE)
                view.setViewVisibility(R.id.commodities_base_currency, View.GONE)

                view.setImageViewResource(R.id.base_currency, currencyPairImageDrawable)
                view.setImageViewResource(R.id.non_base_currency, currencyPairNonBaseImageDrawable)
            }
            Dir.COMMODITIES, Dir.METALS -> {
                view.setViewVisibility(R.id.item_markets_shares, View.GONE)
                view.setViewVisibility(R.id.base_currency, View.GONE)
                view.setViewVisibility(R.id.non_base_currency, View.GONE)
                view.setViewVisibility(R.id.commodities_base_currency, View.VISIBLE)

                view.setImageViewResource(R.id.commodities_base_currency, currencyPairImageDrawable)
            }
            Dir.SHARES -> {
                view.setViewVisibility(R.id.item_markets_shares, View.VISIBLE)
                view.setViewVisibility(R.id.base_currency, View.VISIBLE)
                view.setViewVisibility(R.id.non_base_currency, View.GONE)
                view.setViewVisibility(R.id.commodities_base_currency, View.GONE)

                view.setImageViewResource(R.id.item_markets_shares, R.drawable.shares)
                view.setImageViewResource(R.id.base_currency, currencyPairNonBaseImageDrawable)
            }
            else -> {
                view.setViewVisibility(R.id.item_markets_shares, View.GONE)
                view.setViewVisibility(R.id.base_currency, View.VISIBLE)
                view.setViewVisibility(R.id.non_base_currency, View.VISIBLE)
                view.setViewVisibility(R.id.commodities_base_currency, View.GONE)

                view.setImageViewResource(R.id.base_currency, currencyPairImageDrawable)
                view.setImageViewResource(R.id.non_base_currency, currencyPairNonBaseImageDrawable)
            }
        }
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has the lowercased name.
     */
    private fun getCurrencyPairImageDrawable(mContext: Context, currencyPairImage: String): Int{
        return mContext.resources
            .getIdentifier(currencyPairImage.lowercase(), "drawable", mContext.packageName)
    }

    /**
     * DAX/EUR and MIB/EUR map to fixed images first. Otherwise, when the Dir value minus one maps
     * to INDICES through TradingDataManager, the UtilGraphics name is used, and a null result
     * throws from !!. A TRY non-base maps to "try1"; anything else uses the non-base code.
     */
    private fun handleSpecialIndicesCurrencyIfNeeded(tradingData: FavoriteTradingData): String {
        return when {
            tradingData.currencyPairString == "DAX/EUR" -> "german"
            tradingData.currencyPairString == "MIB/EUR" -> "italy"
            TradingDataManager.getDirForPositionInUI(tradingData.dir.value.minus(1)) == Dir.INDICES -> UtilGraphics.getIndicesNonBaseCurrency(tradingData.baseCurrency, tradingData.nonBaseCurrency)!!
            tradingData.nonBaseCurrency == "TRY" -> "try1"
            else -> tradingData.nonBaseCurrency
        }
    }

    companion object {
        /**
         * Shared by every factory instance, and replaced by FavoritesWidgetProvider after each
         * successful snapshot fetch.
         */
        var myList = ArrayList<FavoriteTradingData>()
    }
}
