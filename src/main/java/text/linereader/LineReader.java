package text.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text lines from a file.
 */
public final class LineReader implements Closeable {
  /**
   * Unread bytes are always buffer[bufferPos..bufferEnd); a null buffer marks the reader as
   * closed.
   */
  public final InputStream input;
  public final Charset charset;
  public byte[] buffer;
  public int bufferPos, bufferEnd;

  public LineReader(FileInputStream in, Charset charset) {
    if (charset == null) {
      throw new NullPointerException();
    }
    // Only US-ASCII is accepted; any other charset fails here rather than on the first
    // read.
    if (!charset.equals(StandardCharsets.US_ASCII)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    input = in;
    this.charset = charset;
    buffer = new byte[8192];
  }

  /**
   * Reads the next line of text.
   *
   * @return a String containing the contents of the line, not including
   *         any line-termination characters
   * @throws EOFException if the end of the input has been reached
   */
  public final String readLine() throws IOException {
    // Locks on the stream so readLine and close never interleave on the shared buffer.
    synchronized (input) {
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }
      if (bufferPos >= bufferEnd) {
        // Read more data; fill the buffer.
        // With a non-empty buffer, read returns at least one byte or -1, so bufferEnd is at least
        // 1 after a refill.
        int numRead = input.read(buffer, 0, buffer.length);
        if (numRead == -1) {
          // Reached EOF.
          throw new EOFException();
        } else {
          bufferPos = 0;
          bufferEnd = numRead;
        }
      }

      // Search for line feed character starting from position 'bufferPos'.
      for (int i = bufferPos; i != bufferEnd; ++i) {
        if (buffer[i] == '\n') {
          // A \r is dropped only when it sits right before the \n in this buffer. For example,
          // "ab\r\n" at 0..3 gives "ab" and bufferPos 4.
          int lineEnd = (i != bufferPos && buffer[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
          bufferPos = i+1;
          return res;
        }
      }

      // Line feed not found in buffer. Copy and deal with any \r at the end.
      // Read as much data from buffer as possible.
      ByteArrayOutputStream out =
          new ByteArrayOutputStream(bufferEnd - bufferPos + 80) {
            // Drops one trailing \r, which may have arrived at the end of an earlier buffer before
            // the \n.
            @Override
            public final String toString() {
              int length = count;
              if (length > 0 && buf[length - 1] == '\r') {
                length--;
              }
              try {
                return new String(buf, 0, length, charset.name());
              } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
              }
            }
          };
      while (true) {
        // The leftover bytes are saved first because the read below overwrites the buffer from
        // index 0.
        out.write(buffer, bufferPos, bufferEnd - bufferPos);
        // If the read throws, bufferPos >= bufferEnd holds, so the next call refills instead of
        // copying these bytes again.
        bufferEnd = -1;
        int numRead = input.read(buffer, 0, buffer.length);
        // A last line with no trailing \n is not returned; EOF discards what was collected.
        if (numRead == -1) {
          // Reached EOF.
          throw new EOFException();
        } else {
          bufferPos = 0;
          bufferEnd = numRead;
        }

        // Search for line feed again.
        for (int i = 0; i != bufferEnd; ++i) {
          if (buffer[i] == '\n') {
            // bufferPos is 0 here, so nothing is written when the \n is the first byte.
            if (i != bufferPos) {
              out.write(buffer, bufferPos, i - bufferPos);
            }
            bufferPos = i+1;
            return out.toString();
          }
        }
      }
    }
  }

  @Override
  public final void close() throws IOException {
    synchronized (input) {
      // A second close does nothing. After close, readLine throws IOException.
      if (buffer != null) {
        buffer = null;
        input.close();
      }
    }
  }
}
