/*
 * SQLiteOpenHelper for the local KISIBILGISI database. On first open it creates the KISI, BASVURU,
 * IZIN and ARKTABLE tables. The activity above reads and writes only KISI.
 */
package com.zenrevo.mavi.views;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VeriTabaniKisi extends SQLiteOpenHelper {

	/**
	 * Raising this value makes existing installs run onUpgrade the next time the database is
	 * opened.
	 */
	static final int version = 1;
	static final String VeriTabani = "KISIBILGISI";
	
	public VeriTabaniKisi(Context context)
	{
		super(context, VeriTabani, null, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE KISI (id INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"ad TEXT, soyad TEXT  , tc TEXT , telefon TEXT " +
				" , mail TEXT , cinsiyet TEXT);");
		 
		
		db.execSQL("CREATE TABLE BASVURU(id INTEGER PRIMARY KEY   AUTOINCREMENT,SERVERID TEXT, TIPID TEXT,ad TEXT, soyad TEXT  , tc TEXT , TELEFON TEXT " +
				" , mail TEXT , KONUSU TEXT, ACIKLAMASI TEXT, ADRESI TEXT, LONGTITUDE TEXT, LATITUDE TEXT" +
				" , path1 TEXT , path2 TEXT , path3 TEXT);");
		
		db.execSQL("CREATE TABLE IZIN (id INTEGER PRIMARY KEY AUTOINCREMENT , kod TEXT , tarih long);");
		
		db.execSQL("CREATE TABLE ARKTABLE (id INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"ad TEXT, soyad TEXT);");
		
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS KISI");
		db.execSQL("DROP TABLE IF EXISTS BASVURU");
		db.execSQL("DROP TABLE IF EXISTS IZIN");
		db.execSQL("DROP TABLE IF EXISTS ARKTABLE");
		onCreate(db);
	}
	
	

}
