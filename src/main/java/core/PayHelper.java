package core;

import android.content.Context;
import android.widget.Toast;

/**
 * Shared helpers of the pay/login pages and the weather client: the application context (AuthManager
 * sets it once and WeatherClient reads it for the "bid" header) and short messages.
 */
public final class PayHelper {
    public static Context appContext;

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
