// Stand-in for the LoggingLevel of the Seldevel screen-tracking SDK, which is not served: the
// levels the app sets.
package com.seldevel

enum class LoggingLevel {
    NONE,
    DEBUG
}
