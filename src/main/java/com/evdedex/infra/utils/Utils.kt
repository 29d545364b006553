package com.evdedex.infra.utils

import okio.ByteString.Companion.decodeBase64

/**
 * Small checks shared by the SDK's network code.
 */
object Utils {

    private const val SHA256_PREFIX = "sha256/"
    private const val SHA1_PREFIX = "sha1/"

    /**
     * True for a certificate pin the HTTP client accepts: "sha256/" followed by the Base64 of 32
     * bytes, or "sha1/" followed by the Base64 of 20 bytes.
     */
    @JvmStatic
    fun isValidCertificateKey(key: String?): Boolean {
        if (key.isNullOrBlank()) return false
        val (prefix, size) = when {
            key.startsWith(SHA256_PREFIX) -> SHA256_PREFIX to 32
            key.startsWith(SHA1_PREFIX) -> SHA1_PREFIX to 20
            else -> return false
        }
        return key.substring(prefix.length).decodeBase64()?.size == size
    }
}
