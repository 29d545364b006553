/*
 * Stores string values as files in one directory, each named by the SHA-256 hex of its key, and
 * shares a single instance through getInstance. put accepts only text that parses as a JSON object
 * or array, re-serializes it and writes it together with its creation time. get reads that line
 * back, applies the caller's TTL, and deletes the file when it is empty, expired or unreadable. A
 * read-write lock lets gets run together, while put and clearAllCache each hold the lock alone.
 */
package com.evdedex.infra.utils.cache

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class CacheManager private constructor(cacheDirPath: String) : ICacheManager {
    private val cacheDir = File(cacheDirPath)
    private val lock = ReentrantReadWriteLock()

    init {
        if (!cacheDir.exists()) {
            synchronized(this) {
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
            }
        }
    }

    /**
     * The TTL comes from the caller on each read, not from the stored entry, so the same file can
     * be fresh for one caller and expired for another.
     */
    override fun get(key: String, ttlMinutes: Long): String? {
        LPLog.d(TAG, "get - key = $key")
        lock.read {
            val file = File(cacheDir, sha256(key))
            if (!file.exists()) {
                return null
            }
            return try {
                // Only the first line is read; it is expected to hold value|creationTime as put
                // writes it.
                val line = FileReader(file).buffered().use { it.readLine() }
                if (line == null) {
                    file.delete()
                    null
                } else {
                    val cacheEntry = CacheEntry.fromString(line, ttlMinutes)
                    if (cacheEntry.isExpired()) {
                        LPLog.d(TAG, "Cache entry expired: $key")
                        file.delete()
                        null
                    } else {
                        cacheEntry.value
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a line with no separator or a timestamp that makes toLong
                // throw, drops the file so the next put starts fresh.
                LPLog.e(TAG, ErrorCode.ERR_0000016M, "Error reading cache file: $key", e)
                file.delete()
                null
            }
        }
    }

    /**
     * Values that are neither JSON object nor JSON array text, or that fail to parse, are logged
     * and not written, and any existing entry for the key stays.
     */
    override fun put(key: String, value: String) {
        LPLog.d(TAG, "put - key = $key")
        lock.write {
            val file = File(cacheDir, sha256(key))
            try {
                val jsonValue = try {
                    val s = value.trim()
                    if (s.startsWith("{")) {
                        // Re-serializing with toString yields the compact org.json form, which
                        // keeps the entry on the single line that get reads.
                        JSONObject(value).toString()
                    } else if (s.startsWith("[")) {
                        JSONArray(value).toString()
                    } else {
                        LPLog.w(TAG, "String does not start with { or [")
                        return
                    }
                } catch (e: JSONException) {
                    LPLog.w(TAG, "Value for key '$key' is not a valid JSON. Caching raw value.", e)
                    return
                }
                // FileWriter truncates the file, so an earlier entry for the key is replaced and
                // its creation time reset.
                val writer = FileWriter(file)
                val cacheEntry = CacheEntry(jsonValue)
                writer.buffered().use { it.write(cacheEntry.toString()) }
            } catch (e: Exception) {
                LPLog.e(TAG, ErrorCode.ERR_0000016N,"Error writing to cache file: $key", e)
            }
        }
    }

    override fun clearAllCache() {
        LPLog.d(TAG, "clearAllCache")
        lock.write {
            // listFiles returns null when the directory is missing or unreadable, and then nothing
            // is deleted.
            cacheDir.listFiles()?.forEach { file ->
                LPLog.d(TAG, "Deleting cache file: ${file.name} and path: ${file.path}")
                if (file.delete()) {
                    LPLog.d(TAG, "Deleted cache file: ${file.name}")
                } else {
                    LPLog.d(TAG, "Failed to delete cache file: ${file.name}")
                }
            }
        }
    }

    /**
     * Hashing gives a fixed 64-character lowercase hex file name for any key, whatever characters
     * the key contains.
     */
    private fun sha256(input: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8))
            .toHexString()
    }

    /**
     * %02x pads each byte to two digits, so 0x0a becomes "0a" rather than "a".
     */
    private fun ByteArray.toHexString(): String {
        return joinToString("") { "%02x".format(it) }
    }

    // Data class to hold cache entry with creation time
    private data class CacheEntry(
        val value: String,
        val ttlMinutes: Long = 0L,
        val creationTime: Long = System.currentTimeMillis()
    ) {
        /**
         * With ttlMinutes 5 the limit is 300000 ms, so an entry 300000 ms old is still valid and
         * one 300001 ms old is expired. A TTL of 0 expires any entry that is older than the
         * current millisecond.
         */
        fun isExpired(): Boolean {
            return System.currentTimeMillis() - creationTime >
                    TimeUnit.MINUTES.toMillis(ttlMinutes)
        }

        /**
         * The creation time goes last so that fromString can split at the last '|'.
         */
        override fun toString(): String {
            return "$value|$creationTime"
        }

        companion object {
            fun fromString(
                cacheEntryString: String, ttlMinutes: Long
            ): CacheEntry {
                // The creation time follows the last separator; the value itself may contain '|'
                val value = cacheEntryString.substringBeforeLast("|")
                // For the line [1,"a|b"]|42 the value is [1,"a|b"] and the time is 42. A line with
                // no '|' hands the whole line to toLong, which throws.
                val creationTime = cacheEntryString.substringAfterLast("|").toLong()
                return CacheEntry(value, ttlMinutes, creationTime)
            }
        }
    }

    companion object {
        private const val TAG = "CacheManager"
        @Volatile
        private var instance: CacheManager? = null

        /**
         * This uses double-checked locking on the volatile field. The path only matters on the
         * first call, and later calls get that instance whatever path they pass.
         */
        fun getInstance(cacheDirPath: String): CacheManager {
            return instance ?: synchronized(this) {
                instance ?: CacheManager(cacheDirPath).also {
                    instance = it
                }
            }
        }
    }
}
