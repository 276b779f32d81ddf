// Stand-in for com.zhihu.matisse.Matisse (0.5.1).
// Instead of Matisse's own grid it opens the system's document picker for the chosen mime types;
// obtainPathResult turns the picked uris into file paths, applying the request's filters and
// selection limit.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    // The last request started, so that its result can be read back with its filters and limit.
    static Context requestContext;
    static List<Filter> requestFilters = new ArrayList<>();
    static int requestMaxSelectable = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * mediaTypeExclusive is ignored in this stub; in Matisse, true keeps images and videos from
     * being chosen together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }

    Fragment getFragment() {
        return fragment;
    }

    /**
     * Reads the picked uris from the intent's clip data or data, unlike Matisse, which returns the
     * paths its own activity put in a string list extra; the filters and the selection limit are
     * applied here after picking, not while choosing.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = requestContext;
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= requestMaxSelectable) {
                break;
            }
            String path = context != null ? toPath(context, uri) : uri.getPath();
            if (path != null && (context == null || accepted(context, requestFilters, uri, path))) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static boolean accepted(Context context, List<Filter> filters, Uri uri, String path) {
        Item item = new Item(context.getContentResolver().getType(uri), uri, new File(path).length());
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    // A file uri is its path; a media store entry names its file; anything else is copied to the cache.
    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Providers without a data column are copied below.
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.nanoTime() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
