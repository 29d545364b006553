/*
 * Web-view screen for making a deposit. Before loading it writes the deposit screen's relative URL
 * into the shared WebScreens.DEPOSIT value: either a required-deposit URL built from the amount in
 * the activity intent, or the default URL. Its web view client injects page event listeners after
 * each load and routes URLs. PDFs go to the browser, mailto links to email, and http is reloaded
 * as https. Other URLs go to onShouldOverrideUrlLoading, which can close the screen, open the
 * contact page externally or record a first-deposit event. Its chrome client answers file inputs
 * with a chooser that can also offer a camera capture, and the picked file goes back to the page
 * through onActivityResult and the stored callback.
 */
package beltanix.easymarkets.com.screens.deposit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.FragmentWebView;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.WebViewCreator;
import beltanix.easymarkets.com.utilityclasses.other.EmJavascriptInterface;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class FragmentDeposit extends FragmentWebView {

    /**
     * Matched with contains, so it can appear anywhere in a URL, including the query.
     */
    private final static String SUCCESS_DEPOSIT_URL_TO_DEPOSIT_SCREEN_PART = "type=success";
    /**
     * Static, and reassigned in every onCreateView. It must be set before any URL reaches
     * onShouldOverrideUrlLoading, since String.contains throws on a null argument.
     */
    private static String getNextButtonAfterDepositUrl;
    /**
     * Static, so it survives across fragment instances: the first-open timing metric starts once
     * per process.
     */
    private static boolean didOpenFirstTimeForSession = false;
    private ValueCallback<Uri> mValueCallBack;
    /**
     * The page's pending file-chooser callback; at most one is kept, and it is cleared once
     * answered.
     */
    private ValueCallback<Uri[]> mValueCallBackArray;
    /**
     * file: URI of the temporary camera image, used when the result intent carries no data.
     */
    private String mData;
    /**
     * Used both for the file chooser result and for the permission requests in
     * showPermissionsIfNeeded.
     */
    private static final int REQUEST_CODE = 1;
    private Double depositAmount;
    /**
     * Captured when this class is initialised, before setWebView overwrites the shared enum field,
     * so the default URL can be restored later.
     */
    private static final String DEFAULT_DEPOSIT_RELATIVE_URL = WebScreens.DEPOSIT.relativeUrl;

    /**
     * Compared with equals, so any difference such as a missing trailing slash or an added query
     * does not count as a match.
     */
    private static final String[] CONTACT_US_URLS = {"https://prp.broker.example/int/about/contact-us/", "https://prp.broker.example/eu/about/contact-us/", "https://prp.broker.example/au/about/contact-us/"};

    public static FragmentDeposit newInstance() {
        return new FragmentDeposit();
    }

    @Override
    protected WebScreens getWebScreenEnumValue() {
        return WebScreens.DEPOSIT;
    }

    /**
     * Checks run in order and only the first match acts. For example, a URL containing both the
     * post-deposit marker and "type=success" closes the screen without sending the first-deposit
     * analytics.
     */
    @Override
    protected void onShouldOverrideUrlLoading(WebView view, String url) {
        if (getActivity() != null) {
            if (url.contains(getNextButtonAfterDepositUrl)) {
                // The result code tells the caller to go to the main screen.
                getActivity().setResult(Constants.ResultCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY_GO_TO_MAIN);
                getActivity().finish();

            } else if (isContactUsURL(url)) {
                if (getActivity() != null) {
                    // The activity is finished before the external browser is opened for the
                    // contact page.
                    getActivity().finish();
                }
                Utils.intentToBrowser(url);
            } else if (url.contains(SUCCESS_DEPOSIT_URL_TO_DEPOSIT_SCREEN_PART)) {
                AnalyticsHelper.isFirstDepositAnalytics();
            }
        }
    }

    private boolean isContactUsURL(String url) {
        for (String contactUsUrl : CONTACT_US_URLS) {
            if (contactUsUrl.equals(url)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Used by ActivityDeposit to find out what was long-pressed when it builds its context menu.
     */
    WebView.HitTestResult getHitResult() {
        return webView.getHitTestResult();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.DEPOSIT);

        // A missing extra yields 0, which setWebView treats as no required amount.
        depositAmount = requireActivity().getIntent().getDoubleExtra(ActivityDeposit.DEPOSIT_AMOUNT, 0);

        // Set here so it is in place before the first URL load of this view.
        getNextButtonAfterDepositUrl = "postdepositeaction";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registers the web view for context menus, so a long press on it opens one.
        registerForContextMenu(webView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setWebView() {
        // Only the first open in the process starts the timing metric; later opens skip it.
        if (!didOpenFirstTimeForSession) {
            didOpenFirstTimeForSession = true;
            AnalyticsManager.getInstance().startMetricEvent("Deposit page first open", "Deposit page");
        }
        // A fractional amount is rounded up. For example, 150.2 becomes 151, and the relative URL
        // ends with "?requiredDeposit=151".
        if (depositAmount != null && depositAmount != 0) {
            int requiredDeposit = Double.valueOf(Math.ceil(depositAmount)).intValue();

            // This writes to a shared enum value, so it changes the URL for every later user of
            // WebScreens.DEPOSIT.
            WebScreens.DEPOSIT.relativeUrl = "widget/market_deposit/?requiredDeposit=" + requiredDeposit;
        } else {
            // Restores the default so a required amount from an earlier open does not carry over.
            WebScreens.DEPOSIT.relativeUrl = DEFAULT_DEPOSIT_RELATIVE_URL;
        }

        // Runs the base setup first, then WebViewCreator applies the deposit screen with this
        // fragment's own web view and chrome clients.
        super.setWebView();

        WebViewCreator.setWebView(webView, WebScreens.DEPOSIT, getMyWebViewClient(), getWebChromeClient());
    }

    /**
     * Ends the metric on each call, but calls come only from the load listener while the progress
     * bar is still visible.
     */
    @Override
    protected void onWebViewFinishedLoading() {
        AnalyticsManager.getInstance().endMetricEvent("Deposit page first open");
    }


    /**
     * The stored callback is always answered and cleared when it exists, with null on cancel or a
     * different request code, so the page's file input is released and can be used again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // With no pending callback there is nothing to answer.
                if (mValueCallBackArray == null)
                    return;

                // A camera capture writes to the EXTRA_OUTPUT file and returns no data string, so
                // the path saved in mData is used instead.
                if (data == null || data.getDataString() == null || data.getDataString().isEmpty()) {
                    String dataString = mData;
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }

            }
        }

        if (mValueCallBackArray != null)
            mValueCallBackArray.onReceiveValue(results);

        mValueCallBackArray = null;
    }

    /**
     * Adds the JavaScript interface before the client is returned, so the scripts injected after
     * each load can call it.
     */
    private WebViewClient getMyWebViewClient() {
        // Exposed to page scripts as window.AndroidInterface; the injected listeners call its
        // activateCallback methods.
        webView.addJavascriptInterface(new EmJavascriptInterface(getActivity()), "AndroidInterface");

        CustomWebViewClient client = new CustomWebViewClient() {
            // After every page finishes, a script is injected that adds two document event
            // listeners. Each listener reads the event's account-creation failure flag both
            // directly on the event and on event.detail, and passes it to three interface methods,
            // six calls per event.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String jsCritClick = "window.AndroidInterface.activateCallback4(event.mt4AccountCreationFailed);";
                String jsCritDetailClick = "window.AndroidInterface.activateCallback4(event.detail.mt4AccountCreationFailed);";
                String jsCritClickWorkaround = "window.AndroidInterface.activateCallback2(event.mt4AccountCreationFailed);";
                String jsCritDetailClickWorkaround = "window.AndroidInterface.activateCallback2(event.detail.mt4AccountCreationFailed);";
                String jsCritClickWorkaround2 = "window.AndroidInterface.activateCallback3(event.mt4AccountCreationFailed);";
                String jsCritDetailClickWorkaround2 = "window.AndroidInterface.activateCallback3(event.detail.mt4AccountCreationFailed);";

                String jsCritClick2 = "window.AndroidInterface.activateCallback5(event.mt5AccountCreationFailed);";
                String jsCritDetailClick2 = "window.AndroidInterface.activateCallback5(event.detail.mt5AccountCreationFailed);";
                String jsCritClickWorkaround4 = "window.AndroidInterface.activateCallback7(event.mt5AccountCreationFailed);";
                String jsCritDetailClickWorkaround4 = "window.AndroidInterface.activateCallback7(event.detail.mt5AccountCreationFailed);";
                String jsCritClickWorkaround3 = "window.AndroidInterface.activateCallback6(event.mt5AccountCreationFailed);";
                String jsCritDetailClickWorkaround3 = "window.AndroidInterface.activateCallback6(event.detail.mt5AccountCreationFailed);";


                String addEventListenerCritClick = "document.addEventListener('deposit.isMt4AccountCreated', function(event) {"
                        + jsCritClick + jsCritDetailClick + jsCritClickWorkaround + jsCritDetailClickWorkaround + jsCritClickWorkaround2 + jsCritDetailClickWorkaround2
                        + "});";

                String addEventListenerCritClick2 = "document.addEventListener('deposit.isMt5AccountCreated', function(event) {"
                        + jsCritClick2 + jsCritDetailClick2 + jsCritClickWorkaround4 + jsCritDetailClickWorkaround4 + jsCritClickWorkaround3 + jsCritDetailClickWorkaround3
                        + "});";

                // Wraps both listeners in an immediately invoked function under the javascript:
                // scheme, so loadUrl runs them in the current page.
                String wrapperCritClick4Mt4Deposit = "javascript: (function(e) { " + addEventListenerCritClick + addEventListenerCritClick2 + "})();";

                view.loadUrl(wrapperCritClick4Mt4Deposit);
            }

            // Order matters: the ".pdf" test matches anywhere in the URL and wins over the others.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".pdf")) {
                    // PDFs open in an external browser, and then the base client's result decides
                    // what the web view does.
                    Utils.intentToBrowser(url);
                } else if (url.contains("mailto:")) {
                    try {
                        String[] parts = url.split(":");

                        if (parts.length > 1) {
                            Utils.intentToEmail(new String[]{parts[1]}, "");
                        }
                    } catch (Exception ignored) {
                    }

                    return true;
                } else if (url.startsWith("http://")) {
                    String newUrl = url.replaceFirst("http://", "https://");
                    webView.loadUrl(newUrl);

                    return true;
                } else {
                    // Only URLs that are not PDFs, mailto or http reach the screen-level routing.
                    onShouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        // Reacts only while the progress bar is visible, so hiding it and ending the metric happen
        // at most once until the bar is shown again.
        client.setWebViewLoadListener(() -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                onWebViewFinishedLoading();
            }
        });

        return client;
    }

    /**
     * Returning true from onShowFileChooser commits to answering the callback later, which
     * onActivityResult does.
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A new chooser replaces any unanswered one, and the old callback gets null so it
                // is not left pending.
                if (mValueCallBackArray != null) {
                    mValueCallBackArray.onReceiveValue(null);
                }
                mValueCallBackArray = filePathCallback;

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only when an app can handle image capture.
                if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File imageFile = null;

                    try {
                        imageFile = createImageFile();
                        captureIntent.putExtra("PhotoPath", mData);
                    } catch (IOException ex) {
                        Timber.e("Image file creation failed with exception: %s", ex.getMessage());
                    }

                    // If creating the file failed, the camera option is dropped and only the
                    // content picker remains.
                    if (imageFile != null) {
                        mData = "file:" + imageFile.getAbsolutePath();
                        // The file goes out through FileProvider under this authority string, with
                        // read and write grants, so the camera app can write the picture into it.
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(requireContext(), "beltanix.easymarkets.com.fileprovider", imageFile));
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else
                        captureIntent = null;
                } else
                    captureIntent = null;

                // Picker for PDFs, images and Word documents. The type string and EXTRA_MIME_TYPES
                // list the same four kinds.
                String[] mimeTypes = new String[]{"application/pdf", "image/*", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};

                Intent cameraIntent = new Intent(Intent.ACTION_GET_CONTENT);
                cameraIntent.addCategory(Intent.CATEGORY_OPENABLE);
                cameraIntent.setType("image/*,application/pdf,application/msword,application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                cameraIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                // An empty array when there is no camera option, so the chooser shows only the
                // content picker.
                Intent[] intentArray;
                if (captureIntent != null)
                    intentArray = new Intent[]{captureIntent};
                else
                    intentArray = new Intent[0];

                // The chooser wraps the content picker and adds the camera capture as an extra
                // initial choice.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, cameraIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Started on the activity with REQUEST_CODE, which onActivityResult checks before
                // using the result.
                getActivity().startActivityForResult(chooserIntent, REQUEST_CODE);
                return true;
            }
        };
    }

    /**
     * Creates an empty temp file in the app cache directory. The name is "img_" plus the formatted
     * time plus "_", followed by a random suffix and ".jpg", so two files made in the same second
     * still differ.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", requireContext().getCacheDir());
    }

    /**
     * Called by ActivityDeposit after user actions complete. It asks only for the missing
     * permissions, both, camera only or storage only, and asks for nothing when both are granted.
     * Requests go to the current activity with REQUEST_CODE.
     */
    void showPermissionsIfNeeded() {
        boolean readyForAccessToExternalStorage = (ContextCompat.checkSelfPermission(EasyMarketsApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean readyForAccessToCamera = (ContextCompat.checkSelfPermission(EasyMarketsApplication.getInstance(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        String[] permissions;
        if (!readyForAccessToExternalStorage && !readyForAccessToCamera) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(EasyMarketsApplication.getInstance().getCurrentActivity(), permissions, REQUEST_CODE);
        } else if (!readyForAccessToCamera) {
            permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(EasyMarketsApplication.getInstance().getCurrentActivity(), permissions, REQUEST_CODE);
        } else if (!readyForAccessToExternalStorage) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(EasyMarketsApplication.getInstance().getCurrentActivity(), permissions, REQUEST_CODE);
        }

    }
}
