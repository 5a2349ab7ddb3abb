package com.zenrevo.mavi.models;

/**
 * A news item, shown by HaberlerAdapter under its title.
 */
public class Haber {
	public String haberAdi;
}
