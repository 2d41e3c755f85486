/*
 * Pairs each region with a type name: LOCAL's is empty and ROAMING's is Roaming.
 */
package ph.com.talribex.model.offers

enum class RegionType(val typeName: String) {
    LOCAL(""),
    ROAMING("Roaming")
}
