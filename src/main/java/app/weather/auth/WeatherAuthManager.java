/*
 * AuthManager type used by forecast tasks; adds no behaviour.
 */
package app.weather.auth;

import android.content.Context;

public final class WeatherAuthManager extends AuthManager {
    public WeatherAuthManager(Context context) {
        super(context);
    }
}
