/*
 * Shows a read-only receipt for a deal that was just opened, built only from intent extras read in
 * onCreate. When a deal object arrives, onCreate binds the views, fills them from the deal and the
 * extras, then shows the required-margin row for leverage users. Without a deal, nothing is bound
 * or filled and only the handler is created. The ticket type extra chooses day-trade or pending
 * styling and also picks the screen that the open-trades link routes to. Clicks either close the
 * screen or post a delayed route and then close it.
 */
package beltanix.easymarkets.com.screens.tradingticket.dealsummary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.ScreenRouter;
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity;
import beltanix.easymarkets.com.baseclasses.models.ApiOpenDeal;
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Summary screen shown after a deal has been opened from the trading ticket.
 * This class is marked as deprecated.
 */

@Deprecated
public class LegacyTicketSummaryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the parcelable deal. When this extra is absent, no view is bound or
	 * filled.
	 */
	public static final String OPEN_DEAL_EXTRA = "open_deal_extra";

	public static final String REQUIRED_MARGIN = "required_margin";

	public static final String BASE_CURRENCY_EXTRA = "base_currency_extra";
	public static final String NON_BASE_CURRENCY_EXTRA = "non_base_currency_extra";
	public static final String DEAL_CANCELLATION_FEE = "deal_cancellation_fee";
	public static final String IS_DEAL_CANCELLATION_ON = "is_deal_cancellation_on";
	public static final String SHORT_COMMISSION = "short";
	public static final String LONG_COMMISSION = "long";
	public static final String TAKE_PROFIT = "take_profit";

	/**
	 * Ticket type codes compared against the trading_ticket_id extra. A missing extra defaults to
	 * the day-trade code.
	 */
	private static final int DEAL_TYPE_DAY_TRADE = 3;
	private static final int DEAL_TYPE_PENDING = 4;

	private TextView mSell;
	private TextView mBuy;
	private TextView mCurrencyPair;
	private TextView mMargin;
	private TextView mStopLoss;
	private TextView mTakeProfit;
	private TextView mOpenRate;
	private TextView mTradeId;
	private TextView mDateTextView;
	private TextView mDateTypeTextView;
	private LinearLayout mDateLayout;
	private LinearLayout mRollingUntilLayout;
	private RelativeLayout mDealCancellationFeeLayout;
	private TextView mDealCancellationFeeTextView;
	private ImageView mDealCancellationIcon;
	private CustomTextView mSeeMyOpenTrades;
	private View actionButtonClose;
	private View actionButtonOk;
	private View separatorMargin;
	private View stopLossView;
	private View takeProfitView;
	private View layoutRequiredMargin;
	private View mDealCancellationSeparatorView;

	/**
	 * Created at the end of onCreate and used only from onClick, so it exists before any click can
	 * arrive.
	 */
	private Handler mainThreadHandler;

	private int mTradingTicketType;
	/**
	 * Number of digits used to format stop loss, take profit and open rate. It defaults to 0 when
	 * the extra is missing.
	 */
	private int mDecimalPlaces;
	private boolean mIsFractional;

	private ApiOpenDeal mApiOpenDeal;
	private String requiredMargin;
	private String mBaseCurrency;
	private String mNonBaseCurrency;
	private String mDealCancellationFee;
	private boolean isDayTradeBuy;
	private double shortCommission;
	private double longCommission;
	private double takeProfitValue;
	private boolean mIsDealCancellationOn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_summary);

		AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.OPEN_DEAL_RECEIPT);
		AnalyticsManager.getInstance().checkForFirstTradeEvent();

		// The type, decimals and fractional extras are read with literal keys, not with the
		// constants declared above.
		mTradingTicketType = getIntent().getIntExtra("trading_ticket_id", DEAL_TYPE_DAY_TRADE);
		mDecimalPlaces = getIntent().getIntExtra("trading_ticket_decimal_places_for_stop_loss_and_open_rate", 0);
		mIsFractional = getIntent().getBooleanExtra("is_fractional", false);

		mApiOpenDeal = getIntent().getParcelableExtra(OPEN_DEAL_EXTRA);
		requiredMargin = getIntent().getStringExtra(REQUIRED_MARGIN);

		mBaseCurrency = getIntent().getStringExtra(BASE_CURRENCY_EXTRA);
		mNonBaseCurrency = getIntent().getStringExtra(NON_BASE_CURRENCY_EXTRA);
		mDealCancellationFee = getIntent().getStringExtra(DEAL_CANCELLATION_FEE);

		shortCommission = getIntent().getDoubleExtra(SHORT_COMMISSION, 0);
		longCommission = getIntent().getDoubleExtra(LONG_COMMISSION, 0);

		isDayTradeBuy = getIntent().getBooleanExtra("dt_buy", false);
		takeProfitValue = getIntent().getDoubleExtra(TAKE_PROFIT, 0);
		mIsDealCancellationOn = getIntent().getBooleanExtra(IS_DEAL_CANCELLATION_ON, false);

		// Binding and filling depend on the deal. With no deal, every view field stays null and no
		// click listeners are set, so onClick never runs.
		if (mApiOpenDeal != null) {
			findViews();
			setFields();
			setLeverageViews();
		}

		mainThreadHandler = new Handler();

	}

	/**
	 * The required-margin row appears only for leverage users who also have a non-null margin
	 * string. layoutRequiredMargin must already be bound by findViews before this runs.
	 */
	private void setLeverageViews() {
		if (UserManager.getInstance().isLeverageUser()) {
			if (requiredMargin != null) {
				layoutRequiredMargin.setVisibility(View.VISIBLE);
				TextView tvRequiredMargin = findViewById(R.id.tv_required_margin_summary);
				tvRequiredMargin.setText(Utils.addAbcStringToString(requiredMargin));
			}
		}
	}

	private void findViews() {
		separatorMargin = findViewById(R.id.separator_required_margin);
		takeProfitView = findViewById(R.id.rl_take_profit);
		stopLossView = findViewById(R.id.rl_stop_loss);
		layoutRequiredMargin = findViewById(R.id.rl_required_margin_summary);

		// For Polish, the required-margin title may wrap to two lines and is capped at 400 pixels
		// wide.
		if(StringFormatUtils.getLanguage(this).equals("pl")) {
			TextView pl_required_margin = findViewById(R.id.tv_required_margin_summary_title);
			pl_required_margin.setMaxLines(2);
			pl_required_margin.setMaxWidth(400);
		}

		mBuy = findViewById(R.id.ticket_summary_buy_text);
		mSell = findViewById(R.id.ticket_summary_sell_text);
		mCurrencyPair = findViewById(R.id.ticket_summary_currency_pair);
		mMargin = findViewById(R.id.ticket_summary_margin);
		mStopLoss = findViewById(R.id.ticket_summary_stop_loss);
		mTakeProfit = findViewById(R.id.ticket_summary_take_profit);
		mOpenRate = findViewById(R.id.ticket_summary_open_rate);
		mTradeId = findViewById(R.id.ticket_summary_trade_id);
		mDateLayout = findViewById(R.id.ticket_summary_date_layout);
		mRollingUntilLayout = findViewById(R.id.rolling_until_layout);
		mDealCancellationFeeLayout = findViewById(R.id.activity_ticket_summary_deal_cancellation_fee_layout);
		mDateTextView = findViewById(R.id.ticket_summary_rollinguntil);
		mDateTypeTextView = findViewById(R.id.activity_summary_rollinguntil_text_view);

		mDealCancellationFeeTextView = findViewById(R.id.ticket_summary_deal_cancellation_fee);
		mDealCancellationIcon = findViewById(R.id.ticket_summary_dealcancellation_icon);
		mDealCancellationSeparatorView = findViewById(R.id.activity_ticket_summary_open_rate_separator);

		// These three views are the only ones given this activity as click listener, which matches
		// the ids handled in onClick.
		mSeeMyOpenTrades = findViewById(R.id.ticket_summary_see_open_trades);
		mSeeMyOpenTrades.setOnClickListener(this);
		actionButtonOk = findViewById(R.id.ticket_summary_ok_button);
		actionButtonOk.setOnClickListener(this);
		actionButtonClose = findViewById(R.id.ticket_summary_close_button);
		actionButtonClose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ticket_summary_close_button || id == R.id.ticket_summary_ok_button) {
			finish();

		} else if (id == R.id.ticket_summary_see_open_trades) {
			int screenID;
			// Day-trade tickets (type 3) route to screen 4 and every other type routes to screen
			// 5. For example, pending type 4 gives screen 5.
			if (mTradingTicketType == 3) {
				screenID = 4;
			} else {
				screenID = 5;
			}
			ScreenRouteData data = new ScreenRouteData(screenID);
			final ScreenRouter router = new ScreenRouter(data);
			// The route runs 100 ms later on the handler, while finish() below runs at once, so
			// the summary is already closing when the route fires.
			mainThreadHandler.postDelayed(() -> router.route() ,100);
			finish();
		}
	}

	private void setFields() {
		// The pair label joins the two currency extras with a slash. A missing extra appears as
		// the text "null", by Java string concatenation.
		String tempCurrencyPair = mBaseCurrency + "/" + mNonBaseCurrency;
		mCurrencyPair.setText(tempCurrencyPair);
		String buy = getResources().getString(R.string.buy) + " " + mApiOpenDeal.getBuyAmount() + " " + mApiOpenDeal.getBuyCurr();
		mBuy.setText(buy);
		String sell = getResources().getString(R.string.sell) + " " + mApiOpenDeal.getSellAmount() + " " + mApiOpenDeal.getSellCurr();
		mSell.setText(sell);
		String margin = mApiOpenDeal.getMargin() + " " + mApiOpenDeal.getMarginCurr();
		mMargin.setText(margin);

		// Stop loss counts as present only when its text is non-empty and parses to a non-zero
		// number. For example, "0" or "0.0" keeps the row hidden, and a non-numeric string throws
		// NumberFormatException.
		String stopLossText = mApiOpenDeal.getSlr();
		boolean isSLPresent;
		if (stopLossText==null || stopLossText.isEmpty() || Double.parseDouble(stopLossText)==0) {
			isSLPresent = false;
		} else {
			isSLPresent = true;
		}

		// In fractional mode every value goes through getFractionalString, sized to that view's
		// current text size. Otherwise stop loss and open rate show their raw strings, and only
		// take profit is reformatted to mDecimalPlaces.
		if (mIsFractional) {
			if(isSLPresent){
				mStopLoss.setText(StringFormatUtils.getFractionalString(this, (int) mStopLoss.getTextSize(), Double.parseDouble(stopLossText), mDecimalPlaces));
				stopLossView.setVisibility(View.VISIBLE);
				// The margin separator is revealed together with the stop-loss row, not with the
				// margin row.
				separatorMargin.setVisibility(View.VISIBLE);
			}
			// A take profit of exactly zero keeps its row hidden, and that includes the default
			// when the extra is missing.
			if (takeProfitValue!=0d){
				mTakeProfit.setText(StringFormatUtils.getFractionalString(this, (int) mTakeProfit.getTextSize(), takeProfitValue, mDecimalPlaces));
				takeProfitView.setVisibility(View.VISIBLE);
			}
			// The rate string is parsed to a double only in this branch. The non-fractional branch
			// shows it as received.
			mOpenRate.setText(StringFormatUtils.getFractionalString(this, (int) mOpenRate.getTextSize(), Double.parseDouble(mApiOpenDeal.getRate()), mDecimalPlaces));

		} else {
			if(isSLPresent){
				mStopLoss.setText(stopLossText);
				stopLossView.setVisibility(View.VISIBLE);
				separatorMargin.setVisibility(View.VISIBLE);
			}
			if (takeProfitValue!=0d){
				mTakeProfit.setText(StringFormatUtils.formatForCustomDecimalPointDistance(takeProfitValue, mDecimalPlaces));
				takeProfitView.setVisibility(View.VISIBLE);
			}
			mOpenRate.setText(mApiOpenDeal.getRate());
		}

		// The deal id is joined with an empty string so that it reaches the format string as text.
		mTradeId.setText(getString(R.string.closed_deal_trade_id, mApiOpenDeal.getDealId() + ""));
		// Type 3 labels the date as rolling until. Every other type, pending included, uses the
		// expiry label.
		mDateTypeTextView.setText(mTradingTicketType == DEAL_TYPE_DAY_TRADE ? EasyMarketsApplication.getInstance().getString(R.string.rolling_until) : EasyMarketsApplication.getInstance().getString(R.string.expiry_date_ticket_summary));

		// The deal date is read in dd-MMM-yy form and re-rendered in the locale's summary format.
		// On a parse error the view keeps its layout text and the rest of the method still runs.
		try {
			mDateTextView.setText(DateFormatUtils.stringDateToOtherFormatDateString(mApiOpenDeal.getDealDate(), "dd-MMM-yy", DateFormatUtils.getDateStringFormatForLocaleForTicketSummary()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The rolling-until row is shown for every type. The switch below then adjusts the date
		// container for each type.
		mRollingUntilLayout.setVisibility(View.VISIBLE);

		// Types other than 3 and 4 match no case and get no title or icon change.
		switch (mTradingTicketType) {
			case DEAL_TYPE_DAY_TRADE:
				DecimalFormat nonTraillingZeroesDecimalFormatter = new DecimalFormat("#");
				nonTraillingZeroesDecimalFormatter.setMaximumFractionDigits(5);
				TextView summaryTitle = findViewById(R.id.ticket_summary_title);
				// The title and type icon are looked up by id here and null-checked, unlike the
				// fields bound in findViews.
				if (summaryTitle != null) {
					summaryTitle.setText(getString(R.string.trade_is_now_open));
				}
				ImageView tradingTicketImage = findViewById(R.id.ticket_summary_trading_ticket_type);
				if (tradingTicketImage != null) {
					tradingTicketImage.setImageResource(R.drawable.icn_ticket_day_selected);
				}
				// Day trades hide the date container with GONE, so it takes no space.
				mDateLayout.setVisibility(View.GONE);

				// The fee text pairs the raw fee extra with the user's formatted currency. It is
				// built even when the fee row stays hidden.
				String dealCancellationFee = mDealCancellationFee + " " + UserManager.getInstance().getFormattedUserCurrency();

				// With deal cancellation on, the separator, fee row, fee text and icon are all
				// revealed.
				if(mIsDealCancellationOn){
					mDealCancellationSeparatorView.setVisibility(View.VISIBLE);
					mDateLayout.setVisibility(View.GONE);
					mRollingUntilLayout.setVisibility(View.VISIBLE);
					mDealCancellationFeeLayout.setVisibility(View.VISIBLE);
					mDealCancellationFeeTextView.setText(dealCancellationFee);
					mDealCancellationIcon.setVisibility(View.VISIBLE);
				}

				break;
			case DEAL_TYPE_PENDING:
				TextView dynamicText = findViewById(R.id.ticket_summary_title);
				if (dynamicText != null) {
					dynamicText.setText(getString(R.string.pending_order_is_now_open));
				}
				ImageView tradingTicketType = findViewById(R.id.ticket_summary_trading_ticket_type);
				if (tradingTicketType != null) {
					tradingTicketType.setImageResource(R.drawable.icn_ticket_pending_selected);
				}
				// This is the same view as mDateLayout. Pending orders hide it with INVISIBLE, so
				// it keeps its space, unlike GONE for day trades.
				View rollingContainer = findViewById(R.id.ticket_summary_date_layout);
				if (rollingContainer != null) {
					rollingContainer.setVisibility(View.INVISIBLE);
				}
				break;
		}

	}
}
