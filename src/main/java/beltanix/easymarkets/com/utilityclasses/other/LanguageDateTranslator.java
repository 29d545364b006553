/*
 * Translates English month names in a date string into Chinese, Polish or Arabic, and strips
 * periods from Spanish dates. translateDateByLocale picks a month table from the locale's language
 * code and hands it to translateDate, which replaces the first month name it finds.
 * doesNeedSpecialTranslation checks the same three language codes as that switch, so callers can
 * test it before translating. Each month table is built fresh on every call and holds the twelve
 * English names as keys.
 */
package beltanix.easymarkets.com.utilityclasses.other;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

class LanguageDateTranslator {

    static String translateDateByLocale(String dateToTranslate, Locale localeToTranslateTo) {

        HashMap<String, String> months;

        // Only the bare language code is compared, so any region variant such as zh-TW or ar-EG
        // uses the same table.
        switch (localeToTranslateTo.getLanguage()) {
            case "zh":
                months = getChineseMonths();
                break;
            case "pl":
                months = getPolishMonths();
                break;
            case "ar":
                months = getArabicMonths();
                break;
            // Languages without a table produce an empty string rather than the untranslated
            // input.
            default:
                return "";
        }

        return translateDate(dateToTranslate, months);
    }

    static boolean doesNeedSpecialTranslation(Locale locale) {

        // Must list exactly the languages handled by the switch in translateDateByLocale; any
        // other language would make that method return an empty string.
        return (locale.getLanguage().equals("zh") || locale.getLanguage().equals("pl") || locale.getLanguage().equals("ar"));
    }

    public static String proccessIfNeededAccordingToLocaleIfNeeded(Locale locale, String dateString) {

        // For Spanish every period in the string is removed, wherever it occurs, so "5 ene. 2020"
        // becomes "5 ene 2020"; all other languages get the input back unchanged.
        if (locale.getLanguage().equals("es")) {
            return dateString.replace(".", "");
        }

        return dateString;
    }

    /**
     * Returns the input unchanged when it contains no English month name. Matching is
     * case-sensitive, so "january" is not replaced.
     */
    private static String translateDate(String dateToTranslate, HashMap<String, String> months) {

        Iterator iterator = months.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry pair = (Map.Entry) iterator.next();

            // Scans in HashMap order and stops after the first hit, so only one month name is ever
            // replaced; if a string held two names, which one is replaced depends on that order.
            if (dateToTranslate.contains((String) pair.getKey())) {
                // replace swaps every occurrence of the matched name, not just the first.
                dateToTranslate = dateToTranslate.replace((String) pair.getKey(), (String) pair.getValue());

                break;
            }
        }

        return dateToTranslate;
    }

    private static HashMap<String, String> getChineseMonths() {

        HashMap<String, String> months = new HashMap<>();
        months.put("January", "一月");
        months.put("February", "二月");
        months.put("March", "三月");
        months.put("April", "四月");
        months.put("May", "五月");
        months.put("June", "六月");
        months.put("July", "七月");
        months.put("August", "八月");
        months.put("September", "九月");
        months.put("October", "十月");
        months.put("November", "十一月");
        months.put("December", "十二月");

        return months;
    }

    private static HashMap<String, String> getPolishMonths() {

        HashMap<String, String> months = new HashMap<>();
        months.put("January", "Styczeń");
        months.put("February", "Luty");
        months.put("March", "Marzec");
        months.put("April", "Kwiecień");
        months.put("May", "Maj");
        months.put("June", "Czerwiec");
        months.put("July", "Lipiec");
        months.put("August", "Sierpień");
        months.put("September", "Wrzesień");
        months.put("October", "Październik");
        months.put("November", "Listopad");
        months.put("December", "Grudzień");

        return months;
    }

    private static HashMap<String, String> getArabicMonths() {

        HashMap<String, String> months = new HashMap<>();
        months.put("January", "يناير");
        months.put("February", "فبراير");
        months.put("March", "مارس");
        months.put("April", "ابريل");
        months.put("May", "مايو");
        months.put("June", "يونيو");
        months.put("July", "يوليو");
        months.put("August", "أغسطس");
        months.put("September", "سبتمبر");
        months.put("October", "أكتوبر");
        months.put("November", "نوفمبر");
        months.put("December", "ديسمبر");

        return months;
    }

}
