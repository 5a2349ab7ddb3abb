/*
 * Tests the application number look-up and the BaskanaMesaj screen against the mock MobileService.
 * sorgu saves the person first, so BasvuruNoSorgula opens with the saved phone number filled in.
 * The look-up tests cover empty fields, a number made with another phone, a closed application and
 * a service that is down. The message tests cover the expanding panel, the JSON fields sent, and
 * the error path.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.zenrevo.mavi.views.Anasayfa;
import com.zenrevo.mavi.views.BaskanaMesaj;
import com.zenrevo.mavi.views.BasvuruNoSorgula;
import com.zenrevo.mavi.views.BasvuruSonucGoster;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mobilesvc.MobileService;

public class SorguVeMesajTest extends UygulamaTesti {

	private BasvuruNoSorgula sorgu() {
		// kisiKaydet must run before the screen is built, or there is no saved phone number to
		// fill in.
		kisiKaydet();
		return Robolectric.buildActivity(BasvuruNoSorgula.class).setup().get();
	}

	@Test
	public void bosTelefonVeyaKodIsaretlenir() {
		BasvuruNoSorgula ekran = sorgu();
		assertEquals("05551112233", metin(ekran, R.id.basvuru_no_sorgula_telefon));
		bas(ekran, "Sorgula");
		// The code field is empty, so the press marks it with an error.
		assertNotNull(alan(ekran, R.id.basvuru_no_sorgula_kod).getError());
		alan(ekran, R.id.basvuru_no_sorgula_telefon).setText("");
		alan(ekran, R.id.basvuru_no_sorgula_kod).setText("5001");
		bas(ekran, "Sorgula");
		// This time the phone field is empty, and it gets the error.
		assertNotNull(alan(ekran, R.id.basvuru_no_sorgula_telefon).getError());
		// Neither press starts a screen or shows a toast, so empty fields stop the query before
		// the service is called.
		assertNull(shadowOf(ekran).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void baskaTelefonlaYapilmisBasvuruGosterilmez() {
		BasvuruNoSorgula ekran = sorgu();
		alan(ekran, R.id.basvuru_no_sorgula_telefon).setText("0532 123 4567"); // spaces go in the look-up path too
		alan(ekran, R.id.basvuru_no_sorgula_kod).setText("5001");
		bas(ekran, "Sorgula");
		// Two toasts appear: showedToast checks that the first one was shown at any point, and the
		// latest one is the hint about the phone on the info page.
		assertTrue(ShadowToast.showedToast("Bu telefonla yapılmış böyle bir başvuru yok."));
		assertEquals("Bilgi Sayfasında Yeralan Telefon Numarınızın Başvuru No ile Uyumlu Olması Gerekir.",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ekran).getNextStartedActivity());
	}

	@Test
	public void kapaliBasvuruYesilGosterilir() {
		BasvuruNoSorgula ekran = sorgu();
		// This phone number and application number match the closed application the mock holds.
		alan(ekran, R.id.basvuru_no_sorgula_telefon).setText("05321234567");
		alan(ekran, R.id.basvuru_no_sorgula_kod).setText("5001");
		bas(ekran, "Sorgula");
		BasvuruSonucGoster sonuc = acilan(ekran, BasvuruSonucGoster.class);
		assertEquals("02.12.2026", metin(sonuc, R.id.basvuru_tarihi));
		assertEquals("KAPALI", metin(sonuc, R.id.basvuru_status));
		// The field named basvuru_adresi shows the service's resolution text, not an address.
		assertEquals("Çukur asfaltla kapatıldı.", metin(sonuc, R.id.basvuru_adresi));
		assertEquals("Sokakta derin bir çukur var.", metin(sonuc, R.id.basvuru_aciklmasi1));
		// A closed status gets the arka_yesil background.
		assertEquals(R.drawable.arka_yesil,
				shadowOf(sonuc.findViewById(R.id.basvuru_status).getBackground()).getCreatedFromResId());
	}

	@Test
	public void servisYoksaEskiSonucGosterilmez() throws Exception {
		BasvuruNoSorgula ekran = sorgu();
		alan(ekran, R.id.basvuru_no_sorgula_telefon).setText("05321234567");
		alan(ekran, R.id.basvuru_no_sorgula_kod).setText("5001");
		bas(ekran, "Sorgula");
		acilan(ekran, BasvuruSonucGoster.class);
		// A model for an application that has been sent, as the list screen would pass it with
		// serverID "5001".
		YeniBasvuruMVC gonderilen = new YeniBasvuruMVC(1, "5001", "", "", "", "", "05321234567", "", "", "", "",
				"", "", "", "", "");
		BasvuruSonucGoster sonuc;
		MobileService.stop();
		try {
			// With the service down, the same query shows "Bir Hata Oluştu." and does not reopen
			// the earlier result.
			bas(ekran, "Sorgula");
			assertTrue(ShadowToast.showedToast("Bir Hata Oluştu."));
			assertNull(shadowOf(ekran).getNextStartedActivity());
			// Clears the recorded toasts, so the check after the finally block sees only what
			// BasvuruSonucGoster showed.
			ShadowToast.reset();
			sonuc = Robolectric.buildActivity(BasvuruSonucGoster.class,
					new Intent().putExtra("basvuruMVC", gonderilen)).setup().get();
		} finally {
			MobileService.start();
		}
		// Opened from the model while the service is down, the result screen shows the error and
		// finishes instead of showing old data.
		assertTrue(sonuc.isFinishing());
		assertEquals("Bir Hata Oluştu.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void baskanaMesajGonderilir() throws Exception {
		kisiKaydet();
		BaskanaMesaj ekran = Robolectric.buildActivity(BaskanaMesaj.class).setup().get();
		// The surname comes from the saved person.
		assertEquals("Yılmaz", metin(ekran, R.id.soyadi_editText3));

		// The ExpandablePanel handle: the screen shows arrow_up while the content is open and
		// arrow_down after it closes again.
		ImageView ok = (ImageView) ekran.findViewById(R.id.handle);
		ok.performClick();
		assertTrue(ekran.findViewById(R.id.content).isShown());
		assertEquals(R.drawable.arrow_up, shadowOf(ok.getDrawable()).getCreatedFromResId());
		ok.performClick();
		assertEquals(R.drawable.arrow_down, shadowOf(ok.getDrawable()).getCreatedFromResId());

		alan(ekran, R.id.basvuru_aciklama3).setText("Parklara daha çok ağaç dikilsin.");
		bas(ekran, "Gönder");
		// The mock keeps each message it receives; Content is the typed text and
		// IdentificationNumber is the saved TC number.
		JSONObject mesaj = MobileService.mesajlar.get(MobileService.mesajlar.size() - 1);
		assertEquals("Parklara daha çok ağaç dikilsin.", mesaj.getString("Content"));
		assertEquals("10000000146", mesaj.getString("IdentificationNumber"));
		assertEquals("Mesajınız Gönderildi.", ShadowToast.getTextOfLatestToast());
		acilan(ekran, Anasayfa.class);
	}

	@Test
	public void servisYoksaMesajHatasi() throws Exception {
		kisiKaydet();
		BaskanaMesaj ekran = Robolectric.buildActivity(BaskanaMesaj.class).setup().get();
		alan(ekran, R.id.basvuru_aciklama3).setText("Merhaba");
		MobileService.stop();
		try {
			bas(ekran, "Gönder");
		} finally {
			MobileService.start();
		}
		// Even when sending fails, the error toast is shown and the home screen still opens.
		assertEquals("Bir Hata Oluştu.", ShadowToast.getTextOfLatestToast());
		acilan(ekran, Anasayfa.class);
	}
}
