/*
 * AuthManager type for city lookups; adds no behaviour.
 */
package app.weather.auth;

import android.content.Context;

public final class CityAuthManager extends AuthManager {
    public CityAuthManager(Context context) {
        super(context);
    }
}
