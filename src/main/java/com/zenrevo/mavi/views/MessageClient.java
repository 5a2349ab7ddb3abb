/*
 * Screen built on BaseActivity that only shows the bilgi layout.
 */
package com.zenrevo.mavi.views;

import android.os.Bundle;

import com.zenrevo.mavi.R;

public class MessageClient extends BaseActivity {

		@Override
	    public void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.bilgi);  
	    }
}
