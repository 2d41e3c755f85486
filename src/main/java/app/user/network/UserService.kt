/*
 * Declares five suspend user and subscriber calls, each returning an LfResult. getSubscriber and
 * updateSecret fail with their own error types, and the other three with GeneralError. updateUser
 * and updateSecret succeed with Any, so callers get no typed body from them.
 */
package app.user.network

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

interface UserService {
    suspend fun getSubscriber(params: GetSubscriberParams): LfResult<GetSubscriberResponse, GetSubscriberError>
    suspend fun getUserInfo(params: GetUserInfoParams): LfResult<GetUserInfoResponse, GeneralError>
    /**
     * Yields a typed UpdateNotificationInfoResponse.
     */
    suspend fun updateNotificationInfo(params: UpdateNotificationInfoParams): LfResult<UpdateNotificationInfoResponse, GeneralError>
    suspend fun updateUser(params: UpdateUserParams): LfResult<Any, GeneralError>
    suspend fun updateSecret(params: UpdateSecretParams): LfResult<Any, UpdateSecretError>
}
