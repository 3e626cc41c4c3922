/*
 * Plain holder that pairs a subtitle string with its order string; both start null and hold
 * whatever the setters last stored.
 */
package com.calrelia.datas;

public class Subtitles {
    private String play_subtitle;
    private String setOrder;
    public String getPlay_subtitle() {
        return play_subtitle;
    }

    public String getSetOrder() {
        return setOrder;
    }

    public void setPlay_subtitle(String play_subtitle) {
        this.play_subtitle = play_subtitle;
    }

    public void setSetOrder(String setOrder) {
        this.setOrder = setOrder;
    }


}
