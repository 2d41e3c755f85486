/*
 * Exposes a swappable clock, which by default returns wall-clock epoch milliseconds.
 */
package app.imageload

internal object TimeSource {

    var clock: ()-> Long = System::currentTimeMillis
}
