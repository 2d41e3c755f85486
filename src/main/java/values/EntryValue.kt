package values

/** What ComposeHelpers2.putEntryIntoMap files under a pair of indices; it carries nothing of its own. */
interface EntryValue
