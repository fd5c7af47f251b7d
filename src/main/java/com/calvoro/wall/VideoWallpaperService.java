/*
 * Runs a live wallpaper whose engines each play the stored video on their own surface. An engine
 * joins the shared set when its surface is created and leaves it when the surface is destroyed.
 * restart replays every engine in that set, so changed settings take effect.
 */
package com.calvoro.wall;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The live wallpaper: each engine plays the stored video (LiveWallpaperPrefs) on its surface
 * through PresenterFactory's player; restart makes the running engines play the stored values
 * again.
 */
public class VideoWallpaperService extends WallpaperService {
    /**
     * Static and copy-on-write, so restart can iterate while engines are added or removed.
     */
    private static final Set<VideoEngine> engines = new CopyOnWriteArraySet<>();

    public static void restart(Context context) {
        for (VideoEngine engine : engines) {
            engine.play();
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private VideoWallpaperPlayer player;

        /**
         * Releases any earlier player first, so each engine holds at most one; the voice flag maps
         * to full volume 1 or silence 0 on both channels.
         */
        void play() {
            if (player != null) {
                player.release();
            }
            player = PresenterFactory.create(VideoWallpaperService.this);
            player.setSurface(getSurfaceHolder().getSurface());
            player.setSourcePath(LiveWallpaperPrefs.getVideoPath(VideoWallpaperService.this));
            float volume = LiveWallpaperPrefs.isVideoVoice(VideoWallpaperService.this) ? 1 : 0;
            player.setVolume(volume, volume);
            player.prepare();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            engines.add(this);
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // No player exists before the surface is created or after it is destroyed.
            if (player == null) {
                return;
            }
            if (visible) {
                player.resume();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Leaving the set first keeps restart from replaying on a surface that is going away.
            engines.remove(this);
            if (player != null) {
                player.release();
                player = null;
            }
            super.onSurfaceDestroyed(holder);
        }
    }
}
