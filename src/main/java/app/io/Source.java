package app.io;

import java.io.Closeable;

/**
 * Close is redeclared without IOException, so callers need not catch it.
 */
public interface Source extends Closeable
{
  long read(Buffer2 sink, long byteCount);
  Timeout timeout();
  @Override
  void close();
}
