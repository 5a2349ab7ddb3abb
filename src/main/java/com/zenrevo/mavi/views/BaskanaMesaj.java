/*
 * Collects a citizen's message to the mayor and posts it as JSON to a web service. onCreate opens
 * the local person database and reads the first KISI row. When that row's id is 1, it pre-fills
 * the name, surname, ID number and phone fields and keeps the stored mail in posta. baskanaGonder,
 * a click handler, reads the fields, appends the auth code to the URL, posts the body, parses the
 * reply into baskan_cevap and shows a toast. It then returns to Anasayfa whether or not the send
 * worked.
 */
package com.zenrevo.mavi.views;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrevo.mavi.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BaskanaMesaj extends BaseActivity {
	
	public TextView adi = null;
	public TextView soyadi = null;
	public TextView tcNo = null;
	public TextView telefon = null;
	public TextView mail = null;
	private Spinner konu;
	int flag;
	VeriTabaniKisi veritabani;
	public EditText aciklama = null;
	/**
	 * KisiGoster-style lookups use these names through getColumnIndex, so each entry must match a
	 * column of the KISI table.
	 */
	String[] kolon = {"id", "ad", "soyad", "tc", "telefon", "mail", "cinsiyet" };
	String[] kolonIzin = {"id", "kod"};
	public String posta;
	/**
	 * Holds the parsed reply of the last send; it is null after any failure in the request block,
	 * and that null is what triggers the error toast.
	 */
	JSONObject baskan_cevap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setActivityName("Başkana Mesaj");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baskana_mesaj);

		veritabani = new VeriTabaniKisi(this);
    	ExpandablePanel panel3 = (ExpandablePanel) findViewById(R.id.panel3);
        // The handle is cast to ImageView, so the panel's handle view in the layout must be an
        // ImageView, or expanding throws ClassCastException.
        panel3.setOnExpandListener(new ExpandablePanel.OnExpandListener() {

			@Override
			public void onExpand(View handle, View content) {
				((ImageView)handle).setImageResource(R.drawable.arrow_up);				
			}

			@Override
			public void onCollapse(View handle, View content) {
				((ImageView)handle).setImageResource(R.drawable.arrow_down);				
			}
		});		
		
		adi = (TextView) findViewById(R.id.ad_editText3);
		soyadi = (TextView) findViewById(R.id.soyadi_editText3);
		tcNo = (TextView) findViewById(R.id.tc_no_editText3);
		telefon = (TextView) findViewById(R.id.telefon_editText3);
		aciklama = (EditText) findViewById(R.id.basvuru_aciklama3);		
		// Only the first row is read; with an empty table flag keeps its default 0, so the form
		// stays blank.
		Cursor crs = kayitGetir();
		if (crs.moveToNext()) {

			flag=crs.getInt(crs.getColumnIndex("id"));
		}
		if (flag == 1) {
			KayitGoster();
		}	

	}
	
	/**
	 * The View parameter lets the layout bind this as an onClick handler.
	 */
	public void baskanaGonder(View v) throws MalformedURLException, URISyntaxException {
		String adis = adi.getText().toString();
		String soyadis = soyadi.getText().toString();
		String tcs = tcNo.getText().toString();
		String telefons = telefon.getText().toString();
		String aciklamis = aciklama.getText().toString();
		String wurl = "http://api.example:82/Mobile.svc/mayor/write?auth=";
		// The auth code from setIZIN_KODU is appended directly after "auth=" in the query string.
		String izin = setIZIN_KODU();
		wurl = wurl+izin;
		JSONObject jsonobj = new JSONObject();
		
		try {
			
			jsonobj.put("IdentificationNumber", tcs);
			jsonobj.put("Name", adis);
			jsonobj.put("Surname", soyadis);

			// Email is not typed on this screen; it comes from posta, which only KayitGoster fills
			// from the stored record.
			jsonobj.put("Email", posta);
			jsonobj.put("MobilePhoneNumber", telefons);
			jsonobj.put("Content", aciklamis);

		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		// Every failure in this block, from the request, the stream or JSON parsing, falls to the
		// single catch below, which clears baskan_cevap.
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppostreq = new HttpPost(wurl);
			StringEntity se = new StringEntity(jsonobj.toString(), "UTF-8");

			httppostreq.setEntity(se);

			httppostreq.setHeader("Content-Type", "application/json");

			HttpResponse httpresponse = calistir(httpclient, httppostreq);

			HttpEntity resultentity = httpresponse.getEntity();

			if (resultentity != null) {

				InputStream inputstream = resultentity.getContent();
				Header contentencoding = httpresponse
						.getFirstHeader("Content-Encoding");

				// The body is unzipped only when the server marks it gzip, so a plain body is read
				// as is.
				if (contentencoding != null
						&& contentencoding.getValue().equalsIgnoreCase("gzip")) {
					inputstream = new GZIPInputStream(inputstream);
				}

				String resultstring = convertStreamToString(inputstream);

				inputstream.close();

				baskan_cevap = new JSONObject(resultstring);
				// A reply without "Data", "ContactID" or "RequestID" throws JSONException here,
				// which routes control to the catch and the error toast.
				JSONObject baskan_cevap_data = baskan_cevap.getJSONObject("Data");
				String iletisim_no = baskan_cevap_data.getString("ContactID");
				String istek_no = baskan_cevap_data.getString("RequestID");
				if (baskan_cevap != null) {
					Toast.makeText(this, "Mesajınız Gönderildi.", Toast.LENGTH_SHORT).show();
				} 
				else {
					Toast.makeText(this, "Bir Hata Oluştu.", Toast.LENGTH_SHORT).show();}

			}
		} catch (Exception e) {
			baskan_cevap = null;
		}
		// Whether the send succeeded or failed, control falls through to open Anasayfa and finish,
		// so this form is always closed after a tap.
		if (baskan_cevap == null) {
			Toast.makeText(this, "Bir Hata Oluştu.", Toast.LENGTH_SHORT).show();
		}	
		Intent intent = new Intent(this, Anasayfa.class);
		startActivity(intent);
		finish();	
	}
	
	/**
	 * Lines are joined with no separator, which drops newlines but keeps JSON valid; on a read
	 * error the toast shows and the text read so far is returned.
	 */
	private String convertStreamToString(InputStream is) {

		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		StringBuilder total = new StringBuilder();
		String line;
		try {
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
		} catch (Exception e) {
			Toast.makeText(this, "Stream Exception", Toast.LENGTH_SHORT).show();

		}

		return total.toString();
	}

	protected Cursor kayitGetir() {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        // No selection or ordering is given, so every KISI row comes back in table order;
        // startManagingCursor ties the cursor's lifetime to this activity.
        Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);
        startManagingCursor(c);
        return c;
    }		

    /**
     * Assumes at least one row exists; onCreate calls it only after reading id 1 from the first
     * row.
     */
    protected void KayitGoster() {			 
		Cursor crs = kayitGetir();
		crs.moveToNext();
		String ad = crs.getString(crs.getColumnIndex("ad"));
		String soyad = crs.getString(crs.getColumnIndex("soyad"));
		String tc = crs.getString(crs.getColumnIndex("tc"));
		String telefon = crs.getString(crs.getColumnIndex("telefon"));
		posta = crs.getString(crs.getColumnIndex("mail"));
		
		TextView ad1=(TextView)findViewById(R.id.ad_editText3);
		ad1.setText(ad);		
		TextView soyad1=(TextView)findViewById(R.id.soyadi_editText3);
			soyad1.setText(soyad);			
		TextView tc1=(TextView)findViewById(R.id.tc_no_editText3);		
			tc1.setText(tc);			
		TextView telefon1=(TextView)findViewById(R.id.telefon_editText3);		
			telefon1.setText(telefon);			
		
	}

    /**
     * Reads the id and kod columns of the IZIN table in the same managed way as kayitGetir.
     */
    protected Cursor  kayitGetirIzin() {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor c = db.query("IZIN", kolonIzin, null, null, null, null, null);
        startManagingCursor(c);
        return c;
    }
}
