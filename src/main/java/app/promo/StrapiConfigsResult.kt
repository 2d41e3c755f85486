/*
 * Pairs a loading flag and an optional error with promo contents keyed by string.
 */
package app.promo

import ph.com.talribex.common.errors.GeneralError

data class StrapiConfigsResult(
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val configsMap: Map<String, PromoContent>? = null
)
