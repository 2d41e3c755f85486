/*
 * Stores the cached user as one Gson JSON string and the skipped update version under two string
 * keys of context.dataStore. Reads take the store's first data snapshot. The two editor classes
 * are edit blocks: one removes the user, the other writes the skipped version.
 */
package app.usercache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.dataStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import ph.com.talribex.model.user.response.CacheUser

/**
 * The cached user, kept as one JSON value, and the app version whose update the user skipped.
 */
class UserCache(context: Context) {
    val store: DataStore<Preferences> = context.dataStore

    object Keys {
        val CACHE_USER_KEY = stringPreferencesKey("cache_user")
        val SKIP_VERSION_KEY = stringPreferencesKey("skip_version")
    }

    suspend fun saveUser(user: CacheUser) {
        // Builds a new Gson per call, and the JSON replaces any earlier value.
        store.edit { it[Keys.CACHE_USER_KEY] = Gson().toJson(user) }
    }

    /**
     * Returns null when the key is absent; malformed JSON makes Gson throw.
     */
    suspend fun getCachedUser(): CacheUser? =
        store.data.first()[Keys.CACHE_USER_KEY]?.let { Gson().fromJson(it, CacheUser::class.java) }

    /**
     * An absent key reads as an empty string, not null.
     */
    suspend fun getSkippedUpdateVersion(): String = store.data.first()[Keys.SKIP_VERSION_KEY].orEmpty()
}

/**
 * Removes only the user key and leaves the skipped version.
 */
class ClearUserEditor : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(UserCache.Keys.CACHE_USER_KEY)
    }
}

/**
 * Overwrites the skipped version with the given string.
 */
class SkipVersionEditor(private val version: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserCache.Keys.SKIP_VERSION_KEY] = version
    }
}
