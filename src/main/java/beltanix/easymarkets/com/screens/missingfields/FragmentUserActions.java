/*
 * Loads the missing-fields web form and closes its activity once the form navigates to a success
 * or error URL. On success it either sets the upload-documents result and opens the upload screen,
 * or refreshes the user info through RequestUserInfo. newInstance must run before any URL arrives,
 * because it is what assigns the static SUCCESS_URL.
 */
package beltanix.easymarkets.com.screens.missingfields;

import android.os.Bundle;
import android.webkit.WebView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.FragmentWebView;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.screens.uploaddocuments.ActivityUploadDocuments;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.WebViewCreator;

import timber.log.Timber;

public class FragmentUserActions extends FragmentWebView {

    /**
     * Result code set on the current activity when the form reports an error, so the caller can
     * close as well.
     */
    public static int USER_ACTIONS_RESULT_CODE_CLOSE_ACTIVITY = 555;
    /**
     * Static and unset until newInstance assigns it, and shared by every instance of this
     * fragment.
     */
    private static String SUCCESS_URL;
    private static final String NEED_UPLOAD_DOCUMENTS_URL = "redirect-action=8";
    private static final String ERROR_URL = "widget/required_fields/error/";

    public static FragmentUserActions newInstance(int urlAction) {
        FragmentUserActions fragment = new FragmentUserActions();
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.MISSING_FIELDS);
        Bundle bundle = new Bundle();
        bundle.putInt("missing_fields_webview_url_action", urlAction);
        SUCCESS_URL = "widget/required_fields/success/";
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void setWebView() {
        // Expects the fragment to be attached, since getActivity() is dereferenced without a
        // check.
        Timber.e("getActivity() " + getActivity().getLocalClassName() + "  " + getActivity().getPackageName());
        int urlAction = getArguments().getInt("missing_fields_webview_url_action");
        // The form URL is the screen's relative URL with the integer action appended, for example
        // action 3 gives the relative URL followed by "3".
        String missingFieldsUrl = getWebScreenEnumValue().relativeUrl + urlAction;
        WebViewCreator.setWebView(webView, missingFieldsUrl, getCustomWebViewClient());
    }

    @Override
    protected WebScreens getWebScreenEnumValue() {
        return WebScreens.MISSING_FIELDS;
    }

    @Override
    protected void onShouldOverrideUrlLoading(WebView view, String url) {
        Timber.d("Web view user actions received url: %s", url);

        if (isAdded()) {
            Timber.d("getActivity() " + requireActivity().getLocalClassName() + "  " + requireActivity().getPackageName());
        }
        // The success check runs before the error check. The upload-documents marker is looked for
        // only inside a success URL.
        if (url.contains(SUCCESS_URL)) {
            if (getActivity() != null) {
                if (url.contains(NEED_UPLOAD_DOCUMENTS_URL)) { // redirect to the Upload Documents screen
                    getActivity().setResult(Constants.ResultCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY_GO_TO_UPLOAD_DOCUMENTS);
                    ActivityUploadDocuments.open();
                } else {
                    RequestUserInfo.Companion.requestWithRetrofit(null);
                }
                getActivity().finish();
            }

        } else if (url.contains(ERROR_URL)) {
            // The result is set on the application's current activity, while the activity that is
            // finished comes from getActivity().
            EasyMarketsApplication.getInstance().getCurrentActivity().setResult(USER_ACTIONS_RESULT_CODE_CLOSE_ACTIVITY);
            getActivity().finish();
        }
    }
}
