package ph.com.talribex.gomo.ui.components

/**
 * A null list passes the value through unchanged, and the length never changes: listing '-' turns
 * "a-b" into "a b".
 */
internal class SpecialCharFilter(
    private val specialInput: List<Char>?,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        var filteredValue = value
        // Each special character is replaced with a space before the value is passed on
        specialInput?.forEach { invalidChar ->
            filteredValue =
                (filteredValue).replace(invalidChar, ' ')
        }
        onValueChange(filteredValue)
    }
}
