/*
 * Collects an application form (name, surname, identity number, phone, description, address), up
 * to three photos and a map location, then stores it in the local BASVURU table, either directly
 * or after posting it as JSON to a remote service. onCreate fills the form from a YeniBasvuruMVC
 * passed in the intent, or else from the first KISI row, and wires the photo slots, the map button
 * and a shared change/delete dialog. Camera and gallery results come back through
 * onActivityResult, are saved as JPEG files and are placed into slots by changeImaget. The fields
 * path1..path3, resimsayisi, resimVar1..resimVar3 and degistir are the state shared by
 * changeImaget, resimSilme, the instance-state methods and the send/save methods, and slots are
 * filled from the first one onward so a count of N means slots 1..N hold photos.
 */
package com.zenrevo.mavi.views;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.map.LocationActivity;
import com.zenrevo.mavi.map.LocationActivityMap2;
import com.zenrevo.mavi.models.Harita;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YeniBasvuru extends BaseActivity {

	/**
	 * Database helper created in onCreate; every query and write in this class goes through it, so
	 * none of them may run before onCreate.
	 */
	VeriTabaniKisi veritabani;
	private static final String TAG_CONTACTS = "Data";
	private static final String TAG_ID = "ID";
	private static final String TAG_NAME = "Name";
	JSONArray contacts = null;

	/**
	 * bitmap1 is used as a scratch decode target by onCreate, resimSilme and ConvertImage64, so
	 * its content at any moment is whatever the last of them decoded.
	 */
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private Bitmap bitmap3;
	/**
	 * Set by the camera branch of the dialog built in onCreate to the timestamped file passed as
	 * EXTRA_OUTPUT.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Request codes that onActivityResult uses to tell gallery, camera and map results apart.
	 */
	private static final int PICK_FROM_CAMERA = 103;
	private static final int PICK_FROM_FILE = 203;
	private static final int GET_DATA_FROM_MAP = 303;
	private ImageView mImageView;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private Spinner konu;
	private Harita haritaGelen;
	/**
	 * Application handed over in the "basvuruMVC" extra; null when the form starts empty. Its id
	 * decides whether saving updates an existing row or inserts a new one.
	 */
	private YeniBasvuruMVC basvuruMVC;

	private String url = "http://mobile-service.example:82/Mobile.svc/types?auth=";
	static JSONObject jObj = null;
	public static String imageDefault = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAK3RFWHRDcmVhdGlvbiBUaW1lAE1vbiA1IERlYyAyMDA1IDEzOjMyOjM2IC0wNTAwvnCEEAAAAAd0SU1FB9UMBRU4K93HHi8AAAAJcEhZcwAACxIAAAsSAdLdfvwAAAAEZ0FNQQAAsY8L/GEFAAAE1ElEQVR42rVW22sjZRT/MjOZTO6dJpM0aXpLt+329rCtxehD0YUFXdAH3f0HFkF8Ef8AnwXf/QeKILrggiAsrC5dRVQUXFvbmt2maZtN0yabya1zydw9yfShSSfT7IKHYUi+fDm/c87v3ByGYaD/Uwj7nwVBYFmW43hd101THA4HjmN+vz8cDrtcrksBHJYelMvlfL4gSSqOk8Eg7XZ7TNXwNtoiinytVkVIoyhifHwsEAj0CwAmb23tUFRgcJAxNdoL/L1YLCAkLy7OkyR5CQBof/x4a2xsqh/V50XTtFxuN5V6hSAIO4CNjX9CocSLajdFURRJqszMzHSdY52X1JfTDgK2c5xw8bwDQBQ5ln3+cgD7+9l6nbsEgGEYjwc7Ojo0DL1/1UDA5ubm2tojWbZIyG5Okskkw5xmMnuyrNM04/P5ewUNyKvXq7ncs42Ng729Rr2uWYfu4pHX611YWJAk5fj4OJ/PqqpunElLqabpsqxynMiyp40GfNDhres9metZyRiGRSLRgYEQIMHTbCqiKIuiJMuyIEiiqOm6F6Em1Jx9ALuySLG/bTphemNlk8VpB0CtViuVijYAa3v3npazoihomtoFQtMYQWCXAEAW8TyfzWYtLYTUIifk8sr+Q/anIgudStT1FrGQBMGgrmlGv1nUaDSePPkXsKEdkSR1DsBwGdRbs6+Hk9EvHnxd+1WeIBI4DklhsCzOcdY8W5AMqTk3Ny/LSqFQODk5hvKGtIGvQLLikjSkOV3Y2+8s3V96tP7Nw9nDa24jqKpgu9EvgCk4jsdi8XA4Ctqhb0uSzPNNrbp+gA6qqFpERWJYoT6pfP/LV+N3lyaEKU3DTPa76qYDQFVVZCun6DSN0m7kbqBGARWqWLW5mv99bvfplwuz6yuC0IA8hKbkaIsFQKVSKZWew6jqBVBH9TR6RiJSRGIJleDhDR5ReuXWzm9TJ9FDdHX/ymg84Xa7IQBt/h0dAJFIBBjmOG50dNQSAAyvowyBCAlJAFYxKoqsIdGJJFyPivew7/74YefT5IfvXntzcHDQ6XRacDA5OQnVsL29jeNEJDJEkh1Tl0PcITrEEa4aahM1VVlHPI6E9iPiSHXkfbmP/vosXzz+4PqtWCwGGBYkw4CdnZ2DrnB0dATeQPNRVU1RNOAZInMqcwjCC81HcSCJQHz7EYgWAE949gKv5ZO0xwGrAlSVNcAZOQQRjw+3U+isF0GDI8oUqpMwBlsAKgC0bQcAjkA598jP4ZSWvHplGsIQCoXM8dkBcPmOJGGo5mx5ABcVDMlYy/AKSf4YCN53rsyPX7/xxuLiIlQrTdMWANCoYWEBfmwB2h4YpgcYtuOjv/UN5KgIw9y+/d7y8vLQ0FDPLBoZGdnd3YW4Dw8P9wDAzzyAiVcj/Q8CQ396/AQ9uhC/c+f9VOrVYDBoVwdwOj09Xa1W0+k0LHAME8UwotuDKgnxIdPe+Lo/IvrjydjqaurmzRuJRIKiKJgidpVsCt0WGCz5PGQRD70IGAaeIa9UQcNEb+LvwETBPzU1ubKynEqlwG+fz2dG/OJ8dfS//EIj+fju51HWqRQbYC+MVSATCIOF7nxMXh4AtgfoJZlMBpwDkqDsPR4PkGm/Sr0AANyEXgbrJQQawt1FZi/5D1dApjSYMxPNAAAAAElFTkSuQmCC";

	public String strResim1 = null;
	public String strResim2 = null;
	public String strResim3 = null;
	private int basvuruID = -1;
	/**
	 * True when slot N holds a photo; tapping a filled slot offers change/delete instead of
	 * picking a new photo.
	 */
	public boolean resimVar1 = false;
    public boolean resimVar2 = false;
    public boolean resimVar3 = false;

    /**
     * Default coordinates kept until a passed application or a map result replaces them; they stay
     * strings because they go straight into the JSON body and the database.
     */
    public String longiGelen = "32.8333";
	public String latiGelen = "39.8750";
	/**
	 * File path of the photo in each slot; an empty string means the slot is empty. These are the
	 * values written to the database and encoded when sending.
	 */
	String path1="";
	String path2="";
	String path3="";
    /**
     * Number of filled slots, 0 to 3. changeImaget uses it to pick the next free slot and
     * basvuruGonder uses it to decide how many attachments to encode.
     */
    int resimsayisi=0;
    /**
     * Slot (1 to 3) the user tapped for change or delete; 0 means a new photo goes to the next
     * free slot. changeImaget and resimSilme reset it to 0 after acting.
     */
    int degistir=0;
    /**
     * Side length in pixels of every preview; previews are scaled to this square without keeping
     * the aspect ratio.
     */
    private int resizeBitmap=250;

	public TextView adi=null;
	public TextView  soyadi=null;
	public TextView   tcNo=null;
	public TextView   telefon=null;
	public TextView mail = null;
	/**
	 * E-mail address; no view shows it, it is only carried from the KISI row or the passed
	 * application into the JSON body and the database.
	 */
	public String posta;
	public EditText  adress=null;
	public EditText	aciklama=null;
	
	
	
	int basvuruId=-1;
	/**
	 * Columns read from the KISI table by kayitGetir.
	 */
	String[] kolon = {"id","ad","soyad","tc","telefon","mail","cinsiyet"};
	/**
	 * Columns read from BASVURU. KayitGosterBasvuru reads them by position (0 id, 4 to 8 personal
	 * data, 10 description, 11 address, 14 to 16 photo paths), so reordering this array changes
	 * what it reads.
	 */
	String[] kolonBasvuru= { "id", "SERVERID", "TIPID", "id",
			"ad", "soyad", "tc", "TELEFON", "mail", "KONUSU", "ACIKLAMASI",
			"ADRESI", "LONGTITUDE", "LATITUDE", "path1", "path2", "path3"

	};
	
	/**
	 * Returns every KISI row with the kolon columns; startManagingCursor ties the cursor to the
	 * activity lifecycle, so callers do not close it.
	 */
	protected Cursor kayitGetir() {
        
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);
        startManagingCursor(c);
        
        return c;
}

	    /**
	     * Returns every BASVURU row with the kolonBasvuru columns, managed by the activity in the
	     * same way as kayitGetir.
	     */
	    protected Cursor kayitGetirBasvuru() {

		SQLiteDatabase db = veritabani.getReadableDatabase();
		Cursor c = db.query("BASVURU", kolonBasvuru, null, null, null, null, null,
				null);
		startManagingCursor(c);

		return c;
	}
	    /**
	     * Advances the cursor from its current position until it reaches the row whose id equals
	     * id, fills the form and the three previews from that row, then stops. If no row matches,
	     * the form is left unchanged; the cursor must start before the first row (as returned by
	     * kayitGetirBasvuru) for every row to be checked.
	     */
	    protected void KayitGosterBasvuru(Cursor crs,int id) {
			
			while(crs.moveToNext()){
				if(id!=crs.getInt(crs.getColumnIndex(kolonBasvuru[0]))){
					continue;
				}
				String aciklamaStr = crs.getString(crs.getColumnIndex(kolonBasvuru[10]));      
				 String adresStr= crs.getString(crs.getColumnIndex(kolonBasvuru[11]));
				 String ad= crs.getString(crs.getColumnIndex(kolonBasvuru[4]));
				 String soyad= crs.getString(crs.getColumnIndex(kolonBasvuru[5]));
				 String tc= crs.getString(crs.getColumnIndex(kolonBasvuru[6]));
				 String telefonu= crs.getString(crs.getColumnIndex(kolonBasvuru[7]));
				 posta= crs.getString(crs.getColumnIndex(kolonBasvuru[8]));
				 String path1= crs.getString(crs.getColumnIndex(kolonBasvuru[14]));
				 String path2= crs.getString(crs.getColumnIndex(kolonBasvuru[15]));
				 String path3= crs.getString(crs.getColumnIndex(kolonBasvuru[16]));
				 
				 
				 // The three stored paths are decoded in order into slots 1, 2 and 3, each scaled
				 // to the 250-pixel square preview, reusing one local bitmap.
				 Bitmap bitmap1 = BitmapFactory.decodeFile(path1);
			    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
			    	mImageView.setImageBitmap(bitmap1);
			    	bitmap1 = BitmapFactory.decodeFile(path2);
			    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
			    	mImageView2.setImageBitmap(bitmap1);
			    	bitmap1 = BitmapFactory.decodeFile(path3);
			    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
			    	mImageView3.setImageBitmap(bitmap1);
				
				adi.setText(ad);
				soyadi.setText(soyad);
				tcNo.setText(tc);
				telefon.setText(telefonu);
				aciklama.setText(aciklamaStr);
				adress.setText(adresStr);
			break;				}
			
	    }
	    /**
	     * Fills the personal fields from the first KISI row; moveToNext moves the fresh cursor
	     * from before-first onto that row. The e-mail goes only into posta.
	     */
	    protected void KayitGoster() {
			
			
				Cursor crs =kayitGetir(); 
				crs.moveToNext();
		
				 String ad= crs.getString(crs.getColumnIndex("ad"));
				 String soyad= crs.getString(crs.getColumnIndex("soyad"));
				 String tc= crs.getString(crs.getColumnIndex("tc"));
				 String telefonu= crs.getString(crs.getColumnIndex("telefon"));
				 posta= crs.getString(crs.getColumnIndex("mail"));
				
				adi.setText(ad);
				soyadi.setText(soyad);
				tcNo.setText(tc);
				telefon.setText(telefonu);
			
	    }
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setActivityName("Yeni Başvuru");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yeni_basvuru);
		veritabani = new VeriTabaniKisi(this);
	
		
		basvuruMVC = (YeniBasvuruMVC) getIntent().getSerializableExtra(
				"basvuruMVC");

	
		// The panel's handle is an ImageView whose arrow image flips between up and down as the
		// panel expands and collapses.
		ExpandablePanel panel2 = (ExpandablePanel) findViewById(R.id.panel2);

		panel2
				.setOnExpandListener(
						new ExpandablePanel.OnExpandListener() {

							public void onExpand(View handle, View content) {
								ImageView arrow = (ImageView) handle;
								arrow.setImageResource(R.drawable.arrow_up);
							}

					

							public void onCollapse(View handle, View content) {
								ImageView arrow = (ImageView) handle;
								arrow.setImageResource(R.drawable.arrow_down);
							}
						}

				);
		
		adi=(TextView)findViewById(R.id.ad_editText2);
		soyadi=(TextView)findViewById(R.id.soyadi_editText2);
		tcNo=(TextView)findViewById(R.id.tc_no_editText2);
		telefon=(TextView)findViewById(R.id.telefon_editText2);
		adress = (EditText)findViewById(R.id.adress_edit_text);
		aciklama = (EditText)findViewById(R.id.basvuru_aciklama2);
		mImageView = (ImageView) findViewById(R.id.iv_pic1);
		mImageView2 = (ImageView) findViewById(R.id.iv_pic2);
		mImageView3 = (ImageView) findViewById(R.id.iv_pic3);
		
				// Photo paths are loaded only while the previous one is non-empty, so slots fill
				// from the first and resimsayisi equals the number loaded. For example, path1
				// "a.jpg", path2 "" and path3 "c.jpg" load one photo and leave resimsayisi at 1.
				if(basvuruMVC!=null) {
					
					longiGelen = String.valueOf(basvuruMVC.getLongtitude());
					latiGelen = String.valueOf(basvuruMVC.getLatitude());
					if (!basvuruMVC.path1.equals("")) {
						bitmap1 = BitmapFactory.decodeFile(basvuruMVC.getPath1());
						bitmap1 = Bitmap.createScaledBitmap(bitmap1, resizeBitmap,
								resizeBitmap, true);
						mImageView.setImageBitmap(bitmap1);
						path1 = basvuruMVC.path1;
                        resimsayisi++;
                        resimVar1=true;
						if (!basvuruMVC.path2.equals("")) {
							bitmap1 = BitmapFactory.decodeFile(basvuruMVC.getPath2());
							bitmap1 = Bitmap.createScaledBitmap(bitmap1, resizeBitmap,
									resizeBitmap, true);
							mImageView2.setImageBitmap(bitmap1);
							path2 = basvuruMVC.path2;
                            resimsayisi++;
                            resimVar2=true;
							if (!basvuruMVC.path3.equals("")) {
								bitmap1 = BitmapFactory.decodeFile(basvuruMVC
										.getPath3());
								bitmap1 = Bitmap.createScaledBitmap(bitmap1,
										resizeBitmap, resizeBitmap, true);
								mImageView3.setImageBitmap(bitmap1);
								path3 = basvuruMVC.path3;
                                resimsayisi++;
                                resimVar3=true;
							}
						}
					}

					adi.setText(basvuruMVC.getAdi());
					soyadi.setText(basvuruMVC.getSoyadi());
					tcNo.setText(basvuruMVC.getTcno());
					telefon.setText(basvuruMVC.getTelefonu());
					posta=basvuruMVC.getMaili();
					aciklama.setText(basvuruMVC.getAciklama());
					adress.setText(basvuruMVC.getAdress());
				} else {
					// Without a passed application, the first KISI row's id goes into flag, and
					// the form is filled from that row only when the id is 1; with an empty table
					// flag keeps its default 0 and the form stays empty.
					Cursor crs = kayitGetir();
					if (crs.moveToNext()) {
						flag = crs.getInt(crs.getColumnIndex("id"));
					
					}
					if(flag==1)
		    			KayitGoster();
				}
	
		final String[] items = new String[] { "From Camera", "From SD Card" };

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Resim Seç");

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				// pick from camera
				if (item == 0) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// The file name includes the current time in milliseconds, so each capture
					// gets a new file in the external storage root.
					File file = new File(
							Environment.getExternalStorageDirectory(), "tmp_avatar_"
									+ String.valueOf(System.currentTimeMillis())
									+ ".jpg");

					mImageCaptureUri = Uri.fromFile(file);

					try {
						intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

						intent.putExtra("return-data", true);

						startActivityForResult(intent, PICK_FROM_CAMERA);
					} catch (Exception e) {
						e.printStackTrace();
					}


					dialog.cancel();
				} else {

					// pick from file
					Intent intent = new Intent();

					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);

					startActivityForResult(Intent.createChooser(intent,
							"Resim Seç"), PICK_FROM_FILE);

				}
			}
		});

	
		builder.create();
		final ImageButton harita = (ImageButton) findViewById(R.id.harita_buton);

		// Snapshots the current form into a new YeniBasvuruMVC, with the passed application's id
		// or -1, and hands it to the map screen; the chosen location returns through
		// onActivityResult with GET_DATA_FROM_MAP.
		harita.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				int id = -1;
               

            	if(basvuruMVC != null) {
					id = basvuruMVC.id;
				}
            	String adis=adi.getText().toString();
      		 	String soyadis=soyadi.getText().toString();
      		 	String tcs=tcNo.getText().toString();
      		 	String telefons=telefon.getText().toString();
      		 	String aciklamis=aciklama.getText().toString();
      		 	String adresStr=adress.getText().toString();




      		 	// This local variable shadows the field of the same name, so the field is left
      		 	// unchanged by the map button.
      		 	YeniBasvuruMVC basvuruMVC = new YeniBasvuruMVC(id, "bos","",
				adis, soyadis, tcs, telefons, "", "", aciklamis,adresStr,longiGelen,latiGelen, path1,path2,path3);
				Intent intent=null;
                // ICE_CREAM_SANDWICH_MR1 is API level 15; devices at or above it open
                // LocationActivityMap2, older ones LocationActivity.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                	intent=new Intent(YeniBasvuru.this, LocationActivityMap2.class);
                else
                	intent=new Intent(YeniBasvuru.this, LocationActivity.class);
				intent.putExtra("basvuruMVC", basvuruMVC);
				startActivityForResult(intent, GET_DATA_FROM_MAP);
			}
		});

      
		// One change/delete dialog serves all three slots; the slot it acts on is carried by
		// degistir, which each slot's click handler sets before showing it.
		AlertDialog.Builder alertDialogBuilder2= new AlertDialog.Builder(
				this);
		alertDialogBuilder2.setTitle("Resim Değiştirme - Silme");
		alertDialogBuilder2
				.setMessage("")
				.setCancelable(true)
				.setPositiveButton(
						"Değiştir",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ResimEkleme();
							}
						})
				.setNegativeButton("Sil",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
				                    resimSilme();
                                }
						});

				final AlertDialog alertDialog2 = alertDialogBuilder2.create();
		    
				// Tapping a filled slot sets degistir and shows the change/delete dialog. Tapping
				// an empty slot opens the picker with degistir still 0, so the new photo goes to
				// the next free slot rather than the tapped one; with one photo present, tapping
				// slot 3 fills slot 2.
				findViewById(R.id.iv_pic1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(resimVar1){
                            degistir=1;
                            alertDialog2.show();}
                        else
                            ResimEkleme();
					}
				});
				findViewById(R.id.iv_pic2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(resimVar2) {
                            degistir=2;
                            alertDialog2.show();
                        }
                        else
                            ResimEkleme();
					}
				});
				findViewById(R.id.iv_pic3).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(resimVar3) {
                            degistir=3;
                            alertDialog2.show();
                        }
                        else
                            ResimEkleme();
					}
				});
			
	}
	/**
	 * Stores the slot flags, photo count, pending slot and paths under fixed keys so
	 * onRestoreInstanceState can bring them back after the activity is recreated.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
 	    super.onSaveInstanceState(savedInstanceState);
 	    savedInstanceState.putBoolean("resimvarmi1",resimVar1);
        savedInstanceState.putBoolean("resimvarmi2",resimVar2);
        savedInstanceState.putBoolean("resimvarmi3",resimVar3);
        savedInstanceState.putInt("degis",degistir);
        savedInstanceState.putInt("resims",resimsayisi);
        savedInstanceState.putString("path1",path1);
        savedInstanceState.putString("path2",path2);
        savedInstanceState.putString("path3",path3);
    }
  /**
   * Runs after onCreate, so these restored values replace what onCreate derived from the intent
   * extra.
   */
  public void onRestoreInstanceState(Bundle savedInstanceState) {
     super.onRestoreInstanceState(savedInstanceState);
     resimVar1=savedInstanceState.getBoolean("resimvarmi1");
     resimVar2=savedInstanceState.getBoolean("resimvarmi2");
     resimVar3=savedInstanceState.getBoolean("resimvarmi3");
     resimsayisi=savedInstanceState.getInt("resims");
     degistir=savedInstanceState.getInt("degis");
     path1=savedInstanceState.getString("path1");
     path2=savedInstanceState.getString("path2");
     path3=savedInstanceState.getString("path3");
 }	
