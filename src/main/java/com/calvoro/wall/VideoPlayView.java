/*
 * Plays one video at a time in a TextureView, using an IjkMediaPlayer created once per view.
 * setData resets the player, sets the source and starts asynchronous preparation. onPrepared then
 * runs the load-complete callback, re-applies a pause requested meanwhile and reveals the texture
 * and the masks. After that, play, pause, prepareAndPlay and stopAndReset drive the player, while
 * the info and error listeners forward events to a PlaybackListener tagged with the position given
 * to setData.
 */
package com.calvoro.wall;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;

import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayView extends ConstraintLayout {
    private CallTextureView textureView;
    /**
     * Owned by this view: created from the SurfaceTexture each time one becomes available, and
     * released before it is replaced.
     */
    private Surface videoSurface;
    private ImageView playButton;
    private AbstractMediaPlayer mediaPlayer;
    private WallPaperSourceBean.RecordsBean currentBean;

    private PlaybackListener listener; // 视频播放状态监听

    /**
     * Methods taking an index receive the position given to setData; onPlayPrepared comes from
     * prepareAndPlay, not from the player's prepared event.
     */
    public interface PlaybackListener {
        void onVideoRendered(int index);
        void onAudioRendered(int index);
        void onBufferingStart(int index);
        void onBufferingEnd(int index);
        void onSeekComplete(int index);
        void onError(int code, String msg);

        void onPlayPrepared();
    }

    private int position;
    private View maskBottom; // 底层遮罩
    private View maskTop;
    private boolean looping = true; // 是否要循环播放
    private boolean maskVisible = false;
    // 是否要在准备完成的时候，做进一步的操作。在准备完成与暂停的动作同时发生时，暂停会失效。因为暂停的时候，播放器还没准备完毕
    // 所以在准备完成的时候，来一次暂停。加上这个变量，来驱动
    private boolean pausePending;
    /**
     * While true, play and pause return at once; prepareAndPlay clears it.
     */
    private boolean locked;
    private Runnable loadCompleteCallback; // 加载完成的时候，额外做的事

    public VideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                try {
                    // A new Surface is made each time the texture becomes available, and the one
                    // before it is released. A failure is only printed, which leaves the video
                    // without an output surface.
                    if (videoSurface != null) {
                        videoSurface.release();
                    }
                    videoSurface = new Surface(surface);
                    mediaPlayer.setSurface(videoSurface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Stays hidden until onPrepared or play sets alpha back to 1; returning true lets
                // the TextureView release the SurfaceTexture itself.
                textureView.setAlpha(0);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        };
    }

    private void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        this.applyVideoScale(width, height);
    }

    private void onStartPlayback() {

    }

    private void initView(Context context) {
        inflate(context, R.layout.fragment_video_player, this);
        textureView = findViewById(R.id.video_player_textureview);
        playButton = findViewById(R.id.btn_play);
        maskTop = findViewById(R.id.view_mask_top);
        maskBottom = findViewById(R.id.view_mask_bottom);
        mediaPlayer = new IjkMediaPlayer();

        mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);

        textureView.setSurfaceTextureListener(getSurfaceTextureListener());
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (listener == null) {
                    return false;
                }

                // Codes not listed are ignored; two codes are matched by raw value rather than by
                // a named constant.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        listener.onVideoRendered( position);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        listener.onBufferingStart(position);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        listener.onBufferingEnd(position);
                        break;
                    case 10004:
                        listener.onAudioRendered(position);
                        break;
                    case 10005:
                        listener.onSeekComplete(position);
                        break;
                }
                return false;
            }
        });

        // Errors come through their own listener; their codes overlap info codes such as 1.
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (listener == null) {
                    return false;
                }

                // Each listed code produces one onError call carrying that code and the same
                // message; other codes produce none.
                switch (what) {
                    case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    case IMediaPlayer.MEDIA_ERROR_MALFORMED:
                    case IMediaPlayer.MEDIA_ERROR_IO:
                    case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    case IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        listener.onError( what, "播放错误");
                        break;
                }
                // Unhandled, as before, so the player still goes on to completion.
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // With looping on, completion is ignored here; setData has also called
                // setLooping(true) on the player in that case.
                if (!looping) {
                    onPlayCompleted();
                }
            }
        });
    }

    // 展示上下两个遮罩
    private void showMasks() {
        maskBottom.setVisibility(VISIBLE);
        maskTop.setVisibility(VISIBLE);
    }

    /**
     * Makes the video cover the view at its own aspect ratio, cropping the overflow around the
     * center. The TextureView first stretches the video to its size, so each axis is scaled by
     * largerScale over its own fit. For a 1080x1920 view and a 1920x1080 video, scaleX is 0.5625
     * and scaleY about 1.778, giving about 3.16 across and 1 down. Expects the view to have a
     * nonzero size.
     */
    private void applyVideoScale(double videoWidth, double videoHeight) {
        int surfaceWidth = textureView.getWidth();
        int surfaceHeight = textureView.getHeight();

        double scaleX = 1.0f * surfaceWidth / videoWidth;
        double scaleY = 1.0f * surfaceHeight / videoHeight;

        double largerScale = Math.max(scaleX,  scaleY);
        float relativeScaleX = (float)  (largerScale / scaleX);
        float relativeScaleY = (float) (largerScale / scaleY);

        int pivotX = surfaceWidth / 2;
        int pivotY = surfaceHeight / 2;

        Matrix mat = new Matrix();
        mat.setScale(relativeScaleX, relativeScaleY, pivotX, pivotY);

        textureView.setTransform(mat);
    }

    /**
     * The callback runs first, then a pause requested during preparation is applied, then the
     * texture is shown, after 50 ms on devices RomUtils reports as Huawei, and the masks after 150
     * ms when enabled; this method never calls start itself.
     */
    private void onPrepared(@NonNull IMediaPlayer iMediaPlayer) {
        // 触发准备回调
        runLoadCompleteCallback();

        // 在准备的过程中，发生了pause。再次触发pause
        if (pausePending) {
            pause();
        }

        if (RomUtils.isHuawei()) {
            textureView.postDelayed(this::showTexture, 50);
        } else {
            showTexture();
        }
        if (maskVisible) {
            textureView.postDelayed(this::showMasks, 150);
        }
    }

    private void showTexture() {
        textureView.setAlpha(1f);
    }

    private void runLoadCompleteCallback() {
        if (loadCompleteCallback != null) {
            loadCompleteCallback.run();
        }
    }

    /**
     * The player is stopped and released but not recreated, so this view should not be given new
     * data or played afterwards.
     */
    public void release() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }
    /**
     * Clears pausePending so that a pause requested before preparation is not re-applied in
     * onPrepared; starts only when not already playing and makes the texture visible.
     */
    public void play() {
        if (locked) {
            return;
        }
        pausePending = false;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            textureView.setAlpha(1);
            onStartPlayback();
        }
    }

    public void pause() {
        if (locked) {
            return;
        }
        // Set before the isPlaying check: while preparation runs the player is not playing, so no
        // pause is sent, and onPrepared later calls pause() again because of this flag.
        pausePending = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void setData(@NonNull WallPaperSourceBean.RecordsBean data, int position, boolean looping) {
        // The record and position are stored even when the source URL is empty; the method then
        // returns without touching the player, so any earlier source stays loaded.
        currentBean = data;
        this.position = position;
        String videoPath = data.getSourceUrl();
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        onStartPlayback();
        // 如果视频资源路径是url，先解码
        if (data.getSourceUrl().startsWith("http") || data.getSourceUrl().startsWith("https")) {
            // A test for "https" is already covered by "http", so any path with that prefix goes
            // through StringCodec.decodeOrEmpty; other paths are used as given.
            videoPath = StringCodec.decodeOrEmpty(videoPath);
        }
        // reset returns the player to its idle state, which setDataSource needs once a source has
        // been set; looping is stored here but passed to the player only when true.
        mediaPlayer.reset();
        this.looping = looping;
        try {
            if (looping) {
                // 如果允许循环播放，重设循环播放参数
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(videoPath));
            // If setting the source or starting preparation throws, the catch runs the
            // load-complete callback instead of onPrepared, but without the pause re-check or the
            // texture reveal.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // 按照触发准备的语义，再触发
            runLoadCompleteCallback();
        }
    }

    public void prepareAndPlay() {
        // Unlocks first so play is not ignored; onPlayPrepared is sent whether or not play
        // actually started the player.
        locked = false;
        playButton.setVisibility(GONE);
        play();
        if (listener != null) {
            listener.onPlayPrepared();
        }
    }
    public void stopAndReset() {
        // Leaves the player idle with no source; setData must run again before play can start
        // anything.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onPlayCompleted() {
        ActivityUtils.oo0Oo00o();
    }

    public boolean isBeanPlaying(WallPaperSourceBean.RecordsBean recordsBean) {
        // True only for a record equal, by RecordsBean's equals, to the one from the last setData,
        // and only while the player is actually playing.
        return Objects.equals(recordsBean, currentBean) && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setIsMute(boolean isMute) {
        if (isMute) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
    }

    // 当有准备完成的回调时，将这个回调设置上去
    public void setLoadCompleteListener(Runnable loadCompleteListener) {
        // Replaces any earlier callback; it runs on each successful preparation and also when
        // setData fails to start one.
        loadCompleteCallback = loadCompleteListener;
    }
    // 设置准备完成后是否展示上下遮罩
    public void setMaskVisible(boolean visible) {
        // Read only in onPrepared, so it affects the next preparation, not masks already handled.
        maskVisible = visible;
    }

    public void setOnVideoStateListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setPauseBtnVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
