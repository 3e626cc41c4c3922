package semantics;

/**
 * What a spoken request means: open an app, open the VOD app (FRIEND), open live TV, switch
 * channel, have an app act on a broadcast (THIRD_MEAN), or not understood.
 */
public enum MeanType {
    MEAN_UNKNOWN, MEAN_OPEN, MEAN_FRIEND, MEAN_DIRECT_LIVE, MEAN_CHANNEL, MEAN_THIRD_MEAN
}
