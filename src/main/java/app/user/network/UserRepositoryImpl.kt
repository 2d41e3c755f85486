/*
 * Implements UserService by forwarding each call to one injected collaborator: subscriber lookup,
 * user info, notification info, user update and secret update. Params go through unchanged and the
 * collaborator's LfResult is returned as is, so error typing is decided below. getSubscriber and
 * updateSecret use their own error types, and the rest use GeneralError. The class keeps no state
 * other than references to those collaborators, and its calls need no particular order.
 */
package app.user.network

import user.repository.NotificationInfoRepository
import user.repository.SecretRepository
import user.repository.SubscriberInfoRepository
import user.repository.UpdateUserUseCase
import user.repository.UserInfoRepository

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

class UserRepositoryImpl(
  getUserInfoNetworkCall: UserInfoRepository,
  updateUserInfoNetworkCall: UpdateUserUseCase,
  updateNotificationInfoNetworkCall: NotificationInfoRepository,
  updateSecretNetworkCall: SecretRepository,
  getSubscriberNetworkCall: SubscriberInfoRepository
) : UserService {

  /**
   * The constructor parameters are kept as private fields under shorter names, and only this class
   * reads them.
   */
  private val getUserInfoCall = getUserInfoNetworkCall
  private val updateUserInfoCall = updateUserInfoNetworkCall
  private val updateNotificationInfoCall = updateNotificationInfoNetworkCall
  private val updateSecretCall = updateSecretNetworkCall
  private val getSubscriberCall = getSubscriberNetworkCall

  override suspend fun getSubscriber(params: GetSubscriberParams): LfResult<GetSubscriberResponse, GetSubscriberError> {
    return getSubscriberCall.getSubscriber(params)
  }

  override suspend fun getUserInfo(params: GetUserInfoParams): LfResult<GetUserInfoResponse, GeneralError> {
    return getUserInfoCall.getUserInfo(params)
  }

  override suspend fun updateNotificationInfo(params: UpdateNotificationInfoParams): LfResult<UpdateNotificationInfoResponse, GeneralError> {
    return updateNotificationInfoCall.updateNotificationInfo(params)
  }

  /**
   * The success value is Any, so callers get no typed response.
   */
  override suspend fun updateUser(params: UpdateUserParams): LfResult<Any, GeneralError> {
    return updateUserInfoCall.updateUser(params)
  }

  /**
   * Failures are reported as UpdateSecretError rather than GeneralError.
   */
  override suspend fun updateSecret(params: UpdateSecretParams): LfResult<Any, UpdateSecretError> {
    return updateSecretCall.updateSecret(params)
  }

}
