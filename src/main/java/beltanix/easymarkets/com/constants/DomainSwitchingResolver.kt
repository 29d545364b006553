/*
 * Picks which domain and China subdomain a client should use from the candidate lists and the sets
 * of ones that already failed, and keeps no state of its own. Callers pass the environment flag,
 * the failure sets and the lists on every call. The environment flag chooses between the China and
 * the regular lists and defaults. The exhaustion check feeds the error-dialog decision.
 */
package beltanix.easymarkets.com.constants

internal object DomainSwitchingResolver {

    private const val DEFAULT_CHINA_SUBDOMAIN = "chn"

    /**
     * Takes the first domain in the environment's list that has not failed, in list order; if the
     * list is empty or every entry failed, the environment's default is returned, e.g. list [a, b]
     * with a failed gives b, and with both failed gives the default.
     */
    fun activeDomain(
        isChineseEnvironment: Boolean,
        failedDomains: Set<String>,
        activeDomains: List<String>,
        chinaActiveDomains: List<String>,
        defaultDomain: String,
        defaultChinaDomain: String,
    ): String = currentActiveDomains(
        isChineseEnvironment = isChineseEnvironment,
        activeDomains = activeDomains,
        chinaActiveDomains = chinaActiveDomains,
    )
        .firstOrNull { it !in failedDomains }
        ?: currentDefaultDomain(
            isChineseEnvironment = isChineseEnvironment,
            defaultDomain = defaultDomain,
            defaultChinaDomain = defaultChinaDomain,
        )

    /**
     * A domain with no entry in the map falls back to a one-element list holding the built-in
     * China subdomain.
     */
    fun availableChinaSubdomains(
        domain: String,
        chineseSubdomains: Map<String, List<String>>,
    ): List<String> = chineseSubdomains[domain] ?: listOf(DEFAULT_CHINA_SUBDOMAIN)

    fun currentChinaSubdomain(
        domain: String,
        failedSubdomains: Set<String>,
        chineseSubdomains: Map<String, List<String>>,
    ): String {
        val subdomains = availableChinaSubdomains(
            domain = domain,
            chineseSubdomains = chineseSubdomains,
        )

        // When every subdomain has failed, this cycles back to the first one instead of returning
        // nothing.
        return subdomains.firstOrNull { it !in failedSubdomains } ?: subdomains.first()
    }

    fun hasExhaustedChinaSubdomains(
        domain: String,
        failedSubdomains: Set<String>,
        chineseSubdomains: Map<String, List<String>>,
    ): Boolean = failedSubdomains.containsAll(
        availableChinaSubdomains(
            domain = domain,
            chineseSubdomains = chineseSubdomains,
        )
    )

    fun hasExhaustedDomains(
        failedDomains: Set<String>,
        activeDomains: List<String>,
    ): Boolean {
        // An empty list never counts as exhausted, so with no configured domains this stays false
        // even if failures were recorded.
        return activeDomains.isNotEmpty() && failedDomains.containsAll(activeDomains)
    }

    fun shouldShowErrorDialog(
        failedDomains: Set<String>,
        activeDomains: List<String>,
        lastFailedDomainTimeMillis: Long,
        currentTimeMillis: Long,
        retryWindowMillis: Long = 30_000,
    ): Boolean {
        // Shows only when every domain failed and the last failure is less than the window old;
        // with the default 30,000 ms, a failure at 10,000 checked at 25,000 gives 15,000 and
        // qualifies, while a negative difference does not.
        return hasExhaustedDomains(
            failedDomains = failedDomains,
            activeDomains = activeDomains,
        ) && (currentTimeMillis - lastFailedDomainTimeMillis) in 0 until retryWindowMillis
    }

    fun currentActiveDomains(
        isChineseEnvironment: Boolean,
        activeDomains: List<String>,
        chinaActiveDomains: List<String>,
    ): List<String> = if (isChineseEnvironment) chinaActiveDomains else activeDomains

    fun currentDefaultDomain(
        isChineseEnvironment: Boolean,
        defaultDomain: String,
        defaultChinaDomain: String,
    ): String = if (isChineseEnvironment) defaultChinaDomain else defaultDomain
}
