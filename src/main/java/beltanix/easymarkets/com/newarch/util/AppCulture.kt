/*
 * Lists the app's cultures as constants named by language and region suffix, each holding a fixed
 * integer code; no conversion from a code back to a constant is defined here.
 */
package beltanix.easymarkets.com.newarch.util

/**
 * Represent all languages and countries supported in the app.
 */
enum class AppCulture(val code: Int) {
    /**
     * Codes follow neither declaration order nor a continuous range, so ordinal can't stand in for
     * code; all 60 codes are distinct. DEFAULT is the only constant without a region suffix, and
     * there is no ENGLISH_INT.
     */
    DEFAULT(2), ENGLISH_SYC(66), ENGLISH_EU(24), ENGLISH_AP(23), ARABIC_INT(13), ARABIC_SYC(67), ARABIC_EU(
        40
    ),
    ARABIC_AP(44), CHINESE_INT(14), CHINESE_SYC(68), CHINESE_EU(39), CHINESE_AP(31), CHINESE_TRADITIONAL_INT(
        83
    ),
    CHINESE_TRADITIONAL_SYC(86), CHINESE_TRADITIONAL_EU(84), CHINESE_TRADITIONAL_AP(85),

    FRENCH_INT(43), FRENCH_SYC(73), FRENCH_EU(29), FRENCH_AP(53), POLISH_INT(47), POLISH_SYC(75), POLISH_EU(
        26
    ),
    POLISH_AP(54), GREEK_INT(46), GREEK_SYC(74), GREEK_EU(25), GREEK_AP(55), RUSSIAN_INT(38), RUSSIAN_SYC(
        71
    ),
    RUSSIAN_EU(45), RUSSIAN_AP(56), SPANISH_INT(41), SPANISH_SYC(72), SPANISH_EU(30), SPANISH_AP(
        42
    ),
    VIETNAMESE_INT(34), VIETNAMESE_SYC(70), VIETNAMESE_EU(50), VIETNAMESE_AP(51), ITALIAN_INT(
        59
    ),
    ITALIAN_SYC(76), ITALIAN_EU(57), ITALIAN_AP(58), INDONESIAN_INT(62), INDONESIAN_SYC(77), INDONESIAN_EU(
        60
    ),
    INDONESIAN_AP(61), GERMAN_INT(22), GERMAN_SYC(69), GERMAN_EU(27), GERMAN_AP(52), JAPANESE_INT(
        63
    ),
    JAPANESE_SYC(78), JAPANESE_EU(64), JAPANESE_AP(65), PORTUGUESE_INT(79), PORTUGUESE_SYC(82), PORTUGUESE_EU(
        80
    ),
    PORTUGUESE_AP(81);

}
