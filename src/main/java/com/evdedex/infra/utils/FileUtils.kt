package com.evdedex.infra.utils

import android.content.Context
import com.evdedex.infra.utils.cache.CacheManager
import java.io.File

/**
 * Files the SDK keeps in the app's storage.
 */
object FileUtils {

    private const val CACHE_DIR_NAME = "evdedex_cache"

    /**
     * The cache lives in its own folder under the app's cache dir, so the system may clear it.
     */
    @JvmStatic
    fun getCacheManager(context: Context): CacheManager =
        CacheManager.getInstance(File(context.cacheDir, CACHE_DIR_NAME).absolutePath)
}
