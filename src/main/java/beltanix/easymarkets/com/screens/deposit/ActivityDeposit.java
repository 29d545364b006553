/*
 * Web-view activity that shows FragmentDeposit once the deposit user action is completed, then
 * asks the fragment for camera and storage permissions. Long-pressing an image in the page adds a
 * save-image menu item. The image data is taken from the hit result's extra, and the image is
 * saved with ImageSaver when storage write permission is granted; otherwise an error dialog is
 * shown. Storage permission is requested as the menu is built, so it can be granted before the
 * item is tapped.
 */
package beltanix.easymarkets.com.screens.deposit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebViewRequiredUserActions;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.utilityclasses.ImageSaver;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class ActivityDeposit extends ActivityWebViewRequiredUserActions {

    /**
     * Set only in getFragmentInstance; onUserActionsCompleteSuccessfully and onCreateContextMenu
     * assume that has already happened.
     */
    private FragmentDeposit fragment;
    /**
     * Intent extra key under which callers pass the amount; FragmentDeposit reads it as a double,
     * defaulting to 0.
     */
    public static String DEPOSIT_AMOUNT = "deposit_Amount";

    /**
     * The action number is the same one the wallet handler checks before it starts this activity.
     */
    @Override
    protected int getRequiredUserAction() {
        return UserManager.getInstance().getUserActionsHandler().getDepositActionNumber();
    }

    @Override
    protected int getToolbarTitleStringResource() {
        return R.string.settings_fragment_deposit_title;
    }

    /**
     * Keeps a reference to each fragment created so later callbacks reach the same instance.
     */
    @Override
    protected Fragment getFragmentInstance() {
        fragment = FragmentDeposit.newInstance();
        return fragment;
    }

    /**
     * Permissions are asked for only after the base class reports the required user actions as
     * done.
     */
    @Override
    protected void onUserActionsCompleteSuccessfully() {
        super.onUserActionsCompleteSuccessfully();
        fragment.showPermissionsIfNeeded();
    }

    /**
     * The hit result is read from the web view at menu creation time, so it describes the element
     * that was just long-pressed.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Assumes the hit result is non-null.
        WebView.HitTestResult hitResult = fragment.getHitResult();
        final String imageData = extractImageData(hitResult);

        // Permission is checked again at tap time, because the request made while building the
        // menu may have been refused.
        MenuItem.OnMenuItemClickListener handler = item -> {

            if (ContextCompat.checkSelfPermission(ActivityDeposit.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ImageSaver.saveBitmap(imageData,
                        EasyMarketsApplication.getInstance().getString(R.string.fragment_deposit_qr_code_image_name_prefix, DateFormatUtils.getDateForImageSave()),
                        EasyMarketsApplication.getInstance().getString(R.string.fragment_deposit_qr_code_folder_name));
            } else {
                DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), new ErrorObject(EasyMarketsApplication.getInstance().getString(R.string.fragment_deposit_qr_code_no_save_permissions_error)));
            }

            // Returning true marks the click as consumed.
            return true;
        };


        // The item is added only for plain images or images inside links, and only when
        // extractImageData gave usable text; the menu id 666 appears nowhere else in this code.
        if ((hitResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) && Utils.isStringValid(imageData)) {
            menu.add(0, 666, 0, EasyMarketsApplication.getInstance().getString(R.string.fragment_deposit_qr_code_save_image_popup_text)).setOnMenuItemClickListener(handler);
            // Requests storage permission as soon as the menu is shown, ahead of any tap.
            handlePermissions();
        }
    }

    /**
     * Splits the hit result's extra on commas: "prefix,payload" gives "payload", text with no
     * comma is returned whole, and with three or more parts only the second is kept. Returns null
     * when Utils.isStringValid rejects the extra.
     */
    private String extractImageData(WebView.HitTestResult imageResultURL) {

        if (Utils.isStringValid(imageResultURL.getExtra())) {
            String[] urlParts = imageResultURL.getExtra().split(",");

            // An extra that is only commas splits into an empty array, so neither branch runs and
            // null is returned.
            if (urlParts.length > 1) {
                return urlParts[1];
            } else if (urlParts.length == 1) {
                return urlParts[0];
            }
        }


        return null;
    }

    /**
     * Uses request code 3, which this activity does not read back in the code here.
     */
    private void handlePermissions() {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ActivityCompat.requestPermissions(ActivityDeposit.this, permissions, 3);
    }
}
