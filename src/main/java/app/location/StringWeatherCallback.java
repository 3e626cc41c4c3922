package app.location;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import weather.WeatherStringCallback;

/**
 * Delivers the response body as a string. Both paths run on WeatherClient.dispatcher and do
 * nothing when the callback or the dispatcher is null.
 */
public final class StringWeatherCallback implements Callback {
    public final WeatherStringCallback callback;

    @Override
    public final void onFailure(Call call, final IOException e) {
        if (this.callback != null && app.location.WeatherClient.dispatcher != null) {
            app.location.WeatherClient.dispatcher.post(new Runnable() {
                @Override
                public final void run() {
                    WeatherStringCallback stringCallback = StringWeatherCallback.this.callback;
                    new RuntimeException(" Request weather data occurred IOException ", e);
                    // A failure only triggers the callback's failureListener, which may be null.
                    WeatherStringCallback.FailureListener listener = stringCallback.failureListener;
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        }
    }

    @Override
    public final void onResponse(Call call, final Response response) {
        if (this.callback != null && app.location.WeatherClient.dispatcher != null) {
            app.location.WeatherClient.dispatcher.post(new Runnable() {
                @Override
                public final void run() {
                    // Reading the body and closing the response both happen on the dispatcher
                    // thread, which is the main thread on Android. Exceptions from reading the
                    // body or from onResult go to the callback's failureListener, as a failure does.
                    WeatherStringCallback stringCallback = StringWeatherCallback.this.callback;
                    try {
                        String body = response.body().string();
                        stringCallback.onSuccess(body);
                    } catch (Exception e) {
                        if (stringCallback.failureListener != null) {
                            stringCallback.failureListener.onFailure();
                        }
                    } finally {
                        try {
                            if (response != null) {
                                response.close();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    public StringWeatherCallback(WeatherStringCallback callback) {
        this.callback = callback;
    }
}
