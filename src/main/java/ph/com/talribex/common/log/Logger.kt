/*
 * Contract for a log back end taking a tag plus either debug text or error text.
 */
package ph.com.talribex.common.log

interface Logger {
    fun dLog(
        tag: String,
        message: String
    )

    fun eLog(
        tag: String,
        error: String
    )
}
