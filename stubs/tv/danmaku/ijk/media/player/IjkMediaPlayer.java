// Stand-in for ijkplayer's IjkMediaPlayer: hands on to android.media.MediaPlayer and reports its events through the IMediaPlayer listeners.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> { if (onPrepared != null) onPrepared.onPrepared(this); });
        player.setOnCompletionListener(mp -> { if (onCompletion != null) onCompletion.onCompletion(this); });
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(this, what, extra));
        player.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(this, what, extra));
        // Sample aspect ratio is always reported as 1:1 here; ijkplayer passes the stream's own
        // ratio.
        player.setOnVideoSizeChangedListener((mp, w, h) -> { if (onVideoSize != null) onVideoSize.onVideoSizeChanged(this, w, h, 1, 1); });
    }

    @Override public void setDataSource(Context context, Uri uri) throws IOException { player.setDataSource(context, uri); }
    @Override public void prepareAsync() { player.prepareAsync(); }
    @Override public void setSurface(Surface surface) { player.setSurface(surface); }
    @Override public void start() { player.start(); }
    @Override public void pause() { player.pause(); }
    @Override public void stop() { player.stop(); }
    @Override public void reset() { player.reset(); }
    @Override public void release() { player.release(); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public void setLooping(boolean looping) { player.setLooping(looping); }
    @Override public void setVolume(float left, float right) { player.setVolume(left, right); }
}
