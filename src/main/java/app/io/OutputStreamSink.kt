// okio's Buffer segments, SegmentPool and checkOffsetAndCount are internal to okio.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.io

import okio.Buffer
import okio.SegmentPool
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.OutputStream

/**
 * Writes the bytes taken from an okio Buffer to the wrapped OutputStream, and checks the timeout
 * before each chunk.
 */
internal class OutputStreamSink(
    val out: OutputStream,
    val timeout: Timeout,
) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // This throws before anything is written if byteCount is negative or larger than
        // source.size.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            // The deadline is checked between chunks only, so one blocking out.write is not cut
            // short by it.
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass writes at most the unread part of the head segment. For example, with 500
            // bytes remaining and 100 unread in the head, it writes 100 and loops.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()

            // A drained segment is unlinked and recycled, so the next pass reads the following
            // segment as the head.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
