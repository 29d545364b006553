/*
 * Shows seven instrument tabs in one or two TabLayout rows and reports first-row picks to an
 * EasyTabsContract listener. The first measure pass sets the layout from the available width, then
 * inflates it, builds the tabs and wires the listeners. This runs only once, so the first width
 * measured fixes the layout. Tapping a second-row tab rebuilds both rows so that instrument moves
 * into the first row's third slot and is selected there. That selection goes through the first-row
 * listener, which reports it. Folding and the more/less label change in delayed Handler posts, so
 * tabLayoutFolded only changes after the click handler returns.
 */
package beltanix.easymarkets.com.newarch.easytablayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

import java.util.ArrayList;
import java.util.List;

public class EasyTabs extends LinearLayout {

    /**
     * These views are looked up in init and stay null until the first onMeasure.
     */
    private TabLayout firstRow;
    private TabLayout secondRow;
    private TextView textViewAction;
    private ImageView imageViewAction;
    private View toggleActionButton;
    private LinearLayout firstRowWrapper;
    private View secondRowWrapper;
    /**
     * Tabs in display order: the first three belong to firstRow, and the rest to secondRow when
     * double-layered or to firstRow otherwise. preselectTab indexes into this list.
     */
    private final List<TabLayout.Tab> tabsArrayList = new ArrayList<>();
    private final Context easyContext;
    private final Instrument currentlyActive = Instrument.forex;
    private EasyTabsContract easyTabsContract;
    private final boolean forceSingle = false;
    /**
     * Set at the end of init; it stops onMeasure from inflating again and gates preselectTab.
     */
    private boolean initialized;
    /**
     * True while the second row wrapper is hidden. It is only written inside delayed runnables, so
     * code that reads it right after a click still sees the old state.
     */
    private boolean tabLayoutFolded = true;
    /**
     * True while updateTabs rebuilds the rows. Both row listeners check it so selections caused by
     * removing and adding tabs are not treated as user taps.
     */
    private boolean inProcessOfUpdating = false;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that built the
     * view.
     */
    private final Handler mainThreadHandler;
    /**
     * Recomputed on every measure pass, but only its value at the first pass decides where the
     * tabs go.
     */
    private boolean doubleLayered = false;

