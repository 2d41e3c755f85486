package app.datetime

import java.util.Calendar
import java.util.Locale

/**
 * The millisecond timestamp in the pattern; a null timestamp gives null.
 */
fun Long?.toDateString(pattern: DateFormatPattern, locale: Locale?): String? =
    this?.let { DateFormatter.format(it, pattern, locale) }

/**
 * Whether this timestamp and the other fall on the same calendar day; false when either is null.
 */
fun Long?.isToday(other: Long?): Boolean {
    if (this == null || other == null) return false
    val start = Calendar.getInstance().apply { timeInMillis = this@isToday }
    val end = Calendar.getInstance().apply { timeInMillis = other }
    return start.get(Calendar.YEAR) == end.get(Calendar.YEAR) &&
        start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)
}

/**
 * A price rounded to two decimals, shown without ".0" when whole.
 */
fun Double.roundAmount(): String = formatNumberOrInt(roundTo2Decimals(this))
