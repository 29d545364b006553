/*
 * Shows a progress bar or hides it, either immediately or delayed with a Runnable.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface ProgressBarController {
    void hideProgressbar();
    void hideProgressbarWithDelay(Runnable r);
    void showProgressbar();
}
