// Stand-in for the RongCloud kit's image loader: the files of images already downloaded, by image URI.
package io.rong.imageloader.cache.disc;

import java.io.File;

public interface DiskCache {
    /** The cached file of imageUri, or null when it has not been downloaded. */
    File get(String imageUri);
}
