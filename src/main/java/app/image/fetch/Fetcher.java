package app.image.fetch;

import kotlin.coroutines.Continuation;

import request.ConverterOptions;

public interface Fetcher {

    /**
     * A factory may return null for data it cannot handle, as UriFactory does.
     */
    public interface Factory<T> {
        Fetcher create(Object data, ConverterOptions converterOptions);
    }

    Object fetch(Continuation<? super FetchResult> continuation);
}
