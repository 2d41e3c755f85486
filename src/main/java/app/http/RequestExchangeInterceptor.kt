/*
 * Sends one HTTP request over the chain's exchange and builds the response from what the codec
 * reads back. Request headers go out first. A body sent with Expect: 100-continue waits for the
 * interim response headers and is written only if that read returns no builder. Otherwise the
 * exchange is marked done, and on a non-multiplexed connection no new exchanges are allowed. After
 * the request is finished, the code reads response headers once more if the status is 100. It then
 * attaches an empty body for an allowed 101, or a streaming body wrapped in the exchange's
 * ResponseBodySource. Each codec IOException is reported to the event listener and trackFailure
 * before it is rethrown.
 */
package app.http

import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import app.http.RealInterceptorChain
import okhttp3.internal.http.RealResponseBody
import app.io.Source
import okio.buffer

// Writes the request through the exchange and reads back the response.
class RequestExchangeInterceptor(val allowUpgrade: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The casts require a RealInterceptorChain with a non-null exchange; any other chain
        // throws here.
        val chain2 = chain as RealInterceptorChain
        val exchange = chain2.exchange!!
        val request = chain2.request
        val body = request.body
        // Taken before the headers are written, so sentRequestAtMillis covers the whole write.
        val sent = System.currentTimeMillis()
        try {
            exchange.codec.writeRequestHeaders(request)
        } catch (e: IOException) {
            exchange.eventListener.requestFailed(exchange.call, e)
            exchange.trackFailure(e)
            throw e
        }

        var responseBuilder: Response.Builder? = null
        var sendRequest = true

        val hasBody = HttpMethod.permitsRequestBody(request.method) && body != null
        if (hasBody && "100-continue".equals(request.header("Expect"), ignoreCase = true)) {
            try {
                exchange.codec.flushRequest()
            } catch (e: IOException) {
                exchange.eventListener.requestFailed(exchange.call, e)
                exchange.trackFailure(e)
                throw e
            }
            // A null builder leads to the body being written below; a non-null one means the
            // server answered first, so the body is skipped.
            responseBuilder = exchange.readResponseHeaders(true)
            exchange.responseHeadersStart()
            sendRequest = false
        }

        if (hasBody) {
            if (responseBuilder == null) {
                val external = exchange.createRequestBody(request)
                val sink = external.buffer()
                body!!.writeTo(sink)
                // Closing the buffered sink flushes whatever the body wrote into the exchange's
                // sink.
                sink.close()
            } else {
                exchange.call.messageDone(exchange, true, false, null)
                if (!exchange.connection.isMultiplexed) {
                    exchange.codec.connection.noNewExchanges()
                }
            }
        } else {
            exchange.call.messageDone(exchange, true, false, null)
        }

        try {
            exchange.codec.finishRequest()
        } catch (e: IOException) {
            exchange.eventListener.requestFailed(exchange.call, e)
            exchange.trackFailure(e)
            throw e
        }

        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(false)!!
            if (sendRequest) {
                exchange.responseHeadersStart()
                sendRequest = false
            }
        }

        responseBuilder.request(request)
        responseBuilder.handshake(exchange.connection.handshake())
        responseBuilder.sentRequestAtMillis(sent)
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis())
        var response = responseBuilder.build()
        var status = response.code
        // Only one interim 100 is skipped; a second 100 in a row would be returned as the
        // response.
        if (status == okhttp3.internal.http.StatusLine.HTTP_CONTINUE) {
            val builder2 = exchange.readResponseHeaders(false)!!
            if (sendRequest) {
                exchange.responseHeadersStart()
            }

            builder2.request(request)
            builder2.handshake(exchange.connection.handshake())
            builder2.sentRequestAtMillis(sent)
            builder2.receivedResponseAtMillis(System.currentTimeMillis())
            response = builder2.build()
            status = response.code
        }

        // An upgrade gets EMPTY_RESPONSE instead of a body opened on the codec's stream.
        val result = if (allowUpgrade && status == 101) {
            response.newBuilder().body(EMPTY_RESPONSE).build()
        } else {
            val chainedBuilder = response.newBuilder()
            try {
                val contentType = response.header("Content-Type")
                val length = exchange.codec.reportedContentLength(response)
                val source = exchange.codec.openResponseBody(response)
                val wrapped: Source = exchange.ResponseBodySource(source, length)
                val newBody = RealResponseBody(contentType, length, wrapped.buffer())
                chainedBuilder.body(newBody)
            } catch (e: IOException) {
                exchange.eventListener.responseFailed(exchange.call, e)
                exchange.trackFailure(e)
                throw e
            }
            chainedBuilder.build()
        }

        val requestConn = result.request.header("Connection")
        val respConn = result.header("Connection")
        // Connection: close on either the request or the response stops new exchanges on this
        // connection.
        if ("close".equals(requestConn, ignoreCase = true) || "close".equals(respConn, ignoreCase = true)) {
            exchange.codec.connection.noNewExchanges()
        }

        // For example, a 204 whose body reports length 10 throws; a missing body counts as -1, and
        // an unknown length (-1) also passes.
        if ((status == 204 || status == 205) && (result.body?.contentLength() ?: -1L) > 0L) {
            throw ProtocolException(
                "HTTP ".plus(status).plus(" had non-zero Content-Length: ").plus(result.body?.contentLength())
            )
        }

        return result
    }
}
