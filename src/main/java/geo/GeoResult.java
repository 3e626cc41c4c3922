package geo;

import java.util.List;

import model.Status;

/**
 * Result of a city lookup.
 */
public class GeoResult {
    public Status status;
    public List<GeoItem> locations;

    public static class GeoItem {
        public String name;
        public String id;
        /** The province (first-level administrative area) of the city. */
        public String area;
    }
}
