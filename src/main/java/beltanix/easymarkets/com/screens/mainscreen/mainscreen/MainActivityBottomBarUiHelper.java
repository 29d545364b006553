/*
 * Switches the bottom bar's three tabs (trade, position, my account) between a selected and an
 * unselected look. The constructor looks up three icons and three labels in the given view and
 * picks two fonts once. Each click method then restyles all six views: the chosen tab gets its
 * "on/selected" icon, the bold font and the cl_dark_white color, and the other two get their
 * "off/unselected" icons, the regular font and cl_tint_image_fg. Color ids pass through
 * ColorTheme.dynamicColor before being resolved, so the colors are looked up again on every click.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

/**
 * Helper class for bottom bar:
 * TextView and ImageView
 */

public class MainActivityBottomBarUiHelper {

    /**
     * Icon and label per tab, in the same order: trade, position, my account.
     */
    private ImageView ivTrade,ivPosition,ivMyAcount;
    private TextView tvTrade,tvPosition,tvMyAcount;

    /**
     * Fonts used for the selected (bold) and unselected (regular) labels, fixed once in the
     * constructor.
     */
    private Typeface bold,regular;

    /**
     * Kept for the drawable and color lookups in the click methods; the constructor itself uses
     * its parameter.
     */
    private Context context;

    /**
     * The given view must contain all six ids, or the matching fields stay null and the click
     * methods fail.
     */
    public MainActivityBottomBarUiHelper(Context context,View view){
        ivTrade       = view.findViewById(R.id.ivTrade);
        ivPosition    = view.findViewById(R.id.ivPosition);
        ivMyAcount    = view.findViewById(R.id.ivMyAcount);
        tvTrade       = view.findViewById(R.id.tvTrade);
        tvPosition    = view.findViewById(R.id.tvPosition);
        tvMyAcount    = view.findViewById(R.id.tvMyAcount);
        // Resources.getFont(int) exists only from API 26 (O), so older devices fall back to the
        // system default and default bold typefaces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            regular = context.getResources().getFont(R.font.roboto_regular);
            bold = context.getResources().getFont(R.font.roboto_black);

        }else {
            regular = Typeface.DEFAULT;
            bold    = Typeface.DEFAULT_BOLD;
        }
        this.context = context;
    }

    /**
     * Marks the trade tab as selected; it has its own icon pair (ticket_day_selected /
     * ticket_day_unselected) instead of on/off names.
     */
    public void clickTrade(){
        ivTrade.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_selected));
        ivPosition.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_trades2_off));
        ivMyAcount.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_account_off));

        tvTrade.setTypeface(bold);
        tvPosition.setTypeface(regular);
        tvMyAcount.setTypeface(regular);

        // The three tints and three text colors always pair cl_dark_white with the selected tab
        // and cl_tint_image_fg with the others.
        ivTrade.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        ivPosition.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        ivMyAcount.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));

        tvTrade.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        tvPosition.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        tvMyAcount.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
    }

    /**
     * Marks the position tab as selected; the selected view is set first here, but the order has
     * no effect since every view is restyled.
     */
    public void clickPosition(){
        ivTrade.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_unselected));
        ivPosition.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_trades2_on));
        ivMyAcount.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_account_off));

        tvTrade.setTypeface(regular);
        tvPosition.setTypeface(bold);
        tvMyAcount.setTypeface(regular);

        ivPosition.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        ivTrade.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        ivMyAcount.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));

        tvPosition.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        tvTrade.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        tvMyAcount.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
    }

    /**
     * Marks the my account tab as selected, mirroring clickTrade and clickPosition.
     */
    public void clickMyAccount(){
        ivTrade.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_unselected));
        ivPosition.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_trades2_off));
        ivMyAcount.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_account_on));

        tvTrade.setTypeface(regular);
        tvPosition.setTypeface(regular);
        tvMyAcount.setTypeface(bold);

        ivMyAcount.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        ivPosition.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        ivTrade.setColorFilter(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));

        tvMyAcount.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_dark_white)));
        tvPosition.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        tvTrade.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
    }

}
