/*
 * Activity screen for entering a name, surname, TC number, phone and e-mail and saving them to the
 * local database. A click on the save button first runs local checks: the name, surname and phone
 * fields must not be empty, and the 11-digit TC number must pass three checksum tests. It then
 * sends the name, surname and number to a remote identity check through MernisKontrol. Only when
 * both stages pass does it insert a KISI row via kayitEkle and open Anasayfa. The click handler
 * and MernisKontrol share the bilgi and mernis flags, so the network call must finish before those
 * flags are read.
 */
package com.zenrevo.mavi.views;

import android.app.Activity;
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

public class KisiBilgisiIlk extends Activity{

	
	/**
	 * Digits of the entered TC number, with t1 the first, refilled on each click before the
	 * checksum tests.
	 */
	int t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11;
	int  flag;
	/**
	 * Result of the local TC checks for the current click; when false, the TC field is also marked
	 * with an error.
	 */
	boolean tcDogru;
	
	VeriTabaniKisi veritabani;

	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	private Button btnDisplay;
	String cinsiyet;
	/**
	 * bilgi stays true only if every local check passes. mernis is set only by MernisKontrol and
	 * is true only when the service replied with Status "true". The click handler resets both at
	 * the start of each click.
	 */
	boolean bilgi = true,mernis=false;
	
	public void ToasGuncellendi(){
		Toast.makeText(this, getString(R.string.gucellendi), Toast.LENGTH_SHORT).show();	
	}
	
	public void ToasKaydedildi(){
		Toast.makeText(this, getString(R.string.kaydedildi), Toast.LENGTH_SHORT).show();
	}
	 public String IZIN_KODU = null;
	
	/**
	 * Columns read by kayitGetir, matching the KISI table created in VeriTabaniKisi.
	 */
	String[] kolon={"id",  "ad" ,"soyad","tc","telefon","mail","cinsiyet"};	 
	  
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 	super.onCreate(savedInstanceState);
		 	setContentView(R.layout.kisi_bilgisi_ilk);
		 	
		 	veritabani = new VeriTabaniKisi(this);
		 	
		 	final EditText adi = (EditText)findViewById(R.id.ki_ad_editText);
		 	final EditText soyadi = (EditText)findViewById(R.id.ki_soyadi_editText);
		 	final EditText tcNo = (EditText)findViewById(R.id.ki_tc_no_editText);
		 	final EditText telefon = (EditText)findViewById(R.id.ki_telefon_editText);
		 	final EditText mail = (EditText)findViewById(R.id.ki_email_editText);
		 	ImageButton btnTikla=(ImageButton)findViewById(R.id.kisi_kaydet);

