/*
 * Runs each user operation on Dispatchers.IO and returns the delegate's LfResult unchanged.
 * Subscriber lookup and user updates go through use cases, while info reads, notification updates
 * and secret updates call UserService directly.
 */
package app.user

import app.user.network.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.model.user.GetSubscriberParams
import ph.com.talribex.model.user.GetSubscriberResponse
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.GetUserInfoResponse
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams
import ph.com.talribex.model.user.response.UpdateNotificationInfoResponse
import ph.com.talribex.model.user.response.UpdateSecretParams
import ph.com.talribex.model.user.response.UpdateUserParams
import user.GetSubscriberUseCase
import user.UpdateUserUseCase

/**
 * All three dependencies are public vals, so code outside the repository can reach them.
 */
class UserRepositoryImpl(
    val userService: UserService,
    val updateUserInfoUseCase: UpdateUserUseCase,
    val getSubscriberUseCase: GetSubscriberUseCase) : UserRepository {

    /**
     * withContext moves the delegate call onto the IO dispatcher, so callers on the main
     * dispatcher are not blocked while it runs.
     */
    override suspend fun getSubscriber(params: GetSubscriberParams): LfResult<GetSubscriberResponse, GetSubscriberError> = withContext(Dispatchers.IO) {
        getSubscriberUseCase.getSubscriber(params)
    }

    override suspend fun getUserInfo(params: GetUserInfoParams): LfResult<GetUserInfoResponse, GeneralError> = withContext(Dispatchers.IO) {
        userService.getUserInfo(params)
    }

    override suspend fun updateNotificationInfo(params: UpdateNotificationInfoParams): LfResult<UpdateNotificationInfoResponse, GeneralError> = withContext(Dispatchers.IO) {
        userService.updateNotificationInfo(params)
    }

    /**
     * The star projection hides the use case's success type. Callers can check for success or
     * GeneralError, but cannot rely on the payload's type.
     */
    override suspend fun updateUser(params: UpdateUserParams): LfResult<*, GeneralError> = withContext(Dispatchers.IO) {
        updateUserInfoUseCase.updateUser(params)
    }

    /**
     * The success type is unspecified, as in updateUser.
     */
    override suspend fun updateSecret(params: UpdateSecretParams): LfResult<*, UpdateSecretError> = withContext(Dispatchers.IO) {
        // Unlike the other calls, failures here are typed as UpdateSecretError rather than
        // GeneralError, so callers see the secret-specific error type.
        userService.updateSecret(params)
    }
}
