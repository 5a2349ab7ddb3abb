package com.zenrevo.mavi;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stands for the phone's geocoder in every test: each Geocoder answers with adres, if one is set. */
@Implements(Geocoder.class)
public class TelefonGeocoder {
	static Address adres;

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> adresler = new ArrayList<Address>();
		if (adres != null) {
			adresler.add(adres);
		}
		return adresler;
	}
}
