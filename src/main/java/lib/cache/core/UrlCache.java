package lib.cache.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.UUID;

/**
 * Local copies of remote files, kept under the cache folder as url-cache/<name-based UUID of the url>.
 * getUrl gives the copy's file uri when there is one, else the url itself.
 */
public class UrlCache {
    private final File dir;

    public UrlCache(Context context) {
        dir = new File(context.getCacheDir(), "url-cache");
    }

    private File getCacheFile(String url) {
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).isFile();
    }

    public String getUrl(String url) {
        return isCached(url) ? Uri.fromFile(getCacheFile(url)).toString() : url;
    }
}
