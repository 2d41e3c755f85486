/*
 * Buffered byte destination that is both a Sink and a WritableByteChannel. Its write methods
 * return a BufferedSink so calls can be chained, and buffer exposes the underlying okio Buffer.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel
{
  /**
   * Redeclared without a throws clause, so implementations cannot throw a checked IOException from
   * flush.
   */
  @Override
  public void flush();

  public okio.Buffer buffer();

  public BufferedSink writeByte(int i);
  public BufferedSink writeShort(int s);
  BufferedSink writeBytesRange(byte[] source, int offset, int byteCount);
  BufferedSink writeUtf8Range(String source, int beginIndex, int endIndex);
  BufferedSink writeUtf8(String string);
  BufferedSink writeDecimalLong(long v);
  BufferedSink write(byte[] source);
  BufferedSink writeHexLong(long v);
  BufferedSink writeByteString(okio.ByteString byteString);

  public BufferedSink writeInt(int i);
}
