package lib.common.base.callback;

/**
 * Receives the single result of a piece of work (FileDownloader hands over the file, or null).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
