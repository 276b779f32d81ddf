/*
 * Matisse filter that rejects GIFs whose pixel size is below a minimum or whose file is above a
 * byte limit, returning an IncapableCause message that Matisse shows to the user.
 */
package com.qualanex.toolslibrary.library.picture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * 图库选择时限制GIF：宽高不小于给定值，文件不超过给定字节数
 */
class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSizeInBytes;

    GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // Limits the filter to GIFs; needFiltering uses this set.
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Returning null means the item is accepted.
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, filling outWidth and outHeight without loading pixels into
        // memory.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // Any failure to open or read the stream rejects the item instead of letting it
            // through.
            return new IncapableCause("无法读取该GIF图片");
        }
        // Fails if either dimension is too small or the file is too large.
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSizeInBytes) {
            return new IncapableCause("GIF图片需不小于" + minWidth + "x" + minHeight + "，且不超过"
                    + maxSizeInBytes / Filter.K / Filter.K + "M");
        }
        return null;
    }
}
