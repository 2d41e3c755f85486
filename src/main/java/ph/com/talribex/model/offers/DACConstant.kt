/*
 * Fixed labels for the call and text sub-categories and the "Just For You" category.
 */
package ph.com.talribex.model.offers

object DACConstant {
    val SUB_CATEGORY = listOf("Call", "Text")
    const val FOR_YOU = "Just For You"
}
