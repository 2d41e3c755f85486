package app.di

/**
 * The optional-update prompt: shown while showDialog is true, naming latestVersion.
 */
data class ScrStatusState(val showDialog: Boolean, val latestVersion: String)
