package app.location;

import java.io.IOException;

import weather.LoaderStringCallback;
import weather.WeatherLoader;
import weather.WeatherStringCallback;

/**
 * Delivers the response body as a string. Both paths run on WeatherClient.dispatcher and do
 * nothing when the callback or the dispatcher is null.
 */
public final class StringWeatherCallback implements i6.e_2 {
    public final WeatherStringCallback callback;

    @Override
    public final void onFailure(i6.d_2 call, final IOException e) {
        if (this.callback != null && app.location.WeatherClient.dispatcher != null) {
            app.location.WeatherClient.dispatcher.post(new Runnable() {
                @Override
                public final void run() {
                    WeatherStringCallback stringCallback = StringWeatherCallback.this.callback;
                    new RuntimeException(" Request weather data occurred IOException ", e);
                    // The callback must be a LoaderStringCallback. A failure only triggers its
                    // failureListener, which may be null.
                    WeatherLoader.FailureListener listener = ((LoaderStringCallback) stringCallback).failureListener;
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        }
    }

    @Override
    public final void onResponse(i6.d_2 call, final i6.b0_2 response) {
        if (this.callback != null && app.location.WeatherClient.dispatcher != null) {
            app.location.WeatherClient.dispatcher.post(new Runnable() {
                @Override
                public final void run() {
                    // Reading the body and closing the response both happen on the dispatcher
                    // thread, which is the main thread on Android. Exceptions from reading the
                    // body or from onResult are swallowed, and no failure is reported.
                    try {
                        WeatherStringCallback stringCallback = StringWeatherCallback.this.callback;
                        String body = response.m7.f();
                        ((LoaderStringCallback) stringCallback).onResult(body);
                    } catch (Exception e) {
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
