package app.datetime

/**
 * Null for a null, empty or blank string, so optional fields are left out rather than sent blank.
 */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
