package api;

import android.content.Context;

import app.weather.auth.CityAuthManager;
import app.weather.auth.CityLookupTask;
import geo.GeoResult;
import model.Lang;
import weather.ForecastResult;

/**
 * Entry of the weather client: city lookups, and the callbacks of lookups and forecasts.
 */
public final class GeoClient {

    /**
     * Looks up cities by name, id or "longitude,latitude" once the device is authorized.
     */
    public static void lookup(Context context, String location, Lang lang, GeoCallback callback) {
        CityAuthManager authManager = new CityAuthManager(context);
        authManager.authorize(new CityLookupTask(authManager, location, lang, callback));
    }

    public interface GeoCallback {
        void onSuccess(GeoResult result);

        void onError(Throwable throwable);
    }

    public interface ForecastCallback {
        void onSuccess(ForecastResult result);

        void onError(Throwable throwable);
    }
}
