package beltanix.easymarkets.com.utilityclasses.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import beltanix.easymarkets.com.BuildConfig;
import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import timber.log.Timber;

/**
 * Static helpers shared by the screens: string checks, keyboard, outside intents (browser, e-mail,
 * dialer, share), device and version info, and number formatting.
 */
public class Utils {

    /* Strings
    ================================================== */

    /**
     * False for null, for text that is empty after trimming, and for the literal "null" (any
     * case), which is what a null concatenated into a string gives.
     */
    public static boolean isStringValid(String string) {
        return string != null && !string.trim().isEmpty() && !string.trim().equalsIgnoreCase("null");
    }

    /**
     * Like isStringValid, but a lone "." (a decimal point typed before any digit) is also
     * rejected.
     */
    public static boolean isStringValidAndNotADot(String string) {
        return isStringValid(string) && !string.trim().equals(".");
    }

    /**
     * Appends the user's account base currency (ABC), e.g. "1,234.50" gives "1,234.50 EUR".
     */
    public static String addAbcStringToString(String string) {
        return string + " " + UserManager.getInstance().getFormattedUserCurrency();
    }

    public static String removeSpacesFromString(String string) {
        return string.replaceAll("\\s", "");
    }

    public static String getEditTextString(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * A value that is not an integer gives 0.
     */
    public static int stringToInt(String string) {
        try {
            return Integer.parseInt(string.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Parses plain digits first; text written with the device's locale (for example a decimal
     * comma) is parsed with that locale. Text neither way can read gives 0.
     */
    public static double parseDoubleWithLocaleProtection(String string) {
        try {
            return Double.parseDouble(string);
        } catch (NumberFormatException e) {
            try {
                return NumberFormat.getInstance(Locale.getDefault()).parse(string).doubleValue();
            } catch (ParseException | NullPointerException ex) {
                Timber.e(ex);
                return 0;
            }
        }
    }

    /**
     * Looks up a string resource by its name, e.g. "close_reason_3". An unknown name throws
     * Resources.NotFoundException.
     */
    public static String getStringResourceByName(String resourceName) {
        Context context = EasyMarketsApplication.getInstance();
        int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
        if (resId == 0) {
            throw new Resources.NotFoundException(resourceName);
        }
        return context.getString(resId);
    }

    /**
     * The account type's name comes from the string resource "account_type_<id>"; an id with no
     * such string gives an empty name.
     */
    public static String getAccountTypeByName(Context context, int accountTypeId) {
        int resId = context.getResources().getIdentifier("account_type_" + accountTypeId, "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }

    /* Numbers
    ================================================== */

    /**
     * Rounds half up to the given number of decimal places, e.g. (1.005, 2) gives 1.01.
     */
    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Formatted with the device locale (callers turn Arabic digits back into decimal ones), with
     * thousands separators when withCommas is set, e.g. (50000, 0, true) gives "50,000".
     */
    public static String getEquivalentDealSizeNumber(double dealSize, int decimalDigits, boolean withCommas) {
        String pattern = (withCommas ? "%,." : "%.") + Math.max(decimalDigits, 0) + "f";
        return String.format(Locale.getDefault(), pattern, dealSize);
    }

    /* Time
    ================================================== */

    /**
     * Seconds from now until the given time in milliseconds; negative once it has passed.
     */
    public static long getTimeRemainingInSecondsUntil(long timeInMilliseconds) {
        return (timeInMilliseconds - System.currentTimeMillis()) / 1000;
    }

    /**
     * The server sends how many seconds the deal cancellation stays open; this gives the moment it
     * ends, in milliseconds.
     */
    public static long parseExpiryInSecondsToDealCancellationDateInMilliseconds(double expiryInSeconds) {
        return System.currentTimeMillis() + Math.round(expiryInSeconds * 1000);
    }

    /* Views
    ================================================== */

    /**
     * Lays the view out right to left when the app language is Arabic and left to right otherwise.
     */
    public static void setTextLayoutFromRightToLeft(View view) {
        boolean isArabic = "ar".equals(view.getResources().getConfiguration().locale.getLanguage());
        view.setLayoutDirection(isArabic ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        if (view instanceof TextView) {
            view.setTextDirection(isArabic ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }
    }

    /**
     * Makes the characters from start to end bold; a range outside the text sets it unstyled.
     */
    public static void setTextAndMakeBold(TextView textView, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        if (start >= 0 && end <= text.length() && start < end) {
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    public static void setTextViewTextColorByValueAndCrossTextIfNeeded(double value, TextView textView) {
        setTextViewTextColorByValueAndCrossTextIfNeeded(value, textView, null);
    }

    /**
     * Green for a profit, red for a loss and grey for zero. A deal closed by deal cancellation
     * (its close reason is the deal cancellation text) is struck through; any other is not.
     */
    public static void setTextViewTextColorByValueAndCrossTextIfNeeded(double value, TextView textView, String closeReason) {
        Context context = textView.getContext();
        int colorId = value > 0 ? R.color.green : value < 0 ? R.color.easy_markets_red : R.color.darker_gray;
        textView.setTextColor(ContextCompat.getColor(context, colorId));

        boolean isCancelled = closeReason != null && closeReason.trim().equalsIgnoreCase(context.getString(R.string.deal_cancellation));
        if (isCancelled) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    /* Keyboard
    ================================================== */

    /**
     * Hides the keyboard of the activity the application reports as current.
     */
    public static void hideSoftKeyboard() {
        hideSoftKeyboard(EasyMarketsApplication.getInstance().getCurrentActivity());
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (view != null) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /* Intents to other apps
    ================================================== */

    public static void intentToBrowser(String url) {
        startOutsideIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the e-mail composer with the recipients and, when not null, the body filled in.
     */
    public static void intentToEmail(String[] recipients, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        startOutsideIntent(intent);
    }

    public static void intentToDialer(String phoneNumber) {
        startOutsideIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void intentToShare(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, subject));
    }

    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    /**
     * Started from the current activity when there is one, otherwise as a new task from the
     * application. With no app to handle the intent, only a log line is written.
     */
    private static void startOutsideIntent(Intent intent) {
        Context context = EasyMarketsApplication.getInstance().getCurrentActivity();
        if (context == null) {
            context = EasyMarketsApplication.getInstance();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
    }

    /* Device
    ================================================== */

    /**
     * The device's country as an upper-case ISO code: from the SIM, then the mobile network, then
     * the locale. Null when none is known.
     */
    public static String getCountryByISO(Context context) {
        String iso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            iso = telephonyManager.getSimCountryIso();
            if (!isStringValid(iso) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                iso = telephonyManager.getNetworkCountryIso();
            }
        }
        if (!isStringValid(iso)) {
            iso = context.getResources().getConfiguration().locale.getCountry();
        }
        return isStringValid(iso) ? iso.toUpperCase(Locale.US) : null;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(EasyMarketsApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(EasyMarketsApplication.getInstance()) == ConnectionResult.SUCCESS;
    }

    public static boolean isNetworkAvailable() {
        return EasyMarketsApplication.getInstance().isNetworkAvailable();
    }

    /**
     * Version name and build number, e.g. "3.5.1 (3147)".
     */
    public static String getVersionNameWithoutEnvironment() {
        return BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")";
    }

    /**
     * Adds " PRP" while the app points at the test (PRP) environment.
     */
    public static String getVersionNameString() {
        boolean isPrp = SharedPreferencesManager.Companion.getInstance().getBoolean("is_app_in_debug_environment", true);
        return getVersionNameWithoutEnvironment() + (isPrp ? " PRP" : "");
    }

    /* Collections
    ================================================== */

    /**
     * The values in key order.
     */
    public static <T> List<T> sparseToList(SparseArray<T> sparseArray) {
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
