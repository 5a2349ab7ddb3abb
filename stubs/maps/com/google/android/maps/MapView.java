/*
 * Stand-in for the device's Google Maps library (com.google.android.maps), which no registry serves:
 * only the members that the app calls. It draws no map.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view: a centre and a zoom level over the Web Mercator world, 256 pixels wide at zoom 0,
 * and its overlays.
 */
public class MapView extends View {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new Projection() {
			public GeoPoint fromPixels(int x, int y) {
				double world = 256.0 * (1 << zoom);
				double lon = center.getLongitudeE6() / 1E6 + (x - getWidth() / 2) * 360 / world;
				double centerY = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(center.getLatitudeE6() / 1E6) / 2));
				double mercatorY = centerY - (y - getHeight() / 2) * 2 * Math.PI / world;
				double lat = Math.toDegrees(Math.atan(Math.sinh(mercatorY)));
				return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
			}
		};
	}
}
