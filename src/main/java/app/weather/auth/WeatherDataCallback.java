/*
 * Receives a request's decoded list of results, or the failure.
 */
package app.weather.auth;

import java.util.List;

public interface WeatherDataCallback<T> {
    void onSuccess(List<T> list);
    void onError(Throwable throwable);
}
