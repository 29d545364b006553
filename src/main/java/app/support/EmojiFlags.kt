/*
 * Turns two-letter country codes into flag emoji. Each letter maps to its Unicode regional
 * indicator symbol, U+1F1E6 for A through U+1F1FF for Z, and the two symbols are joined, which
 * renderers show as a flag. The 26 indicator strings are built once when the object initialises,
 * and lookups go through letterToIndicator.
 */
package app.support

object EmojiFlags
{
    val indicatorA = codePointToString(0x1F1E6) //🇦
    val indicatorB = codePointToString(0x1F1E7) //🇧
    val indicatorC = codePointToString(0x1F1E8) //🇨
    val indicatorD = codePointToString(0x1F1E9) //🇩
    val indicatorE = codePointToString(0x1F1EA) //🇪
    val indicatorF = codePointToString(0x1F1EB) //🇫
    val indicatorG = codePointToString(0x1F1EC) //🇬
    val indicatorH = codePointToString(0x1F1ED) //🇭
    val indicatorI = codePointToString(0x1F1EE) //🇮
    val indicatorJ = codePointToString(0x1F1EF) //🇯
    val indicatorK = codePointToString(0x1F1F0) //🇰
    val indicatorL = codePointToString(0x1F1F1) //🇱
    val indicatorM = codePointToString(0x1F1F2) //🇲
    val indicatorN = codePointToString(0x1F1F3) //🇳
    val indicatorO = codePointToString(0x1F1F4) //🇴
    val indicatorP = codePointToString(0x1F1F5) //🇵
    val indicatorQ = codePointToString(0x1F1F6) //🇶
    val indicatorR = codePointToString(0x1F1F7) //🇷
    val indicatorS = codePointToString(0x1F1F8) //🇸
    val indicatorT = codePointToString(0x1F1F9) //🇹
    val indicatorU = codePointToString(0x1F1FA) //🇺
    val indicatorV = codePointToString(0x1F1FB) //🇻
    val indicatorW = codePointToString(0x1F1FC) //🇼
    val indicatorX = codePointToString(0x1F1FD) //🇽
    val indicatorY = codePointToString(0x1F1FE) //🇾
    val indicatorZ = codePointToString(0x1F1FF) //🇿

    // Code points above U+FFFF need a surrogate pair, so toChars returns two chars and each
    // indicator string has length 2.
    fun codePointToString(codePoint: Int): String {
        val charArray = Character.toChars(codePoint)
        return String(charArray)
    }

    /**
     * Converts a 2-letter ISO country code to the corresponding regional flag emoji.
     * Invalid codes return an empty string.
     */
    fun countryCodeToFlag(countryCode: String?): String {
        // Null, empty or whitespace-only input is rejected before the length check. e.g. "us"
        // gives indicatorU + indicatorS, but "u1" gives indicatorU alone, because non-letters map
        // to "".
        if (countryCode.isNullOrBlank()) return ""
        if (countryCode.length != 2) return ""
        return letterToIndicator(countryCode[0]) + letterToIndicator(countryCode[1])
    }

    fun letterToIndicator(letter: Char): String {
        // Uppercasing lets lowercase codes match. Any character outside A..Z, including digits and
        // accented letters, maps to "".
        val upperCaseLetter = letter.uppercaseChar()
       return when(upperCaseLetter)
        {
            'A' -> indicatorA
            'B' -> indicatorB
            'C' -> indicatorC
            'D' -> indicatorD
            'E' -> indicatorE
            'F' -> indicatorF
            'G' -> indicatorG
            'H' -> indicatorH
            'I' -> indicatorI
            'J' -> indicatorJ
            'K' -> indicatorK
            'L' -> indicatorL
            'M' -> indicatorM
            'N' -> indicatorN
            'O' -> indicatorO
            'P' -> indicatorP
            'Q' -> indicatorQ
            'R' -> indicatorR
            'S' -> indicatorS
            'T' -> indicatorT
            'U' -> indicatorU
            'V' -> indicatorV
            'W' -> indicatorW
            'X' -> indicatorX
            'Y' -> indicatorY
            'Z' -> indicatorZ
            else -> ""
        }
    }
}
