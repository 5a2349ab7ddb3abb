/*
 * Drives the map screens through Robolectric. konumBulunur feeds a GPS fix through the shadow
 * LocationManager. dokun chooses what the test geocoder TelefonGeocoder will find and sends a tap
 * to the MapView. The tests follow a tapped point out of both map screens: LocationActivityMap2
 * returns it to YeniBasvuru as an activity result, and LocationActivity starts YeniBasvuru with an
 * updated model. A point outside Ankara, or one with no address, cannot be confirmed.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.zenrevo.mavi.map.LocationActivity;
import com.zenrevo.mavi.map.LocationActivityMap2;
import com.zenrevo.mavi.models.YeniBasvuruMVC;
import com.zenrevo.mavi.views.YeniBasvuru;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import mobilesvc.MobileService;

public class HaritaTest extends UygulamaTesti {

	/** The phone's GPS gives its first fix, in Kızılay. */
	private static void konumBulunur(Activity harita) {
		LocationManager lm = (LocationManager) harita.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location konum = new Location(LocationManager.GPS_PROVIDER);
		konum.setLatitude(39.9208);
		konum.setLongitude(32.8541);
		shadowOf(lm).simulateLocation(konum);
		// Runs the pending main-thread work so the location listeners get the fix before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user taps the map at (x, y), where the phone's geocoder finds the given address, if any. */
	private static GeoPoint dokun(Activity harita, int x, int y, String adresSatiri) {
		Address adres = new Address(new Locale("tr"));
		adres.setAddressLine(0, adresSatiri);
		// A null address line means the geocoder finds nothing; the Address built above is then
		// not used.
		TelefonGeocoder.adres = adresSatiri == null ? null : adres;
		MapView map = (MapView) harita.findViewById(R.id.mapview);
		// The point under the pixel is worked out before the tap, so the test knows which
		// coordinates the screen should pick.
		GeoPoint nokta = map.getProjection().fromPixels(x, y);
		long t = SystemClock.uptimeMillis();
		// A down event and then an up event 50 ms later at the same pixel make one tap.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		return nokta;
	}

	@Test
	public void yeniBasvurununHaritasiAnkaradakiNoktayiGeriVerir() throws Exception {
		kisiKaydet();
		YeniBasvuru yeni = Robolectric.buildActivity(YeniBasvuru.class).setup().get();
		yeni.findViewById(R.id.harita_buton).performClick();
		// The map button has to start LocationActivityMap2 for a result; the recorded request
		// supplies the intent used to build it and, later, the intent to answer.
		ShadowActivity.IntentForResult istek = shadowOf(yeni).getNextStartedActivityForResult();
		assertEquals(LocationActivityMap2.class.getName(), istek.intent.getComponent().getClassName());
		// Built from YeniBasvuru's own intent, so the map screen gets whatever extras were sent.
		LocationActivityMap2 harita = Robolectric.buildActivity(LocationActivityMap2.class, istek.intent).setup().get();
		konumBulunur(harita);

		GeoPoint nokta = dokun(harita, 120, 200, "Atatürk Blv. No:1, Çankaya/Ankara");
		// E6 values are integer microdegrees: 39920800 / 1E6 gives 39.9208. Being within 0.05 of
		// 39.92 shows the map is centred near the Kızılay fix.
		assertEquals(39.92, nokta.getLatitudeE6() / 1E6, 0.05);
		// The address bar shows the address line followed by one space; the test expects that
		// trailing space.
		assertEquals("Atatürk Blv. No:1, Çankaya/Ankara ", metin(harita, R.id.address_bar_text));
		assertEquals(View.VISIBLE, harita.findViewById(R.id.setLocation).getVisibility());
		harita.findViewById(R.id.setLocation).performClick();
		// Confirming in LocationActivityMap2 runs konumuGonder, which sets RESULT_OK with "lat",
		// "lon" and "addre" and finishes.
		assertTrue(harita.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(harita).getResultCode());

		// Passes the map's result intent back to YeniBasvuru as the answer to the original
		// request.
		shadowOf(yeni).receiveResult(istek.intent, Activity.RESULT_OK, shadowOf(harita).getResultIntent());
		assertEquals("Atatürk Blv. No:1, Çankaya/Ankara ", metin(yeni, R.id.adress_edit_text));
		alan(yeni, R.id.basvuru_aciklama2).setText("Trafik lambası bozuk");
		bas(yeni, "Gönder");
		JSONObject giden = MobileService.basvurular.get(MobileService.basvurular.size() - 1);
		// The sent "Lat" and "Long" equal the string form of the tapped point, so the coordinates
		// reach the service unchanged from tap to result to request.
		assertEquals(String.valueOf(nokta.getLatitudeE6() / 1E6), giden.getString("Lat"));
		assertEquals(String.valueOf(nokta.getLongitudeE6() / 1E6), giden.getString("Long"));
	}

	@Test
	public void ankaraDisiVeyaAdresiBulunamayanNoktaSecilemez() {
		// No saved person and no GPS fix: only taps and the geocoder are exercised.
		LocationActivityMap2 harita = Robolectric.buildActivity(LocationActivityMap2.class).setup().get();
		dokun(harita, 120, 200, "Kızılay, Çankaya/Ankara");
		// The second tap finds no address and empties the bar, so a failed look-up also clears the
		// address of an earlier tap.
		dokun(harita, 10, 10, null);
		assertEquals("", metin(harita, R.id.address_bar_text));
		// With no address, confirming shows the "Adres Seçme" dialog and the screen stays open.
		harita.findViewById(R.id.setLocation).performClick();
		assertEquals("Adres Seçme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(harita.isFinishing());
		// An address is found this time, but outside Ankara, and the point is still refused.
		dokun(harita, 10, 10, "Konak, İzmir");
		harita.findViewById(R.id.setLocation).performClick();
		assertEquals("Adres Seçme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(harita.isFinishing());
	}

	@Test
	public void locationActivityYeniBasvuruyuModelleAcar() {
		kisiKaydet();
		// A draft ("bos") whose stored latitude, "39.8750", should be replaced by the tapped
		// point.
		YeniBasvuruMVC model = new YeniBasvuruMVC(-1, "bos", "", "Ahmet", "Yılmaz", "10000000146",
				"05551112233", "", "", "Ağaç devrildi", "", "32.8333", "39.8750", "", "", "");
		// Plain LocationActivity with a model: it opens YeniBasvuru with the updated model instead
		// of returning a result.
		LocationActivity harita = Robolectric.buildActivity(LocationActivity.class,
				new android.content.Intent().putExtra("basvuruMVC", model)).setup().get();
		konumBulunur(harita);
		GeoPoint nokta = dokun(harita, 60, 80, "Ulus, Altındağ/Ankara");
		harita.findViewById(R.id.setLocation).performClick();

		YeniBasvuru yeni = acilan(harita, YeniBasvuru.class);
		YeniBasvuruMVC giden = (YeniBasvuruMVC) yeni.getIntent().getSerializableExtra("basvuruMVC");
		assertEquals(String.valueOf(nokta.getLatitudeE6() / 1E6), giden.getLatitude());
		assertEquals("Ulus, Altındağ/Ankara ", metin(yeni, R.id.adress_edit_text));
		// The description from the model survives the trip through the map.
		assertEquals("Ağaç devrildi", metin(yeni, R.id.basvuru_aciklama2));
	}
}
