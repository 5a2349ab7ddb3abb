package com.zenrevo.mavi.map;

import android.content.Intent;

/**
 * The map screen that YeniBasvuru opens for a result: the point is picked as in LocationActivity,
 * and the confirmed location goes back as "lat", "lon" and "addre".
 */
public class LocationActivityMap2 extends LocationActivity {

	@Override
	protected void konumuGonder() {
		Intent data = new Intent();
		data.putExtra("lat", lat);
		data.putExtra("lon", lon);
		data.putExtra("addre", addressText);
		setResult(RESULT_OK, data);
		finish();
	}
}