/**
 * Reads only the image bounds first, picks an integer sample size from them, decodes the reduced
 * image, then scales it to fit inside 200x200 keeping its aspect ratio and writes it back over the
 * same file as JPEG quality 80. For a 1600x1200 photo the sample size is max(8, 6) = 8, the decode
 * gives 200x150, the fit scale is 1.0, and the result is 200x150.
 */
public void resizeBitmap(String imagePath)
{
		int dstWidth=200;
		int dstHeight=200;
    try
    {

        InputStream input = new FileInputStream(imagePath);

        // Get the dimensions of the bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Only read the bounds, the bitmap is decoded later
        options.inJustDecodeBounds = true;
        Bitmap bmap = BitmapFactory.decodeStream(input, null, options);

        // Close the input
        input.close();

        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.max(photoWidth / dstWidth, photoHeight / dstHeight);

        // Now that we know how much we want to scale down lets make a rough
        // bitmap


        input = new FileInputStream(imagePath);

        options = new BitmapFactory.Options();
        options.inSampleSize =  scaleFactor;
        bmap = BitmapFactory.decodeStream(input, null, options);
        input.close();

        // At this point bmap is a rough bitmap that might need to be scale a bit.
        // So lets do some post processing

        // Initialize a new matrix
        Matrix m = new Matrix();

        // Apply the size we want
        RectF inRect = new RectF(0,0,bmap.getWidth(),bmap.getHeight());
        RectF outRect = new RectF(0,0,dstWidth,dstHeight);

        // CENTER scales uniformly by the smaller of the width and height ratios, so the result
        // fits inside the target without distortion.
        m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);

        // Entries 0 and 4 of the 3x3 matrix are the x and y scale factors, which equal each other
        // here because the fit is uniform.
        float[] values = new float[9];
        m.getValues(values);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmap,  (int)(bmap.getWidth() * values[0]), (int)(bmap.getHeight() * values[4]), true);
        try {
            // Writes over the source file, so the original image at imagePath is replaced by the
            // resized JPEG.
            FileOutputStream out = new FileOutputStream(imagePath);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            Log.e("Image", e.getMessage(), e);
        }
    }
    catch(IOException e)
    {
        Log.e("Image", e.getMessage(), e);
    }
}

	
	 /**
	  * Offers camera or gallery. The camera intent has no EXTRA_OUTPUT, so it returns a small
	  * bitmap in the "data" extra; the gallery uses GET_CONTENT. Both results are handled in
	  * onActivityResult.
	  */
	 public void ResimEkleme(){
	        final String[] items = new String[] { "Kamera", "SD Kart" };
	        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.select_dialog_item, items);

	        AlertDialog.Builder builder = new AlertDialog.Builder(this);

	        builder.setTitle("Resim Seç");

	        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int item) {
	                // pick from camera
	                if (item == 0) {
	                 try {   Intent cameraIntent = new Intent(
	                            MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra("return-data", true);

	                    startActivityForResult(cameraIntent, PICK_FROM_CAMERA);

	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	                    dialog.cancel();
	                } else {

	                    // pick from file
	                    Intent intent = new Intent();

	                    intent.setType("image/*");
	                    intent.setAction(Intent.ACTION_GET_CONTENT);

	                    startActivityForResult(Intent.createChooser(intent,
	                            "Complete action using"), PICK_FROM_FILE);

	                }
	            }
	        });
	        AlertDialog dialog = builder.create();
	         dialog.show();
	 }
	 
	 
	 /**
	  * Empties slot degistir and moves later photos forward so filled slots stay contiguous, then
	  * decrements resimsayisi and resets degistir. With three photos, deleting slot 1 moves the
	  * old path2 into path1 and the old path3 into path2, clears slot 3 and leaves resimsayisi at
	  * 2.
	  */
	 public void resimSilme() {
		 if(degistir==1){
         	if(resimsayisi==1){
         		path1="";
         		 mImageView.setImageDrawable(null);
         		 resimVar1= false;
         	 }else if(resimsayisi==2){
         		path1=path2;
         		path2="";
         		bitmap1 = BitmapFactory.decodeFile(path1);
		    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
		    	mImageView.setImageBitmap(bitmap1);
         		mImageView2.setImageDrawable(null);
         		resimVar2 =false;
         	 }else if(resimsayisi==3){
         		path1=path2;
         		path2=path3;
         		path3="";
         		bitmap1 = BitmapFactory.decodeFile(path2);
		    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
		    	mImageView2.setImageBitmap(bitmap1);
		    	bitmap1 = BitmapFactory.decodeFile(path1);
		    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
		    	mImageView.setImageBitmap(bitmap1);
         		mImageView3.setImageDrawable(null);
         		resimVar3 =false;
         	 }
         	degistir=0;
         	resimsayisi--;
         } else if(degistir==2){
         	if(resimsayisi==2){
         		path2="";
         		 mImageView2.setImageDrawable(null);
         		resimVar2 = false;
         	}else if(resimsayisi==3){
         		path2=path3;
         		path3="";
         		bitmap1 = BitmapFactory.decodeFile(path2);
		    	bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
		    	mImageView2.setImageBitmap(bitmap1);
         		mImageView3.setImageDrawable(null);
         		resimVar3 = false;
         	}
         	degistir=0;
         	resimsayisi--;
         }
         else if(degistir==3){
         	path3="";
     		mImageView3.setImageDrawable(null);
     		resimVar3=false;
         	degistir=0;
         	resimsayisi--;
         }
	 }
	/**
	 * Non-OK results, such as a cancelled picker, are ignored. Gallery images are loaded at full
	 * size and saved to a new file; camera images come from the "data" extra; map results supply
	 * latitude, longitude and an address.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (resultCode == RESULT_OK) {

				Bitmap bitmap = null;
				String p="";
				if (requestCode == PICK_FROM_FILE) {
					Uri selectedimg = data.getData();
					try {
						bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
								selectedimg);
						 // The full-size bitmap is saved before scaling, so the file keeps the
						 // picked resolution and only the preview is 250 pixels.
						 p = saveBitmaptoSD(bitmap);
	
					 } 
					catch (IOException e) {
						e.printStackTrace();
						ToasBasarisiz();
						return;
					} 
					bitmap=Bitmap.createScaledBitmap(bitmap, resizeBitmap, resizeBitmap, true);
					changeImaget(p,bitmap);
					}else if (requestCode == PICK_FROM_CAMERA){
			         Bitmap bitmap1 = (Bitmap) data.getExtras().get("data");
			         p = saveBitmaptoSD(bitmap1);
					bitmap1=Bitmap.createScaledBitmap(bitmap1, resizeBitmap, resizeBitmap, true);
					changeImaget(p,bitmap1);
				}  else if (requestCode == GET_DATA_FROM_MAP){
						 // Missing extras give 0, so coordinates become "0.0".
						 latiGelen = String.valueOf(data.getDoubleExtra("lat",0));
						 longiGelen = String.valueOf(data.getDoubleExtra("lon", 0));
						 adress.setText(data.getStringExtra("addre"));
				}
                }
			}
	
		/**
		 * Writes the bitmap as JPEG quality 90 into the mavi_masa folder of external storage,
		 * named from the current milliseconds, and returns the file path, or null when writing
		 * fails; changeImaget treats null as a failure.
		 */
		private String saveBitmaptoSD(Bitmap bitmap) {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/mavi_masa");
			myDir.mkdirs();
			String fname = "Image-" + System.currentTimeMillis() + ".jpg";
			File file = new File(myDir, fname);
			// If a file with this name already exists, as with two saves in the same millisecond,
			// it is removed before writing.
			if (file.exists()) {
				file.delete();
			}
			// try-with-resources closes the stream on success and on failure.
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return file.getPath();
		}
		/**
		 * With degistir set, replaces that slot's photo and leaves the count unchanged; otherwise
		 * appends to the next free slot and raises the count. With three photos and degistir 0, no
		 * slot changes and the saved file is not attached.
		 */
		private void changeImaget(String path,Bitmap bitmap){
			if(path==null){
				ToasBasarisiz();
				return;
			}
			if(degistir>0){
				if(degistir==1){
					 path1=path;
					mImageView.setImageBitmap(bitmap);
					degistir=0;
				}else if(degistir==2){
				 path2=path;
					mImageView2.setImageBitmap(bitmap);
					degistir=0;
				}else if(degistir==3){
				 path3=path;
					mImageView3.setImageBitmap(bitmap);
					degistir=0;
				}
			}else if(resimsayisi==0){
				 path1=path;
				mImageView.setImageBitmap(bitmap);
				resimsayisi++;
			resimVar1 = true;
			}else if(resimsayisi==1){
				 path2=path;
				mImageView2.setImageBitmap(bitmap);
				resimsayisi++;
				resimVar2 = true;
			}else if(resimsayisi==2){
				 path3=path;
				mImageView3.setImageBitmap(bitmap);
				resimsayisi++;
				resimVar3 = true;
			}
		}
		/**
		 * Looks up the file path stored in the media DATA column for a content URI; returns null
		 * when the query yields no cursor.
		 */
		public String getRealPathFromURI(Uri contentUri) {
	        String path = null;
	        String[] proj = { MediaStore.Images.Media.DATA };
	        @SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	        if (cursor != null) {
	            int column_index = cursor
	                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            cursor.moveToFirst();
	            path = cursor.getString(column_index);
	        }
	        return path;
	    }
	
	/**
	 * Compresses the bitmap as JPEG quality 100 and Base64-encodes it with the DEFAULT flag, which
	 * wraps the output in lines.
	 */
	public String ConvertImageBase64(Bitmap selectedImage) {
		 ByteArrayOutputStream stream = new ByteArrayOutputStream();
		selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		  
		   
		     String strBase64= Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);	
		     return strBase64;
	}
	/**
	 * Decodes the photo file, scales it to a 500x500 square (aspect ratio not kept), compresses it
	 * as JPEG quality 100 and returns Base64 text; basvuruGonder calls it once per attachment. It
	 * overwrites the bitmap1 field.
	 */
	public String ConvertImage64(String path) {	
		
		File image = new File(path);
		
		int resize=500;
	 bitmap1 = BitmapFactory.decodeFile(image.getAbsolutePath());
   	bitmap1=Bitmap.createScaledBitmap(bitmap1, resize, resize, true);

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	   bitmap1.compress(Bitmap.CompressFormat.JPEG,100, baos);
	   String imageEncoded = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
	  
	    
	    
	    
	    Log.e("LOOK", imageEncoded);
	    return imageEncoded; 	

}
	/**
	 * Turns Base64 text back into a bitmap; decodeByteArray returns null when the bytes are not a
	 * decodable image.
	 */
	public Bitmap ConvertBase64Image(String str_base64)
	{

		byte[] decodedByte = Base64.decode(str_base64, Base64.DEFAULT);
	   Bitmap bitmap=BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);


	    return bitmap;
	}
	/**
	 * Id of the first KISI row, read in onCreate; stays 0 when the table is empty.
	 */
	int flag;




