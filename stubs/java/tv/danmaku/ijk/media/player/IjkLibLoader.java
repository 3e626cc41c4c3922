/*
 * Stands in for ijkplayer's IjkLibLoader (not served): the loader type of loadLibrariesOnce.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
