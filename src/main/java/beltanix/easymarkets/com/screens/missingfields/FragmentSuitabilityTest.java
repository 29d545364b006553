/*
 * Shows the suitability test in a web view and turns certain navigations inside it into app
 * actions: opening the deposit or contact screen, closing the host activity, recording that the
 * test is done, or showing an error dialog. The custom web view client handles learn-centre and
 * PDF links itself. It passes every other URL to onShouldOverrideUrlLoading, then lets the base
 * client decide the load. A load listener on the client hides the progress bar.
 */
package beltanix.easymarkets.com.screens.missingfields;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.FragmentWebView;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class FragmentSuitabilityTest extends FragmentWebView {

    /**
     * Set only inside the cookie-removal callback, after the deposit screen has been started, so
     * later deposit-funds URLs do not open it again.
     */
    private boolean mDidAlreadyLunchedDeposit;

    public static FragmentSuitabilityTest newInstance() {
        return new FragmentSuitabilityTest();
    }


    @Override
    protected WebScreens getWebScreenEnumValue() {
        return WebScreens.SUITABILITY_TEST;
    }

    @Override
    protected void onShouldOverrideUrlLoading(WebView view, String url) {
        if (getActivity() != null) {
            // The checks run in order and the first match wins, so a URL containing both
            // "deposit-funds" and "trade" goes to the deposit branch.
            if (url.contains("deposit-funds")) {
                if (mDidAlreadyLunchedDeposit == false) {
                    // remove old cookies, then jump to deposit page
                    CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
                        // This block runs only after the old cookies are removed. It starts the
                        // deposit screen from the application's current activity, then finishes
                        // this fragment's activity if the fragment is still attached.
                        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityDeposit.class));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        mDidAlreadyLunchedDeposit = true;
                        // The block must return a value, and null is returned here.
                        return null;
                    });
                }

            } else if (url.contains("contacts") || url.contains("contact")) {
                EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityContactUs.class));
            } else if (url.contains("trade")) {
                getActivity().finish();
            } else if (url.contains("/success")) {
                // A successful test result is stored in UserManager before the screen closes.
                UserManager.getInstance().setShouldDisplaySuitabilityTest(false);
                getActivity().finish();
            } else if (url.contains("/error")) {
                DialogHelper.showCustomOkDialog(getActivity(), ErrorHelper.INSTANCE.getDefaultErrorObject());
            }
        }
    }

    @Override
    protected CustomWebViewClient getCustomWebViewClient() {
        CustomWebViewClient customWebViewClient = new CustomWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Learn-centre links open in the external browser at a fixed address, and
                // returning true stops the web view from loading them.
                if(url.contains("learn-centre")){
                    Utils.intentToBrowser("https://www.trading.example/au/learn-centre/");
                    return true;
                }else if(url.contains(".pdf")){
                    // PDF links are handed to whatever app can view the URL. If starting that app
                    // throws, the error is only printed, and the URL is still consumed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                // Every other URL goes to the fragment's own handler first, and the base client
                // then decides whether the web view loads it.
                FragmentSuitabilityTest.this.onShouldOverrideUrlLoading(view, url);

                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        customWebViewClient.setWebViewLoadListener(() -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        });

        return customWebViewClient;
    }

}
