package com.velvoto.bree.beans;

public class LocationBean {
    /**
     * Unset coordinates read 0.0, which cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
