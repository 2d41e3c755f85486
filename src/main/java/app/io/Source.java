/*
 * Byte origin read into an okio Buffer; close throws no checked exceptions.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable
{
  long read(okio.Buffer sink, long byteCount);
  okio.Timeout timeout();
  @Override
  void close();
}