/**
 * Rejects an empty description with an error and a dialog and saves nothing. Otherwise it builds
 * the JSON body, posts it, reads the server's incident id, then stores the application locally
 * whether or not the send succeeded, opens BasvurularimYeni and finishes.
 */
public void basvuruGonder(View view){
	     String incidentCode="bos";
		String adis=adi.getText().toString();
	 	String soyadis=soyadi.getText().toString();
	 	String tcs=tcNo.getText().toString();
	 	String telefons=telefon.getText().toString();
	 	String aciklamis=aciklama.getText().toString();
	 	String adresStr=adress.getText().toString();
	 	// Only an empty string is rejected; a description of spaces passes.
	 	if(aciklamis.equalsIgnoreCase("")){
			aciklama.setHint(
					"Gereklidir.");
			aciklama.setError("Lütfen Yazınız");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("GEREKLİ");

			// set dialog message
			alertDialogBuilder.setMessage("Açıklama giriniz").setCancelable(true)
					.setNegativeButton("Tamam",


							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
	 	}else{
	 	
	 	// The code returned by setIZIN_KODU is appended as the auth query parameter of the request
	 	// URL.
	 	String izin= setIZIN_KODU();
	 	 String basvuruGonderUrl = "http://mobile-service.example:82/Mobile.svc/incident?auth="+izin;
	JSONObject jsonobj=new JSONObject();
	 	
	 	try {
	 		jsonobj.put("IdentificationNumber",tcs);
			jsonobj.put("Name",adis);
			jsonobj.put("Surname",soyadis);
			jsonobj.put("Email",posta);
			jsonobj.put("MobilePhoneNumber",telefons);
			jsonobj.put("Title","");
	 		jsonobj.put("Content",aciklamis);
	 		// The type id is always sent as "1".
	 		jsonobj.put("TypeID","1");
			jsonobj.put("Address",adresStr);
		
			jsonobj.put("Long",longiGelen);
			jsonobj.put("Lat",latiGelen);
			JSONArray resims=new JSONArray();
			JSONObject resim1;
			JSONObject resim2;
			JSONObject resim3;

			// The number of attachments follows resimsayisi, which relies on slots being filled
			// from the first; with resimsayisi 2, path1 and path2 are encoded as Ek1.png and
			// Ek2.png.
			if(resimsayisi>0){
				  resim1 = new JSONObject();

			resim1.put("Title", "Ek1.png");
			resim1.put("Data", ConvertImage64(path1));
			resim1.put("Extras","");
			resim1.put("Extension", "bmp");

				resims.put(resim1);
			}
			if(resimsayisi>1){
				resim2 = new JSONObject();
				
			resim2.put("Title", "Ek2.png");
			resim2.put("Data", ConvertImage64(path2));
			resim2.put("Extras","");
			resim2.put("Extension", "bmp");

				resims.put(resim2);
			}
			if(resimsayisi>2){
				resim3 = new JSONObject();
				
			resim3.put("Title", "Ek3.png");
			resim3.put("Data", ConvertImage64(path3));
			resim3.put("Extras","");
			resim3.put("Extension", "bmp");

				resims.put(resim3);
			}
	 		
			// The attachments are nested as {"Attachment": {"Images": [...]}} in the request body.
			JSONObject images = new JSONObject();
			images.put("Images", resims);
	 		jsonobj.put("Attachment",images);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	 
	    try{
	        DefaultHttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppostreq = new HttpPost(basvuruGonderUrl);
	        StringEntity se = new StringEntity(jsonobj.toString(),"UTF-8");
	            httppostreq.setEntity(se);
	            httppostreq.setHeader("Content-Type","application/json");
	            HttpResponse httpresponse = calistir(httpclient, httppostreq);
	            HttpEntity resultentity = httpresponse.getEntity();
	            if(resultentity != null)
	            {
	                InputStream inputstream = resultentity.getContent();
	                Header contentencoding = httpresponse.getFirstHeader("Content-Encoding");
	                // When the server marks the body as gzip, the stream is unwrapped before it is
	                // read.
	                if(contentencoding != null && contentencoding.getValue().equalsIgnoreCase("gzip"))
	                {
	                    inputstream = new GZIPInputStream(inputstream);
	                }
	                
	                String resultstring = convertStreamToString(inputstream);
	                inputstream.close();
	                
	              
	               
	            	JSONObject basvuru_sonuc= new JSONObject(resultstring);
	           		if (basvuru_sonuc == null)
	           			Toast.makeText(this, "Bir Hata Oluştu.",Toast.LENGTH_SHORT).show();
	           		else {
	           			// org.json's NULL equals null, so a JSON null "Error" means success; any
	           			// other value is shown as the message.
	           			if(basvuru_sonuc.get("Error").equals(null))
	           				Toast.makeText(this, "Başvurunuz  Gönderildi.",Toast.LENGTH_LONG).show();
	           			else
	           				Toast.makeText(this, basvuru_sonuc.getString("Error"),Toast.LENGTH_SHORT).show();

	           		}
	           		// The IncidentID inside "Data" becomes the server id stored locally; if any
	           		// step throws, incidentCode stays "bos" and a generic error toast is shown.
	           		JSONObject data = basvuru_sonuc.getJSONObject("Data");
		 		     incidentCode= data.getString("IncidentID");
System.out.println();
	      
	           } 
	    }catch(Exception e){
	    	Toast.makeText(this, "Bir Hata Oluştu.",Toast.LENGTH_SHORT).show();
	    }
		
			String tip="";
			String konusu="";
			// An id of -1 marks an application not yet stored, so it is inserted; any other id
			// updates that row.
			if(basvuruMVC!=null && basvuruMVC.id!=-1){
				basvuruGuncelle(basvuruMVC.getId(),incidentCode,tip,adis,soyadis,tcs,telefons,posta,konusu,aciklamis,adresStr,longiGelen,latiGelen,path1,path2,path3);
			}else{
				basvuruEkle(incidentCode,tip,adis,soyadis,tcs,telefons,posta,konusu,aciklamis,adresStr,longiGelen,latiGelen,path1,path2,path3);
		 	}
			// Finishing after opening the list keeps the back button from returning to this form.
			startActivity(new Intent(YeniBasvuru.this, BasvurularimYeni.class));
			finish();	 	}
	 
}       
/**
 * Concatenates the lines without their line breaks; on a read error it shows a toast and returns
 * what was read so far.
 */
private String convertStreamToString(InputStream is)
{
   StringBuilder total = new StringBuilder();
   BufferedReader rd = new BufferedReader(new InputStreamReader(is));
   String line;
   try {
       while ((line = rd.readLine()) != null) { 
          total.append(line); 
       }
   } catch (Exception e) {
Toast.makeText(YeniBasvuru.this, "Stream Exception", Toast.LENGTH_SHORT).show();
   }
   return total.toString();
}
	public void ToasSonuc(String Sonuc)
	{
		Toast.makeText(this, Sonuc,Toast.LENGTH_SHORT).show();
	}
	/**
	 * Stores the form locally without sending it, with "bos" as server id and no description
	 * check, then opens the list and finishes.
	 */
	public void basvuruKaydet(View view) {
		
	
	String incidentCode="bos";
	 	String adis=adi.getText().toString();
	 	String soyadis=soyadi.getText().toString();
	 	String tcs=tcNo.getText().toString();
	 	String telefons=telefon.getText().toString();
	 	String aciklamis=aciklama.getText().toString();
	 	String adresStr=adress.getText().toString();
	 
	 
	 	String tip="";
	 	String konusu="";
	 	if(basvuruMVC!=null && basvuruMVC.id!=-1){
			
			basvuruGuncelle(basvuruMVC.getId(),incidentCode,tip,adis,soyadis,tcs,telefons,posta,konusu,aciklamis,adresStr,longiGelen,latiGelen,path1,path2,path3);
		}else{
			basvuruEkle(incidentCode,tip,adis,soyadis,tcs,telefons,posta,konusu,aciklamis,adresStr,longiGelen,latiGelen,path1,path2,path3);
			
	 	}
	 	
		startActivity(new Intent(YeniBasvuru.this, BasvurularimYeni.class));
		finish();
	}
	

	/**
	 * Maps each argument to its BASVURU column and inserts a new row, showing the success toast
	 * when a row id comes back.
	 */
	protected void basvuruEkle(String serverID, String typeId,String adi, String soyadi, String tcno, String telefonu, String maili,String konu, String aciklama,  String adress,   String longtitude, String latitude, String path1, String path2, String path3) {
	
	
	SQLiteDatabase db=veritabani.getWritableDatabase();
	ContentValues cv=new ContentValues();
	cv.put("SERVERID",serverID);
	cv.put("TIPID",typeId);
	cv.put("ad",adi);
	cv.put("soyad",soyadi);
	cv.put("tc", tcno);
	cv.put("TELEFON",telefonu);
	cv.put("mail",maili);
	cv.put("KONUSU",konu);
	cv.put("ACIKLAMASI",aciklama);
	cv.put("ADRESI",adress);
	cv.put("LONGTITUDE",longtitude);
	cv.put("LATITUDE",latitude);
	cv.put("path1",path1);
	cv.put("path2",path2);
	cv.put("path3",path3);
	long basvuru=db.insertOrThrow("BASVURU",null,cv);
	System.out.println();

	if(basvuru!=-1)
	{
	ToasBasarili();
	}
	else
	ToasBasarisiz();
	}
    /**
     * Writes the same columns as basvuruEkle over the row whose id equals basvuruID; the success
     * toast needs at least one changed row, so an id with no row shows the failure toast.
     */
    protected void basvuruGuncelle(int basvuruID, String serverID, String typeId,String adi, String soyadi, String tcno, String telefonu, String maili,String konu, String aciklama,  String adress,   String longtitude, String latitude, String path1, String path2, String path3) {
	ContentValues cv=new ContentValues();
	cv.put("SERVERID",serverID);
	cv.put("TIPID",typeId);
	cv.put("ad",adi);
	cv.put("soyad",soyadi);
	cv.put("tc", tcno);
	cv.put("TELEFON",telefonu);
	cv.put("mail",maili);
	cv.put("KONUSU",konu);
	cv.put("ACIKLAMASI",aciklama);
	cv.put("ADRESI",adress);
	cv.put("LONGTITUDE",longtitude);
	cv.put("LATITUDE",latitude);
	cv.put("path1",path1);
	cv.put("path2",path2);
	cv.put("path3",path3);
	SQLiteDatabase db=veritabani.getWritableDatabase();
    long isdone=db.update("BASVURU", cv, "id="+basvuruID,null);
    
	
	if(isdone>0)
	{
	ToasBasarili();
	}
	else
	ToasBasarisiz();
	
	}
	/**
	 * Toast text telling the user at most three photos can be added.
	 */
	public void ToasMax() {
		Toast.makeText(this, "En faza 3 Resim Yükle",Toast.LENGTH_SHORT).show();
	}
	public void ToasBasarili() {
		Toast.makeText(this, "Başarılı ile Kaydedilmiştir",Toast.LENGTH_LONG).show();
	}
	public void ToasBasarisiz() {
		Toast.makeText(this, "Bir Hata Oluştu Tekrar Deneyiniz",Toast.LENGTH_LONG).show();
	}
	public void ToasSilme() {
		Toast.makeText(this, "Silmek için uzun Basın.",Toast.LENGTH_LONG).show();
	}
	}
