package manager

import javax.inject.Inject

/**
 * Injected into MainActivity by the activity component; nothing in the code calls into it.
 */
class AppManager @Inject constructor()
