/*
 * Shows the splash layout for two seconds, then reads the KISI table. If the first stored row has
 * id 1 it opens the main page, and otherwise the first-time person-info screen. Each branch
 * finishes the splash, so pressing back does not return to it.
 */
package com.zenrevo.mavi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import com.zenrevo.mavi.views.Anasayfa;
import com.zenrevo.mavi.views.KisiBilgisiIlk;
import com.zenrevo.mavi.views.VeriTabaniKisi;

public class SplashScreen extends Activity {

	// Splash screen timer
	private static int SPLASH_TIME_OUT = 2000;
	String[] kolon = { "id", "ad", "soyad", "tc", "telefon", "mail", "cinsiyet" };
	VeriTabaniKisi veritabani;
	int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		veritabani = new VeriTabaniKisi(this);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Cursor crs = kayitGetir();
				// Only the first row is read; with an empty table flag stays 0, so the info screen
				// opens.
				if (crs.moveToNext()) {
					flag = crs.getInt(crs.getColumnIndex("id"));
				}

				if (flag == 1) {
					Intent i = new Intent(SplashScreen.this, Anasayfa.class);
					startActivity(i);
					finish();
				} else {
					Intent i = new Intent(SplashScreen.this, KisiBilgisiIlk.class);
					startActivity(i);
					finish();
				}

			}
		}, SPLASH_TIME_OUT);
	}

	protected Cursor kayitGetir() {
		SQLiteDatabase db = veritabani.getReadableDatabase();
		Cursor c = db.query("KISI", kolon, null, null, null, null, null, null);
		// From here the activity manages the cursor's life.
		startManagingCursor(c);
		return c;
	}

}
