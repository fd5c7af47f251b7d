/*
 * Reads a whole InputStream into a String through an InputStreamReader using the platform default
 * charset, copying in 1024-char chunks.
 */
package app.progress.overlay;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils
{

  public StreamUtils()
  {
  }

  public static final String readToString(InputStream inputstream)
    throws IOException
  {
    StringWriter writer = null;
    String result;
    try
    {
      // available() only sizes the StringWriter, and 0 or a negative value becomes 16.
      int initialSize = inputstream.available();
      if (initialSize <= 0)
        initialSize = 16;
      writer = new StringWriter(initialSize);
      copy(new InputStreamReader(inputstream), writer, 1024);
      result = writer.toString();
    }
    catch (Throwable exception)
    {
      try
      {
        if (writer != null)
          writer.close();
      }
      catch (Exception exception1)
      {
        exception1.printStackTrace();
      }
      // The error is rethrown after the writer is closed. The input stream is left open on every
      // path.
      throw exception;
    }

    try
    {
      writer.close();
    }
    catch (Exception exception1)
    {
      exception1.printStackTrace();
    }

    return result;
  }

  /**
   * bufferSize is the buffer size. Neither stream is closed here; the caller owns both.
   */
  public static final void copy(Reader reader, Writer writer, int bufferSize)
    throws IOException
  {
    char[] buffer = new char[bufferSize];
    do
    {
      int count = reader.read(buffer);
      if (count != -1)
      {
        // Only count chars are written because a chunk may be short. For example, 2500 chars with
        // a 1024 buffer arrive as 1024, 1024 and 452, and then -1 ends the loop.
        writer.write(buffer, 0, count);
        continue;
      } else
      {
        return;
      }
    } while (true);
  }
}
