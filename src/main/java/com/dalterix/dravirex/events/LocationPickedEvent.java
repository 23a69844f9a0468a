/*
 * Carries one location string, set once in the constructor and returned unchanged by getLocation.
 */
package com.dalterix.dravirex.events;

/**
 * Location chosen in DialogUtil.showLocationDialog.
 */
public class LocationPickedEvent {

    private final String location;

    public LocationPickedEvent(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
