/*
 * Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model), part of the Places stand-in:
 * the Maps SDK is not used elsewhere, so this is the one type Place.getLatLng() needs. A latitude and
 * longitude pair in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
