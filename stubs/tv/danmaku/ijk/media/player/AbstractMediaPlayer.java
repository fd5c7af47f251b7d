// Stand-in for ijkplayer's AbstractMediaPlayer: keeps the listeners and declares the playback calls.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    /**
     * Subclasses read these fields and call them directly, where ijkplayer's class dispatches
     * through its own notify methods.
     */
    protected OnPreparedListener onPrepared;
    protected OnCompletionListener onCompletion;
    protected OnInfoListener onInfo;
    protected OnErrorListener onError;
    protected OnVideoSizeChangedListener onVideoSize;

    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSize = l; }

    public abstract void setDataSource(Context context, Uri uri) throws IOException;
    public abstract void prepareAsync();
    public abstract void setSurface(Surface surface);
    public abstract void start();
    public abstract void pause();
    public abstract void stop();
    public abstract void reset();
    public abstract void release();
    public abstract boolean isPlaying();
    public abstract long getDuration();
    public abstract void setLooping(boolean looping);
    public abstract void setVolume(float left, float right);
}
