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
    String s;
    try
    {
      // available() is only a sizing hint. A result of zero or less falls back to 16 chars, and
      // the writer grows as needed.
      int i = inputstream.available();
      if (i <= 0)
        i = 16;
      writer = new StringWriter(i);
      // Decodes with the platform default charset.
      copy(new InputStreamReader(inputstream), writer, 1024);
      s = writer.toString();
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

    return s;
  }

  /**
   * i is the buffer size. Neither stream is closed here; the caller owns both.
   */
  public static final void copy(Reader reader, Writer writer, int i)
    throws IOException
  {
    char ac[] = new char[i];
    do
    {
      int i1 = reader.read(ac);
      if (i1 != -1)
      {
        writer.write(ac, 0, i1);
        continue;
      } else
      {
        return;
      }
    } while (true);
  }
}
