/*
 * Shows six market category tabs (forex, shares, crypto, commodities, indices, metals) as a
 * display-only strip inside a LinearLayout. The first onMeasure call compares the available width
 * with a fixed minimum tab width to choose one row or two. It then runs init, which inflates the
 * tab layout, finds its rows and wrapper views, and calls initTabs to build and place the tabs.
 * Each tab holds a custom TextView with a label above an icon, and carries its Instrument value as
 * its tag. Because init runs only once, the row choice made on the first measure pass fixes the
 * layout for the life of the view.
 */
package beltanix.easymarkets.com.newarch.easytablayout;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

import java.util.ArrayList;
import java.util.List;

public class FakeEasyTabs extends LinearLayout {
    private EasyTabsContract easyTabsContract;
    private TabLayout firstRow, secondRow;
    private LinearLayout firstRowWrapper;
    private View secondRowWrapper;
    private View toggleActionButton;
    private Context easyContext;
    private ImageView imageViewAction;
    private TextView textViewAction;
    private List<TabLayout.Tab> tabsArrayList = new ArrayList<>();
    private boolean tabLayoutFolded = true;
    private Handler mainThreadHandler;
    private boolean inProcessOfUpdating = false;
    private Instrument currentlyActive = Instrument.forex;
    /**
     * Recomputed on every measure pass, but only its value when init runs decides how the tabs are
     * placed.
     */
    private boolean doubleLayered = false;
    /**
     * Guards init so the layout is inflated and the tabs are added only once.
     */
    private boolean initialized;
    /**
     * When true, a narrow width still keeps all six tabs in one row.
     */
    private boolean forceSingle = false;

    public FakeEasyTabs(Context context) {
        super(context);
        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public FakeEasyTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public FakeEasyTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public void setEasyTabsContract(EasyTabsContract easyTabsContract) {
        this.easyTabsContract = easyTabsContract;
    }

    /**
     * Inflates the tab layout into this view and caches its parts; initTabs depends on firstRow
     * and secondRow being found here first.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_easy_tab_layout, this, true);
        firstRow = findViewById(R.id.easy_tabs_row1);
        secondRow = findViewById(R.id.easy_tabs_row2);
        toggleActionButton = findViewById(R.id.easy_tab_layout_more);
        imageViewAction = findViewById(R.id.easy_tabs_action_img);
        textViewAction = findViewById(R.id.easy_tabs_action_label);
        firstRowWrapper = findViewById(R.id.easy_tabs_row1_wrapper);
        secondRowWrapper = findViewById(R.id.easy_tabs_row2_wrapper);
        initTabs(context, doubleLayered);
        // With one row, the wrapper's weight sum is set to 3 and the expand toggle is hidden,
        // since there is no second row to reveal.
        if (!doubleLayered) {
            firstRowWrapper.setWeightSum(3f);
            toggleActionButton.setVisibility(GONE);
        }
        initialized = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int easyWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // A tab slot needs 1.3 times 65dp, and one row is used only if a sixth of the width fits
        // that. Example at density 2: barWidth is 169 px, so a 1080 px width gives 180 (one row),
        // while 900 px gives 150 (two rows unless forceSingle).
        int barWidth = (int) (1.3 * dpToPx(65));
        if ((easyWidth / 6) >= barWidth)
            doubleLayered = false;
        else
            doubleLayered = !forceSingle;

        // Init waits for the first measure pass so that the width-based row choice is known before
        // any tabs are placed.
        if (!initialized)
            init(easyContext);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Uses the system display density rather than this view's context resources, so 65 dp at
     * density 3 gives 195.0.
     */
    public static double dpToPx(int dp) {
        return (dp * (Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Creates the tab from the given TabLayout, with a TextView showing the label above the icon,
     * bold when active. The tab is tagged with its Instrument so its category can be read back
     * from the tab.
     */
    private TabLayout.Tab buildTab(Context context, TabLayout tabLayout, Instrument instrument, boolean isActive, String labelString,
                         @DrawableRes int drawableOn) {
        TabLayout.Tab tab = tabLayout.newTab();
        TextView textView = new TextView(context);
        textView.setText(labelString);
        setUpTextView(textView, isActive);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableOn, 0, 0);
        setTextViewDrawableColor(textView);

        textView.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_text)));
        tab.setCustomView(textView);
        tab.setTag(instrument);
        return tab;
    }

    private void setTextViewDrawableColor(TextView textView) {
    }

    /**
     * Centers the label horizontally at 12sp; the bold weight marks the active tab.
     */
    private void setUpTextView(TextView textView, boolean isActive) {
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTypeface(null, isActive ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextSize(COMPLEX_UNIT_SP, 12);
    }

    /**
     * Builds the tabs in display order into tabsArrayList, then adds them. List indexes 0-2 always
     * go to firstRow. Indexes 3-5 go to secondRow at positions 0-2 when doubleLayered, and
     * otherwise to firstRow at positions 3-5.
     */
    private void initTabs(Context context, boolean doubleLayered) {
        //region Tabs creation
        tabsArrayList.add(buildTab(context, this.firstRow, Instrument.forex, true,
                context.getString(R.string.forex), R.drawable.icn_markets_forex_on));

        tabsArrayList.add(buildTab(context, this.firstRow, Instrument.shares, false,
                context.getString(R.string.instrument_shares), R.drawable.icn_markets_shares_off));

        tabsArrayList.add(buildTab(context, this.firstRow, Instrument.crypto, false,
                context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));

        // The last three tabs must be created by the TabLayout they are later added to, because
        // TabLayout rejects a tab created by a different TabLayout. This choice and the branch
        // below use the same flag.
        TabLayout tabLayout = doubleLayered ? this.secondRow : this.firstRow;
        tabsArrayList.add(buildTab(context, tabLayout, Instrument.commodities, false,
                context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));

        tabsArrayList.add(buildTab(context, tabLayout, Instrument.indices, false,
                context.getString(R.string.indices), R.drawable.icn_markets_indices_off));

        tabsArrayList.add(buildTab(context, tabLayout, Instrument.metals, false,
                context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
        //endregion

        for (int i = 0; i < tabsArrayList.size(); i++) {
            if (i < 3) {
                firstRow.addTab(tabsArrayList.get(i), i);
                // Every tab view is disabled and non-clickable, so tapping a tab does nothing.
                tabsArrayList.get(i).view.setEnabled(false);
                tabsArrayList.get(i).view.setClickable(false);
            } else {
                if (doubleLayered) {
                    secondRow.addTab(tabsArrayList.get(i), i - 3);
                    tabsArrayList.get(i).view.setEnabled(false);
                    tabsArrayList.get(i).view.setClickable(false);
                } else {
                    firstRow.addTab(tabsArrayList.get(i), i);
                    tabsArrayList.get(i).view.setEnabled(false);
                    tabsArrayList.get(i).view.setClickable(false);
                }
            }
        }
    }

    /**
     * The enum order differs from the tab order (the tabs put indices before metals), so ordinals
     * do not match tab positions.
     */
    public enum Instrument {forex, shares, crypto, commodities, metals, indices}

}
