/*
 * Carries one application's sixteen values, in the column order of a BASVURU row, and travels
 * between screens as the "basvuruMVC" Intent extra through Serializable. The list screen builds it
 * from rows; the map screens receive it and may replace its address and coordinates through the
 * three setters before passing it on.
 */
package com.zenrevo.mavi.models;

import java.io.Serializable;

/**
 * An application as a row of the BASVURU table holds it. serverID is the service's IncidentID,
 * "bos" for a draft and "YOK" for the placeholder of an empty list.
 */
public class YeniBasvuruMVC implements Serializable {
	/**
	 * -1 in the placeholder row the list screen adds when the table is empty.
	 */
	public int id;
	public String serverID;
	/**
	 * These fields are package-private, so code in other packages reaches them only through the
	 * getters; tipi and konu have no getter.
	 */
	String tipi;
	String adi;
	String soyadi;
	String tcno;
	String telefonu;
	String maili;
	String konu;
	String aciklama;
	String adress;
	/**
	 * Coordinates are kept as text; the map test compares latitude with String.valueOf(latitudeE6
	 * / 1E6), for example "39.9208".
	 */
	String longtitude;
	String latitude;
	public String path1;
	public String path2;
	public String path3;

	public YeniBasvuruMVC(int id, String serverID, String tipi, String adi, String soyadi, String tcno,
			String telefonu, String maili, String konu, String aciklama, String adress,
			String longtitude, String latitude, String path1, String path2, String path3) {
		this.id = id;
		this.serverID = serverID;
		this.tipi = tipi;
		this.adi = adi;
		this.soyadi = soyadi;
		this.tcno = tcno;
		this.telefonu = telefonu;
		this.maili = maili;
		this.konu = konu;
		this.aciklama = aciklama;
		this.adress = adress;
		this.longtitude = longtitude;
		this.latitude = latitude;
		this.path1 = path1;
		this.path2 = path2;
		this.path3 = path3;
	}

	public int getId() {
		return id;
	}

	public String getServerID() {
		return serverID;
	}

	public String getAdi() {
		return adi;
	}

	public String getSoyadi() {
		return soyadi;
	}

	public String getTcno() {
		return tcno;
	}

	public String getTelefonu() {
		return telefonu;
	}

	public String getMaili() {
		return maili;
	}

	public String getAciklama() {
		return aciklama;
	}

	public String getAdress() {
		return adress;
	}

	/**
	 * The three setters are for address and coordinates, the values a map pick can change on an
	 * existing model.
	 */
	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPath1() {
		return path1;
	}

	public String getPath2() {
		return path2;
	}

	public String getPath3() {
		return path3;
	}
}
