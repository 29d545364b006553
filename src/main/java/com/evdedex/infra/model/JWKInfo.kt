package com.evdedex.infra.model

import com.nimbusds.jose.jwk.JWK

/**
 * A public key of a JWK set and the id it is published under.
 */
data class JWKInfo(val key: JWK, val keyId: String)
