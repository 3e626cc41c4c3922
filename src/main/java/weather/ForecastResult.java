package weather;

import java.util.List;

import model.Status;

/**
 * Result of a daily forecast request.
 */
public class ForecastResult {
    public Status status;
    public List<ForecastItem> daily;

    public static class ForecastItem {
        /** The day, yyyy-MM-dd. */
        public String date;
        public String tempMax;
        public String tempMin;
        public String iconDay;
        public String textDay;
    }
}
