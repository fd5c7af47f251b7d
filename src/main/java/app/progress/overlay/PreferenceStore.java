package app.progress.overlay;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stores all values as one JSON object in preference.txt. Every get and put rereads the file.
 */
public class PreferenceStore
{
  private static PreferenceStore instance;
  private Map cache;
  private String dir;

  public PreferenceStore()
  {
    // init must run before get or put so the file lives under the app's files directory.
    dir = "";
    cache = new HashMap();
  }

  private String readFile()
  {
    File file = new File(dir, "preference.txt");
    if (!file.exists()) return "";
    StringBuffer stringbuffer = new StringBuffer();
    BufferedReader bufferedreader = null;
    try
    {
        bufferedreader = new BufferedReader(new FileReader(file));
        do
        {
          String line = bufferedreader.readLine();
          if (line == null)
        	  break;
          // Lines are joined without separators. This suits the single-line JSON that save writes.
          stringbuffer.append(line);
        } while (true);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // A file that could not be read whole is not handed on as if it were.
      return null;
    }
    finally
    {
      try {
    	  if (bufferedreader != null) {
    	    bufferedreader.close();
    	  }
      } catch(Exception exception1){
    	  exception1.printStackTrace();
      }
    }
    return stringbuffer.toString();
  }

  private void load()
  {
    // A missing or empty file gives an empty map. An unreadable or invalid file keeps the values
    // loaded before, so a later save does not drop them.
    String json = readFile();
    if (json == null)
      return;
    if (TextUtils.isEmpty(json)) {
      cache.clear();
      return;
    }
    try
    {
      JSONObject jsonobject = new JSONObject(json);
      cache.clear();
      for (Iterator iterator = jsonobject.keys(); iterator.hasNext(); )
      {
        String key = (String)iterator.next();
        cache.put(key, jsonobject.get(key));
      }

    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return;
    }
  }

  private void save()
  {
    try
    {
      JSONObject jsonobject = new JSONObject();
      String key;
      for (Iterator iterator = cache.keySet().iterator(); iterator.hasNext(); jsonobject.put(key, cache.get(key)))
        key = (String)iterator.next();

      // The whole file is rewritten on every put, and closed even when the write fails.
      try (FileWriter filewriter = new FileWriter(new File(dir, "preference.txt"));
           BufferedWriter bufferedwriter = new BufferedWriter(filewriter)) {
        bufferedwriter.write(jsonobject.toString());
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return;
    }
  }

	public void init(Context context) {
		dir = context.getFilesDir().getAbsolutePath();
		File file = new File(dir, "preference.txt");
		try {
			// An existing file is left untouched. A newly created empty file loads as an empty
			// map.
			if (file.exists()) {
				return;
			}
			file.createNewFile();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

  public static synchronized PreferenceStore getInstance(Context context)
  {
    if (instance == null) {
      instance = new PreferenceStore();
      instance.init(context);
    }
    return instance;
  }

  public boolean getBoolean(String key, boolean def)
  {
    Object value = get(key);
    return value instanceof Boolean ? (Boolean) value : def;
  }

  public void putBoolean(String key, boolean value)
  {
    put(key, value);
  }

  public synchronized Object get(String key)
  {
    load();
    return cache.get(key);
  }

  public synchronized void put(String key, Object value)
  {
    // Reloading first keeps values written since the last call. After a failed load, the save
    // writes the values loaded before with the new key.
    load();
    cache.put(key, value);
    save();
  }
}
