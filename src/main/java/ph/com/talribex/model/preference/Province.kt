/*
 * A Region for a province, whose data-class equality compares name and code.
 */
package ph.com.talribex.model.preference

data class Province(override val name: String, override val code: String) : Region(name, code)
