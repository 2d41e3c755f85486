package payment

/**
 * Developer aids. DEBUG_LOG shows the OTP code on the OTP screens (fetched from the backend's
 * get-OTP-code call); it is off in the app.
 */
object DebugFlags {
    @JvmField
    var DEBUG_LOG = false
}
