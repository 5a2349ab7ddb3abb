/*
 * Holds the markers drawn on a map in a plain list: addOverlay and clear change the list and then
 * call populate, which makes ItemizedOverlay read size() and createItem(i) again to rebuild what
 * it draws.
 */
package com.zenrevo.mavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The overlay that holds the selected-location marker on LocationActivity's map.
 */
public class PickUpLocationItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public PickUpLocationItemizedOverlay(Drawable marker, Context context, MapView mapView) {
		super(marker);
	}

	/**
	 * populate must follow every change to the list; without it the overlay keeps drawing the
	 * items it read last time.
	 */
	public void addOverlay(OverlayItem item) {
		items.add(item);
		populate();
	}

	public void clear() {
		items.clear();
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}
}
