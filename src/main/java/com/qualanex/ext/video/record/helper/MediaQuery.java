/*
 * Reads device videos, images or both from MediaStore on the shared executor: type 0 reads images,
 * 1 reads videos and 2 reads both. Both cursors are sorted newest first and merged into a single
 * list ordered by date added. The list is handed to the callback in growing batches, on the
 * background thread. A row whose file is missing on disk is skipped. Each kept row costs one extra
 * thumbnail query, and when no thumbnail is found the file's own path is used instead.
 */
package com.qualanex.ext.video.record.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qualanex.ext.bean.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaQuery {

    /**
     * Returns null when the file at the row's path does not exist, so the caller's loop moves on
     * to the next row. The loader passes the DISPLAY_NAME column index as videoSize, so that
     * column is what lands in the size argument.
     */
    private static MediaFile readVideoRow(Context context, Cursor cursor, int videoId, int videoPath, int videoDuration, int videoSize, int videoAddTime) {

        String videoPathStr = cursor.getString(videoPath);
        File file = new File(videoPathStr);
        if (!file.exists()) {
            return null;
        }
        int _id = cursor.getInt(videoId);
        long duration = cursor.getLong(videoDuration);
        String size = cursor.getString(videoSize);
        long addTime = cursor.getLong(videoAddTime);
        String thumbPath = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String thumbSelection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        String[] thumbSelectionArgs = {String.valueOf(_id)};
        Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails
                .EXTERNAL_CONTENT_URI, thumbColumns, thumbSelection, thumbSelectionArgs, null);
        // The query may return null; when a cursor is returned it is closed whether or not a
        // thumbnail row was found.
        if (thumbCursor != null) {
            if (thumbCursor.moveToFirst()) {
                int dataColumnIndex = thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
                thumbPath = thumbCursor.getString(dataColumnIndex);
            }
            thumbCursor.close();
        }
        // Builds a MediaFile of type 0; with no thumbnail row the video path itself is used as the
        // thumbnail path.
        return new MediaFile(_id, 0, videoPathStr, thumbPath == null ? videoPathStr : thumbPath,
                duration, size, addTime);
    }

    /**
     * Works like readVideoRow but builds a MediaFile of type 1 with no duration; the loader passes
     * the TITLE column index as imageSize.
     */
    private static MediaFile readImageRow(Context context, Cursor cursor, int iaId, int imagePath, int imageSize, int imageAddTime) {
        String imgFilePath = cursor.getString(imagePath);
        File file = new File(imgFilePath);
        if (!file.exists()) {
            return null;
        }
        int _id = cursor.getInt(iaId);
        String size = cursor.getString(imageSize);
        long addTime = cursor.getLong(imageAddTime);
        String thumbPath = null;

        String[] thumbColumns = {MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID};
        String thumbSelection = MediaStore.Images.Thumbnails.IMAGE_ID + "=?";
        String[] thumbSelectionArgs = {String.valueOf(_id)};
        Cursor thumbCursor = context.getContentResolver().query(MediaStore.Images.Thumbnails
                .EXTERNAL_CONTENT_URI, thumbColumns, thumbSelection, thumbSelectionArgs, null);
        if (thumbCursor != null) {
            if (thumbCursor.moveToFirst()) {
                int dataColumnIndex = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                thumbPath = thumbCursor.getString(dataColumnIndex);
            }
            thumbCursor.close();
        }
        return new MediaFile(_id, 1, imgFilePath,
                thumbPath == null ? imgFilePath : thumbPath, size, addTime);
    }

    public static void loadMedia(final Context context, final int type, final MediaLoadCallback callback) {
        // Everything below runs on the shared executor, so the callback is also called off the
        // main thread.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                Cursor videoCursor = null;
                Cursor imageCursor = null;

                if (type == 1 || type == 2) {
                    Uri ImgColumns = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] ImgFileds = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};
                    // Six placeholders, each matched by one of the six MIME types in
                    // selectionArgs.
                    String selection = MediaStore.Video.Media.MIME_TYPE + "=? or "
                            + MediaStore.Video.Media.MIME_TYPE + "=? or "
                            + MediaStore.Video.Media.MIME_TYPE + "=? or "
                            + MediaStore.Video.Media.MIME_TYPE + "=? or " +
                            MediaStore.Video.Media.MIME_TYPE + "=? or " +
                            MediaStore.Video.Media.MIME_TYPE + "=?";
                    String selectionArgs[] = new String[]{"video/mp4", "video/3gpp", "video/x-flv", "video/x-matroska", "video/quicktime", "video/mpeg"};

                    videoCursor = context.getContentResolver().query(ImgColumns, ImgFileds, selection,
                            selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC ");
                }
                if (type == 0 || type == 2) {
                    Uri ImgColumns = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] ImgFileds = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.Media.DATE_ADDED};
                    imageCursor = context.getContentResolver().query(ImgColumns, ImgFileds, null,
                            null, MediaStore.Images.Media.DATE_ADDED + " DESC ");
                }
                int videoCount = videoCursor == null ? 0 : videoCursor.getCount();
                int imageCount = imageCursor == null ? 0 : imageCursor.getCount();
                // The total row count bounds the merge loop. Each pass adds at most one item, and
                // each added item uses up at least one row, so count passes are enough to drain
                // both cursors.
                int count = videoCount + imageCount;

                // These stay at 0 when their cursor was not queried; they are then never used.
                int videoId = 0, videoPath = 0, videoDuration = 0, videoSize = 0, videoAddTime = 0;
                if (videoCursor != null) {
                    videoId = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
                    videoPath = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
                    videoDuration = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                    videoSize = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                    videoAddTime = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED);
                }
                int iaId = 0, imagePath = 0, imageSize = 0, imageAddTime = 0;
                if (imageCursor != null) {
                    iaId = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    imagePath = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imageSize = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                    imageAddTime = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                }

                // The threshold grows by 20 after each batch while the list starts over, so
                // batches go out at 20 items, then 40 more, then 60 more, and so on.
                int maxSize = 20;
                List<MediaFile> mediaLists = new ArrayList<>();

                // An item that loses a date comparison stays pending in mediaVideo or mediaImage
                // and is compared again on the next pass.
                boolean nextVideo = true, nextImage = true;
                MediaFile mediaVideo = null;
                MediaFile mediaImage = null;

                for (int i = 0; i < count; i++) {

                    if (videoCursor != null) {
                        // Rows whose file is missing are skipped here, until a readable row is
                        // found or the cursor runs out.
                        while (mediaVideo == null && nextVideo && videoCursor.moveToNext()) {
                            mediaVideo = readVideoRow(context, videoCursor, videoId, videoPath, videoDuration, videoSize, videoAddTime);
                        }
                    }
                    if (imageCursor != null) {
                        while (mediaImage == null && nextImage && imageCursor.moveToNext()) {
                            mediaImage = readImageRow(context, imageCursor, iaId, imagePath, imageSize, imageAddTime);
                        }
                    }

                    // When only one side has a pending item, it is taken as is.
                    if (mediaVideo != null && mediaImage == null) {
                        mediaLists.add(mediaVideo);
                        mediaVideo = null;
                        nextVideo = true;
                    } else if (mediaVideo == null && mediaImage != null) {
                        mediaLists.add(mediaImage);
                        mediaImage = null;
                        nextImage = true;
                    } else if (mediaVideo != null) {
                        // Strictly greater means a tie goes to the image: a video and an image
                        // with the same add time put the image first.
                        if (mediaVideo.getAddTime() > mediaImage.getAddTime()) {
                            mediaLists.add(mediaVideo);
                            mediaVideo = null;
                            nextVideo = true;
                            nextImage = false;
                        } else {
                            mediaLists.add(mediaImage);
                            mediaImage = null;
                            nextImage = true;
                            nextVideo = false;
                        }
                    }
                    if (mediaLists.size() == maxSize) {
                        if (callback != null) {
                            callback.onMediaLoaded(mediaLists);
                        }
                        mediaLists = new ArrayList<>();
                        maxSize += 20;
                    }
                }
                // Both cursors are closed before the final callback.
                if (videoCursor != null) {
                    videoCursor.close();
                }
                if (imageCursor != null) {
                    imageCursor.close();
                }
                if (callback != null) {
                    // The final call delivers whatever is left after the last full batch, which
                    // may be an empty list, so the callback is called even when nothing was found.
                    callback.onMediaLoaded(mediaLists);
                }
            }
        });
    }

    public interface MediaLoadCallback {
        void onMediaLoaded(List<MediaFile> mediaFiles);
    }
}
