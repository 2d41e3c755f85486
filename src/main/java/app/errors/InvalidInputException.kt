package app.errors

import d1.d_2

/**
 * A fixed serialVersionUID keeps deserialization working after the class changes.
 */
class InvalidInputException(errorMessage: String) : d_2(errorMessage) {
  companion object {
    private const val serialVersionUID: Long = 7142998120028361912L
  }
}
