// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): consumer authentication.
package com.evdedex.infra.auth

/**
 * How the consumer is authenticated for a conversation or push registration.
 */
class LPAuthenticationParams(val type: LPAuthenticationType = LPAuthenticationType.SIGN_UP)
