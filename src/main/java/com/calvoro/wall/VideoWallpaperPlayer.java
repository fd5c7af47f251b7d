/*
 * An abstract contract that concrete playback engines implement. The base class holds the source
 * path, a prepared flag and a size listener as protected state shared with subclasses. It declares
 * the lifecycle, volume and surface calls that subclasses must supply.
 */
package com.calvoro.wall;

import android.view.Surface;

public abstract class VideoWallpaperPlayer {

    protected String sourcePath;
    protected boolean prepared = false;

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    protected SizeChangeListener sizeListener;

    public abstract void reset();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void release();

    public abstract void setSurface(Surface surface);

    public abstract void resume();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void prepare();

    public abstract void stop();

    public abstract boolean isPrepared();

    /**
     * Callback that receives the video's width and height once a player reports them.
     */
    public interface SizeChangeListener {
        void onSizeChanged(int videoWidth, int videoHeight);
    }
}
