package records

/** The three strings JsonFileAdapter.createRecord passes on once its checks pass. */
class StringTriple(val first: String, val second: String, val third: String)
