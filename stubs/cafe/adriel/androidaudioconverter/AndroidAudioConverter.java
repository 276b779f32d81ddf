// Stand-in for cafe.adriel.androidaudioconverter.AndroidAudioConverter.
// The converter runs an FFmpeg binary, which this build does not ship, so load reports failure.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

public class AndroidAudioConverter {
    public static void load(Context context, ILoadCallback callback) {
        callback.onFailure(new UnsupportedOperationException("FFmpeg is not available"));
    }
}