		 	btnTikla.setOnClickListener(new View.OnClickListener() {
		 		
				@Override
				public void onClick(View v) {
					String telefons = telefon.getText().toString();
					String tcs = tcNo.getText().toString();

					String strAdi = adi.getText().toString();
					String strSoyadi = soyadi.getText().toString();
				

					// Reset on every click so that a previous attempt's failure or success does
					// not carry over.
					tcDogru = true;
			        bilgi = true;
			        mernis = false;
			        
			        // A value that is empty, shorter than 11 characters or made of eleven zeros
			        // fails at once. Longer input is not rejected here.
			        int tcLength = tcs.length();
			       
			        //TC kimlik no degeri 11 haneden kisa oldugunda veya
			        		//Deger girilmeden gonderildiginde hata verir
			        if(tcs.equalsIgnoreCase("") || tcLength < 11
			        		|| tcs.equalsIgnoreCase("00000000000")){
			        	tcDogru = false;
			        	bilgi = false;
			        }
			        else{
			        		//Girilen TC degerinin haneleri ayri ayri alinir
			        		t1 = Integer.parseInt(tcs.substring(0, 1));	t2 = Integer.parseInt(tcs.substring(1, 2));
							// Every character read here must be a digit, otherwise
							// Integer.parseInt throws.
							t3 = Integer.parseInt(tcs.substring(2, 3));	t4 = Integer.parseInt(tcs.substring(3, 4));
							t5 = Integer.parseInt(tcs.substring(4, 5)); t6 = Integer.parseInt(tcs.substring(5, 6));
							// Worked example with 10000000146. The first ten digits sum to 6, and
							// 6 % 10 equals t11 = 6. The odd positions sum to 2 and the even
							// positions to 0, so (7*2 + 9*0) % 10 = 4 equals t10. Finally (2*8) %
							// 10 = 6 equals t11, so the number passes all three tests.
							t7 = Integer.parseInt(tcs.substring(6, 7));	t8 = Integer.parseInt(tcs.substring(7, 8));
							t9 = Integer.parseInt(tcs.substring(8, 9));	t10 = Integer.parseInt(tcs.substring(9, 10));
							// t11 takes the whole rest of the string, so input longer than 11
							// characters is compared as one multi-digit number; for example,
							// 10000000140006 parses t11 as 6 and passes.
							t11 = Integer.parseInt(tcs.substring(10));
							//Ilk 10 deger toplanip 10 ile mod a vurulunca gelen deger son degere
							//esit olmazsa hata verir
					     if(((t1+t3+t5+t7+t9+t2+t4+t6+t8+t10)%10)!= t11 ){
							tcDogru = false;
							bilgi = false;
					    }
					    else
					    {
					    	//1,3,5,7,9. hanelerin toplami 7 ile, 2,4,6,8. hanelerin toplami 9 ile carpilip toplanir;
					    	//10 a gore modu 10. haneye esit degilse hata verir
					    	if(((7*(t1+t3+t5+t7+t9))+(9*(t2+t4+t6+t8)))%10 != t10){
					    		tcDogru = false;
								bilgi = false;
					    	}
					    	else{
					    		//Bulanan TC nin 1.3.5.7.9 degerleri toplamlari 
					    		//8 ile carpilip 10 a gore mod lanir sonuc sahip olduginiz TC nin son degerine esit degilse HATA VERIR.
					    		if(((t1+t3+t5+t7+t9)*8)%10 != t11){
					    			tcDogru = false;
									bilgi = false;
					    		}
					    	}
					    	
					    }
			        }

					// The name, surname and phone checks clear only bilgi, so the TC field shows
					// an error only for TC failures. The e-mail field is never checked and may be
					// empty.
					if(strAdi.equals("")){
						adi.setHint("Ad Giriniz");
						adi.setError("Lütfen Düzeltiniz");
						bilgi = false;
					}

					if(strSoyadi.equals("")){
						soyadi.setHint("Soyadı Giriniz");
						soyadi.setError("Lütfen Düzeltiniz");
						bilgi = false;
					}
					
					if (!tcDogru){
						tcNo.setHint("TC NO Geçerli Değil");
						tcNo.setError("Lütfen Düzeltiniz");
					}


					if(telefons.equalsIgnoreCase("")){
						telefon.setHint("Gereklidir.");
						telefon.setError("Lütfen Yazınız");
						bilgi = false;
					}
					
					// Any local failure shows one generic dialog and skips the network check
					// entirely.
					if (bilgi == false) {
						AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(KisiBilgisiIlk.this);
						 
						alertDialogBuilder2.setTitle("Kişi Bilgisi");
						alertDialogBuilder2.setMessage("Girdiğiniz Bilgileri Kontrol Edin")
						.setCancelable(true)
						.setNegativeButton("Tamam",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog2,int id) {
							dialog2.cancel();
						}
						});
		    			 
						AlertDialog alertDialog2 = alertDialogBuilder2.create();
				
						alertDialog2.show();
					            
					} else {
						// Mernis  Kontrolüne Gönderilir.
						if(!MernisKontrol(strAdi, strSoyadi, tcs)){
							// Eğer İnternet Bağlantısı Yok ise
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(KisiBilgisiIlk.this);
							 
							// Reached when MernisKontrol returned false, which happens on any
							// exception in the request or in parsing its reply, not only when
							// there is no connection.
							alertDialogBuilder.setTitle("Hata");
							alertDialogBuilder.setMessage("İnternet Bağlantınızı Kontrol Edin")
							.setCancelable(true)
							.setNegativeButton("Tamam",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
							});
			    			 
							AlertDialog alertDialog = alertDialogBuilder.create();
					
							alertDialog.show();
						}else if(mernis != true){
				 
							// Eğer Mernis Doğrulaması Doğru Değilse
							adi.setError("TC No ile Uyumlu Değil");
							// Reached when the request completed but mernis stayed false. This
							// includes a reply with no body, because MernisKontrol then returns
							// true without setting mernis.
							soyadi.setError("TC No ile Uyumlu Değil");
							tcNo.setError("Ad ve/veya Soyad ile Uyumlu Değil");
				 
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(KisiBilgisiIlk.this);
							 
							alertDialogBuilder.setTitle("TC Kimlik No Hatası");
							alertDialogBuilder.setMessage("Girdiğiniz Bilgileri Kontrol Edin")
							.setCancelable(true)
							.setNegativeButton("Tamam",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
							});
			    			 
							AlertDialog alertDialog = alertDialogBuilder.create();
					
							alertDialog.show();
						}
				 
