package com.zenrevo.mavi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Not a test: the README's start command. It starts the app under Robolectric, with the city's
 * service stand-in running, at SplashScreen, and after its 2 s shows the screen that it opens.
 */
public class UygulamayiBaslat extends UygulamaTesti {

	@Test
	public void baslat() throws ClassNotFoundException {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		goster(splash);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent sonraki = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> ekran = Class.forName(sonraki.getComponent().getClassName()).asSubclass(Activity.class);
		goster(Robolectric.buildActivity(ekran, sonraki).setup().get());
	}

	private static void goster(Activity ekran) {
		System.out.println("== " + ekran.getClass().getSimpleName() + ": " + ekran.getTitle());
		yaz(ekran.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void yaz(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("   [" + text.getText() + "] " + (text.getHint() == null ? "" : text.getHint()));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				yaz(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
