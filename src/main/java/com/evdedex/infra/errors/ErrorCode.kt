package com.evdedex.infra.errors

/**
 * Codes attached to error logs, so a failure can be found by code in the logs.
 */
enum class ErrorCode {
    /** Reading a cache file failed. */
    ERR_0000016M,

    /** Writing a cache file failed. */
    ERR_0000016N
}
