/*
 * Buffered byte source that is both a Source and a ReadableByteChannel. It offers typed reads,
 * byte searches and whole-stream reads, and buffer exposes the underlying okio Buffer. Many
 * fixed-size reads declare EOFException, which is thrown when the input ends before enough bytes
 * arrive.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel
{

  public okio.ByteString readByteString(long byteCount) throws EOFException;
  String readUtf8(long byteCount);
  long indexOfElement(okio.ByteString targetBytes);
  public long readAll(Sink sink);
  public long indexOf(okio.ByteString bytes);
  public int readInt() throws EOFException;
  public InputStream inputStream();
  public void skip(long byteCount);
  public int select(okio.Options options);
  public byte readByte() throws EOFException;
  public short readShort() throws EOFException;
  public boolean rangeEquals(long offset, okio.ByteString bytes);
  public byte[] readByteArray();
  public String readString(Charset charset);
  /**
   * Answers with a boolean whether byteCount bytes are available. require, further down, declares
   * EOFException for the same kind of shortfall instead.
   */
  public boolean request(long byteCount);
  public String readUtf8Line();
  public int readUtf8CodePoint() throws EOFException;
  public byte[] readByteArrayCount(long byteCount) throws EOFException;
  public short readShortLe() throws EOFException;
  public long readLongLe() throws EOFException;
  public void require(long byteCount) throws EOFException;
  public okio.Buffer buffer();
  public long readLong() throws EOFException;
  public boolean exhausted();
}
