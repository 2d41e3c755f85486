package app.token;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.LocalError;

/**
 * Coroutine-style API: each method takes a Continuation and returns either its result or a
 * suspension marker.
 */
public interface SessionApi {
    Object clearTokens(Continuation<? super Unit> continuation);

    Object getRefreshToken(Continuation<? super String> continuation);

    /**
     * Yields the stored api token, or LocalError.NoIdToken inside LfResult when none is stored.
     */
    Object getApiToken(Continuation<? super LfResult<String, ? extends LocalError>> continuation);

    Object setApiToken(String token, Continuation<? super Unit> continuation);

    Object setRefreshToken(String token, Continuation<? super Unit> continuation);
}
