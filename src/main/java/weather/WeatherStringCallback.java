package weather;

/**
 * Receives a response body as a string. failureListener, when set, is told when the request
 * fails.
 */
public abstract class WeatherStringCallback {
    public FailureListener failureListener;

    public abstract void onSuccess(String body);

    public interface FailureListener {
        void onFailure();
    }
}
