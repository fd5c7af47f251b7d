/*
 * Integration tests for the wallpaper work around LazyWallpaperActivity: launches on power events,
 * the server list fetched through RequestManager from a MockWebServer, picture and video downloads
 * that wait for storage permission, setting static and live wallpapers, paging through the list,
 * and the VideoPlayer thread. Work finishes on other threads, so await() idles the main looper
 * every 5 ms until a condition holds or 15 seconds pass. Every MediaPlayer created is kept in
 * players, and WallpaperDownloadCallback results are recorded together with a marker if they
 * arrive off the main thread. setUp clears the static loading dialog and gives StringCodec a fresh
 * UrlCache.
 */
package com.calvoro.wall;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvoro.wall.download.WallpaperDownloadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import evmelix.netbus.tesaa.netbusiness.core.RequestConfig;
import evmelix.netbus.tesaa.netbusiness.core.RequestManager;
import jsonlib.util.convert.JsonUtils;
import lib.cache.core.UrlCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write lists are used because player creation and callbacks can append to them from
     * other threads while the test thread reads them.
     */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Resets the static loading dialog and the codec's cache so each test starts without
        // either left over from another test.
        ReflectionHelpers.setStaticField(LoadingDialogHelper.class, "loadingDialog", null);
        ReflectionHelpers.setStaticField(StringCodec.class, "urlCache", new UrlCache(app));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static WallPaperSourceBean.RecordsBean record(int type, String url) {
        WallPaperSourceBean.RecordsBean r = new WallPaperSourceBean.RecordsBean();
        r.setType(type);
        r.setSourceUrl(url);
        return r;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper first, so posted callbacks run before the condition is
        // checked. It sleeps 5 ms between rounds and fails once 15000 ms have passed.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    /**
     * Registers a 1000 ms media entry with no preparation delay for the path, under both the plain
     * path and the Uri data source, because the player may be handed either form. The file itself
     * is never written.
     */
    private String video(String name) {
        String path = new File(app.getFilesDir(), name).getPath();
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), info);
        return path;
    }

    /**
     * A path counts as playing when any captured player is STARTED with that path's data source in
     * either form.
     */
    private boolean playing(String path) {
        return players.stream().anyMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED
                && (shadowOf(p).getDataSource().equals(DataSource.toDataSource(path))
                || shadowOf(p).getDataSource().equals(DataSource.toDataSource(app, Uri.parse(path)))));
    }

    /**
     * Encodes a real 60x90 PNG so the download and wallpaper code can decode it.
     */
    private byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private WallpaperDownloadCallback callback() {
        return new WallpaperDownloadCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean sourceData, File file) {
                // Records the file, or "none" for a null file, or "off main" when called off the
                // main thread, so results also checks threading.
                results.add(Looper.myLooper() == Looper.getMainLooper() ? (file == null ? "none" : file) : "off main");
            }

            @Override
            public void onFailure() {
                results.add(Looper.myLooper() == Looper.getMainLooper() ? "failure" : "off main");
            }
        };
    }

    private ActivityController<LazyWallpaperActivity> storedList() {
        // listType 2 opens the activity on the stored page list instead of fetching the list from
        // the server.
        return Robolectric.buildActivity(LazyWallpaperActivity.class, new Intent().putExtra("listType", 2)).setup();
    }

    private String toast() {
        // Toasts use a custom view, so the text is read from its tv_msg.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    private Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(which);
    }

    @Test
    public void powerEventOpensStoredVideoPageWithoutSettingAndBack() throws Exception {
        String path = video("charge.mp4");
        InterProcessKvStore.put("wallPaperConnected", JsonUtils.toJson(record(1, path)));
        PowerState.enabled = true;
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        // onReceive is called directly, and the launch can follow background work, so the test
        // waits for the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        LazyWallpaperActivity a = Robolectric.buildActivity(LazyWallpaperActivity.class, started[0]).setup().get();
        await(() -> playing(path));
        assertEquals(path, a.getData().getSourceUrl());
        // A page launched by a power event hides the back button and both setting-title controls.
        for (int id : new int[]{R.id.iv_back, R.id.iv_set_title, R.id.tv_set_title}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void serverListComesThroughRequestManagerAndControlsOpenTheirDialogs() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"records\":[{\"type\":0,\"sourceUrl\":\"/none.jpg\"}]}}"));
        ReflectionHelpers.setField(RequestManager.getInstance(), "dispatcher", null);
        RequestManager.getInstance().setConfig(new RequestConfig() {
            @Override
            public String getBaseUrl() {
                return server.url("/").toString();
            }
        });
        LazyWallpaperActivity a = Robolectric.buildActivity(LazyWallpaperActivity.class,
                new Intent().putExtra("wallpaperType", 1)).setup().get();
        await(() -> a.getData() != null);
        ReflectionHelpers.setField(RequestManager.getInstance(), "dispatcher", null);
        // The list request's path is the WallPaperUrls list URL under the server root, and the
        // record's relative sourceUrl is kept exactly as received.
        assertEquals("/" + WallPaperUrls.getListUrl(), server.takeRequest().getPath());
        assertEquals("/none.jpg", a.getData().getSourceUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back).getVisibility());

        a.findViewById(R.id.tv_set_title).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For this record the setting sheet shows only iv_desktop_dynamic; the desktop,
        // lock-screen and set-all options are hidden.
        assertTrue(sheet instanceof SettingBottomSheet && sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_desktop_dynamic).getVisibility());
        for (int id : new int[]{R.id.iv_desktop, R.id.iv_lockscreen, R.id.iv_set_all}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        sheet.findViewById(R.id.iv_close).performClick();
        // After the sheet is closed, tapping ll_set_call opens the charge-state dialog, recognised
        // by its rv_charge list.
        a.findViewById(R.id.ll_set_call).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_charge));
    }

    @Test
    public void pictureIsDownloadedOncePermittedAndSetOnLockScreen() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(png())));
        String url = server.url("/p.jpg").toString();
        ActivityController<LazyWallpaperActivity> c = storedList();
        // Applies the picture to FLAG_LOCK only. Without storage permission the loading dialog
        // shows, but no request is sent until permission is granted and the activity resumes.
        WallpaperSetter.getInstance().applyWallpaperAsync(c.get(), record(0, url), 1, callback(), false, FLAG_LOCK);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(0, server.getRequestCount());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        c.pause().resume();
        await(() -> wallpaper(FLAG_LOCK) != null && !loading.isShowing());
        // The callback receives the file at the wallpaper path for the encoded URL, only the
        // lock-screen bitmap is set, and a success toast is shown.
        assertEquals(new File(MediaPathUtil.getWallpaperPath(NetBusHelper.encode(url))), results.get(0));
        assertNull(wallpaper(FLAG_SYSTEM));
        assertEquals("设置成功", toast());
    }

    @Test
    public void settingSheetSetsCachedPictureOnBothScreensWithoutHttp() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String url = server.url("/cached.jpg").toString();
        // Places the PNG where UrlCache keeps this URL (a name-based UUID of the URL bytes under
        // url-cache), so set-all can read it without HTTP.
        File cached = new File(app.getCacheDir(), "url-cache/" + UUID.nameUUIDFromBytes(url.getBytes()));
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(png());
        }
        WallpaperPageStore.savePageList(List.of(record(0, url)));
        storedList().get().findViewById(R.id.iv_set_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_set_all).performClick();
        await(() -> wallpaper(FLAG_SYSTEM) != null && wallpaper(FLAG_LOCK) != null);
        // The wallpaper file has the same length as the cached copy, both screens are set, and the
        // server receives no request.
        assertEquals(cached.length(), new File(MediaPathUtil.getWallpaperPath(NetBusHelper.encode(url))).length());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void videoBecomesTheLiveWallpaperAndARunningOneIsRestarted() throws Exception {
        LazyWallpaperActivity a = storedList().get();
        String first = video("first.mp4");
        // With no video wallpaper running, applyWallpaper starts the live wallpaper chooser for
        // VideoWallpaperService and stores both voice flags as false.
        WallpaperSetter.getInstance().applyWallpaper(a, record(1, first), true, 2, callback(), false, 3);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        ComponentName service = new ComponentName(a, VideoWallpaperService.class);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(service, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(KvStore.INSTANCE.getBoolean("WALLPAPER_VOICE", true));
        assertFalse(KvStore.INSTANCE.getBoolean("WALLPAPER_LOCKSCREEN_VOICE", true));

        // Making VideoWallpaperService the current wallpaper and creating its engine's surface
        // starts playback of the first video.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(a).setWallpaperComponent(service);
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        await(() -> playing(first));
        String second = video("second.mp4");
        // Once the service is the running wallpaper, applying a second video switches playback
        // without another chooser, and each of the two calls reports success with no file.
        WallpaperSetter.getInstance().applyWallpaper(a, record(1, second), false, 2, callback(), false, 1);
        await(() -> playing(second));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(List.of("none", "none"), results);
    }

    @Test
    public void videoDownloadReportsFileOnMainThreadAndTellsMediaScanner() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setBody("video"));
        String url = server.url("/v.mp4").toString();
        // The callback receives the file at the video path for the encoded URL, on the main
        // thread, a success toast is shown, and the last broadcast is a media-scanner intent for
        // that file's Uri.
        WallpaperSetter.getInstance().downloadWithPermission(record(1, url), callback(), true, 2);
        await(() -> !results.isEmpty() && "下载成功".equals(toast()));
        File file = new File(MediaPathUtil.getVideoPath(NetBusHelper.encode(url)));
        assertEquals(List.of(file), results);
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void deniedPermissionReportsFailureAndPictureDownloadAcceptsAny2xx() throws Exception {
        ActivityController<LazyWallpaperActivity> c = storedList();
        // Without storage permission, resuming the activity ends the request with a main-thread
        // failure and a toast saying permission is missing.
        WallpaperSetter.getInstance().downloadWithPermissionAlt(record(0, "http://x/p.jpg"), callback(), false, 2);
        c.pause().resume();
        await(() -> !results.isEmpty());
        assertEquals(List.of("failure"), results);
        assertEquals("未获得存储权限", toast());

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // With status 203 the picture download through downloadWithPermissionAlt succeeds, while
        // the same status on downloadWithPermission for a video ends in failure with a failure
        // toast.
        server.enqueue(new MockResponse().setResponseCode(203).setBody("picture"));
        server.enqueue(new MockResponse().setResponseCode(203).setBody("video"));
        WallpaperSetter.getInstance().downloadWithPermissionAlt(record(0, server.url("/p.jpg").toString()), callback(), true, 2);
        await(() -> results.size() == 2 && "下载成功".equals(toast()));
        WallpaperSetter.getInstance().downloadWithPermission(record(1, server.url("/v.mp4").toString()), callback(), true, 2);
        await(() -> "下载失败".equals(toast()) && results.size() == 3);
        assertEquals("failure", results.get(2));
    }

    @Test
    public void failedPictureOrVideoDownloadEndsInSetFailedWithLoadingGone() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        LazyWallpaperActivity a = storedList().get();
        // A type-0 and a type-1 record are each tried against a 404. The loading dialog must close
        // and a new set-failure toast must appear; counting from shownToastCount keeps the
        // previous round's toast from passing the check.
        for (int type : new int[]{0, 1}) {
            server.enqueue(new MockResponse().setResponseCode(404));
            int shown = ShadowToast.shownToastCount();
            a.applyData(record(type, server.url("/gone" + type).toString()), 1);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            await(() -> !loading.isShowing() && ShadowToast.shownToastCount() > shown && "设置失败".equals(toast()));
        }
    }

    @Test
    public void draggingTheListBringsThePageThatTheSettingSheetSets() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Every request is answered with the PNG, so loading any of the three pages succeeds.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(png()));
            }
        });
        WallpaperPageStore.savePageList(List.of(record(0, server.url("/1.jpg").toString()),
                record(0, server.url("/2.jpg").toString()), record(0, server.url("/3.jpg").toString())));
        LazyWallpaperActivity a = storedList().get();
        View list = a.findViewById(R.id.activity_video_recyclerview);
        int h = list.getHeight();
        assertTrue(h > 0);
        // The touch starts at the bottom edge (h - 1) and moves to -1, a drag of h pixels, which
        // moves the list exactly one page down to the second record.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, h - 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, -1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, -1, 0));
        assertEquals(h, list.getScrollY());
        assertEquals(server.url("/2.jpg").toString(), a.getData().getSourceUrl());
        // Three requests must have been made after the drag and before the sheet is used.
        await(() -> server.getRequestCount() == 3);

        a.findViewById(R.id.iv_set_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_set_all).performClick();
        await(() -> wallpaper(FLAG_SYSTEM) != null);
        // The first three requests are skipped; the fourth, sent by set-all, is for the second
        // page's URL, the page being shown.
        for (int i = 0; i < 3; i++) server.takeRequest();
        assertEquals("/2.jpg", server.takeRequest().getPath());
    }

    @Test
    public void playerMessagesDoWhatTheirMethodsSay() throws Exception {
        // PresenterFactory.create builds a VideoPlayer whose MediaPlayer is the newest one
        // captured. Its calls take effect asynchronously, so each state change is awaited.
        VideoPlayer player = (VideoPlayer) PresenterFactory.create(app);
        MediaPlayer media = players.get(players.size() - 1);
        player.setSourcePath(video("loop.mp4"));
        player.prepare();
        await(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.STARTED);
        player.pause();
        await(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.PAUSED);
        player.resume();
        await(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.STARTED);
        player.stop();
        await(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.STOPPED);
        player.reset();
        // reset returns the media player to IDLE and clears the prepared flag.
        await(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.IDLE && !player.isPrepared());
        HandlerThread thread = ReflectionHelpers.getField(player, "playerThread");
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions on the player thread are collected so the test can check that a pause after
        // release does not crash it.
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        player.release();
        player.pause();
        // release ends both the player thread and the media player, and the pause sent afterwards
        // must not throw on that thread.
        await(() -> !thread.isAlive());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        assertTrue(crashes.isEmpty());
    }
}
