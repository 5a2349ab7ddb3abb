package com.zenrevo.mavi.models;

import java.io.Serializable;

/**
 * The status of an application as the service reports it, handed to BasvuruSonucGoster.
 */
public class BasSonuc implements Serializable {
	public String status;
	public String result;
	public String aciklama;
	public String date;

	public BasSonuc(String status, String result, String aciklama, String date) {
		this.status = status;
		this.result = result;
		this.aciklama = aciklama;
		this.date = date;
	}
}
