/*
 * Checks where SplashScreen leads once its delay ends: to KisiBilgisiIlk when no person is stored,
 * and to Anasayfa once kisiKaydet has stored one.
 */
package com.zenrevo.mavi;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrevo.mavi.views.Anasayfa;
import com.zenrevo.mavi.views.KisiBilgisiIlk;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashScreenTest extends UygulamaTesti {

	private SplashScreen ikiSaniyeSonra() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Advancing 1900 ms and then 100 ms more shows that no screen starts before the 2000 ms
		// mark but one has started by it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return splash;
	}

	@Test
	public void bosVeritabaniIlkKayidaGider() {
		acilan(ikiSaniyeSonra(), KisiBilgisiIlk.class);
	}

	@Test
	public void kayitliKisiAnasayfayaGider() {
		kisiKaydet();
		acilan(ikiSaniyeSonra(), Anasayfa.class);
	}
}
