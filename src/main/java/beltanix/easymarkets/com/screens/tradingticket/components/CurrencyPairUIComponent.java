/*
 * Shows an instrument's pair as "BASE/NONBASE" text on a TextView and places an icon at the start
 * and end of it. Each icon id comes from a name lookup through Resources.getIdentifier, which
 * yields 0 when no drawable of that name exists. The zero checks then choose fallbacks, with the
 * indices icon standing in for whichever side was not found. Everything happens in one static
 * call, and the drawables are loaded through the application instance.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics;

/**
 * Holds no state; its single method is static.
 */
public class CurrencyPairUIComponent {

    /**
     * Expects currentInstrument, its getDir() result and both currency strings to be non-null,
     * since they are dereferenced without checks. For a plain pair with base "EUR" and non-base
     * "USD", the drawables named "eur" and "usd" are looked up.
     */
    public static void injectCurrencyPairImages(Context context, TradingData currentInstrument, TextView currencyPairTitle) {
        // Sets currency pair text
        currencyPairTitle.setText(currentInstrument.getBaseCurrency() + "/" + currentInstrument.getNonBaseCurrency());

        // Every branch below assigns both ids, and 0 means the name lookup found nothing.
        int leftDrawable, rightDrawable;

        // Indices and shares get a fixed start icon, so leftDrawable can only be 0 in the final
        // branch, where it comes from the base currency name. For these two kinds the end icon
        // name comes from UtilGraphics.getIndicesNonBaseCurrency and is lowercased, because
        // Android resource names are lowercase.
        if(currentInstrument.getDir().isIndices()) {
            // Get right currency drawable
            rightDrawable = context.getResources().getIdentifier(UtilGraphics.getIndicesNonBaseCurrency(currentInstrument.getBaseCurrency(), currentInstrument.getNonBaseCurrency()).toLowerCase(), "drawable", context.getPackageName());

            // Get left currency drawable, in this case it's the indices icon
            leftDrawable = R.drawable.indices;
        } else if(currentInstrument.getDir().isShare()) {
            // Get right currency drawable
            rightDrawable = context.getResources().getIdentifier(UtilGraphics.getIndicesNonBaseCurrency(currentInstrument.getBaseCurrency(), currentInstrument.getNonBaseCurrency()).toLowerCase(), "drawable", context.getPackageName());

            // Get left currency drawable, in this case it's the share's icon
            leftDrawable = R.drawable.shares;
        }
        else {
            // Get left currency drawable
            leftDrawable = context.getResources().getIdentifier(currentInstrument.getBaseCurrency().toLowerCase(), "drawable", EasyMarketsApplication.getInstance().getPackageName());

            // Get right currency drawable
            rightDrawable = context.getResources().getIdentifier(currentInstrument.getNonBaseCurrency().toLowerCase(), "drawable", EasyMarketsApplication.getInstance().getPackageName());
        }

        // There are four cases, depending on which lookups succeeded. If both ids were found, they
        // are used as is. If only the end id was found, the indices icon goes at the start, and
        // some symbols override the end icon. If only the start id was found, the indices icon
        // goes at the end. If neither was found, the indices icon shows on both sides. With
        // relative placement, start and end swap sides in right-to-left layouts.
        if(leftDrawable != 0 && rightDrawable != 0) {

            // Set currency pair images
            currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), leftDrawable),
                    null,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), rightDrawable),
                    null);
        } else if(leftDrawable == 0 && rightDrawable != 0) {
            // Reached only when the base currency name had no drawable. For the symbols listed, a
            // fixed end icon replaces rightDrawable. Any other symbol keeps rightDrawable, with
            // the indices icon at the start. The symbol comparison is exact and case-sensitive.
            if (currentInstrument.getSymbol().equals("DAXEUR")) {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.german),
                        null);
            } else if(currentInstrument.getSymbol().equals("MIBEUR")) {

                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.italy),
                        null);
            } else if(currentInstrument.getSymbol().equals("CNXUSD")) {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.cnh),
                        null);
            } else if(currentInstrument.getSymbol().equals("NKIUSD")) {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.jpy),
                        null);
            } else if(currentInstrument.getSymbol().equals("INDUSD")) {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indian),
                        null);
            } else if(currentInstrument.getSymbol().equals("CACEUR")) {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.french),
                        null);
            } else {
                // Set currency pair images
                currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                        null,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), rightDrawable),
                        null);
            }
         } else if(rightDrawable == 0 && leftDrawable != 0) {
            // Set currency pair images
            currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), leftDrawable),
                    null,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                    null);
        } else {
            // Set currency pair images
            currencyPairTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                    null,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.indices),
                    null);
        }
    }
}
