/*
 * Converts trade, expiry and server date strings between fixed SimpleDateFormat patterns and
 * formats Date values for display. Converters either build a new formatter per call, where a time
 * zone or the user's locale must be set, or reuse the static US-locale formatters declared at the
 * top, which run in the device's default time zone. The locale-aware path reads the user's locale
 * from UserManager and hands the text to LanguageDateTranslator. Calendar helpers build and split
 * dates using the device's current time and zone.
 */
package beltanix.easymarkets.com.utilityclasses.other;

import beltanix.easymarkets.com.data.datamanagers.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {
    private static final String SERVER_DATE_RECEIVED_FORMAT_STRING = "dd-MMM-yy HH:mm";
    private static final String SERVER_DATE_RECEIVED_FORMAT_STRING_WITH_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String DATE_TO_STRING_FORMAT_STRING = "dd/MM/yy HH:mm";
    private static final String DATE_ORE = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    /**
     * These static formatters are shared by every caller of the methods below and use the default
     * time zone. Their "yy" patterns resolve two-digit years into a window around the current
     * time, as SimpleDateFormat does.
     */
    private static final SimpleDateFormat FROM_DATE_TO_STRING_UI_WITHOUT_HOUR = new SimpleDateFormat("dd/MM/yy", Locale.US);
    private static final SimpleDateFormat FROM_OPEN_TRADE_ROLLING_UNTIL = new SimpleDateFormat("dd-MMMM-yy", Locale.US);
    private static final SimpleDateFormat FROM_OPEN_TRADE_ROLLING_UNTIL_SIGNAL_R = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private static final SimpleDateFormat FROM_PENDING_TRADE_ROLLING_UNTIL = new SimpleDateFormat("dd-MMM-yy", Locale.US);
    private static final SimpleDateFormat FROM_PENDING_TRADE_ROLLING_UNTIL_SIGNAL_R = new SimpleDateFormat("dd/MM/yy", Locale.US);
    private static final SimpleDateFormat TO_ROLLING_UNTIL = new SimpleDateFormat("dd/MM/yy", Locale.US);

    private static final SimpleDateFormat FROM_DATE_TO_STRING_SERVER_1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static final SimpleDateFormat FROM_DATE_TO_STRING_SERVER_2 = new SimpleDateFormat("dd-MMM-yy", Locale.US);
    private static final SimpleDateFormat FROM_DATE_TO_STRING = new SimpleDateFormat("d MMMM yyyy HH:mm", Locale.US);

    private static final String SUMMARY_TICKET_SPANISH_FORMAT = "dd MMM yyyy";
    private static final String SUMMARY_TICKET_US_FORMAT = "MMMM dd, yyyy";
    private static final String EASY_TRADE_SUMMARY_TICKET_SPANISH_FORMAT = "dd MMM yyyy, HH:mm";
    private static final String EASY_TRADE_SUMMARY_TICKET_US_FORMAT = "MMMM dd, yyyy, HH:mm";

    /**
     * Both patterns use the default locale and time zone. Any exception, including a parse failure
     * or a null argument, yields an empty string rather than propagating.
     */
    public static String getDateFromStringFor(String formatFrom, String formatTo, String string) {
        try {
            return new SimpleDateFormat(formatTo).format(new SimpleDateFormat(formatFrom).parse(string));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Parses the input as GMT, but the output formatter sets no zone, so the text is shown in the
     * device's zone. Locales needing special translation are formatted in US English and then
     * translated; others are formatted directly in the user's locale. Every result then passes
     * through proccessIfNeededAccordingToLocaleIfNeeded. A ParseException propagates to the
     * caller.
     */
    public static String stringDateToOtherFormatDateString(String originDateValue, String originDateStringFormat, String destinationDateStringFormat) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(originDateStringFormat, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date originDate = format.parse(originDateValue);

        String formatedString;

        if (LanguageDateTranslator.doesNeedSpecialTranslation(UserManager.getInstance().getLocale())) {
            String date = new SimpleDateFormat(destinationDateStringFormat, Locale.US)
                    .format(originDate);
            formatedString =
                    LanguageDateTranslator.translateDateByLocale(date, UserManager.getInstance().getLocale());
        } else {
            formatedString = new SimpleDateFormat(destinationDateStringFormat, UserManager.getInstance().getLocale()).format(originDate);
        }

        formatedString = LanguageDateTranslator.proccessIfNeededAccordingToLocaleIfNeeded(UserManager.getInstance().getLocale(), formatedString);

        return formatedString;
    }

    /**
     * Only Spanish gets the day-first pattern; every other language, including those handled by
     * LanguageDateTranslator, gets the US month-first pattern.
     */
    public static String getDateStringFormatForLocaleForEasyTradeTicketSummary() {

        if (UserManager.getInstance().getLocale().getLanguage().equals("es")) return EASY_TRADE_SUMMARY_TICKET_SPANISH_FORMAT;

        return EASY_TRADE_SUMMARY_TICKET_US_FORMAT;
    }
    public static String getDateStringFormatForLocaleForTicketSummary() {
        if (UserManager.getInstance().getLocale().getLanguage().equals("es")) return SUMMARY_TICKET_SPANISH_FORMAT;

        return SUMMARY_TICKET_US_FORMAT;
    }

    /**
     * The zone is set to the device default, so the date is rendered in local time;
     * formatVanillaClosed below uses the same pattern but renders in GMT.
     */
    public static String formatDateToUIStringDateWithHourFromGMTTimeZone(Date date) {
        SimpleDateFormat threadLocalVanillaFullDate = new SimpleDateFormat(DATE_TO_STRING_FORMAT_STRING, Locale.US);
        threadLocalVanillaFullDate.setTimeZone(TimeZone.getDefault());
        return threadLocalVanillaFullDate.format(date);
    }

    public static String formatVanillaClosed(Date date) {
        SimpleDateFormat threadLocalVanillaFullDate = new SimpleDateFormat(DATE_TO_STRING_FORMAT_STRING, Locale.US);
        threadLocalVanillaFullDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        return threadLocalVanillaFullDate.format(date);
    }



    public static String formatDateToUIStringDateWithoutHour(Date date) {
        return FROM_DATE_TO_STRING_UI_WITHOUT_HOUR.format(date);
    }

    public static String formatDateToServerStringDate(Date date) {
        return FROM_DATE_TO_STRING_SERVER_1.format(date);
    }

    public static String formatDateToStringDate(Date date) {
        return FROM_DATE_TO_STRING_SERVER_2.format(date);
    }


    public static String formatRetakeDateToStringDate(Date date) {
        return FROM_DATE_TO_STRING.format(date);
    }

    /**
     * Reorders day-first to month-first, so "dd/MM/yyyy" input comes out as "MM/dd/yyyy".
     */
    public static String formatDateStringToExpireStringDate(String dateToParse) throws ParseException {
        Date date = FROM_OPEN_TRADE_ROLLING_UNTIL_SIGNAL_R.parse(dateToParse);
        return FROM_DATE_TO_STRING_SERVER_1.format(date);
    }

    public static String getFormattedStringDateFromStringDate(String stringDateToParse) throws ParseException {
        Date date = FROM_DATE_TO_STRING_SERVER_2.parse(stringDateToParse);
        return FROM_DATE_TO_STRING_UI_WITHOUT_HOUR.format(date);
    }


    /**
     * The ISO pattern requires milliseconds; if the first parse fails, ".000" is appended and the
     * parse retried, so input shaped "yyyy-MM-dd'T'HH:mm:ss" is accepted as zero milliseconds. A
     * failure on the retry throws ParseException.
     */
    public static Date stringDateToGMTDate(String stringDate) throws ParseException {

            SimpleDateFormat threadLocalIso = new SimpleDateFormat(DATE_ORE, Locale.US);
        threadLocalIso.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = threadLocalIso.parse(stringDate);
        } catch (ParseException ex) {
            date = threadLocalIso.parse(stringDate + ".000");
        }
        return date;
    }

    public static Date serverStringToDate(String dateLiveString) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_RECEIVED_FORMAT_STRING, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.parse(dateLiveString);
    }

    /**
     * No time zone is set, so the string is read as device-local time, unlike the GMT parsers
     * around it.
     */
    public static Date stringDateToDate(String dateLiveString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_RECEIVED_FORMAT_STRING_WITH_MILLIS, Locale.US);
        return format.parse(dateLiveString);
    }

    /**
     * On failure this returns an empty string rather than a date.
     */
    public static String serverStringToDateVo(String serverDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_RECEIVED_FORMAT_STRING, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(serverDate);

            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TO_STRING_FORMAT_STRING, Locale.getDefault());

            return dateFormat.format(date);
        } catch (Exception ex) {
            return "";
        }
    }


    // Hours between the two dates, with 0, 2 and 5 bumped to 1, 3 and 6
    public static String getHStringForEasyTrade(Date openDate, Date openAt) {
        if (openDate != null && openAt != null) {
            Double result = Math.ceil((openAt.getTime() - openDate.getTime())/1000/ 3600);
            int hours = result == 0 ? 1 : result == 2 ? 3 : result == 5 ? 6 : result.intValue();
            return hours + "H";
        }
        return null;
    }

    /**
     * The month argument is one-based and converted to Calendar's zero-based index, so 3 becomes
     * March. The time of day is kept from the current moment.
     */
    public static Date createDate(int day, int month, int year) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Seven days before now, with the current time of day kept.
     */
    public static Date getLastWeeksDate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns Calendar's zero-based month, so it is not the one-based value createDate takes.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String fromGetRequestRollingUntilFormat(String dateString) throws ParseException {
        Date date = FROM_OPEN_TRADE_ROLLING_UNTIL.parse(dateString);
        return TO_ROLLING_UNTIL.format(date);
    }

    public static String fromSignalrRollingUntilFormat(String dateString) throws ParseException {
        Date date = FROM_OPEN_TRADE_ROLLING_UNTIL_SIGNAL_R.parse(dateString);
        return TO_ROLLING_UNTIL.format(date);
    }

    public static String fromGetRequestPendingDealExpiryData(String dateString) throws ParseException {
        Date date = FROM_PENDING_TRADE_ROLLING_UNTIL.parse(dateString);
        return TO_ROLLING_UNTIL.format(date);
    }

    public static String fromSignalRPendingDealExpiryDate(String dateString) throws ParseException {
        Date date = FROM_PENDING_TRADE_ROLLING_UNTIL_SIGNAL_R.parse(dateString);
        return TO_ROLLING_UNTIL.format(date);
    }

    /**
     * Reads a day-first two-digit-year string and rewrites it with an abbreviated English month
     * name in the "dd-MMM-yy" form.
     */
    public static String fromGetRequestDealExpiryDate(String dateString) throws ParseException {
        Date date = FROM_PENDING_TRADE_ROLLING_UNTIL_SIGNAL_R.parse(dateString);
        return FROM_PENDING_TRADE_ROLLING_UNTIL.format(date);
    }

    public static String fromDealExpiryDate(String dateString) throws ParseException {
        Date date = FROM_DATE_TO_STRING_SERVER_1.parse(dateString);
        return FROM_PENDING_TRADE_ROLLING_UNTIL.format(date);
    }

    /**
     * Uses the current moment in the device zone; the pattern contains dots, an underscore and
     * colons.
     */
    public static String getDateForImageSave() {

        SimpleDateFormat curDate = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss", Locale.US);
        return curDate.format(Calendar.getInstance().getTime());

    }


}
