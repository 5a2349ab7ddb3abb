/*
 * Menu screen for applications; each of its two click handlers starts a separate screen, one
 * listing the user's applications and one looking an application up by its number.
 */
package com.zenrevo.mavi.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.mavi.R;

public class Basvuru extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		setActivityName("Başvurularım");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basvurular);
	}
	
	public void basvurularımSayfasiniAc( View view ){
        Intent intent = new Intent( this, BasvurularimYeni.class );
        startActivity(intent);
      }
	
	public void basvuruNoSorgulaSayfasiniAc( View view ){
        Intent intent = new Intent( this, BasvuruNoSorgula.class );
        startActivity(intent);
      }
	

}
