// Stand-in for AndroidAudioConverter's ILoadCallback (cafe.adriel.androidaudioconverter).
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
