/*
 * Looks up one application's outcome by phone number and application code. onCreate pre-fills the
 * phone from the first KISI row when its id is 1. basvuru_no_sorgula checks both inputs, wraps
 * them in a YeniBasvuruMVC and passes it to basvuruSonucGetir. That method builds the incident
 * URL, fetches JSON through doInBackground and maps it to a BasSonuc. A "false" status shows
 * toasts; any other status opens BasvuruSonucGoster with the BasSonuc as an extra.
 */
package com.zenrevo.mavi.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.models.BasSonuc;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BasvuruNoSorgula  extends BaseActivity{	
	
	// progress dialog
    public ProgressDialog haber_yükleniyor;
    public EditText telefon = null;
    public EditText basvurKodu = null;
    VeriTabaniKisi veritabani;
    int flag;
    String[] kolon = { "id", "ad", "soyad", "tc", "telefon", "mail", "cinsiyet" };
    String[] kolonIzin = {"id", "kod"};
    /**
     * Static, so the last parsed reply is shared by every instance of this class; doInBackground
     * overwrites it on each call.
     */
    static JSONObject jObj = null;


    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setActivityName("Başvuru No Sorgula");
		super.onCreate(savedInstanceState); 
        setContentView(R.layout.basvuru_no_sorgula);
		veritabani = new VeriTabaniKisi(this);
        Cursor crs = kayitGetir();

        if (crs.moveToNext()) {

            flag = crs.getInt(crs.getColumnIndex("id"));
        }
        if (flag == 1) {
            KayitGoster();
        }
		 
	}

    protected Cursor kayitGetir() {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);        
        startManagingCursor(c);
        return c;
    }

    protected void KayitGoster() {
        Cursor crs = kayitGetir();
        crs.moveToNext();
        String telefon = crs.getString(crs.getColumnIndex("telefon"));       
     
        EditText telefon1 = (EditText) findViewById(R.id.basvuru_no_sorgula_telefon);
        telefon1.setText(telefon);

    }

	public void basvuru_no_sorgula( View view ) throws JSONException{
		
		YeniBasvuruMVC basvuruMVC;
		// The lookup reads only the phone and server id from this object, so id and the empty
		// strings do not affect the query.
		int id = 312;
		String serverId;
		String tipi = "";
		String ad = "";
		String soyad = "";
		String tc = "";
		String telefonu;
		String maili = "";		
		String konu = "";
		String aciklama = "";
		String adres = "";
		String longi = "";
		String lati = "";
		String path1="";
		String path2="";
		String path3="";
		
		EditText telefon1 = (EditText) findViewById(R.id.basvuru_no_sorgula_telefon);
		telefonu = telefon1.getText().toString();
		
		EditText basvuruKodu = (EditText) findViewById(R.id.basvuru_no_sorgula_kod);
		serverId = basvuruKodu.getText().toString();
		
		
		
		 basvuruMVC = new YeniBasvuruMVC(id, serverId, tipi, ad, soyad, tc,
				telefonu, maili, konu, aciklama, adres, longi, lati, path1, path2, path3);
				
		 // The phone is checked first, so when both are empty only the phone gets an error. Input
		 // is not trimmed, so a single space passes the check.
		 if (telefonu.equalsIgnoreCase("")) {
				
				telefon1.setHint("Telefon Gereklidir.");
				telefon1.setError("Lütfen Yazınız");
				
			}
			else if (serverId.equalsIgnoreCase("")) {
				
				basvuruKodu.setHint("Başvuru Kodu Gereklidir.");
				basvuruKodu.setError("Lütfen Yazınız");
			}
		 else{
				BasSonuc basSonuc = basvuruSonucGetir(basvuruMVC);
									
				// "false" marks both a service error and a local failure; in either case the first
				// toast shows the reason text taken from aciklama.
				if(basSonuc.status.equals("false")){

					Toast.makeText(this, basSonuc.aciklama, Toast.LENGTH_LONG).show();
					Toast.makeText(this, "Bilgi Sayfasında Yeralan Telefon Numarınızın Başvuru No ile Uyumlu Olması Gerekir.", Toast.LENGTH_LONG).show();
					}
				else{
					Intent intent = new Intent(this, BasvuruSonucGoster.class);
					// The receiving screen reads this back with getSerializableExtra under the
					// same key "basSonuc".
					intent.putExtra("basSonuc", basSonuc);
					startActivity(intent);
					}
			}
      }
	
	
	public BasSonuc basvuruSonucGetir (YeniBasvuruMVC basvuruMVC) throws JSONException {
		BasSonuc basSonuc = null;
		String izin=setIZIN_KODU();
		String tel = basvuruMVC.getTelefonu();
		String servid = basvuruMVC.getServerID();
		// Uri.encode escapes each path segment, so a phone typed as "0532 111" is sent as
		// "0532%20111" and cannot split the path.
		String url="http://api.example:82/Mobile.svc/incident/"+Uri.encode(tel)+"/"+Uri.encode(servid)+"?auth="+izin;
		JSONObject json= doInBackground(url);
		// A null reply becomes a "false" result, so the caller shows its error toasts instead of
		// throwing.
		if (json == null) {
			return new BasSonuc("false", "false", "Bir Hata Oluştu.", "false");
		}
		String durum=json.getString("Status");
		
		
		// The service's Status is compared as the string "true". On success the Incident fields
		// map to status, Result, Description and DateOfEvent; otherwise the Error text becomes the
		// description.
		if(durum.equals("true"))
		{
			JSONObject jsonTmp = json.getJSONObject("Incident");
			String status = jsonTmp.getString("Status");
			String adres = jsonTmp.getString("Result");
			String aciklama = jsonTmp.getString("Description");
			String date = jsonTmp.getString("DateOfEvent");			
			basSonuc = new BasSonuc(status, adres, aciklama, date);
			
		}
		else{
			String hata = json.getString("Error");
			basSonuc = new BasSonuc("false", "false", hata, "false");
			
		}
		  
		return basSonuc;
	  }
	
	/**
	 * Runs the GET on the calling thread through calistir. Any non-200 status or I/O error leaves
	 * responseString as "", and parsing "" throws JSONException, so the method returns null in
	 * every failure case.
	 */
	public JSONObject doInBackground(String url) {
        
        org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        String responseString = "";
        try {
            HttpResponse response = calistir(httpclient, httpget);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                responseString = out.toString();
            } else {

                // The entity content is closed before throwing so the connection is released even
                // though the body is discarded.
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
        try {
            jObj = new JSONObject(responseString);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            jObj = null;

        }


        return jObj;
  }
	/**
	 * Reads the id and kod columns of the IZIN table into a cursor managed by this activity.
	 */
	protected Cursor  kayitGetirIzin() {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor c = db.query("IZIN", kolonIzin, null, null, null, null, null);
        startManagingCursor(c);
        return c;
    }
}
