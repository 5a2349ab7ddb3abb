/*
 * Screen that sets its activity name to "Mavi Masa" before BaseActivity.onCreate runs, then shows
 * the masa layout.
 */
package com.zenrevo.mavi.views;

import android.os.Bundle;

import com.zenrevo.mavi.R;

public class MaviMasa extends BaseActivity {

 @Override
 public void onCreate(Bundle savedInstanceState) {
		 setActivityName("Mavi Masa");
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.masa);
 }			
}
