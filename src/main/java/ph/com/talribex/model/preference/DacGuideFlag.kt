/*
 * Holds four integer version counters, each defaulting to zero when not supplied.
 */
package ph.com.talribex.model.preference

data class DacGuideFlag(val offerCurrentVersion: Int = 0,
                        val detailsNameCurrentVersion: Int = 0,
                        val detailsBottomCurrentVersion: Int = 0,
                        val confirmCurrentVersion: Int = 0)
