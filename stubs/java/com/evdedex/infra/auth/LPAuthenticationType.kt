// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): how the consumer is identified.
package com.evdedex.infra.auth

enum class LPAuthenticationType {
    /** An unauthenticated consumer, identified by the SDK itself. */
    SIGN_UP
}
