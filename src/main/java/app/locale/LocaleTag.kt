package app.locale

import app.logging.TagProvider.getTag

object LocaleTag {
    /**
     * Computed once, when the object is first accessed.
     */
    val TAG: String = getTag()
}
