/*
 * Converts a two-letter country code into a flag emoji. It maps each letter to its Unicode
 * regional indicator symbol, U+1F1E6 for A through U+1F1FF for Z. A pair of these symbols is drawn
 * as that region's flag. The 26 symbols are built once when the object is first used.
 */
package com.sp.shuftipro_sdk.utilities

object CountryFlags {

    private val flagA = codePointToString(0x1F1E6) // A
    private val flagB = codePointToString(0x1F1E7) // B
    private val flagC = codePointToString(0x1F1E8) // C
    private val flagD = codePointToString(0x1F1E9) // D
    private val flagE = codePointToString(0x1F1EA) // E
    private val flagF = codePointToString(0x1F1EB) // F
    private val flagG = codePointToString(0x1F1EC) // G
    private val flagH = codePointToString(0x1F1ED) // H
    private val flagI = codePointToString(0x1F1EE) // I
    private val flagJ = codePointToString(0x1F1EF) // J
    private val flagK = codePointToString(0x1F1F0) // K
    private val flagL = codePointToString(0x1F1F1) // L
    private val flagM = codePointToString(0x1F1F2) // M
    private val flagN = codePointToString(0x1F1F3) // N
    private val flagO = codePointToString(0x1F1F4) // O
    private val flagP = codePointToString(0x1F1F5) // P
    private val flagQ = codePointToString(0x1F1F6) // Q
    private val flagR = codePointToString(0x1F1F7) // R
    private val flagS = codePointToString(0x1F1F8) // S
    private val flagT = codePointToString(0x1F1F9) // T
    private val flagU = codePointToString(0x1F1FA) // U
    private val flagV = codePointToString(0x1F1FB) // V
    private val flagW = codePointToString(0x1F1FC) // W
    private val flagX = codePointToString(0x1F1FD) // X
    private val flagY = codePointToString(0x1F1FE) // Y
    private val flagZ = codePointToString(0x1F1FF) // Z

    private fun codePointToString(codePoint: Int): String {
        // These code points lie above U+FFFF, so each result is a surrogate pair of two chars.
        return String(Character.toChars(codePoint))
    }

    // Map a single letter to its flag emoji
    private fun flagForLetter(letter: Char): String {
        // The letter is upper-cased first, so 'u' and 'U' give the same symbol. Any character
        // outside A–Z, such as a digit, yields an empty string.
        return when (Character.toUpperCase(letter)) {
            'A' -> flagA
            'B' -> flagB
            'C' -> flagC
            'D' -> flagD
            'E' -> flagE
            'F' -> flagF
            'G' -> flagG
            'H' -> flagH
            'I' -> flagI
            'J' -> flagJ
            'K' -> flagK
            'L' -> flagL
            'M' -> flagM
            'N' -> flagN
            'O' -> flagO
            'P' -> flagP
            'Q' -> flagQ
            'R' -> flagR
            'S' -> flagS
            'T' -> flagT
            'U' -> flagU
            'V' -> flagV
            'W' -> flagW
            'X' -> flagX
            'Y' -> flagY
            'Z' -> flagZ
            else -> ""
        }
    }

    /**
     * The length check counts chars, so an empty string or "USA" returns an empty string. A
     * two-char code with a non-letter still passes the check: "U1" returns only the U symbol, with
     * no flag.
     */
    fun toFlagEmoji(countryCode: String): String {
        // Ensure the input is a valid 2-letter country code
        if (countryCode.length != 2) return ""

        // For example, "us" gives the U and S indicator symbols, a four-char string that renders
        // as one flag.
        return flagForLetter(countryCode[0]) + flagForLetter(countryCode[1])
    }
}
