package app.value

/** A number with an optional text, as PathSizeHelpers.putEntry stores it under a key. */
class ValueEntry(val number: Int, val text: String?)
