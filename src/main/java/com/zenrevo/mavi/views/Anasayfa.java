/*
 * Home screen: it names itself before the base onCreate runs, and each public method taking a View
 * is a button handler that starts one screen.
 */
package com.zenrevo.mavi.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.mavi.R;

public class Anasayfa extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because BaseActivity.onCreate reads the name then and
		// sets the title only if it is not null.
		setActivityName("Mavi Masa");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anasayfa);
	}

	/**
	 * Opens Basvuru, a menu that leads on to the list and the number look-up, not the list itself.
	 */
	public void basvuruSayfasiniAc(View view) {
		startActivity(new Intent(this, Basvuru.class));
	}

	public void yeniBasvuruSayfasiniAc(View view) {
		startActivity(new Intent(this, YeniBasvuru.class));
	}

	public void baskanaMesajSayfasiniAc(View view) {
		startActivity(new Intent(this, BaskanaMesaj.class));
	}

	public void baskanHakkindaSayfasiniAc(View view) {
		startActivity(new Intent(this, BaskanHakkinda.class));
	}

	public void maviMasaSayfasiniAc(View view) {
		startActivity(new Intent(this, MaviMasa.class));
	}

	public void kisiBilgisiSayfasiniAc(View view) {
		startActivity(new Intent(this, KisiBilgisi.class));
	}

	public void bilgiSayfasiniAc(View view) {
		startActivity(new Intent(this, MessageClient.class));
	}
}
