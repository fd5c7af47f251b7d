/*
 * Plays one video source in a loop on a Surface through a single MediaPlayer driven by numbered
 * messages. prepare queues 2, which sets sourcePath and calls prepareAsync; the prepared listener
 * then sets prepared and queues 8 to start, and each completion queues 64 to seek to 0 and start
 * again. reset (128) clears prepared so a new source can be prepared, and release (32) frees the
 * player and ends the thread.
 */
package com.calvoro.wall;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;

/**
 * Most MediaPlayer calls are queued to one HandlerThread, so they run in order and off the
 * caller's thread. setSurface, setVolume and isPlaying call the player directly.
 */
public class VideoPlayer extends VideoWallpaperPlayer {
    /**
     * Bound to playerThread's looper, so every sendEmptyMessage below is run by PlayerHandler one
     * at a time in send order.
     */
    private Handler handler;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Set before queuing 8, so the start branch finds it true and playback begins by
            // itself after each successful prepare.
            prepared = true;
            handler.sendEmptyMessage(8);
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            handler.sendEmptyMessage(64);
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Returning false makes MediaPlayer call the completion listener after an error, which
            // queues 64 and tries to restart from the start.
            return false;
        }
    };
    private HandlerThread playerThread;

    public VideoPlayer() {
        playerThread = new HandlerThread("media_player");
        playerThread.start();
        handler = new PlayerHandler(playerThread.getLooper());

        // The only MediaPlayer this object creates; reset reuses it, and after release no new one
        // is made.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);

        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                if (sizeListener != null) {
                    sizeListener.onSizeChanged(width, height);
                }
            }
        });
    }

    @Override
    public void release() {
        // Queued behind earlier messages, so pending prepare, start or stop requests run before
        // the player is freed.
        handler.sendEmptyMessage(32);
    }

    @Override
    public void setSurface(Surface surface) {
        // Calls the player directly on the caller's thread, so it can take effect before messages
        // still waiting in the queue.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void resume() {
        handler.sendEmptyMessage(8);
    }

    @Override
    public void pause() {
        handler.sendEmptyMessage(16);
    }

    @Override
    public boolean isPlaying() {
        // Checking prepared first keeps the player's isPlaying from being called before prepare or
        // after reset or release; any exception it throws is printed and read as false.
        if (mediaPlayer != null && isPrepared()) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void prepare() {
        // A null or empty sourcePath queues nothing.
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    public void stop() {
        handler.sendEmptyMessage(4);
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void reset() {
        handler.sendEmptyMessage(128);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    // Runs all player operations on the player thread
    class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Set the source and prepare asynchronously
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.setDataSource(sourcePath);
                            mediaPlayer.prepareAsync();
                        } catch (IOException ex) {
                            // A failed source is only logged; prepared stays false, so later start
                            // messages do nothing.
                            ex.printStackTrace();
                        }
                    }
                    break;
                case 8:
                    // Start playback once prepared
                    if (mediaPlayer != null && isPrepared()) {
                        mediaPlayer.start();
                    }
                    break;
                case 4:
                    // Stop playback. The outer isPlaying is false once released, where the
                    // player's own would throw.
                    if (mediaPlayer != null && isPlaying()) {
                        mediaPlayer.stop();
                    }
                    break;
                case 16:
                    // Pause playback
                    if (mediaPlayer != null && isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
                case 64:
                    // Loop from the beginning on completion
                    if (mediaPlayer != null) {
                        try {
                            // An IllegalStateException from the seek or start is printed and ends
                            // this restart.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 128:
                    // Stop and reset the player
                    if (mediaPlayer != null) {
                        try {
                            if (isPlaying()) {
                                mediaPlayer.stop();
                            }
                            // reset returns the player to its idle state, where message 2 can set
                            // a data source again.
                            mediaPlayer.reset();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Cleared even when stop or reset threw, so later start and state checks
                        // treat the player as unprepared.
                        prepared = false;
                    }
                    break;
                case 32:
                    // Release the player
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        // Cleared so isPlaying and message 8 do nothing with the freed player.
                        prepared = false;
                    }
                    // Ends the player thread once the messages already queued have run.
                    playerThread.quitSafely();
                    break;
                default:
                    break;
            }

        }
    }
}
