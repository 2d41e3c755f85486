/*
 * Declares user-account operations as Kotlin suspend-style methods. Each takes a params object and
 * a Continuation, and reports an LfResult that holds either a payload or an error. The Object
 * return and the Continuation parameter follow the Kotlin coroutine calling convention.
 */
package app.user;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.common.errors.user.GetSubscriberError;
import ph.com.talribex.common.errors.user.UpdateSecretError;
import ph.com.talribex.model.user.GetSubscriberParams;
import ph.com.talribex.model.user.GetSubscriberResponse;
import ph.com.talribex.model.user.response.GetUserInfoParams;
import ph.com.talribex.model.user.response.GetUserInfoResponse;
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams;
import ph.com.talribex.model.user.response.UpdateNotificationInfoResponse;
import ph.com.talribex.model.user.response.UpdateSecretParams;
import ph.com.talribex.model.user.response.UpdateUserParams;

public interface UserRepository {
   /**
    * The success payload type is left open, and any GeneralError may be the failure.
    */
   Object updateUser(UpdateUserParams params,
         Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);

   /**
    * Failures are narrowed to UpdateSecretError rather than any GeneralError.
    */
   Object updateSecret(UpdateSecretParams params,
         Continuation<? super LfResult<? extends Object, ? extends UpdateSecretError>> continuation);

   /**
    * On success this yields an UpdateNotificationInfoResponse.
    */
   Object updateNotificationInfo(UpdateNotificationInfoParams params,
         Continuation<? super LfResult<UpdateNotificationInfoResponse, ? extends GeneralError>> continuation);

   /**
    * On success this yields a GetUserInfoResponse.
    */
   Object getUserInfo(GetUserInfoParams params,
         Continuation<? super LfResult<GetUserInfoResponse, ? extends GeneralError>> continuation);

   /**
    * Failures are narrowed to GetSubscriberError.
    */
   Object getSubscriber(GetSubscriberParams params,
         Continuation<? super LfResult<GetSubscriberResponse, ? extends GetSubscriberError>> continuation);
}