    public EasyTabs(Context context) {
        super(context);

        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public EasyTabs(Context context, AttributeSet attrs) {
        super(context, attrs);

        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public EasyTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        easyContext = context;
        mainThreadHandler = new Handler();
    }

    public void setEasyTabsContract(EasyTabsContract contract) {
        easyTabsContract = contract;
    }

    /**
     * Uses the system display density rather than this view's resources; at density 3, 65 dp gives
     * 195.0 px.
     */
    public static double dpToPx(int dp) {
        return (double) ((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Called once from onMeasure. The listeners are added after initTabs, so the selection
     * TabLayout gives the first tab added does not reach the contract.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_easy_tab_layout, this, true);

        firstRow = findViewById(R.id.easy_tabs_row1);
        secondRow = findViewById(R.id.easy_tabs_row2);
        toggleActionButton = findViewById(R.id.easy_tab_layout_more);
        imageViewAction = findViewById(R.id.easy_tabs_action_img);
        textViewAction = findViewById(R.id.easy_tabs_action_label);
        firstRowWrapper = findViewById(R.id.easy_tabs_row1_wrapper);
        secondRowWrapper = findViewById(R.id.easy_tabs_row2_wrapper);
        // toggleActionArea reads tabLayoutFolded after 50 ms and toggleRows flips it after 100 ms.
        // The label therefore shows the state the rows are about to take: when folded, it reads
        // "less" just before the second row appears.
        toggleActionButton.setOnClickListener(v -> {
            toggleActionArea(context);
            toggleRows();
        });
        initTabs(context, doubleLayered);

        // With one row all seven tabs sit in firstRow, so the more/less toggle is hidden and the
        // wrapper gets a weight sum of 3.
        if (!doubleLayered) {
            firstRowWrapper.setWeightSum(3f);
            toggleActionButton.setVisibility(View.GONE);
        }
        // Selected and reselected do the same work, so tapping the current tab again still folds
        // the rows and reports the instrument again.
        firstRow.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                enableTabIndicatorFor(firstRow);
                clearTabIndicatorFrom(secondRow);

                // Tapping a first-row tab closes an open second row and resets its label.
                if (!tabLayoutFolded) {
                    toggleActionArea(context);
                    foldTabLayout(context);
                }
                // The flag check drops selections made while updateTabs is rebuilding. updateTabs
                // clears the flag before its final selectTab, so the instrument it moved does get
                // reported.
                if (easyTabsContract != null && tab.getTag() != null && !inProcessOfUpdating) {
                    // Only firstRow is reset here, because the tab reported always lives in
                    // firstRow.
                    clearTabs(firstRow);
                    enableSelection(tab);
                    easyTabsContract.onTabSelection((EasyTabs.Instrument) tab.getTag());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                enableTabIndicatorFor(firstRow);
                clearTabIndicatorFrom(secondRow);

                if (!tabLayoutFolded) {
                    toggleActionArea(context);
                    foldTabLayout(context);
                }
                if (easyTabsContract != null && tab.getTag() != null && !inProcessOfUpdating) {
                    clearTabs(firstRow);
                    enableSelection(tab);
                    easyTabsContract.onTabSelection((EasyTabs.Instrument) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Second-row picks are never sent to the contract directly. updateTabs moves the
        // instrument to firstRow and selects it there, and that selection reports it.
        secondRow.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!inProcessOfUpdating) {
                    enableTabIndicatorFor(secondRow);
                    clearTabIndicatorFrom(firstRow);

                    if (tab.getTag() != null) {
                        updateTabs(context, (EasyTabs.Instrument) tab.getTag());
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (!inProcessOfUpdating) {
                    enableTabIndicatorFor(secondRow);
                    clearTabIndicatorFrom(firstRow);

                    if (tab.getTag() != null)
                        updateTabs(context, (EasyTabs.Instrument) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        initialized = true;
    }

    /**
     * Null checks allow calls before init. Indicators become transparent and every tab gets its
     * off icon and normal weight, but TabLayout's own selected tab is unchanged.
     */
    public void clearSelection() {
        if (firstRow != null && secondRow != null) {
            clearTabIndicatorFrom(firstRow);
            clearTabIndicatorFrom(secondRow);
        }
        if (tabsArrayList != null) {
            for (TabLayout.Tab tab : tabsArrayList) {
                clearSelection(tab);
            }
        }
    }

    /**
     * Indices below the first row's tab count address the first row and later ones the second. Until init has run, or while
     * index is not below the tab count, the call reposts itself every 600 ms with no limit.
     */
    public void preselectTab(int index) {
        if (initialized && firstRow != null && secondRow != null && index < tabsArrayList.size()) {
            if (index < firstRow.getTabCount()) {
                // With two rows, index 4 is 4 ≥ 3, so secondRow selects the indices tab and
                // updateTabs moves it up. With one row, firstRow holds all 7 tabs, so every index
                // in range takes this branch.
                firstRow.selectTab(tabsArrayList.get(index));
            } else {
                secondRow.selectTab(tabsArrayList.get(index));
            }
        } else {
            mainThreadHandler.postDelayed(() -> {
                preselectTab(index);
            }, 600);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int measuredWidthForThirdOfTab = (int) ((dpToPx(65) * 1.3));

        int netTabWidth = measuredWidth / 6;

        if (netTabWidth >= measuredWidthForThirdOfTab) {
            doubleLayered = false;
        } else {
            doubleLayered = true;
        }
        // init must run before super.onMeasure so the inflated children are measured in this same
        // pass.
        if (!initialized) {
            init(easyContext);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Resets every tab in the given row to its unselected look and skips null slots.
     */
    private void clearTabs(TabLayout row) {
        for (int i = 0; i < row.getTabCount(); i++) {
            if (row.getTabAt(i) != null) {
                clearSelection(row.getTabAt(i));
            }
        }
    }

    /**
     * Only affects tabs whose custom view is a TextView, as buildTab makes. It swaps the top icon
     * for the "on" drawable from the Instrument tag and bolds the label.
     */
    private void enableSelection(TabLayout.Tab tab) {
        if(tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            TextView tabText = (TextView) tab.getCustomView();

            if (tab.getTag() != null && tab.getTag() instanceof Instrument) {
                Instrument parsedInstrument = (Instrument) tab.getTag();
                tabText.setCompoundDrawablesWithIntrinsicBounds(0, getResourceId(parsedInstrument, true), 0, 0);
                setTextViewDrawableColor(tabText);
            }
            tabText.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Mirror of enableSelection: it puts back the "off" icon and normal weight.
     */
    private void clearSelection(TabLayout.Tab tab) {
        if(tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            TextView tabText = (TextView) tab.getCustomView();

            if (tab.getTag() != null && tab.getTag() instanceof Instrument) {
                Instrument parsedInstrument = (Instrument) tab.getTag();
                tabText.setCompoundDrawablesWithIntrinsicBounds(0, getResourceId(parsedInstrument, false), 0, 0);
                setTextViewDrawableColor(tabText);
            }
            tabText.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Every constant has a case here; resId stays 0 only for a constant without one, and a 0
     * drawable id shows no icon.
     */
    private int getResourceId(Instrument instrument, boolean selected) {
        int resId = 0;

        switch (instrument) {
            case forex:
                if (selected) {
                    resId = R.drawable.icn_markets_forex_on;
                } else {
                    resId = R.drawable.icn_markets_forex_off;
                }
                break;
            case shares:
                if (selected) {
                    resId = R.drawable.icn_markets_shares_on;
                } else {
                    resId = R.drawable.icn_markets_shares_off;
                }
                break;
            case crypto:
                if (selected) {
                    resId = R.drawable.icn_markets_crypto_on;
                } else {
                    resId = R.drawable.icn_markets_crypto_off;
                }
                break;
            case commodities:
                if (selected) {
                    resId = R.drawable.icn_markets_commodities_on;
                } else {
                    resId = R.drawable.icn_markets_commodities_off;
                }
                break;
            case metals:
                if (selected) {
                    resId = R.drawable.icn_markets_metals_on;
                } else {
                    resId = R.drawable.icn_markets_metals_off;
                }
                break;
            case indices:
                if (selected) {
                    resId = R.drawable.icn_markets_indices_on;
                } else {
                    resId = R.drawable.icn_markets_indices_off;
                }
                break;
            case twentyFourSeven:
                if (selected) {
                    resId = R.drawable.icn_markets_twenty_four_seven_on;
                } else {
                    resId = R.drawable.icn_markets_twenty_four_seven_off;
                }
                break;
        }
        return resId;
    }

    /**
     * The tab is created by row.newTab() but not added, and the caller adds it. TabLayout rejects
     * a tab added to a layout other than the one that created it, so row must be where it ends up.
     * The Instrument tag drives the icon swaps and the listener callbacks.
     */
    private TabLayout.Tab buildTab(Context context, TabLayout row, Instrument instrument, boolean active, String tabName, int drawableResourceId) {
        TabLayout.Tab tab = row.newTab();
        TextView tabText = new TextView(context);
        tabText.setText(tabName);
        setUpTextView(tabText, active);
        tabText.setCompoundDrawablesWithIntrinsicBounds(0, drawableResourceId, 0, 0);
        setTextViewDrawableColor(tabText);
        // The text colour resource is the one ColorTheme.dynamicColor returns for cl_text.
        tabText.setTextColor(context.getResources().getColor(ColorTheme.dynamicColor(R.color.cl_text)));

        tab.setCustomView(tabText);
        tab.setTag(instrument);

        return tab;
    }

    /**
     * Labels are centred, 12 sp, and bold only for the active tab.
     */
    private void setUpTextView(TextView textView, boolean active) {
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    }

    /**
     * dynamic is doubleLayered. Forex starts bold with its on icon. When dynamic, the second row
     * holds commodities, indices, metals and twentyFourSeven at positions 0 to 3; otherwise all
     * seven sit in firstRow at positions 0 to 6.
     */
    private void initTabs(Context context, boolean dynamic) {
        tabsArrayList.add(buildTab(context, firstRow, Instrument.forex, true, context.getString(R.string.forex), R.drawable.icn_markets_forex_on));
        tabsArrayList.add(buildTab(context, firstRow, Instrument.shares, false, context.getString(R.string.instrument_shares), R.drawable.icn_markets_shares_off));
        tabsArrayList.add(buildTab(context, firstRow, Instrument.crypto, false, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
        // Choosing the row here keeps each tab's creating layout the same as the layout it is
        // added to in the loop below.
        TabLayout dynamicTabs = dynamic ? secondRow : firstRow;
        tabsArrayList.add(buildTab(context, dynamicTabs, Instrument.commodities, false, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
        tabsArrayList.add(buildTab(context, dynamicTabs, Instrument.indices, false, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
        tabsArrayList.add(buildTab(context, dynamicTabs, Instrument.metals, false, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
        tabsArrayList.add(buildTab(context, dynamicTabs, Instrument.twentyFourSeven, false, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));

        for (int i = 0; i < tabsArrayList.size(); i++) {
            if (i < 3) {
                firstRow.addTab(tabsArrayList.get(i), i);
            } else if (dynamic) {
                secondRow.addTab(tabsArrayList.get(i), i - 3);
            } else {
                firstRow.addTab(tabsArrayList.get(i), i);
            }
        }
    }

    /**
     * The first row is rebuilt as forex, shares and the chosen instrument, and the other four fill
     * the second row in a fixed order. For example, metals gives a first row of forex, shares,
     * metals and a second row of crypto, commodities, indices, twentyFourSeven. Tabs at index 3
     * and up always go to secondRow.
     */
    private void updateTabs(Context context, Instrument instrument) {
        // ignore fake listeners on (first) row 1 when clicking the row 2 rearrange
        inProcessOfUpdating = true;
        tabsArrayList.clear();
        firstRow.removeAllTabs();
        secondRow.removeAllTabs();
        tabsArrayList.add(buildTab(context, firstRow, Instrument.forex, false, context.getString(R.string.forex), R.drawable.icn_markets_forex_off));
        tabsArrayList.add(buildTab(context, firstRow, Instrument.shares, false, context.getString(R.string.instrument_shares), R.drawable.icn_markets_shares_off));

        switch (instrument) {
            // Forex and shares add no further tabs, since both are already placed in the first row
            // above.
            case forex:
                break;
            case shares:
                break;
            case crypto:
                tabsArrayList.add(buildTab(context, firstRow, Instrument.crypto, true, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.commodities, false, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.indices, false, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.metals, false, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.twentyFourSeven, false, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));
                break;
            case commodities:
                tabsArrayList.add(buildTab(context, firstRow, Instrument.commodities, true, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.crypto, false, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.indices, false, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.metals, false, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.twentyFourSeven, false, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));
                break;
            case metals:
                tabsArrayList.add(buildTab(context, firstRow, Instrument.metals, true, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.crypto, false, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.commodities, false, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.indices, false, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.twentyFourSeven, false, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));
                break;
            case indices:
                tabsArrayList.add(buildTab(context, firstRow, Instrument.indices, true, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.crypto, false, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.commodities, false, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.metals, false, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.twentyFourSeven, false, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));
                break;
            case twentyFourSeven:
                tabsArrayList.add(buildTab(context, firstRow, Instrument.twentyFourSeven, true, context.getString(R.string.twenty_four_seven), R.drawable.icn_markets_twenty_four_seven_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.crypto, false, context.getString(R.string.crypto), R.drawable.icn_markets_crypto_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.commodities, false, context.getString(R.string.commodities), R.drawable.icn_markets_commodities_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.indices, false, context.getString(R.string.indices), R.drawable.icn_markets_indices_off));
                tabsArrayList.add(buildTab(context, secondRow, Instrument.metals, false, context.getString(R.string.metals), R.drawable.icn_markets_metals_off));
                break;
        }
        // Index 0 to 2 go to firstRow and the rest to secondRow at i - 3, for the layout built
        // above.
        for (int i = 0; i < tabsArrayList.size(); i++) {
            if (i < 3) {
                firstRow.addTab(tabsArrayList.get(i), i);
            } else {
                secondRow.addTab(tabsArrayList.get(i), i - 3);
            }
        }

        // The flag is cleared first so the selectTab below runs the full first-row listener. It
        // bolds the tab, folds the second row and reports the instrument to the contract.
        inProcessOfUpdating = false;
        firstRow.selectTab(tabsArrayList.get(2));
    }

    /**
     * The label is updated 50 ms later from the folded flag at that moment. Callers rely on it
     * reading the state from before toggleRows or foldTabLayout change it at 100 ms.
     */
    private void toggleActionArea(Context context) {
        mainThreadHandler.postDelayed(() -> {
            if (tabLayoutFolded) {
                textViewAction.setText(context.getString(R.string.instrument_less));
                imageViewAction.setImageResource(R.drawable.icn_markets_less_on);
            } else {
                textViewAction.setText(context.getString(R.string.instrument_more));
                imageViewAction.setImageResource(R.drawable.icn_markets_more_on);
            }
        }, 50);
    }

    /**
     * Visibility and the flag change together in one runnable, so they always stay in step.
     */
    private void toggleRows() {
        mainThreadHandler.postDelayed(() -> {
            secondRowWrapper.setVisibility(tabLayoutFolded ? View.VISIBLE : View.GONE);
            tabLayoutFolded = !tabLayoutFolded;
        }, 100);
    }

    /**
     * Posts the fold after 100 ms. Call it only after the first measure pass, because the runnable
     * uses views that init looks up.
     */
    public void fold(Context context) {
        foldTabLayout(context);
    }

    /**
     * Sets the folded state outright instead of toggling it, and also resets the label and icon to
     * "more".
     */
    private void foldTabLayout(Context context) {
        mainThreadHandler.postDelayed(() -> {
            secondRowWrapper.setVisibility(GONE);
            tabLayoutFolded = true;
            textViewAction.setText(context.getString(R.string.instrument_more));
            imageViewAction.setImageResource(R.drawable.icn_markets_more_off);
        }, 100);
    }

    /**
     * Shows the second row and clears the folded flag after 100 ms; the action label is left
     * unchanged.
     */
    private void unfoldTabLayout() {
        mainThreadHandler.postDelayed(() -> {
            secondRowWrapper.setVisibility(VISIBLE);
            tabLayoutFolded = false;
        }, 100);
    }

    /**
     * The indicator is hidden by making it transparent, not by deselecting, so the row keeps its
     * selected tab.
     */
    private void clearTabIndicatorFrom(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(tabLayout.getContext(), android.R.color.transparent));
    }

    /**
     * The colour resource is the one ColorTheme.dynamicColor returns for cl_indicator_tab.
     */
    private void enableTabIndicatorFor(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(tabLayout.getContext(), ColorTheme.dynamicColor(R.color.cl_indicator_tab)));
    }

    private void setTextViewDrawableColor(TextView textView) {
    }

    /**
     * Used as each tab's tag and passed to the contract; the order of these constants differs from
     * the order of the tabs on screen.
     */
    public enum Instrument {
        forex,
        shares,
        crypto,
        commodities,
        metals,
        indices,
        twentyFourSeven
    }
}
