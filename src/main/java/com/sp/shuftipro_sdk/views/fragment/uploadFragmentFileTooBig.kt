/*
 * Reports whether a file is 20000 KB or larger, counting whole kilobytes.
 */
package com.sp.shuftipro_sdk.views.fragment

import java.io.File

suspend fun UploadFragment.uploadFragmentFileTooBig(file: File): Boolean {
    val uploadFileSizeInKB = file.length() / 1024
    return uploadFileSizeInKB >= 20000
}
