/*
 * Implements UserCacheRepository by handing each operation to the UserCache source. Every call is
 * wrapped in withContext(Dispatchers.IO), so the blocking storage work runs off the caller's
 * dispatcher.
 */
package app.usercache

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.model.user.response.CacheUser

class UserDataStoreRepository (private val userDataStoreSource: UserCache):UserCacheRepository{

    override suspend fun saveUser(user: CacheUser) {
        withContext(Dispatchers.IO){ userDataStoreSource.saveUser(user) }
    }

    override suspend fun clearUser() {
        withContext(Dispatchers.IO){
            // Clearing does not go through a method on the source. It runs ClearUserEditor through
            // the DataStore edit call, which applies the change as a single transaction.
            userDataStoreSource.store.edit(ClearUserEditor())
        }
    }

    override suspend fun getUser(): CacheUser?{
        return withContext(Dispatchers.IO){
            userDataStoreSource.getCachedUser()
        }
    }

    override suspend fun getToken(): String {
        return withContext(Dispatchers.IO){
            userDataStoreSource.getSkippedUpdateVersion()
        }
    }

    override suspend fun saveToken(token: String) {
        withContext(Dispatchers.IO){
            userDataStoreSource.store.edit(SkipVersionEditor(token))
        }
    }

}
