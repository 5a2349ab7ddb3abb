/*
 * Drives YeniBasvuru, BasvurularimYeni and BasvuruSonucGoster as a user would, then checks the
 * results in three places: the requests kept in MobileService.basvurular, the BASVURU table read
 * through VeriTabaniKisi, and the views, dialogs and toasts on screen. Photos come in through
 * resim and resimSec, which answer the picker dialog either with a camera bitmap in the data extra
 * or with a gallery JPEG that the shadow content resolver serves. Every test except the empty-list
 * one stores a person first with kisiKaydet, and the form then shows that person's name.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevo.mavi.views.BasvuruSonucGoster;
import com.zenrevo.mavi.views.BasvurularimYeni;
import com.zenrevo.mavi.views.VeriTabaniKisi;
import com.zenrevo.mavi.views.YeniBasvuru;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import mobilesvc.MobileService;

public class YeniBasvuruTest extends UygulamaTesti {

	/**
	 * The person is stored before the screen is set up, so the form already holds the stored data
	 * (its name field then reads Ahmet).
	 */
	private YeniBasvuru yeni() {
		kisiKaydet();
		return Robolectric.buildActivity(YeniBasvuru.class).setup().get();
	}

	/** Taps a photo slot and picks from the dialog: the camera (0) or the gallery (1) hands a photo back. */
	private static void resim(YeniBasvuru ekran, int slot, int kaynak) {
		ekran.findViewById(slot).performClick();
		resimSec(ekran, kaynak);
	}

	private static void resimSec(YeniBasvuru ekran, int kaynak) {
		// The item index selects the source, and the screen then starts an activity for a result;
		// that request is taken here so the answer goes back to the same request.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kaynak);
		ShadowActivity.IntentForResult istek = shadowOf(ekran).getNextStartedActivityForResult();
		Intent sonuc = new Intent();
		if (kaynak == 0) {
			// The camera answer is 30x40 and the gallery one 40x30, so later checks tell them
			// apart by a decoded height of 40.
			sonuc.putExtra("data", Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
		} else {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			// The URI ends in the JPEG's byte count, and registering it with the shadow content
			// resolver makes opening it return exactly these bytes.
			Uri resim = Uri.parse("content://media/external/images/media/" + jpeg.size());
			shadowOf(ekran.getContentResolver()).registerInputStream(resim, new ByteArrayInputStream(jpeg.toByteArray()));
			sonuc.setData(resim);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // each photo gets a file of its own
		// Delivering RESULT_OK to the recorded request runs the screen's onActivityResult, which
		// is where the photo reaches the slot.
		shadowOf(ekran).receiveResult(istek.intent, Activity.RESULT_OK, sonuc);
	}

	/**
	 * Clicks a button of the latest dialog, chosen by a DialogInterface constant, then drains the
	 * main looper so that posted work has finished before the test checks anything.
	 */
	private static void diyalogDugmesi(int dugme) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(dugme).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void yaz(Activity ekran, int id, String yazi) {
		((EditText) ekran.findViewById(id)).setText(yazi);
	}

	/**
	 * Opens a new VeriTabaniKisi helper on every call; the tests read columns by index: 0 is
	 * SERVERID, 2 is path1 and 3 is path2.
	 */
	private static Cursor basvurular() {
		return new VeriTabaniKisi(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT SERVERID, ACIKLAMASI, path1, path2 FROM BASVURU", null);
	}

	/**
	 * Builds the row view at position sira straight from the adapter, with no layout pass, and
	 * reads one of its TextViews.
	 */
	private static String satir(ListView liste, int sira, int id) {
		return ((TextView) liste.getAdapter().getView(sira, null, liste).findViewById(id)).getText().toString();
	}

	private static void satiraBas(BasvurularimYeni ekran, int sira) {
		ListView liste = (ListView) ekran.findViewById(R.id.basvuru_listesi);
		// performItemClick needs a row view, so a fresh one comes from the adapter, with both the
		// position and the id set to sira.
		liste.performItemClick(liste.getAdapter().getView(sira, null, liste), sira, sira);
	}

	@Test
	public void aciklamasizBasvuruGonderilmez() {
		YeniBasvuru ekran = yeni();
		assertEquals("Ahmet", ((TextView) ekran.findViewById(R.id.ad_editText2)).getText().toString());
		// basvurular is static and outlives each test, so counting it first lets the check below
		// show that nothing was sent, whatever earlier tests left in it.
		int gonderilen = MobileService.basvurular.size();
		bas(ekran, "Gönder");
		// An empty description stops the send with a dialog titled GEREKLİ, and no BASVURU row is
		// written either.
		assertEquals("GEREKLİ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(gonderilen, MobileService.basvurular.size());
		assertEquals(0, basvurular().getCount());
	}

	@Test
	public void ikiResimliBasvuruGonderilirVeListelenir() throws Exception {
		YeniBasvuru ekran = yeni();
		// Slot 1 gets a gallery photo and slot 2 a camera photo, so both picker paths feed one
		// request.
		resim(ekran, R.id.iv_pic1, 1);
		resim(ekran, R.id.iv_pic2, 0);
		assertNotNull(((ImageView) ekran.findViewById(R.id.iv_pic2)).getDrawable());
		yaz(ekran, R.id.adress_edit_text, "Kızılay, Çankaya/Ankara");
		yaz(ekran, R.id.basvuru_aciklama2, "Kaldırım kırık");
		bas(ekran, "Gönder");

		// The last kept request is this test's, because each POST incident is appended to the
		// list.
		JSONObject giden = MobileService.basvurular.get(MobileService.basvurular.size() - 1);
		assertEquals("Kaldırım kırık", giden.getString("Content"));
		assertEquals("Kızılay, Çankaya/Ankara", giden.getString("Address"));
		assertEquals("05551112233", giden.getString("MobilePhoneNumber"));
		// no point picked on the map: the default location, in Ankara
		assertEquals("39.8750", giden.getString("Lat"));
		// Both photos travel in Attachment.Images; a Data value longer than 100 characters shows
		// that the second photo's content was filled in.
		JSONArray resimler = giden.getJSONObject("Attachment").getJSONArray("Images");
		assertEquals(2, resimler.length());
		assertTrue(resimler.getJSONObject(1).getString("Data").length() > 100);
		// The service numbers each incident as 5000 plus the count already kept plus one: with 3
		// kept, this one is 5004, and the list row must show that number.
		String no = giden.getString("IncidentID");

		// After the send, the screen starts BasvurularimYeni, whose first row shows the request as
		// Gönderildi with its number and description.
		BasvurularimYeni liste = acilan(ekran, BasvurularimYeni.class);
		ListView satirlar = (ListView) liste.findViewById(R.id.basvuru_listesi);
		assertEquals("Gönderildi", satir(satirlar, 0, R.id.basvuru_baslik));
		assertEquals(no + " - Kaldırım kırık", satir(satirlar, 0, R.id.basvuru_serverid));

		satiraBas(liste, 0);
		// AÇIK is the status that MobileService sets on POST incident, and the detail screen must
		// show it next to the description.
		BasvuruSonucGoster sonuc = acilan(liste, BasvuruSonucGoster.class);
		assertEquals("AÇIK", ((TextView) sonuc.findViewById(R.id.basvuru_status)).getText().toString());
		assertEquals("Kaldırım kırık", ((TextView) sonuc.findViewById(R.id.basvuru_aciklmasi1)).getText().toString());
	}

	@Test
	public void servisYoksaHataGosterilirVeTaslakKalir() throws Exception {
		YeniBasvuru ekran = yeni();
		yaz(ekran, R.id.basvuru_aciklama2, "Yol çöktü");
		// Stopping the server makes the send fail; the finally block restarts it so later tests
		// find the service running even if bas throws.
		MobileService.stop();
		try {
			bas(ekran, "Gönder");
		} finally {
			MobileService.start();
		}
		assertTrue(ShadowToast.showedToast("Bir Hata Oluştu."));
		// The request stays as a draft row whose SERVERID is still bos, because no incident number
		// came back.
		Cursor kayit = basvurular();
		kayit.moveToFirst();
		assertEquals("bos", kayit.getString(0));
	}

	@Test
	public void ekranDonunceResimlerKalir() {
		kisiKaydet();
		// The controller is kept so that recreate can rebuild the screen as a configuration change
		// would, passing its saved state along.
		ActivityController<YeniBasvuru> kontrol = Robolectric.buildActivity(YeniBasvuru.class).setup();
		resim(kontrol.get(), R.id.iv_pic1, 0);
		YeniBasvuru ekran = kontrol.recreate().get();
		yaz(ekran, R.id.basvuru_aciklama2, "Ağaç devrildi");
		// Saving only after recreate shows that the camera photo survived the rebuild and was
		// written to path1.
		bas(ekran, "Kaydet");
		Cursor kayit = basvurular();
		kayit.moveToFirst();
		assertEquals(40, BitmapFactory.decodeFile(kayit.getString(2)).getHeight()); // the camera's 30x40
	}

	@Test
	public void kaydedilemeyenResimEklenmez() throws Exception {
		YeniBasvuru ekran = yeni();
		// A plain file takes the name the photo folder needs, so creating that directory fails and
		// the photo cannot be saved.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mavi_masa").createNewFile()); // no photo folder can be made
		resim(ekran, R.id.iv_pic1, 0);
		// After the failed save, slot 1 stays empty and a toast asks the user to try again.
		assertNull(((ImageView) ekran.findViewById(R.id.iv_pic1)).getDrawable());
		assertEquals("Bir Hata Oluştu Tekrar Deneyiniz", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taslakKaydedilirVeResmiyleGeriAcilir() {
		YeniBasvuru ekran = yeni();
		resim(ekran, R.id.iv_pic1, 1);
		yaz(ekran, R.id.basvuru_aciklama2, "Park lambası yanmıyor");
		bas(ekran, "Kaydet");

		BasvurularimYeni liste = acilan(ekran, BasvurularimYeni.class);
		ListView satirlar = (ListView) liste.findViewById(R.id.basvuru_listesi);
		assertEquals("Taslak", satir(satirlar, 0, R.id.basvuru_baslik));
		satiraBas(liste, 0);
		// Tapping the draft row reopens YeniBasvuru, filled with the draft's text and photo.
		YeniBasvuru taslak = acilan(liste, YeniBasvuru.class);
		assertEquals("Park lambası yanmıyor", ((EditText) taslak.findViewById(R.id.basvuru_aciklama2)).getText().toString());
		assertNotNull(((ImageView) taslak.findViewById(R.id.iv_pic1)).getDrawable());

		// saved again, the draft's own row is updated
		bas(taslak, "Kaydet");
		assertEquals(1, basvurular().getCount());
	}

	@Test
	public void ilkResimSilininceIkincisiYerineGecer() {
		YeniBasvuru ekran = yeni();
		resim(ekran, R.id.iv_pic1, 1);
		resim(ekran, R.id.iv_pic2, 1);
		yaz(ekran, R.id.basvuru_aciklama2, "Çöp toplanmadı");
		bas(ekran, "Kaydet");
		Cursor iki = basvurular();
		iki.moveToFirst();
		// path2, the second photo's file, is kept to compare against after the first photo is
		// removed.
		String ikinci = iki.getString(3);

		BasvurularimYeni liste = acilan(ekran, BasvurularimYeni.class);
		satiraBas(liste, 0);
		ekran = acilan(liste, YeniBasvuru.class);
		ekran.findViewById(R.id.iv_pic1).performClick();
		// On a filled slot, the negative button drops slot 1's photo; slot 2 then shows nothing,
		// and after saving, the former path2 is in path1 and path2 is an empty string.
		diyalogDugmesi(DialogInterface.BUTTON_NEGATIVE);
		assertNull(((ImageView) ekran.findViewById(R.id.iv_pic2)).getDrawable());
		bas(ekran, "Kaydet");
		Cursor bir = basvurular();
		bir.moveToFirst();
		assertEquals(ikinci, bir.getString(2));
		assertEquals("", bir.getString(3));
	}

	@Test
	public void degistirilenResimYerindeKalir() {
		YeniBasvuru ekran = yeni();
		resim(ekran, R.id.iv_pic1, 1);
		ekran.findViewById(R.id.iv_pic1).performClick();
		// On a filled slot, the positive button reopens the picker, and the camera photo then
		// replaces the gallery one in slot 1 instead of going to slot 2.
		diyalogDugmesi(DialogInterface.BUTTON_POSITIVE);
		resimSec(ekran, 0);
		assertNull(((ImageView) ekran.findViewById(R.id.iv_pic2)).getDrawable());
		yaz(ekran, R.id.basvuru_aciklama2, "Su borusu patladı");
		bas(ekran, "Kaydet");
		Cursor kayit = basvurular();
		kayit.moveToFirst();
		assertEquals(40, BitmapFactory.decodeFile(kayit.getString(2)).getHeight()); // the camera's 30x40
		assertEquals("", kayit.getString(3));
	}

	@Test
	public void bosListeYeniBasvuruyaGotürür() {
		BasvurularimYeni liste = Robolectric.buildActivity(BasvurularimYeni.class).setup().get();
		ListView satirlar = (ListView) liste.findViewById(R.id.basvuru_listesi);
		// With no rows stored, the adapter still has one row, and tapping it opens YeniBasvuru
		// with no basvuruMVC extra.
		assertEquals(1, satirlar.getAdapter().getCount());
		assertEquals("Kayıtlı Başvurunuz Yoktur", satir(satirlar, 0, R.id.basvuru_baslik));
		satiraBas(liste, 0);
		assertNull(acilan(liste, YeniBasvuru.class).getIntent().getSerializableExtra("basvuruMVC"));
	}
}
