package payment

import app.logging.LogTags

internal object ActionTags {
    /**
     * Computed once, on first access to this object, then reused.
     */
    internal val tag: String = LogTags.getTag()
}
