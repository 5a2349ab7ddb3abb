/*
 * Tests two row views outside any real screen: a bare Activity provides the Context, CustomRow is
 * filled through setTexts, and HaberlerAdapter's rows are created by Robolectric's populateItems
 * so they can be read by position.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevo.mavi.adapters.HaberlerAdapter;
import com.zenrevo.mavi.models.Haber;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CustomRowVeHaberlerTest extends UygulamaTesti {

	/**
	 * A plain Activity is enough here; the rows need only a Context and a window to attach to.
	 */
	private final Activity ekran = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void customRowIkiYaziyiGosterir() {
		CustomRow satir = new CustomRow(ekran);
		// The first text goes to custom_text_1 and the second to custom_text_2; the test checks
		// that order.
		satir.setTexts("Başvuru 5001", "KAPALI");
		assertEquals("Başvuru 5001", ((TextView) satir.findViewById(R.id.custom_text_1)).getText().toString());
		assertEquals("KAPALI", ((TextView) satir.findViewById(R.id.custom_text_2)).getText().toString());
	}

	@Test
	public void haberlerSiraylaGosterilir() {
		List<Haber> haberler = new ArrayList<Haber>();
		for (String ad : new String[] { "Yeni park açıldı", "Metro hattı uzuyor", "Kar temizliği başladı" }) {
			Haber haber = new Haber();
			haber.haberAdi = ad;
			haberler.add(haber);
		}
		ListView liste = new ListView(ekran);
		liste.setAdapter(new HaberlerAdapter(ekran, haberler));
		ekran.setContentView(liste);
		// A ListView in a test does not lay out its children by itself; without this, getChildAt
		// would return null.
		shadowOf(liste).populateItems();
		// Row i shows the i-th news title, and every row gets the list_gonderildi background
		// whatever the news says.
		for (int i = 0; i < 3; i++) {
			View satir = liste.getChildAt(i);
			assertEquals(haberler.get(i).haberAdi, ((TextView) satir.findViewById(R.id.haber_adi)).getText().toString());
			assertEquals(R.drawable.list_gonderildi, shadowOf(satir.getBackground()).getCreatedFromResId());
		}
	}
}
