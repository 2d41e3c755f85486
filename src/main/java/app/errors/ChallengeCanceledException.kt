package app.errors

import d1.d_2

/**
 * The message is fixed; callers cannot pass their own text.
 */
class ChallengeCanceledException : d_2("Challenge canceled.") {
  companion object {
    private const val serialVersionUID: Long = 3858008275644429050L
  }
}
