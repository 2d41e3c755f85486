/*
 * Rounding and display helpers for amounts and data sizes. Amounts are rounded half-up to two
 * decimals through BigDecimal before they are formatted. Byte counts are divided by 2^30 and cut
 * to two decimals to give gigabytes.
 */
package app.datetime

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/*
 * Number and data-amount formatting, moved out of CommonUtils.kt (which mixes it with library
 * internals); same package, so callers keep their imports.
 */

fun roundTo2Decimals(n : Double) : Double {
    // BigDecimal(n) keeps the double's exact binary value, so 2.675, stored slightly below, rounds
    // to 2.67.
    val bd = BigDecimal(n)
    val rounded = bd.setScale(2, RoundingMode.HALF_UP)
    return rounded.toDouble()
}

/**
 * Whole values print without decimals: 5.0 gives "5", while 5.25 gives "5.25".
 */
fun formatNumberOrInt(n: Double): String {
    val long = n.toLong()
    return if (n.compareTo(long) == 0)
        String.format("%d", long)
    else
        String.format("%s", n)
}

fun formatRoundedInt(n: Double): String {
    return String.format("%.0f",n)
}

fun String.formatNumberString(): String {
    var formattedNumber = this
    val amount = this.toDoubleOrNull()
    if (amount != null)
        formattedNumber = formatDecimal(amount)
    return formattedNumber
}

/**
 * Rounding first leaves exactly two decimals, which are then trimmed: 1234.5 gives "1,234.50" and
 * then "1,234.5"; 1234.0 gives "1,234.00" and then "1,234".
 */
fun formatDecimal(amount: Double): String{
    val pattern = "#,##0.00##"
    val formatter = DecimalFormat(pattern)
    var formattedAmount = formatter.format(roundTo2Decimals(amount))
    if (formattedAmount.endsWith(".00")){
        formattedAmount = formattedAmount.substring( 0, formattedAmount.length - 3)
    }else if (formattedAmount.endsWith("0")){
        formattedAmount = formattedAmount.substring( 0, formattedAmount.length - 1)
    }
    return formattedAmount
}

fun formatGigabytes(bytes: Double): String {
    // Cuts to two decimals, then rounds up to one: 1.23 becomes "1.3 GB", and 2.00 becomes 2.0,
    // shown as "2 GB".
    val gbBD = BigDecimal(bytes / (1 shl 30)).setScale(2, RoundingMode.DOWN)

    val gbString =
        gbBD.setScale(2, RoundingMode.DOWN).setScale(1, RoundingMode.UP).toString().run {
            removeSuffix(".0")
        }

    return buildString {
        gbString.let(::append)
        append(" GB")
    }
}

fun formatGigabytesOrNa(originBytes: Double): String {
    if (originBytes == Double.MIN_VALUE || originBytes < 0)
        return "N/A"

    val gbBD = BigDecimal(originBytes / (1 shl 30)).setScale(2, RoundingMode.DOWN);

    return buildString {
        gbBD.setScale(2, RoundingMode.DOWN).toPlainString().let(::append)
        append(" GB")
    }
}
