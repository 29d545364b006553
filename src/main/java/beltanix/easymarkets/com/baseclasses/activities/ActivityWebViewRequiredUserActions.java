package beltanix.easymarkets.com.baseclasses.activities;

import android.app.Activity;
import android.content.Intent;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.missingfields.FragmentUserActions;

/**
 * The fragment is loaded only through onUserActionsCompleteSuccessfully, never directly from
 * loadFragment.
 */
public abstract class ActivityWebViewRequiredUserActions extends ActivityWebView {

    /**
     * Set after the first resume so the required User action is only checked once. It is needed to avoid unnecessary checks and dialogs.
     */
    private boolean didResumeAlready;

    private boolean shouldDisplayPermissions;

    @Override
    protected void loadFragment() {
        //No Call To super, so it doesn't load the Fragment
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because && binds tighter than ||, the actions handler is consulted only on the first
        // resume. The fragment loads then if it returns false, or on a later resume after a
        // successful result set shouldDisplayPermissions.
        if (!didResumeAlready && !UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(getRequiredUserAction()) || shouldDisplayPermissions) {
            shouldDisplayPermissions = false;
            onUserActionsCompleteSuccessfully();
        }
        didResumeAlready = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling and the close code both finish the activity. Results for any other request
        // are passed to the fragment.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                //Fragment Successful Result Code
                shouldDisplayPermissions = true;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //Fragment Cancel Result Code
                finish();
            } else if (resultCode == FragmentUserActions.USER_ACTIONS_RESULT_CODE_CLOSE_ACTIVITY) {
                //onActivity User Cancel Result Code
                finish();
            }
        } else {
            //Passes the result down to the Fragment
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called when the User successfully passes the required User actions checks.
     */
    protected void onUserActionsCompleteSuccessfully() {
        super.loadFragment();
    }

    /**
     * Identifies which User action is required to be checked and possibly prompt dialogs to resolve.
     *
     * @return The required User action code.
     */
    protected abstract int getRequiredUserAction();

}
