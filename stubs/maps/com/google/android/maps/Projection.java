/*
 * Stand-in for the device's Google Maps library (com.google.android.maps), which no registry serves:
 * only the members that the app calls. It draws no map.
 */
package com.google.android.maps;

/** Turns the map view's pixels into points on the map. */
public interface Projection {
	GeoPoint fromPixels(int x, int y);
}
