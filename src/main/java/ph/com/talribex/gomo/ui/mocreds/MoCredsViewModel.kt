package ph.com.talribex.gomo.ui.mocreds

/**
 * Pads to at least two digits: 5 gives "05", 123 stays "123".
 */
internal fun Long.formattedDoubleDigits(): String {
    return String.format("%02d", this)
}
