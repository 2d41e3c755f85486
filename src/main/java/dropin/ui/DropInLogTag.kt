package dropin.ui

import log.LogUtil

object DropInLogTag {

    /**
     * Computed once when the object first loads, then shared by every caller.
     */
    val TAG: String = LogUtil.getTag()
}
