/*
 * Holds the helpers the publishing tests share. deviceWithVideo grants permissions and writes one
 * file to the cache directory. It makes the file visible both through a content provider
 * registered under the media store authority and through the shadowed MediaMetadataRetriever. The
 * provider's cursor is a static field, so the latest call decides what every query sees. next pops
 * and builds the next started activity, releaseMenu opens the add button's popup, and portal and
 * newestVideo query the server directly over HTTP with the stored token.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.utils.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * What the publishing tests share: the device's permissions and one video on it, the activity the last one
 * started, and a look at the server stand-in's state through its own operations.
 */
final class Publishing {

    /**
     * Length in milliseconds, reported both in the media store row and by the metadata retriever.
     */
    static final long DURATION_MS = 1000;

    /**
     * Grants what the screens ask for and puts one video, clip.mp4, in the device's media store; the device's
     * decoder gives its length, DURATION_MS, and a frame for each millisecond.
     */
    static String deviceWithVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            // The file holds 2048 zero bytes so it is not empty; PromoteActivityTest truncates it
            // to make an upload fail.
            out.write(new byte[2048]);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED});
        // The single row holds id 1, the file's path, DURATION_MS, the file's size, 1000 for both
        // date columns, and the display name.
        cursor.addRow(new Object[]{1, video.getPath(), DURATION_MS, video.length(), 1000, "clip.mp4", 1000});
        MediaProvider.videos = cursor;
        // Registering the provider under MediaStore.AUTHORITY makes resolver queries for the media
        // store reach MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(DURATION_MS));
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Frame times are in microseconds, so ms * 1000 covers every millisecond from 0 to
        // DURATION_MS inclusive. That gives 1001 frames, all the same 16 by 16 bitmap.
        for (long ms = 0; ms <= DURATION_MS; ms++) {
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), ms * 1000, frame);
        }
        return video.getPath();
    }

    /** The activity the given one started next, created as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits up to ten seconds, then pops the intent and fails unless it targets the requested
        // class before building the activity through setup.
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000)) {
            throw new AssertionError("nothing started from " + from);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The release menu that "+" opens for an author. */
    static PopupWindow releaseMenu(Activity main) throws Exception {
        main.findViewById(R.id.add_more_iv).performClick();
        // The check fails after ten seconds without a popup. The window returned is the
        // application's latest, which may be one opened before this tap.
        if (!waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000)) {
            throw new AssertionError("no release menu");
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The data of a portal call made with the logged-in user's token. */
    static JsonObject portal(String module, String operation, JsonObject data) throws Exception {
        // The request body is an object with module, interface and data members.
        JsonObject body = new JsonObject();
        body.addProperty("module", module);
        body.addProperty("interface", operation);
        body.add("data", data);
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "portal").openConnection();
        // setDoOutput(true) turns the request into a POST carrying the JSON body. The base URL
        // comes from the system property named by ApiClient.BASE_URL_PROPERTY.
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", AppPrefs.getToken());
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // The whole reply is parsed and returned, so callers read its data member themselves. An
        // error status makes getInputStream throw IOException.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The newest video of the recommended feed. */
    static JsonObject newestVideo() throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("type", "1");
        data.addProperty("page", "1");
        // Asks for page 1 of feed type 1 and returns element 0 of the data array, which throws
        // when the feed is empty.
        return portal("Video", "1000", data).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private Publishing() {
    }

    /** The device's media store: its videos. */
    public static class MediaProvider extends ContentProvider {
        static MatrixCursor videos;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the external video URI gets the shared cursor, the same object on each call;
            // every other URI gets null.
            return uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
