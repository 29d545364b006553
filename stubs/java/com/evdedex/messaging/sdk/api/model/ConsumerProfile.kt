// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): the consumer's profile.
package com.evdedex.messaging.sdk.api.model

/**
 * What the agent sees about the consumer.
 */
class ConsumerProfile private constructor(val firstName: String?) {

    class Builder {
        private var firstName: String? = null

        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun build(): ConsumerProfile = ConsumerProfile(firstName)
    }
}
