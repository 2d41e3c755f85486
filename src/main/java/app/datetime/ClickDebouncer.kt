package app.datetime

/**
 * Shared by every wrapper, so one accepted click blocks all debounced handlers for 500 ms.
 */
private var lastClickTime = 0L

/** Wraps [onClick] so that clicks within 500 ms of the last accepted one are ignored. */
fun debounceClick(onClick: () -> Unit): () -> Unit {
    return {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            onClick()
        }
    }
}
