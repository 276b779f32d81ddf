/*
 * Downloads videos near the current list position into the app cache. Urls are registered with
 * their positions, and the position-based calls start or cancel those within PRELOAD_COUNT in the
 * swipe direction. Downloads run one at a time on a single thread, and getPlayUrl switches to the
 * local file once one finishes.
 */
package com.qualanex.ext.video.player.cache.preload;

import android.content.Context;

import com.qualanex.toolslibrary.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：把列表中将要播放的视频下载到缓存目录，播放时优先用已缓存的文件
 */
public class VideoPreloader {
    /** 顺着滑动方向，当前视频之后预加载几个 */
    private static final int PRELOAD_COUNT = 2;
    private static VideoPreloader instance;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** 地址 -> 在列表中的位置 */
    private final Map<String, Integer> urls = new LinkedHashMap<>();
    /**
     * Maps each url to the Future of its latest download; start submits again once that task is
     * done and no cache file exists.
     */
    private final Map<String, Future<?>> tasks = new LinkedHashMap<>();

    private VideoPreloader(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's.
            instance = new VideoPreloader(context.getApplicationContext());
        }
        return instance;
    }

    /** 记下列表这一位置的视频并开始加载 */
    public synchronized void preload(String url, int position) {
        if (url == null || url.isEmpty()) return;
        // A repeated url keeps its slot in the map but takes the new position.
        urls.put(url, position);
        start(url);
    }

    /** 开始加载当前位置之后（上滑时是之前）的视频 */
    public synchronized void preload(int position, boolean up) {
        for (Map.Entry<String, Integer> entry : urls.entrySet()) {
            if (inRange(entry.getValue(), position, up)) start(entry.getKey());
        }
    }

    /** 停止加载 preload(position, up) 会加载的那些视频 */
    public synchronized void cancelPreload(int position, boolean up) {
        for (Map.Entry<String, Integer> entry : urls.entrySet()) {
            if (inRange(entry.getValue(), position, up)) cancel(entry.getKey());
        }
    }

    public synchronized void stopPreload(String url) {
        cancel(url);
        urls.remove(url);
    }

    /** 整个视频已缓存时返回缓存文件，否则返回原地址 */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private static boolean inRange(int index, int position, boolean up) {
        // Position 5 going down covers indexes 6 and 7; going up, 4 and 3. The current index
        // itself (distance 0) is never included.
        int distance = up ? position - index : index - position;
        return distance >= 1 && distance <= PRELOAD_COUNT;
    }

    private void start(String url) {
        Future<?> task = tasks.get(url);
        // Skips finished files and running downloads, so repeated calls don't queue duplicates.
        if (cacheFile(url).exists() || (task != null && !task.isDone())) return;
        tasks.put(url, executor.submit(() -> download(url)));
    }

    private void cancel(String url) {
        Future<?> task = tasks.remove(url);
        // Passing true interrupts a running download; the read loop checks that flag.
        if (task != null) task.cancel(true);
    }

    private File cacheFile(String url) {
        // The file name is Md5Utils.md5 of the url, so equal urls share one cache file.
        return new File(cacheDir, Md5Utils.md5(url));
    }

    private void download(String url) {
        File target = cacheFile(url);
        // Bytes go to a .part file that is renamed only after the whole body is read, so
        // getPlayUrl, which checks only the target, never sees a partial file.
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // After cancel(true) this stops between 8 KB chunks and skips the rename.
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            part.renameTo(target);
        } catch (Exception e) {
            // Any failure (connect, timeout, read or write) drops the partial file.
            part.delete();
        }
    }
}
