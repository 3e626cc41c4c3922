package com.calrelia.datas;

import java.io.Serializable;

/**
 * One day of the weather forecast, kept as JSON in the "WEATHER_SP" preferences.
 */
public class MDailyBean implements Serializable {
    private String fxDate;
    private String tempMax;
    private String tempMin;
    private String iconDay;
    private String textDay;

    public MDailyBean(String fxDate, String tempMax, String tempMin, String iconDay, String textDay) {
        this.fxDate = fxDate;
        this.tempMax = tempMax;
        this.tempMin = tempMin;
        this.iconDay = iconDay;
        this.textDay = textDay;
    }

    public String getFxDate() {
        return fxDate;
    }
}
