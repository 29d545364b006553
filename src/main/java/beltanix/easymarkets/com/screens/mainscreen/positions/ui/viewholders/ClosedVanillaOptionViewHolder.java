/*
 * Binds one closed vanilla-option row. It shows the pair, close time and buy/sell text, and a
 * payout taken from the first word of the formatted closing premium. The payout label carries the
 * user's currency, and the payout is coloured by whether it is zero. The open and close lines show
 * the full formatted premiums. All binding after the base call sits in one try block, so any
 * failure leaves the remaining views unchanged.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealVanillaTrade;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class ClosedVanillaOptionViewHolder extends BaseClosedDealsViewHolder<ClosedDealVanillaTrade> {
    /**
     * Package-private views, each looked up once in the constructor.
     */
    TextView textViewPl,textViewPlLabel ,  textViewPair,textViewClosedTime,
            textViewSpec,textViewClosedValue,textViewOpenValue;
    public ClosedVanillaOptionViewHolder(View itemView) {
        super(itemView);
        textViewPl= itemView.findViewById(R.id._itemClosedVanillaPl);
        textViewPlLabel= itemView.findViewById(R.id._itemClosedVanillaPlLabel);
        textViewPair= itemView.findViewById(R.id._itemClosedVanillaPair);
        textViewClosedTime= itemView.findViewById(R.id._itemClosedVanillaTime);
        textViewSpec= itemView.findViewById(R.id._itemClosedVanillaSpec);
        textViewClosedValue= itemView.findViewById(R.id._itemClosedVanillaClosedRate);
        textViewOpenValue= itemView.findViewById(R.id._itemClosedVanillaOpenRate);

    }

    @Override
    public void setDataInViews(ClosedDealVanillaTrade openDealVanillaTrade) {
        super.setDataInViews(openDealVanillaTrade);

        try{
            textViewPair.setText(openDealVanillaTrade.getSymbol());
            textViewClosedTime.setText(openDealVanillaTrade.mCloseDateString);
            textViewSpec.setText(openDealVanillaTrade.getBuyOrSellString());



            // Splits on whitespace and keeps the first token, so "125.40 USD" becomes "125.40". An
            // empty string yields an empty token, which the later parse rejects.
            String pl=openDealVanillaTrade.getPremiumCloseFormatted().split("\\s+")[0];
            textViewPl.setText(pl);
            Utils.setTextLayoutFromRightToLeft(textViewPl);



            // The currency is upper-cased first, so the "BIT" check matches any case. That code is
            // then replaced by the formatted user currency.
            String currency= UserManager.getInstance().getUserCurrency().toUpperCase();
            if (currency.equalsIgnoreCase("BIT")){
                currency= UserManager.getInstance().getFormattedUserCurrency();
            }
            // The colon is removed and the currency appended in parentheses: a resource reading
            // "Payout:" gives "Payout (USD)".
            String payout=itemView.getContext().getString(R.string.payout2);
            payout=payout.replace(":","");
            payout=payout+" ("+currency+")";
            textViewPlLabel.setText(payout);


            // Every character other than digits, "." and "-" is stripped, so "$1,200.50" or
            // "€1,200.50" becomes 1200.5.
            double payoutValue= Double.parseDouble(pl.replaceAll("[^0-9.\\-]","") );

            // A payout of zero is shown in darker_blue, and any other value, negative included, in
            // light_green.
            textViewPl.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    payoutValue == 0 ? R.color.darker_blue : R.color.light_green));


            // The open and close lines use the whole formatted premium, unlike the payout, which
            // kept only its first token.
            String openValue=itemView.getContext().getString(R.string.closed_deal_day_trade_open_rate,openDealVanillaTrade.getPremiumOpenFormatted());
            textViewOpenValue.setText(openValue);
            String closeValue=itemView.getContext().getString(R.string.closed_deal_day_trade_close_rate,openDealVanillaTrade.getPremiumCloseFormatted());
            textViewClosedValue.setText(closeValue);

        }catch(Exception e){
            // An exception stops binding at that step. It is logged under the tag "closed_vo", and
            // the views not yet set keep whatever they showed before.
            Log.d("closed_vo","e "+e.getMessage());
            e.printStackTrace();
        }



    }



    @Override
    public void recycle() {
        // Only the base cleanup runs; this holder's own views rely on the next bind to overwrite
        // them.
        super.recycle();

    }

    public static int getLayout() {
        return R.layout.item_closed_vanilla_option;
    }
}
