/*
 * Declares suspend save, clear and read of the cached user, plus token read and write; getUser may
 * give null.
 */
package app.usercache

import ph.com.talribex.model.user.response.CacheUser

interface UserCacheRepository {
    suspend fun saveUser(user: CacheUser)
    suspend fun clearUser()
    suspend fun getUser(): CacheUser?
    suspend fun getToken(): String
    suspend fun saveToken(token: String)
}
