/*
 * Formats numbers, times and symbols into strings and styled Android spans for display. Plain
 * number helpers round through a BigDecimal built from Double.toString and print with a US-locale
 * String.format, so the decimal point is always '.'; grouping commas come from two DecimalFormat
 * instances created on first use and kept in static fields together with a shared US symbol set.
 * Span helpers build on those strings and resize or bold the trailing digits, with sizes derived
 * from the screen density truncated to an int. The remaining helpers convert Arabic-Indic digits,
 * title-case text, insert a slash into symbols, measure a bold range and attach link spans.
 */
package beltanix.easymarkets.com.utilityclasses.other;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class StringFormatUtils {

    /**
     * Shared US symbols with '.' as decimal and ',' as grouping separator; created lazily by
     * createDefaultsForDecimalFormatsIfNeeded and used by every DecimalFormat here.
     */
    private static DecimalFormatSymbols DEFAULT_PARSE;
    /**
     * Lazily built formatters; reach them only through their initialize methods, which create
     * DEFAULT_PARSE first.
     */
    private static DecimalFormat DECIMAL_FORMAT_NO_DECIMAL_POINT;
    private static DecimalFormat DECIMAL_FORMAT_WITH_DECIMAL_POINT;

    public static String capitalize(String stringToFormat) {

        // Strings of one character or fewer, and null, give an empty string; otherwise "hELLO"
        // becomes "Hello".
        if (stringToFormat != null && stringToFormat.length() > 1) {
            return stringToFormat.substring(0, 1).toUpperCase() + stringToFormat.substring(1).toLowerCase();
        }

        return "";
    }

    public static String formatForDynamicDecimalPointDistanceAndCommas(double numberToFormat) {

        createDefaultsForDecimalFormatsIfNeeded();

        // Whole numbers have a zero remainder, so 1234.0 gives "1,234" while 1234.5 gives
        // "1,234.50"; NaN has a NaN remainder and goes to the fixed two-decimal branch.
        double modulo = numberToFormat % 1;

        if (modulo == 0) {
            // means numberToFormat has no floating point
            return formatForNoDecimalPointDistanceForCommas(numberToFormat);
        } else {
            return formatForFixedDecimalPointDistanceAndCommas(numberToFormat);
        }
    }

    /**
     * stringResId is a resource id whose format takes the amount first, then the user currency. For
     * Arabic, the amount goes through arabicToDecimal first.
     */
    public static void yourAccountWillBeDebited(TextView textView, double dealSize, int stringResId) {
        Context context = textView.getContext();
        Locale locale = context.getResources().getConfiguration().locale;

        // Any Arabic-Indic digits in the formatted amount are converted to ASCII before the amount
        // is placed into the string.
        String formattedDealSize = Utils.getEquivalentDealSizeNumber(dealSize, 0, true);

        if (locale.getLanguage().equals("ar")) {
            formattedDealSize = arabicToDecimal(formattedDealSize);
        }

        String createString = context.getString(stringResId, formattedDealSize, UserManager.getInstance().getFormattedUserCurrency());
        // The bold range is worked out from the end of the text, so it covers the amount only when
        // exactly four characters follow the amount in the formatted resource.
        Utils.setTextAndMakeBold(textView, createString, getCreditTextBoldTextLengthStart(createString, formattedDealSize), getCreditTextBoldTextLengthEnd(createString));
    }

    public static int getCreditTextBoldTextLengthStart(String creditFullAmountString, String formattedDealSize) {
        // Start equals end minus the amount's length; for "Debit 1,000 USD" (length 15) the end is
        // 11 and the start is 11 minus 5, which is 6, covering "1,000".
        return getCreditTextBoldTextLengthEnd(creditFullAmountString) - formattedDealSize.length();
    }

    public static int getCreditTextBoldTextLengthEnd(String creditFullAmountString) {
        return creditFullAmountString.length() - 4;
    }

    /**
     * Always prints two decimals and at least one integer digit, with DecimalFormat's default
     * half-even rounding: 1234.567 gives "1,234.57" and 0.5 gives "0.50".
     */
    public static String formatForFixedDecimalPointDistanceAndCommas(double numberToFormat) {
        initializeDecimalFormatWithDecimalPointIfNeeded();
        return DECIMAL_FORMAT_WITH_DECIMAL_POINT.format(numberToFormat);
    }

    public static String formatForNoDecimalPointDistanceForCommas(double numberToFormat) {
        initializeDecimalFormatWithoutDecimalPointIfNeeded();
        return DECIMAL_FORMAT_NO_DECIMAL_POINT.format(numberToFormat);
    }

    public static String formatForNoDecimalPoint(double numberToFormat) {
        createDefaultsForDecimalFormatsIfNeeded();
        // No grouping and no fraction digits, with half-even rounding: 1234.7 gives "1235" and 2.5
        // gives "2".
        DecimalFormat decimalFormat = new DecimalFormat("############", DEFAULT_PARSE);
        return decimalFormat.format(numberToFormat);
    }

    public static String formatForCustomDecimalPointDistanceAndCommasAndRound(double numberToFormat, int decimalPoints) {

        if (!Double.isInfinite(numberToFormat)) {

            // Building the BigDecimal from Double.toString rounds the short decimal text instead
            // of the exact binary value of the double.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(numberToFormat));
            // ROUND_CEILING rounds toward positive infinity, so 1.231 with two places becomes 1.24
            // and -1.239 becomes -1.23.
            double roundedUpNumber = bigDecimal.setScale(decimalPoints, BigDecimal.ROUND_CEILING).doubleValue();
            String formatted = String.format(Locale.US, "%." + decimalPoints + "f", roundedUpNumber);

            // Only values whose magnitude reaches 1000 get commas; smaller ones return the plain
            // formatted text.
            if (Math.abs(roundedUpNumber) > 999.999999) {
                if (decimalPoints == 0) {
                    return formatForNoDecimalPointDistanceForCommas(roundedUpNumber);
                }
                // Commas are added to the integer part alone and the fraction text is reattached:
                // 12345.68 with two places becomes "12,345" plus ".68". A negative value keeps its
                // sign through parseDouble, so -1234.50 gives "-1,234.50".
                String[] stringArray = formatted.split("\\.");
                double numberToAddcomars = Double.parseDouble(stringArray[0]);
                String addedCommas = formatForNoDecimalPointDistanceForCommas(numberToAddcomars);
                return addedCommas + "." + stringArray[1];
            }
            return formatted;
        }
        return "";
    }

    public static String formatForCustomDecimalPointDistanceRounded(double numberToFormat, int decimalPoints) {
        // Delegates unchanged, so it rounds half-up rather than by ceiling.
        return formatForCustomDecimalPointDistance(numberToFormat, decimalPoints);
    }

    public static String formatForCustomDecimalPointDistance(double numberToFormat, int decimalPoints) {

        if (!(Double.isInfinite(numberToFormat) || Double.isNaN(numberToFormat))) {

            BigDecimal bigDecimal = new BigDecimal(Double.toString(numberToFormat));
            // Half-up on the decimal text: 1.005 with two places becomes 1.01 and prints "1.01".
            // Infinite and NaN input return an empty string.
            numberToFormat = bigDecimal.setScale(decimalPoints, BigDecimal.ROUND_HALF_UP).doubleValue();
            return String.format(Locale.US, "%." + decimalPoints + "f", numberToFormat);
        }
        return "";
    }

    public static void formatForCustomDecimalPointDistanceCommasAndFractionalLastDigit(CustomTextViewWithAutoResize textView, double numberToFormat, int decimalPoints, boolean
            isLastDigitShouldBeDisplayedFractional) {

        // Infinite input leaves the text view untouched.
        if (!Double.isInfinite(numberToFormat)) {

            BigDecimal bigDecimal = new BigDecimal(Double.toString(numberToFormat));

            double formattedNumber = bigDecimal.setScale(decimalPoints, BigDecimal.ROUND_CEILING).doubleValue();

            String stringFormattedNumber = String.format(Locale.US, "%." + decimalPoints + "f", formattedNumber);

            if (isLastDigitShouldBeDisplayedFractional) {

                // Density is truncated to an int, so on a 2.625 density screen fractionalAmount is
                // 2 times 3, which is 6.
                int density = (int) EasyMarketsApplication.getInstance().getResources().getDisplayMetrics().density;

                int fractionalAmount = density * 3;

                SpannableString stringFractionalDecimalPoint = new SpannableString(stringFormattedNumber);

                // Only the last character is shrunk, by fractionalAmount times 1.3 pixels,
                // truncated: a 40 px text size with fractionalAmount 6 gives 40 minus 7.8,
                // truncated to 32 px.
                stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() - (fractionalAmount * 1.3))), stringFormattedNumber.length() - 1, stringFormattedNumber.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setTextToResize(stringFractionalDecimalPoint);

            } else {
                textView.setTextToResize(stringFormattedNumber);
            }
        }
    }

    public static SpannableString formatCustomDecimalPointDistanceCommasAndFractionalLastDigit(String priceTitle, float textSize, String numberToFormat, int decimalPoints, boolean
            isLastDigitShouldBeDisplayedFractional) {

        SpannableStringBuilder chunk = new SpannableStringBuilder();

        // Throws NumberFormatException when numberToFormat is not a parseable number.
        double doubleNumberToFormat = Double.parseDouble(numberToFormat);

        if (!Double.isInfinite(doubleNumberToFormat)) {

            BigDecimal bigDecimal = new BigDecimal(doubleNumberToFormat);

            String stringFormattedNumber = bigDecimal.setScale(decimalPoints, BigDecimal.ROUND_CEILING).toString();

            // String.format rounds half-up, so 1.2345 with three places gives "1.235".
            stringFormattedNumber = String.format(Locale.US, "%." + decimalPoints + "f", doubleNumberToFormat);

            SpannableString stringFormattedNumberInSpan = new SpannableString(stringFormattedNumber);

            // The title is prepended unstyled, so the size span applies only to the number's last
            // digit.
            chunk.append(priceTitle);

            if (isLastDigitShouldBeDisplayedFractional) {

                int density = (int) EasyMarketsApplication.getInstance().getResources().getDisplayMetrics().density;
                int fractionalAmount = density * 3;

                stringFormattedNumberInSpan.setSpan(new AbsoluteSizeSpan((int) (textSize - (fractionalAmount * 1.3))), stringFormattedNumber.length() - 1, stringFormattedNumber.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            chunk.append(stringFormattedNumberInSpan);
        }

        // Infinite input returns an empty span with no title.
        return new SpannableString(chunk);
    }

    public static void formatForCustomDecimalPointDistanceCommasAndFractionalLastDigitWithStringFormat(Context context, int stringId, CustomTextViewWithAutoResize textView, double numberToFormat, int
            decimalPoints, boolean isLastDigitShouldBeDisplayedFractional) {

        if (!Double.isInfinite(numberToFormat)) {

            BigDecimal bigDecimal = new BigDecimal(Double.toString(numberToFormat));

            numberToFormat = bigDecimal.setScale(decimalPoints, BigDecimal.ROUND_CEILING).doubleValue();

            String formattedValue = String.format(Locale.US, "%." + decimalPoints + "f", numberToFormat);

            // The number is inserted into the string resource before any span is applied.
            String stringFormatted = context.getString(stringId, formattedValue);

            if (isLastDigitShouldBeDisplayedFractional) {

                int density = (int) EasyMarketsApplication.getInstance().getResources().getDisplayMetrics().density;

                int fractionalAmount = density * 3;

                SpannableString stringFractionalDecimalPoint = new SpannableString(stringFormatted);

                // The span covers the last character of the whole resource text, which is the last
                // digit only when the format ends with the number.
                stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() - (fractionalAmount * 1.3))), stringFormatted.length() - 1, stringFormatted.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setTextToResize(stringFractionalDecimalPoint);

            } else {
                textView.setTextToResize(stringFormatted);
            }
        }
    }

    @Deprecated
    public static SpannableString getFractionalString(Context context, int textSize, double numberToFormat, int noOfDigitsAfterDecimal) {

        // Needs at least three characters of output; shorter text, such as an empty string from
        // infinite input, makes the span indices negative.
        String longToStringConversion = formatForCustomDecimalPointDistanceRounded(numberToFormat, noOfDigitsAfterDecimal);
        SpannableString stringFractionalDecimalPoint = new SpannableString(longToStringConversion);

        int density = (int) context.getResources().getDisplayMetrics().density;

        int fractionalAmount = density * 3;

        // The last character is shrunk by fractionalAmount, and the two characters before it are
        // enlarged by the same amount: for "1.23456" the "45" grows and the "6" shrinks.
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize - fractionalAmount), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize + fractionalAmount), longToStringConversion.length() - 3, longToStringConversion.length() - 1, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        // A second, smaller size span is also placed on the last character; both spans stay
        // attached to it.
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan((int) (textSize - (fractionalAmount * 1.3))), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringFractionalDecimalPoint;
    }

    public static SpannableString getFractionalString(Context context, TextView textView, double numberToFormat, int noOfDigitsAfterDecimal) {

        // Text size is taken from the view in pixels and truncated to an int before the spans are
        // sized.
        int textSize = (int) textView.getTextSize();

        // Unlike the deprecated overload, this calls formatForCustomDecimalPointDistance directly;
        // both round half-up.
        String longToStringConversion = formatForCustomDecimalPointDistance(numberToFormat, noOfDigitsAfterDecimal);
        SpannableString stringFractionalDecimalPoint = new SpannableString(longToStringConversion);

        int density = (int) context.getResources().getDisplayMetrics().density;

        int fractionalAmount = density * 3;

        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize - fractionalAmount), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize + fractionalAmount), longToStringConversion.length() - 3, longToStringConversion.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan((int) (textSize - (fractionalAmount * 1.3))), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringFractionalDecimalPoint;
    }

    public static SpannableString getFractionalStringWithBoldFractionalDigits(Context context, int textSize, double numberToFormat, int decimalPoints) {

        // Same sizing as getFractionalString, with the two enlarged digits also made bold.
        String longToStringConversion = formatForCustomDecimalPointDistance(numberToFormat, decimalPoints);
        SpannableString stringFractionalDecimalPoint = new SpannableString(longToStringConversion);

        int density = (int) context.getResources().getDisplayMetrics().density;

        int fractionalAmount = density * 3;

        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize - fractionalAmount), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize + fractionalAmount), longToStringConversion.length() - 3, longToStringConversion.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringFractionalDecimalPoint.setSpan(new TypefaceSpan("fonts/roboto_black.ttf"), longToStringConversion.length() - 3, longToStringConversion.length() - 1, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new StyleSpan(Typeface.BOLD), longToStringConversion.length() - 3, longToStringConversion.length() - 1, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan((int) (textSize - (fractionalAmount * 1.3))), longToStringConversion.length() - 1, longToStringConversion.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringFractionalDecimalPoint;
    }

    public static String getLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Returns the bare language code of the current configuration locale, such as "ar".
        return config.locale.getLanguage();
    }

    public static String arabicToDecimal(String arabicNumber) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arabicNumber.length(); i++) {
            char c = arabicNumber.charAt(i);
            // Arabic-Indic digits U+0660 to U+0669 map onto ASCII '0' to '9', because subtracting
            // 0x0630 from 0x0660 gives 0x30.
            if (c >= 0x0660 && c <= 0x0669) {
                c -= 0x0630;
            } else if (c >= 0x06f0 && c <= 0x06F9) {
                c -= 0x06C0;
            } else if (c == 0x066B || c == 0x066C) {
                if (arabicNumber.length() > 3) {
                    c = (char) 0x002C;
                } else {
                    c = (char) 0x002E;
                }
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public static SpannableString getSpannableStringWithBoldPart(Context context, int textSize, String originalText, char target) {

        SpannableString stringFractionalDecimalPoint = new SpannableString(originalText);

        // Only the first occurrence of target counts; when target is absent indexOf gives -1, so
        // the span starts at 0 and the whole text is styled.
        int targetIndex = originalText.indexOf(target);

        int density = (int) context.getResources().getDisplayMetrics().density;
        int fractionalAmount = density * 2;

        // Everything after the target is enlarged by twice the truncated density and made bold:
        // for "1.2345" with '.', the "2345" is styled.
        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize + fractionalAmount), targetIndex + 1, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new StyleSpan(Typeface.BOLD), targetIndex + 1, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringFractionalDecimalPoint.setSpan(new TypefaceSpan("fonts/roboto_bold.ttf"), targetIndex + 1, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringFractionalDecimalPoint;
    }

    public static SpannableString getFractionalStringWithoutPipDigit(Context context, int textSize, double numberToFormat, int decimalPoints) {
        // Prints one decimal fewer than asked, then enlarges the last two characters: 1.23456 with
        // five places becomes "1.2346" with "46" enlarged.
        String longToStringConversion = formatForCustomDecimalPointDistance(numberToFormat, decimalPoints - 1);

        SpannableString stringFractionalDecimalPoint = new SpannableString(longToStringConversion);

        int density = (int) context.getResources().getDisplayMetrics().density;
        int fractionalAmount = density * 3;

        stringFractionalDecimalPoint.setSpan(new AbsoluteSizeSpan(textSize + fractionalAmount), longToStringConversion.length() - 2, longToStringConversion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringFractionalDecimalPoint;
    }

    private static void createDefaultsForDecimalFormatsIfNeeded() {

        // Initialised only once; both formatters depend on these symbols, so this runs before
        // either is built.
        if (DEFAULT_PARSE == null) {
            DEFAULT_PARSE = new DecimalFormatSymbols(Locale.US);
            DEFAULT_PARSE.setDecimalSeparator('.');
            DEFAULT_PARSE.setGroupingSeparator(',');
        }
    }

    private static void initializeDecimalFormatWithDecimalPointIfNeeded() {

        createDefaultsForDecimalFormatsIfNeeded();

        if (DECIMAL_FORMAT_WITH_DECIMAL_POINT == null) {
            // Pattern with two fixed decimals and grouping every three digits.
            DECIMAL_FORMAT_WITH_DECIMAL_POINT = new DecimalFormat("###,###,###,###,###,##0.00", DEFAULT_PARSE);
        }
    }

    private static void initializeDecimalFormatWithoutDecimalPointIfNeeded() {

        createDefaultsForDecimalFormatsIfNeeded();

        if (DECIMAL_FORMAT_NO_DECIMAL_POINT == null) {
            // Integer-only pattern with grouping; DecimalFormat's half-even rounding applies to
            // any fraction.
            DECIMAL_FORMAT_NO_DECIMAL_POINT = new DecimalFormat("###,###,###,###,###,###", DEFAULT_PARSE);
        }
    }

    public static String getCurrentDateString(String format) {
        // Uses the US locale, so month and day names in the pattern come out in English.
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    public static String getTimeStringFromMilliseconds(long milliSeconds) {
        int second = (int) (milliSeconds / 1000) % 60;
        int minute = (int) ((milliSeconds / (1000 * 60)) % 60);
        // Hours wrap at 24: 90,061,000 ms is 25 h 1 min 1 s and prints "01:01:01".
        int hour = (int) ((milliSeconds / (1000 * 60 * 60)) % 24);
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    public static String insertSlashIntoSymbol(String symbol) {
        StringBuilder stringBuilder = new StringBuilder();
        if(symbol!=null) {
            stringBuilder.append(symbol);
            // Inserts after the third character, so "EURUSD" becomes "EUR/USD"; needs at least
            // three characters, and null gives an empty string.
            stringBuilder.insert(3, '/');
        }

        return stringBuilder.toString();
    }

    public static String removeCommas(String currencyWithCommas) {

        if (currencyWithCommas == null) return null;

        // replaceAll treats "," as a regex, which matches a literal comma: "1,234.50" becomes
        // "1234.50".
        return currencyWithCommas.replaceAll(",", "");
    }

    public static void truncateForeignLanguage(TextView textView) {
        float padding;
        try {
            // 240 dp is converted to pixels for the current screen; if the lookup throws, 400
            // pixels are used instead.
            padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                    EasyMarketsApplication.getInstance().getResources().getDisplayMetrics());
        } catch (Exception e) {
            Timber.e(e);
            padding = 400f;
        }

        textView.setMaxWidth((int) padding);
        // The text is limited to one line and ends in an ellipsis once it passes the maximum
        // width.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static String toTitleCase(String input) {

        if (input == null) return null;

        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;

        int length = titleCase.length();
        for (int i = 0; i < length; i++) {
            char c = titleCase.charAt(i);

            // The first non-whitespace character after the start or after whitespace is
            // title-cased, and every later letter in the word is lowercased: "hELLO wORLD" becomes
            // "Hello World". Whitespace is kept as is.
            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    titleCase.setCharAt(i, Character.toTitleCase(c));
                    nextTitleCase = false;
                }
            } else {
                if (Character.isWhitespace(c)) {
                    nextTitleCase = true;
                } else {
                    titleCase.setCharAt(i, Character.toLowerCase(c));
                }
            }
        }

        return titleCase.toString();
    }

    public static Spannable createSpan(String linkText, String fullText, ClickableSpan clickableSpan) {
        // Only the first occurrence of linkText is linked; linkText must occur in fullText, since
        // an index of -1 makes setSpan throw.
        int linkStartIndex = fullText.indexOf(linkText);
        int linkTextLength = linkText.length();
        // The link color is resolved through ColorTheme.dynamicColor, so it follows the current
        // theme.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(EasyMarketsApplication.getInstance(), ColorTheme.dynamicColor(R.color.cl_link)));
        Spannable termsButton = new SpannableString(fullText);
        termsButton.setSpan(clickableSpan, linkStartIndex, linkStartIndex + linkTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsButton.setSpan(foregroundSpan, linkStartIndex, linkStartIndex + linkTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return termsButton;
    }
}
