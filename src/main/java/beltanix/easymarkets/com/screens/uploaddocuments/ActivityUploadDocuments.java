/*
 * Screen for uploading account documents, built on ActivityWebViewRequiredUserActions. The base
 * class gets the fragment, toolbar title and required user action from the overrides here. Once
 * the required actions complete, the stored fragment is asked to show permission prompts.
 */
package beltanix.easymarkets.com.screens.uploaddocuments;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebViewRequiredUserActions;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

public class ActivityUploadDocuments extends ActivityWebViewRequiredUserActions {

    private FragmentUploadDocuments fragmentUploadDocuments;

    public static void open() {

        // The analytics event is sent before the null check, so it is logged even when no activity
        // exists to start the screen from.
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount
                .UPLOAD_DOCUMENTS);
        if(EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityUploadDocuments.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(intent);
        }
    }

    @Override
    protected Fragment getFragmentInstance() {
        // Keeps the fragment so onUserActionsCompleteSuccessfully can reach it. That callback
        // therefore depends on this method having run first.
        fragmentUploadDocuments = FragmentUploadDocuments.newInstance();
        return fragmentUploadDocuments;
    }

    @Override
    protected void onUserActionsCompleteSuccessfully() {
        super.onUserActionsCompleteSuccessfully();
        fragmentUploadDocuments.showPermissionsIfNeeded();
    }

    @Override
    protected int getRequiredUserAction() {
        // upload documents user action
        return 20;
    }

    @Override
    protected int getToolbarTitleStringResource() {
        return R.string.settings_fragment_upload_documents_title;
    }
}
