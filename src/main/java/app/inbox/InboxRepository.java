/*
 * Contract for loading, deleting and marking inbox messages as read, written in the Kotlin
 * suspend-function shape. Each method takes its parameters plus a Continuation and returns Object,
 * which is either the finished result or the coroutine suspension marker. Outcomes are delivered
 * as an LfResult holding either a value or a GeneralError; getMessages yields a nested list of
 * GetMessagesResponse.
 */
package app.inbox;

import java.util.List;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.inbox.DeleteParams;
import ph.com.talribex.model.inbox.GetMessagesParams;
import ph.com.talribex.model.inbox.GetMessagesResponse;
import ph.com.talribex.model.inbox.MarkReadParams;

public interface InboxRepository 
{
    /**
     * Get Messages using GetMessagesParams.
     */
    Object getMessages(GetMessagesParams params, Continuation<? super LfResult<? extends List<? extends List<GetMessagesResponse>>, ? extends GeneralError>> continuation);

    /**
     * Delete Message using DeleteParams.
     */
    Object deleteMessages(DeleteParams deleteParams, Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);

    /**
     * Mark read Messages using MarkReadParams.
     */
    Object markRead(MarkReadParams markReadParams, Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);
}
