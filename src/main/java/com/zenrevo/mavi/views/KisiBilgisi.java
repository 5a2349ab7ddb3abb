/*
 * Shows and edits one stored person record. On start it reads the KISI table, and when the first
 * row has id 1 it fills the name, surname, ID number, phone and mail fields from that row. On save
 * it checks the fields locally, including digit checks on the 11-digit ID number. It then posts
 * the name, surname and number as JSON to a remote identity check. Only when the local checks and
 * the remote answer both pass does it overwrite row 1, show a toast and open Anasayfa. The click
 * handler and MernisKontrol share their results through the bilgi and mernis fields, so
 * MernisKontrol must run before the final save test reads them.
 */
package com.zenrevo.mavi.views;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zenrevo.mavi.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class KisiBilgisi extends BaseActivity {
	/**
	 * Created in onCreate before the first query; kayitGetir, KayitGuncelle and kayitEkle all open
	 * the database through it.
	 */
	VeriTabaniKisi veritabani;
	/**
	 * Stays true only while every check on the current click has passed; each failing check clears
	 * it.
	 */
	boolean bilgi = true;
	/**
	 * Set only by MernisKontrol from the server's Status value, and reset to false on each click
	 * so an earlier success cannot carry over to a later save.
	 */
	boolean mernis = false;
	/**
	 * Columns requested by kayitGetir; KayitGoster looks them up by name, so their order here does
	 * not matter.
	 */
	String[] kolon = { "id", "ad", "soyad", "tc", "telefon", "mail", "cinsiyet" };
	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	private Button btnDisplay;
	int flag;
    String cinsiyet;

	/**
	 * Holds the ID-number result apart from bilgi, so the ID field gets its own error even when
	 * other fields also failed.
	 */
	boolean tcDogru;
	/**
	 * Digits of the ID number, t1 leftmost.
	 */
	int t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11;

	public void ToasGuncellendi() {
		Toast.makeText(this, getString(R.string.gucellendi), Toast.LENGTH_SHORT)
				.show();
	}

	public void ToasKaydedildi() {
		Toast.makeText(this, getString(R.string.kaydedildi), Toast.LENGTH_SHORT)
				.show();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setActivityName("Bilgi");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kisi_bilgisi);

		veritabani = new VeriTabaniKisi(this);

		final EditText adi = (EditText) findViewById(R.id.ad_editText);
		final EditText soyadi = (EditText) findViewById(R.id.soyadi_editText);
		final EditText tcNo = (EditText) findViewById(R.id.tc_no_editText);
		final EditText telefon = (EditText) findViewById(R.id.telefon_editText);
		final EditText mail = (EditText) findViewById(R.id.email_editText);


		// Only the first row's id is read; with an empty table flag stays 0 and the fields stay
		// blank.
		Cursor crs = kayitGetir();
		if (crs.moveToNext()) {
			flag = crs.getInt(crs.getColumnIndex("id"));
		}
		if (flag == 1) {
			KayitGoster();
		}
		final ImageButton btnTikla = (ImageButton) findViewById(R.id.kisi_kaydet);
		btnTikla.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String telefons = telefon.getText().toString();

				final String tcs = tcNo.getText().toString();

				final String strAdi = adi.getText().toString();
				final String strSoyadi = soyadi.getText().toString();

				// All three flags are reset before checking, since they are fields that outlive a
				// single click.
				tcDogru = true;
				bilgi = true;
				mernis = false;
				int tcLength = tcs.length();
				// An empty, short or all-zero number fails without parsing; all zeros would
				// otherwise pass every sum below, because each sum is 0.
				if (tcs.equalsIgnoreCase("") || tcLength < 11 || tcs.equalsIgnoreCase("00000000000")) {
					tcDogru = false;
					bilgi = false;
				} else {
					// Each character is parsed on its own; t11 takes everything from index 10 to
					// the end.
					t1 = Integer.parseInt(tcs.substring(0, 1));
					t2 = Integer.parseInt(tcs.substring(1, 2));
					t3 = Integer.parseInt(tcs.substring(2, 3));
					t4 = Integer.parseInt(tcs.substring(3, 4));
					t5 = Integer.parseInt(tcs.substring(4, 5));
					t6 = Integer.parseInt(tcs.substring(5, 6));
					t7 = Integer.parseInt(tcs.substring(6, 7));
					t8 = Integer.parseInt(tcs.substring(7, 8));
					t9 = Integer.parseInt(tcs.substring(8, 9));
					t10 = Integer.parseInt(tcs.substring(9, 10));
					t11 = Integer.parseInt(tcs.substring(10));

					// First check: the sum of the first ten digits mod 10 must equal t11. For
					// "12345678901" the sum is 45, and 45 % 10 = 5 ≠ 1, so it fails here.
					if (((t1 + t3 + t5 + t7 + t9 + t2 + t4 + t6 + t8 + t10) % 10) != t11) {
						tcDogru = false;
						bilgi = false;
					}
					else if (((((t1 + t3 + t5 + t7 + t9) * 7) + ((t2 + t4 + t6 + t8) * 9)) % 10) != t10) {
						// Reached when the odd-position sum times 7 plus t2+t4+t6+t8 times 9, mod
						// 10, differs from t10.
						tcDogru = false;
						bilgi = false;
					}
					else if (((t1 + t3 + t5 + t7 + t9) * 8 % 10) != t11) {
						// Reached when eight times the odd-position sum, mod 10, differs from t11.
						tcDogru = false;
						bilgi = false;
					}
				}

				// Every check runs, so each bad field shows its error at once instead of only the
				// first one.
				if (strAdi.equals("")) {
					adi.setHint("Ad Giriniz");
					adi.setError("Lütfen Düzeltiniz");
					bilgi = false;
				}
				if (strSoyadi.equals("")) {
					soyadi.setHint("Soyadı Giriniz");
					soyadi.setError("Lütfen Düzeltiniz");
					bilgi = false;
				}
				// bilgi was already cleared by the ID checks; this only marks the field.
				if (!tcDogru) {
					tcNo.setHint("TC NO Geçerli Değil");
					tcNo.setError("Lütfen Düzeltiniz");
				}
				if (telefons.equalsIgnoreCase("")) {
					telefon.setHint("Gereklidir.");
					telefon.setError("Lütfen Yazınız");
					bilgi = false;
				}

				// Local failures stop here with a general dialog, and no network request is made.
				if (!bilgi) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							KisiBilgisi.this);

					// set title
					alertDialogBuilder.setTitle("Kişi Bilgisi");

					// set dialog message
					alertDialogBuilder
							.setMessage("Girdiğiniz Bilgileri Kontrol Edin")
							.setCancelable(true)

							.setNegativeButton("Tamam",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				} 
				else {
					// False means the request or parsing threw. True means an answer was read,
					// with the match result left in mernis.
					if(!MernisKontrol(strAdi, strSoyadi, tcs)) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								KisiBilgisi.this);

						// set title
						alertDialogBuilder.setTitle("Hata");

						// set dialog message
						alertDialogBuilder
								.setMessage("İnternet Bağlantınızı Kontrol Edin")
								.setCancelable(true)

								.setNegativeButton("Tamam",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int id) {
												dialog.cancel();
											}
										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
					}
					else {
						// The server answered but reported no match, so all three identity fields
						// are marked.
						if (!mernis) {
							adi.setError("TC No ile Uyumlu Değil");
							soyadi.setError("TC No ile Uyumlu Değil");
							tcNo.setError("Ad ve/veya Soyad ile Uyumlu Değil");	
	
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(KisiBilgisi.this);
	
							// set title
							alertDialogBuilder.setTitle("TC Kimlik No Hatası");
	
							// set dialog message
							alertDialogBuilder.setMessage("Girdiğiniz Bilgileri Kontrol Edin")
									.setCancelable(true)
	
									.setNegativeButton("Tamam",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog, int id) {
													dialog.cancel();
												}
											});
	
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
	
							// show it
							alertDialog.show();
						}
					}
				}

				// Both flags must be true, so every dialog branch above skips the save. Row 1 is
				// overwritten and cinsiyet is stored as an empty string.
				if (bilgi && mernis) {
					KayitGuncelle(1,adi.getText().toString(),soyadi.getText().toString(),tcNo.getText().toString(), telefons, mail.getText().toString(), "");
					ToasGuncellendi();
					startActivity(new Intent(KisiBilgisi.this, Anasayfa.class));
				}
			}
		});

	}

	/**
	 * Builds a JSON body with IdentificationNumber, Name and Surname, posts it and reads Status
	 * from the reply. It returns false only when an exception is thrown. An empty entity returns
	 * true without touching mernis, which stays false from the click's reset.
	 */
	public boolean MernisKontrol(String adi, String soyAdi, String tcs) {

		String basvuruGonderUrl = "http://identity.example:82/Mobile.svc/checkidentity";

		JSONObject jsonobj = new JSONObject();

		try {
			jsonobj.put("IdentificationNumber", tcs);
			jsonobj.put("Name", adi);
			jsonobj.put("Surname", soyAdi);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppostreq = new HttpPost(basvuruGonderUrl);
			StringEntity se = new StringEntity(jsonobj.toString(), "UTF-8");
			httppostreq.setEntity(se);
			httppostreq.setHeader("Content-Type", "application/json");

			// Any exception from running the request lands in the catch below and turns into a
			// false return.
			HttpResponse httpresponse = calistir(httpclient, httppostreq);
			HttpEntity resultentity = httpresponse.getEntity();

			if (resultentity != null) {
				InputStream inputstream = resultentity.getContent();
				Header contentencoding = httpresponse
						.getFirstHeader("Content-Encoding");
				// A gzip-encoded reply is unwrapped before it is read as text.
				if (contentencoding != null
						&& contentencoding.getValue().equalsIgnoreCase("gzip")) {
					inputstream = new GZIPInputStream(inputstream);
				}

				String resultstring = convertStreamToString(inputstream);

				inputstream.close();
				JSONObject mernis_cevap = new JSONObject(resultstring);
				// A reply without Status makes getString throw a JSONException, which also gives a
				// false return.
				if(mernis_cevap.getString("Status").equals("true")) {
					mernis = true;
					return true;
				} else {
					mernis = false;
					return true;
				}
			} else
				return true;

		} catch (Exception e) {
			return false;
		}
	}

	// convert inputstream to string
	private String convertStreamToString(InputStream is) {
		// Joins the lines without their separators, which is harmless for a JSON body. On a read
		// error it shows a toast and returns what was read so far.
		StringBuilder total = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		String line;
		try {
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
		} catch (Exception e) {
			Toast.makeText(KisiBilgisi.this, "Stream Exception",
					Toast.LENGTH_SHORT).show();
		}
		return total.toString();
	}



	/**
	 * Writes every column except id into the row whose id matches. The long id is concatenated
	 * into the WHERE clause, so no quoting is needed. With no such row, nothing changes.
	 */
	public void KayitGuncelle(long id,String adi, String soyadi, String tcno ,String telefonu, String maili, String cinsiyeti) {
		ContentValues cv = new ContentValues();
		cv.put("ad", adi);
		cv.put("soyad", soyadi);
		cv.put("tc", tcno);		
		cv.put("telefon", telefonu);
		cv.put("mail", maili);
		cv.put("cinsiyet", cinsiyeti);
	
		SQLiteDatabase db = veritabani.getWritableDatabase();
		db.update("KISI", cv, "id=" + id, null);
	}

	
	/**
	 * Returns every row of KISI in the kolon columns, with no filter or ordering; each call opens
	 * a new cursor.
	 */
	protected Cursor kayitGetir() {
		SQLiteDatabase db = veritabani.getReadableDatabase();
		Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);
		startManagingCursor(c);//Aktivite tarafından yönetilmesini sağlıyor.
		return c;
	}
	
	/**
	 * Moves to the first row of a new cursor. It is only called after onCreate found a first row
	 * with id 1, so that row exists.
	 */
	protected void KayitGoster(){
		Cursor crs = kayitGetir();					
		
		crs.moveToNext();
		String ad = crs.getString(crs.getColumnIndex("ad"));
		String soyad = crs.getString(crs.getColumnIndex("soyad"));
		String tc = crs.getString(crs.getColumnIndex("tc"));
		String telefon = crs.getString(crs.getColumnIndex("telefon"));
		String mail = crs.getString(crs.getColumnIndex("mail"));
		crs.getString(crs.getColumnIndex("cinsiyet"));
		
	
		EditText ad1 = (EditText) findViewById(R.id.ad_editText);
		ad1.setText(ad);
		EditText soyad1 = (EditText) findViewById(R.id.soyadi_editText);
		soyad1.setText(soyad);
		
		EditText tc1 = (EditText) findViewById(R.id.tc_no_editText);
		tc1.setText(tc);
		EditText telefon1 = (EditText) findViewById(R.id.telefon_editText);
		telefon1.setText(telefon);
		EditText mail1 = (EditText) findViewById(R.id.email_editText);
		mail1.setText(mail);

	
	}
	
	/**
	 * Inserts a new row with the given values; insertOrThrow throws an SQLException on failure
	 * instead of returning -1.
	 */
	protected void kayitEkle(String adi, String soyadi, String tcno ,String telefonu, String maili, String cinsiyeti) {    
		SQLiteDatabase db =  veritabani.getWritableDatabase();
		ContentValues cv = new ContentValues();  
		
		cv.put("ad", adi);
		cv.put("soyad", soyadi);
		cv.put("tc", tcno);		
		cv.put("telefon", telefonu);
		cv.put("mail", maili);
		cv.put("cinsiyet", cinsiyeti);

		db.insertOrThrow("KISI", null, cv);
	}
}
