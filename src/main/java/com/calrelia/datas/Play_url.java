/*
 * Plain holder for one playable item, made of an order string, a title and a playback URL; each
 * value is stored exactly as given, with no validation.
 */
package com.calrelia.datas;

public class Play_url {
    private String setOrder;
    private String title;
    private String play_url;
    @Override
    public String toString() {
        return "Play_url{" +
                "setOrder='" + setOrder + '\'' +
                ", title='" + title + '\'' +
                ", play_url='" + play_url + '\'' +
                '}';
    }
    public String getPlay_url() {
        return play_url;
    }

    public String getSetOrder() {
        return setOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setSetOrder(String setOrder) {
        this.setOrder = setOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
