package app.datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates and millisecond timestamps with a [DateFormatPattern]; a null locale means the
 * default locale.
 */
object DateFormatter {
    fun formatDate(date: Date, pattern: DateFormatPattern, locale: Locale?): String =
        SimpleDateFormat(pattern.pattern, locale ?: Locale.getDefault()).format(date)

    /**
     * A null timestamp gives an empty string.
     */
    fun format(timestamp: Long?, pattern: DateFormatPattern, locale: Locale?): String =
        timestamp?.let { formatDate(Date(it), pattern, locale) } ?: ""

    fun formatTimestamp(timestamp: Long, pattern: DateFormatPattern): String =
        formatDate(Date(timestamp), pattern, null)

    /**
     * A null timestamp gives null, so callers can show their own placeholder.
     */
    fun formatDate(timestamp: Long?, pattern: DateFormatPattern): String? =
        timestamp?.let { formatDate(Date(it), pattern, null) }

    /**
     * The timestamp as a short date and time in the given zone; a null timestamp gives null.
     */
    fun formatDateInZone(timestamp: Long?, tz: TimeZone): String? = timestamp?.let {
        SimpleDateFormat(DateFormatPattern.ShortDateTimePattern.INSTANCE.pattern, Locale.getDefault())
            .apply { timeZone = tz }.format(Date(it))
    }
}
