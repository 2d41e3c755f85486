/*
 * Declares inbox operations as Kotlin suspend functions seen from Java. Each takes a trailing
 * Continuation and returns Object, which is either the finished LfResult or the suspension marker.
 */
package inbox;

import java.util.List;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.inbox.DeleteParams;
import ph.com.talribex.model.inbox.GetMessagesParams;
import ph.com.talribex.model.inbox.GetMessagesResponse;
import ph.com.talribex.model.inbox.MarkReadParams;

public interface InboxRepository {
    Object deleteMessage(DeleteParams deleteParams, Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);

    /**
     * On success this carries a list of lists of message responses.
     */
    Object getMessages(GetMessagesParams getMessagesParams, Continuation<? super LfResult<? extends List<? extends List<GetMessagesResponse>>, ? extends GeneralError>> continuation);

    Object markRead(MarkReadParams markReadParams, Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);
}
