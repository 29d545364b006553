/*
 * Names the supported regions; each constant returns its short string through the ICardLimit
 * contract, and fromString maps such a string back to a constant.
 */
package beltanix.easymarkets.com.newarch.util

import java.util.Locale

/**
 * Represent all regions supported in the app.
 * Its string values are used when building legal document links.
 */
enum class EasyCulture : ICardLimit {
    international {
         override fun toStringValue(): String {
            return "int"
        }
    },
    europe {
         override fun toStringValue(): String {

            return "eu"
        }
    },
    asiaPacific {
        override  fun toStringValue(): String {
            // asiaPacific uses "au", which is also what fromString accepts for it.
            return "au"
        }
    },
    seychelles {
        override fun toStringValue(): String {

            return "syc"
        }
    };

    companion object {
        /**
         * Matching ignores case; any unknown or empty value falls back to international, so
         * fromString(x.toStringValue()) returns x for every constant.
         */
        fun fromString(value: String): EasyCulture {
            return when (value.lowercase(Locale.ROOT)) {
                "int" -> international
                "eu" -> europe
                "au" -> EasyCulture.asiaPacific
                "syc" -> seychelles
                else -> international
            }
        }
    }
}
