/*
 * Tests the person form on KisiBilgisiIlk and KisiBilgisi against the mock service. kaydet fills
 * the four fields and presses kisi_kaydet; kisiler reads KISI directly; diyalog checks the latest
 * alert. Each refusal tested here leaves KISI empty and shows a field error, a dialog, or both.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import com.zenrevo.mavi.views.Anasayfa;
import com.zenrevo.mavi.views.KisiBilgisi;
import com.zenrevo.mavi.views.KisiBilgisiIlk;
import com.zenrevo.mavi.views.VeriTabaniKisi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mobilesvc.MobileService;

public class KisiBilgisiTest extends UygulamaTesti {

	/**
	 * A field initializer, so each test method gets a fresh screen, since JUnit creates a new
	 * instance per test.
	 */
	private KisiBilgisiIlk ilk = Robolectric.buildActivity(KisiBilgisiIlk.class).setup().get();

	private void kaydet(String ad, String soyad, String tc, String telefon) {
		alan(ilk, R.id.ki_ad_editText).setText(ad);
		alan(ilk, R.id.ki_soyadi_editText).setText(soyad);
		alan(ilk, R.id.ki_tc_no_editText).setText(tc);
		alan(ilk, R.id.ki_telefon_editText).setText(telefon);
		ilk.findViewById(R.id.kisi_kaydet).performClick();
	}

	private static Cursor kisiler() {
		return new VeriTabaniKisi(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT id, ad, telefon FROM KISI", null);
	}

	private static void diyalog(String baslik, String mesaj) {
		ShadowAlertDialog diyalog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(baslik, diyalog.getTitle());
		assertEquals(mesaj, diyalog.getMessage());
	}

	@Test
	public void kimligiTutanKisiKaydedilirVeAnasayfaAcilir() {
		// This TC number is valid and the mock knows it together with the name Ahmet; as the first
		// row in an empty table it gets id 1.
		kaydet("Ahmet", "Yılmaz", "10000000146", "05551112233");
		Cursor kisi = kisiler();
		kisi.moveToFirst();
		assertEquals(1, kisi.getInt(0));
		assertEquals("Ahmet", kisi.getString(1));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kaydedildi), ShadowToast.getTextOfLatestToast());
		acilan(ilk, Anasayfa.class);
	}

	@Test
	public void bosAdHataVerirKaydetmez() {
		kaydet("", "Yılmaz", "10000000146", "05551112233");
		assertNotNull(alan(ilk, R.id.ki_ad_editText).getError());
		diyalog("Kişi Bilgisi", "Girdiğiniz Bilgileri Kontrol Edin");
		assertEquals(0, kisiler().getCount());
	}

	@Test
	public void tcKurallari() {
		// too short, all zeros, 11th digit not the sum of the first ten, 10th digit off the 7/9 rule
		for (String tc : new String[] { "1000000014", "00000000000", "10000000147", "10000000157" }) {
			// Clears the previous value's error, so a leftover message cannot make the next
			// assertion pass.
			alan(ilk, R.id.ki_tc_no_editText).setError(null);
			// By the rules above, 10000000146 passes: odd-place digits 1+0+0+0+1=2 and even-place
			// digits sum to 0; 2×7−0=14 ends in 4, the 10th digit; the first ten digits sum to 6,
			// the 11th. Changing the last digit to 7, or the 10th digit to 5, breaks one rule
			// each.
			kaydet("Ahmet", "Yılmaz", tc, "05551112233");
			// The TC value is the assertion message, so a failure names the number that slipped
			// through.
			assertEquals(tc, "Lütfen Düzeltiniz", alan(ilk, R.id.ki_tc_no_editText).getError().toString());
		}
		assertEquals(0, kisiler().getCount());
		alan(ilk, R.id.ki_tc_no_editText).setError(null);
		kaydet("Ahmet", "Yılmaz", "10000000146", "05551112233");
		assertNull(alan(ilk, R.id.ki_tc_no_editText).getError());
	}

	@Test
	public void servisinTanimadigiKisiTcHatasiAlir() {
		// Same TC number with another name: local checks pass, but the service refuses, and the
		// error lands on the name field.
		kaydet("Mehmet", "Yılmaz", "10000000146", "05551112233");
		assertEquals("TC No ile Uyumlu Değil", alan(ilk, R.id.ki_ad_editText).getError().toString());
		diyalog("TC Kimlik No Hatası", "Girdiğiniz Bilgileri Kontrol Edin");
		assertEquals(0, kisiler().getCount());
	}

	@Test
	public void servisYoksaBaglantiHatasi() throws Exception {
		// Stops the mock service; restarting it in finally keeps later tests working even if
		// kaydet throws.
		MobileService.stop();
		try {
			kaydet("Ahmet", "Yılmaz", "10000000146", "05551112233");
		} finally {
			MobileService.start();
		}
		diyalog("Hata", "İnternet Bağlantınızı Kontrol Edin");
		assertEquals(0, kisiler().getCount());
	}

	@Test
	public void kisiBilgisiGosterirVeGunceller() {
		kisiKaydet();
		KisiBilgisi ekran = Robolectric.buildActivity(KisiBilgisi.class).setup().get();
		assertEquals("Bilgi", ekran.getTitle());
		assertEquals("10000000146", alan(ekran, R.id.tc_no_editText).getText().toString());
		// Only the phone number changes; the existing row is updated rather than a second row
		// added.
		alan(ekran, R.id.telefon_editText).setText("05559998877");
		ekran.findViewById(R.id.kisi_kaydet).performClick();
		Cursor kisi = kisiler();
		kisi.moveToFirst();
		assertEquals("05559998877", kisi.getString(2));
		assertEquals(ekran.getString(R.string.gucellendi), ShadowToast.getTextOfLatestToast());
		acilan(ekran, Anasayfa.class);
	}

	@Test
	public void surumYukselinceTablolarYenidenKurulur() {
		kisiKaydet();
		VeriTabaniKisi veritabani = new VeriTabaniKisi(RuntimeEnvironment.getApplication());
		// Calls onUpgrade directly from version 1 to 2; an empty KISI afterwards shows the tables
		// are dropped and created again, losing saved data.
		veritabani.onUpgrade(veritabani.getWritableDatabase(), 1, 2);
		assertEquals(0, kisiler().getCount());
	}
}
