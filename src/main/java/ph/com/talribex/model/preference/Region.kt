package ph.com.talribex.model.preference

/**
 * A named place of an address (province, city or barangay) with its code. It counts as filled
 * when both name and code are non-empty.
 */
abstract class Region(open val name: String, open val code: String) {
    fun isValid(): Boolean = name.isNotEmpty() && code.isNotEmpty()
}
