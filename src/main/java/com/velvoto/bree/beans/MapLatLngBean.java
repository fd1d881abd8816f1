package com.velvoto.bree.beans;

public class MapLatLngBean {
    /**
     * This has the same fields as LocationBean, with longitude first; unset values read 0.0.
     */
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
