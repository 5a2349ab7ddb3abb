/*
 * Shows one application's result: date, status, source and description. The data arrives either as
 * a BasSonuc extra from BasvuruNoSorgula or as a YeniBasvuruMVC extra. In the second case onCreate
 * fetches the incident itself through basvuruSonucGetir and doInBackground. The status is painted
 * with a green background when it equals "KAPALI".
 */
package com.zenrevo.mavi.views;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.models.BasSonuc;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BasvuruSonucGoster extends BaseActivity{

    /**
     * After onCreate this holds the result on screen: the extra as passed, or the one fetched for
     * a YeniBasvuruMVC.
     */
    public BasSonuc basSonuc;
    private YeniBasvuruMVC basvuruMVC;
    
    VeriTabaniKisi veritabani;
    String[] kolonIzin = {"id", "kod"};
    static JSONObject jObj = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setActivityName("Başvurularım");
		super.onCreate(savedInstanceState);
        setContentView(R.layout.basvuru_sonuc_goster);
        
        veritabani = new VeriTabaniKisi(this);
        basSonuc = (BasSonuc) getIntent().getSerializableExtra("basSonuc");
        // From BasvurularimYeni a sent application comes instead; its status is asked of the service.
        basvuruMVC = (YeniBasvuruMVC) getIntent().getSerializableExtra("basvuruMVC");
        // A fetched result replaces any BasSonuc extra. On failure the activity finishes and
        // returns early, so the views below are never filled with missing data.
        if (basvuruMVC != null) {
            try {
                basSonuc = basvuruSonucGetir(basvuruMVC);
            } catch (JSONException e) {
                Toast.makeText(this, "Bir Hata Oluştu.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // only the date part of "DateOfEvent" is shown
        TextView tarih = (TextView)findViewById(R.id.basvuru_tarihi);
        // Splitting on spaces turns a value such as "A B" into the tokens "A" and "B", and only
        // the first token is displayed.
        StringTokenizer st2 = new StringTokenizer(basSonuc.date, " ");

        List<String> tarihler = new ArrayList<String>();

        while (st2.hasMoreElements()) {
            tarihler.add((String) st2.nextElement());
        }
        tarih.setText(tarihler.get(0));

        TextView status = (TextView)findViewById(R.id.basvuru_status);
        status.setText(basSonuc.status);
        // The comparison is exact and case-sensitive, so "kapali" would not get the green
        // background.
        if(basSonuc.status.equals("KAPALI")){
        	status.setBackgroundResource(R.drawable.arka_yesil);
        }

        TextView source = (TextView)findViewById(R.id.basvuru_adresi);
        // Here result carries the incident's "Source", while BasvuruNoSorgula fills the same field
        // from "Result".
        source.setText(basSonuc.result);

        TextView aciklama = (TextView)findViewById(R.id.basvuru_aciklmasi1);
        aciklama.setText(basSonuc.aciklama);
        
  }

  /**
   * Unlike the lookup screen, an empty phone is replaced by "312" before the URL is built. Status
   * is not checked, so a reply without "Incident" throws JSONException, and a null reply is thrown
   * as one too; onCreate handles both.
   */
  public BasSonuc basvuruSonucGetir (YeniBasvuruMVC basvuruMVC) throws JSONException {
    BasSonuc basSonuc = null;
    String izin=setIZIN_KODU();
    String tel = basvuruMVC.getTelefonu();
   
    if (tel.equals("")){
    	tel="312";
    }
    
    String servid = basvuruMVC.getServerID();
    String url="http://api.example:82/Mobile.svc/incident/"+Uri.encode(tel)+"/"+Uri.encode(servid)+"?auth="+izin;
    JSONObject json= doInBackground(url);
    if (json == null) {
        throw new JSONException("Bir Hata Oluştu.");
    }
    JSONObject jsonTmp = json.getJSONObject("Incident");
    
    String status = jsonTmp.getString("Status");
    String adres = jsonTmp.getString("Source");
    String aciklama = jsonTmp.getString("Description");
    String date = jsonTmp.getString("DateOfEvent");

    basSonuc = new BasSonuc(status, adres, aciklama, date);
    
    return basSonuc;
  }

  /**
   * Returns null on any non-200 status or I/O error, because the empty response string cannot be
   * parsed as JSON.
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
   * Reads the id and kod columns of the IZIN table into a cursor whose lifetime follows this
   * activity.
   */
  protected Cursor  kayitGetirIzin() {
      SQLiteDatabase db = veritabani.getReadableDatabase();
      Cursor c = db.query("IZIN", kolonIzin, null, null, null, null, null);
      startManagingCursor(c);
      return c;
  }
}
