/*
 * District and temperature pair set only in the constructor and never changed after; unlike the
 * other models it isn't Serializable.
 */
package com.dralelix.android.ycpai.model;

/**
 * 天气：区县和气温
 */
public class Weather {

    private String distrct;
    private String temperature;

    public Weather(String distrct, String temperature) {
        this.distrct = distrct;
        this.temperature = temperature;
    }

    public String getDistrct() {
        return distrct;
    }

    public String getTemperature() {
        return temperature;
    }
}
