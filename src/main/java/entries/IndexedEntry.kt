package entries

import values.EntryValue

/** A value at a pair of indices, as ComposeHelpers2.putEntryIntoMap stores it under a key. */
class IndexedEntry(val first: Int, val second: Int, val value: EntryValue)