						// The branches above do not return, so this check rereads both flags and
						// passes only after a completed request with Status "true". The cinsiyet
						// column is stored as an empty string.
						if(bilgi == true && mernis == true){
							kayitEkle(strAdi,  strSoyadi ,tcs,telefons,mail.getText().toString(),"");
							ToasKaydedildi();
							startActivity(new Intent(KisiBilgisiIlk.this,Anasayfa.class));
						}
					}
				}
			});
	 }
	
	/**
	 * Posts the name, surname and TC number as a JSON object and stores the verdict in the mernis
	 * field. The return value only says whether the exchange ended without an exception, so
	 * callers must read mernis for the match result. A missing Status key or a body that is not
	 * JSON throws inside the try and also yields false.
	 */
	public boolean MernisKontrol(String adi, String soyAdi, String tcs){
			
		String basvuruGonderUrl = "http://api.example:82/Mobile.svc/checkidentity";
	
		JSONObject jsonobj = new JSONObject();
		
		try {
			jsonobj.put("IdentificationNumber", tcs);
			jsonobj.put("Name", adi);
			jsonobj.put("Surname", soyAdi);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		boolean internet_aktif;
		try {
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppostreq = new HttpPost(basvuruGonderUrl);
			// The body is encoded as UTF-8, so non-ASCII letters in names are sent intact.
			StringEntity se = new StringEntity(jsonobj.toString(),"UTF-8"); //Passing the parameters in JSON format to the server
			
			httppostreq.setEntity(se);
			httppostreq.setHeader("Content-Type", "application/json");
			// Any exception thrown while executing the request lands in the catch below and makes
			// the method return false.
			HttpResponse httpresponse = BaseActivity.calistir(httpclient, httppostreq);
			
			HttpEntity resultentity = httpresponse.getEntity();
			if (resultentity != null) {
				InputStream inputstream = resultentity.getContent();
				// Gzip-compressed replies are unwrapped before reading, based on the
				// Content-Encoding header.
				Header contentencoding = httpresponse.getFirstHeader("Content-Encoding");
				if (contentencoding != null
						&& contentencoding.getValue().equalsIgnoreCase("gzip")) {
					inputstream = new GZIPInputStream(inputstream);
				}
				String resultstring = convertStreamToString(inputstream);
				inputstream.close();
				JSONObject mernis_cevap = new JSONObject(resultstring);
				
				// Status is compared as text, so only the exact string "true" counts as a match.
				if(mernis_cevap.getString("Status").equals("true")){
					mernis = true;
				} else {
					// MERNİS KONTROLÜNDEN GEÇEMEZSE YAPILACAKLAR
					mernis = false;
				}
				
			}
			// This is set even when the response had no entity; in that case mernis keeps the
			// false value the click handler gave it.
			internet_aktif = true; // İnternet var işlemler başarılı
			
		} catch (Exception e) {
			internet_aktif= false; // İnternet yok
		 	
		}
		return internet_aktif;
	}
	
	/**
	 * Reads the stream line by line and joins the lines without separators, which keeps a JSON
	 * body intact. It decodes with the platform default charset. On a read error it shows a toast
	 * and returns whatever was read so far.
	 */
	private String convertStreamToString(java.io.InputStream is) {
		StringBuilder total = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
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
	 
	 /**
	  * Overwrites all six data columns of the KISI row whose id equals the given id; if no row
	  * matches, nothing changes.
	  */
	 public void KayitGuncelle(long id, String adi, String soyadi,String tcno,String telefonu,String maili,String cinsiyeti){

		  ContentValues cv = new ContentValues();
		  
		  cv.put("ad", adi);
		  cv.put("soyad", soyadi);
		  cv.put("tc", tcno);
		  cv.put("telefon", telefonu);
		  cv.put("mail",maili);
		  cv.put("cinsiyet",cinsiyeti);
		  SQLiteDatabase db = veritabani.getWritableDatabase();
		  db.update("KISI", cv, "id=" + id, null);
		        
	 }
	 
	 /**
	  * Returns every KISI row with the kolon columns and no ordering. startManagingCursor ties the
	  * cursor's closing to this activity's lifecycle.
	  */
	 protected Cursor kayitGetir() {
	  	 SQLiteDatabase db =veritabani.getReadableDatabase();
	  	 Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);
	  	 startManagingCursor(c);
	  	 return c;
	 }

	 /**
	  * Copies the first row from kayitGetir into the edit texts. The table must hold at least one
	  * row, because otherwise moveToNext returns false and the column reads fail.
	  */
	 protected void KayitGoster(){
			Cursor crs = kayitGetir();
			crs.moveToNext();
			String ad = crs.getString(crs.getColumnIndex("ad"));
			String soyad = crs.getString(crs.getColumnIndex("soyad"));
			String tc = crs.getString(crs.getColumnIndex("tc"));
			String telefon = crs.getString(crs.getColumnIndex("telefon"));
			String mail =crs.getString(crs.getColumnIndex("mail"));
			crs.getString(crs.getColumnIndex("cinsiyet"));
	    	
			EditText ad1= (EditText)findViewById(R.id.ad_editText);
	        ad1.setText(ad);
			
		    EditText soyad1=(EditText)findViewById(R.id.soyadi_editText);
			soyad1.setText(soyad);
			
		    EditText tc1=(EditText)findViewById(R.id.tc_no_editText);
		  	tc1.setText(tc);
		  	
		  	EditText telefon1=(EditText)findViewById(R.id.telefon_editText);
			telefon1.setText(telefon);
		  	
			EditText mail1=(EditText)findViewById(R.id.email_editText);
			mail1.setText(mail);
	}
	 
	 /**
	  * Inserts one KISI row, with id filled by AUTOINCREMENT. insertOrThrow raises SQLException
	  * instead of returning -1 when the insert fails.
	  */
	 protected void kayitEkle(String adi,String soyadi,String tcno,String telefonu,String maili,String cinsiyeti) {
		 	SQLiteDatabase db =veritabani.getWritableDatabase();
		 	ContentValues cv=new ContentValues();
		 	cv.put("ad", adi);
		 	cv.put("soyad", soyadi);
		 	cv.put("tc", tcno);
	    	cv.put("telefon", telefonu);
	    	cv.put("mail", maili);
	    	cv.put("cinsiyet", cinsiyeti);
	    	db.insertOrThrow("KISI",null, cv);
	 }
}
