/*
 * Keeps the signed-in user in process memory and in step with the cached user stored through
 * PreferenceDomainManager. saveUser writes memory and then the cache, and loadCachedUser rebuilds
 * the user from the cache. ensureSession loads only when memory is empty, while refresh always
 * reloads. reset empties memory, the cached user and the preferences, and several functions are
 * plain aliases.
 */
package app.di

import app.data.PreferenceDomainManager
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.model.user.response.CacheUser

/**
 * The signed-in user of this process, mirrored in the cached user on the device.
 */
object UserSession {
    /**
     * Public and mutable, so an assignment here skips the cache; null means nobody is loaded.
     */
    var user: User? = null

    /**
     * A getter, so it reads the field on each access and reflects later assignments.
     */
    val currentUser: User? get() = user

    /**
     * Memory is set before the cache write, so if storeCacheUser throws, the in-memory user is
     * already replaced.
     */
    suspend fun saveUser(preferenceDomainManager: PreferenceDomainManager, user: User) {
        this.user = user
        // CacheUser takes these thirteen values by position, so their order must match its
        // parameters, as in loadCachedUser.
        preferenceDomainManager.storeCacheUser(
            CacheUser(
                user.userId, user.verified, user.email, user.firstName, user.lastName, user.nickName, user.nationality,
                user.gender, user.birthday, user.accountId, user.subscriberId, user.msisdn, user.isScrCompleted
            )
        )
    }

    suspend fun saveUserInfo(preferenceDomainManager: PreferenceDomainManager, user: User) =
        saveUser(preferenceDomainManager, user)

    /**
     * A cached user without a user id counts as no user.
     */
    suspend fun loadCachedUser(preferenceDomainManager: PreferenceDomainManager) {
        // A missing cached user, or one with a null userId, sets user to null even if one was in
        // memory.
        user = preferenceDomainManager.getCacheUser()?.let { cached ->
            cached.userId?.let {
                // A null verified becomes false; the other values are copied as stored.
                User(
                    it, cached.verified ?: false, cached.email, cached.firstName, cached.lastName, cached.nickName, cached.nationality,
                    cached.gender, cached.birthday, cached.accountId, cached.subscriberId, cached.msisdn, cached.isScrCompleted
                )
            }
        }
    }

    suspend fun refresh(preferenceDomainManager: PreferenceDomainManager) = loadCachedUser(preferenceDomainManager)

    /**
     * Loads from the cache only when memory is empty, so a user set by saveUser is not replaced.
     */
    suspend fun ensureSession(preferenceDomainManager: PreferenceDomainManager) {
        if (user == null) loadCachedUser(preferenceDomainManager)
    }

    /**
     * Signs out on this device: the user, the cached user and the session tokens go.
     */
    suspend fun reset(preferenceDomainManager: PreferenceDomainManager) {
        user = null
        preferenceDomainManager.clearUserCache()
        preferenceDomainManager.clearPreferences()
    }

    /**
     * Clears the whole session, not only preferences, as do the next two.
     */
    suspend fun clear(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)

    suspend fun clearPreferences(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)

    suspend fun clearUserPreferences(preferenceDomainManager: PreferenceDomainManager) = reset(preferenceDomainManager)
}
