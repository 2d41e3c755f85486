package payment

import app.logging.LogTags

internal object ComponentTags {
    /**
     * Resolved a single time when the object is first used.
     */
    internal val tag: String = LogTags.getTag()
}
