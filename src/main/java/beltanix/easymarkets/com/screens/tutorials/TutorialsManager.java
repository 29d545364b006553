/*
 * Decides whether to show one of the first-time tutorial screens and launches it over the current
 * activity. showTutorialIfNecessary switches on the tutorial key and checks that the expected host
 * activity, and for the main screen the expected fragment, is in front. It then calls
 * showTutorialWithResult or showTutorial, in two of the four cases after a main-thread delay from
 * postTutorialTask. Every launch path is checked by isEligibleToWatchTutorial, which combines a
 * per-tutorial preference flag with login state and the current activity. The launch helpers are
 * synchronized on the class, so two launches cannot interleave.
 */
package beltanix.easymarkets.com.screens.tutorials;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.helpercasses.TutorialEntry;
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity;
import beltanix.easymarkets.com.screens.tutorials.eztrade.EasyTradeTutorialActivity;
import beltanix.easymarkets.com.screens.tutorials.markets.TutorialMarketsActivity;
import beltanix.easymarkets.com.screens.tutorials.positions.TutorialPositionsActivity;
import beltanix.easymarkets.com.screens.tutorials.tradingticket.TutorialTradingTicketActivity;

public class TutorialsManager {

    /**
     * Keys other than the four handled cases match no branch, and the call does nothing.
     */
    public static void showTutorialIfNecessary(int tutorialKey, TutorialEntry... entries) {

        switch (tutorialKey) {

            // markets tutorial
            case Constants.Tutorials.MARKETS:

                // These markets checks run at once, but showTutorialWithResult checks eligibility
                // again when the delayed task fires, so any change during the delay is still taken
                // into account.
                Activity activity = EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity();
                if (activity instanceof MainActivity) {
                    if (isEligibleToWatchTutorial(
                            "easymarkets_did_watch_first_time_markets_tutorial")) {
                        if (((MainActivity) activity).getCurrentFragmentPosition() == Constants.MAIN_FRAGMENT) {
                            ((MainActivity) activity).allowClicks(false);
                            postTutorialTask(() -> showTutorialWithResult(
                                    "easymarkets_did_watch_first_time_markets_tutorial",
                                    TutorialMarketsActivity.class, Constants.RequestCodes.MARKET_TUTORIAL));
                        }
                    }
                }
                break;

            // positions tutorial
            case Constants.Tutorials.POSITIONS:
                // Unlike the markets case, every positions check runs inside the delayed task. The
                // activity and fragment tested are therefore the ones in front when the delay
                // ends, not when this method was called.
                postTutorialTask(() -> {
                    Activity currentActivity = EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity();
                    if (isEligibleToWatchTutorial("easymarkets_did_watch_first_time_positions_tutorial")
                            && currentActivity instanceof MainActivity &&
                            ((MainActivity) currentActivity).getCurrentFragmentPosition() == Constants.POSITIONS_FRAGMENT) {
                        showTutorial("easymarkets_did_watch_first_time_positions_tutorial",
                                TutorialPositionsActivity.class);
                    }
                });

                break;

            // trading ticket tutorial
            case Constants.Tutorials.TRADING_TICKET:

                // Trading ticket and easy trade tutorials launch at once, with no delay, and only
                // while NewTradingTicketActivity is in front.
                Activity currentActivity = EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity();

                if (currentActivity instanceof NewTradingTicketActivity) {
                    showTutorialWithResult("easymarkets_did_watch_first_time_trading_ticket_tutorial",
                            TutorialTradingTicketActivity.class, Constants.RequestCodes.TUTORIAL_DAY_TRADE);
                }

                break;


            // easy trade tutorial
            case Constants.Tutorials.EASY_TRADE:
                Activity activityEasyTrade = EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity();
                if (activityEasyTrade instanceof NewTradingTicketActivity) {
                    // The watched flag for this tutorial is stored under the key easy, unlike the
                    // longer keys used by the other cases.
                    showTutorialWithResult("easy",
                            EasyTradeTutorialActivity.class, Constants.RequestCodes.TUTORIAL_EASY_TRADE);
                }

                break;
        }
    }

    /**
     * The Handler is bound to the main looper, so the task runs on the UI thread after
     * TUTORIALS_DELAY_IN_MILLISECONDS, whatever thread called this.
     */
    private static void postTutorialTask(Runnable task) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(task, Constants.Tutorials.TUTORIALS_DELAY_IN_MILLISECONDS);
    }

    /**
     * Launches with startActivityForResult and the given request code, so the host activity gets a
     * result when the tutorial closes. Every launch sets the extra
     * easymarkets_did_open_screen_from_settings to true.
     */
    private static synchronized void showTutorialWithResult(String key, Class<?> clazz, int requestCode) {
        if (isEligibleToWatchTutorial(key)) {

            Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), clazz);
            intent.putExtra("easymarkets_did_open_screen_from_settings", true);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivityForResult(intent, requestCode);
            EasyMarketsApplication.getInstance().getCurrentActivity().overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }else {

            // When the user is not eligible, a trading ticket that is in front and not finishing
            // is told to unblock touches, so it does not wait for a tutorial that will not open.
            Activity currentActivity = EasyMarketsApplication.getInstance().getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                if (currentActivity instanceof NewTradingTicketActivity) {
                    ((NewTradingTicketActivity) currentActivity).onUnblockTouch();
                }
            }
        }
    }

    /**
     * Does no eligibility check of its own; the positions case checks before calling. It uses
     * plain startActivity, so no result comes back.
     */
    private static synchronized void showTutorial(String key, Class<?> clazz) {

            Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), clazz);
            intent.putExtra("easymarkets_did_open_screen_from_settings", true);
        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(intent);
        EasyMarketsApplication.getInstance().getCurrentActivity().overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Returns true only when the flag for key is false or absent (the default is false), the user
     * is logged in and a current activity exists. For example, a logged-in user with no stored
     * flag is eligible on any screen.
     */
    public static boolean isEligibleToWatchTutorial(String key) {
        boolean didWatch = SharedPreferencesManager.Companion.getInstance().getBoolean(key, false);
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        boolean currentActivityNotNull =
                EasyMarketsApplication.getInstance().getCurrentActivity() != null;
        return (!didWatch && isLoggedIn && currentActivityNotNull);
    }
}
