/*
 * Robolectric tests of the home-screen navigation and the stored access code. Each navigation test
 * builds an activity, presses a button by its text with bas, and uses acilan to get the screen
 * that was started. The access-code test goes through BasvuruNoSorgula, because a query there
 * needs setIZIN_KODU: it checks that the first query stores one row, the second reuses it, and a
 * stored code the service never issued is refused.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrevo.mavi.views.Anasayfa;
import com.zenrevo.mavi.views.BaskanHakkinda;
import com.zenrevo.mavi.views.BaskanaMesaj;
import com.zenrevo.mavi.views.Basvuru;
import com.zenrevo.mavi.views.BasvuruNoSorgula;
import com.zenrevo.mavi.views.BasvuruSonucGoster;
import com.zenrevo.mavi.views.BasvurularimYeni;
import com.zenrevo.mavi.views.KisiBilgisi;
import com.zenrevo.mavi.views.MaviMasa;
import com.zenrevo.mavi.views.MessageClient;
import com.zenrevo.mavi.views.VeriTabaniKisi;
import com.zenrevo.mavi.views.YeniBasvuru;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AnasayfaTest extends UygulamaTesti {

	/**
	 * Joins a press and the started-screen check, and returns the opened activity so the caller
	 * can read its title.
	 */
	private static Activity dugme(Activity ekran, String yazi, Class<? extends Activity> acilacak) {
		bas(ekran, yazi);
		return acilan(ekran, acilacak);
	}

	@Test
	public void anasayfaHerEkraniBasligiylaAcar() {
		kisiKaydet();
		Activity ana = Robolectric.buildActivity(Anasayfa.class).setup().get();
		// button, screen, its title
		Object[][] ekranlar = { { "Başvurularım", Basvuru.class, "Başvurularım" },
				{ "Yeni Başvuru", YeniBasvuru.class, "Yeni Başvuru" },
				{ "Başkana Mesaj", BaskanaMesaj.class, "Başkana Mesaj" },
				{ "Başkan Hakkında", BaskanHakkinda.class, "İ. Melih Gökçek" },
				{ "Mavi Masa", MaviMasa.class, "Mavi Masa" }, { "Kişi Bilgisi", KisiBilgisi.class, "Bilgi" },
				{ "Bilgi", MessageClient.class, "Mavi Masa" } };
		// All presses are made on the same home screen. For example, "Kişi Bilgisi" opens
		// KisiBilgisi titled "Bilgi", and "Bilgi" opens MessageClient titled "Mavi Masa", so a
		// button's text and the title it leads to can differ.
		for (Object[] ekran : ekranlar) {
			// Unchecked casts out of the Object row: index 0 is the button text, 1 the class, and
			// 2 the expected title.
			assertEquals(ekran[2], dugme(ana, (String) ekran[0], (Class<? extends Activity>) ekran[1]).getTitle());
		}
	}

	@Test
	public void basvuruEkraniIkiSayfayiAcar() {
		// Built without kisiKaydet; opening its two screens needs no saved person.
		Activity basvuru = Robolectric.buildActivity(Basvuru.class).setup().get();
		dugme(basvuru, "Başvurularım", BasvurularimYeni.class);
		dugme(basvuru, "Başvuru No Sorgula", BasvuruNoSorgula.class);
	}

	@Test
	public void baskanHakkindaHayatiniGosterir() {
		Activity ekran = Robolectric.buildActivity(BaskanHakkinda.class).setup().get();
		// Only the start of the biography text is checked, so it can grow without breaking this
		// test.
		assertTrue(((TextView) ekran.findViewById(R.id.baskan_hayat)).getText().toString().startsWith("20 Ekim 1948"));
	}

	/**
	 * Fills in a phone number and an application number, then presses Sorgula; the caller decides
	 * whether a result screen should follow.
	 */
	private static Activity sorgula(String no) {
		Activity ekran = Robolectric.buildActivity(BasvuruNoSorgula.class).setup().get();
		((EditText) ekran.findViewById(R.id.basvuru_no_sorgula_telefon)).setText("05321234567");
		((EditText) ekran.findViewById(R.id.basvuru_no_sorgula_kod)).setText(no);
		bas(ekran, "Sorgula");
		return ekran;
	}

	/**
	 * Reads IZIN straight from the database, not through BaseActivity, so the test sees every
	 * stored row and its tarih.
	 */
	private static Cursor izin() {
		return new VeriTabaniKisi(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT kod, tarih FROM IZIN", null);
	}

	@Test
	public void erisimKoduBirKezAlinirSaklanirVeTanimayanReddeder() {
		// No row exists yet, so setIZIN_KODU asks the auth endpoint and inserts one row with kod
		// and tarih set from System.currentTimeMillis, which is why tarih must be above 0.
		acilan(sorgula("5001"), BasvuruSonucGoster.class);
		Cursor kod = izin();
		assertEquals(1, kod.getCount());
		kod.moveToFirst();
		String ilkKod = kod.getString(0);
		assertTrue(kod.getLong(1) > 0);

		// A row now exists, so setIZIN_KODU returns its kod without calling the service again:
		// there is still one row with the same code.
		acilan(sorgula("5001"), BasvuruSonucGoster.class);
		kod = izin();
		assertEquals(1, kod.getCount());
		kod.moveToFirst();
		assertEquals(ilkKod, kod.getString(0));

		// Replaces the stored code with one the service never issued. setIZIN_KODU still returns
		// the stored row, so the next query carries that code and the service's refusal shows as a
		// toast.
		SQLiteDatabase db = new VeriTabaniKisi(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("kod", "verilmemis-kod");
		db.update("IZIN", cv, null, null);
		sorgula("5001");
		assertTrue(ShadowToast.showedToast("Geçersiz erişim kodu."));
	}
}
