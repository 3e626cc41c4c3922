package com.calrelia.datas;

import java.util.Objects;

/**
 * One video of the home play list, kept as JSON in SP_HOME_PLAY_LIST; two entries are the same
 * video when their urls are equal.
 */
public class YouTubedata {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YouTubedata && Objects.equals(url, ((YouTubedata) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
