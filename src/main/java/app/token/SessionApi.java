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
    Object clearToken(Continuation<? super Unit> continuation);

    Object getToken(Continuation<? super String> continuation);

    /**
     * Yields a new token string or a LocalError inside LfResult.
     */
    Object refreshToken(Continuation<? super LfResult<String, ? extends LocalError>> continuation);

    Object setPin(String pin, Continuation<? super Unit> continuation);

    Object setToken(String token, Continuation<? super Unit> continuation);
}
