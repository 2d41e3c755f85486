package app.di

import app.data.PreferenceDomainManager
import app.net.NetUtils
import ph.com.talribex.model.user.response.CacheUser
import ph.com.talribex.gomo.ui.login.User

/**
 * The signed-in user, held in memory for the whole process and mirrored in the cached user of the
 * preferences. Clearing it clears the stored session as well.
 */
object UserSession {
    var user: User? = null
    val currentUser: User? get() = user

    suspend fun saveUser(preferenceDomainManager: PreferenceDomainManager, user: User) {
        this.user = user
        preferenceDomainManager.storeCacheUser(user.toCacheUser())
    }

    suspend fun saveUserInfo(preferenceDomainManager: PreferenceDomainManager, user: User) =
        saveUser(preferenceDomainManager, user)

    /**
     * Reads the user back from the preferences; without a cached user the session is empty.
     */
    suspend fun loadCachedUser(preferenceDomainManager: PreferenceDomainManager) {
        user = preferenceDomainManager.getCacheUser()?.let { NetUtils.toUser(it) }
    }

    suspend fun refresh(preferenceDomainManager: PreferenceDomainManager) = loadCachedUser(preferenceDomainManager)

    suspend fun ensureSession(preferenceDomainManager: PreferenceDomainManager) {
        if (user == null) loadCachedUser(preferenceDomainManager)
    }

    /**
     * Drops the user and the stored session: tokens and preferences, then the cached user.
     */
    suspend fun reset(preferenceDomainManager: PreferenceDomainManager) {
        user = null
        preferenceDomainManager.clearPreferences()
        preferenceDomainManager.clearUserCache()
    }

    suspend fun clear(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)

    suspend fun clearPreferences(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)

    suspend fun clearUserPreferences(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)

    private fun User.toCacheUser() = CacheUser(
        userId, verified, email, firstName, lastName, nickName, nationality, gender, birthday,
        accountId, subscriberId, msisdn, isScrCompleted
    )
}
