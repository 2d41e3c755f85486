/*
 * Declares a fetcher whose fetch returns through a Kotlin Continuation, and a factory that builds
 * one from request data and options.
 */
package app.image.fetch;

import kotlin.coroutines.Continuation;

import coil.fetch.FetchResult;
import coil.request.Options;

public interface Fetcher {

    public interface Factory<T> {
        Fetcher create(Object data, Options converterOptions);
    }

    Object fetch(Continuation<? super FetchResult> continuation) throws java.io.IOException;
}
