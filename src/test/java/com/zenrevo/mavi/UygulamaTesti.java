package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrevo.mavi.views.VeriTabaniKisi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;


import mobilesvc.MobileService;

/** Base of the tests: the city's service stand-in runs, and screens open as the phone opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

	@Before
	public void servisiBaslat() throws Exception {
		MobileService.start();
	}

	/** Puts AHMET YILMAZ in KISI as row 1, as a finished registration leaves him. */
	static void kisiKaydet() {
		ContentValues cv = new ContentValues();
		cv.put("ad", "Ahmet");
		cv.put("soyad", "Yılmaz");
		cv.put("tc", "10000000146");
		cv.put("telefon", "05551112233");
		cv.put("mail", "ahmet@example.com");
		cv.put("cinsiyet", "");
		new VeriTabaniKisi(RuntimeEnvironment.getApplication()).getWritableDatabase().insertOrThrow("KISI", null, cv);
	}

	/** Taps the button that shows the given text, as the user does. */
	static void bas(Activity ekran, String yazi) {
		ArrayList<View> bulunan = new ArrayList<View>();
		ekran.getWindow().getDecorView().findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
		for (View view : bulunan) {
			if (((TextView) view).getText().toString().equals(yazi)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + yazi);
	}

	static EditText alan(Activity ekran, int id) {
		return (EditText) ekran.findViewById(id);
	}

	static String metin(Activity ekran, int id) {
		return ((TextView) ekran.findViewById(id)).getText().toString();
	}

	/** Opens the screen that from started last, and checks that it is of the given class. */
	static <T extends Activity> T acilan(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
