package records

/** The two strings LayoutHelpers.createRecord passes on once its checks pass. */
class StringPair(val first: String, val second: String)
