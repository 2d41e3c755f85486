package ph.com.talribex.common.errors

/**
 * Nothing stored on the device for what was asked.
 */
sealed class LocalError {
    object NoInputAddress : LocalError()
    object NoGuideFlag : LocalError()
    object NoIdToken : LocalError()
    object NoBiometricAuthentic : LocalError()
}
