package com.zenrevo.mavi.views;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Base of the app's screens. setActivityName, called before super.onCreate, titles the screen;
 * setIZIN_KODU gives the access code that every service call carries as auth=..., kept in the
 * IZIN table once the service has issued it.
 */
public class BaseActivity extends Activity {

	private String activityName;

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (activityName != null) {
			setTitle(activityName);
		}
	}

	public String setIZIN_KODU() {
		Cursor crs = kayitGetirIzin();
		if (crs.moveToNext()) {
			return crs.getString(crs.getColumnIndex("kod"));
		}
		try {
			HttpResponse response = calistir(new DefaultHttpClient(),
					new HttpGet("http://api.example:82/Mobile.svc/auth"));
			String kod = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8")).getString("Data");
			ContentValues cv = new ContentValues();
			cv.put("kod", kod);
			cv.put("tarih", System.currentTimeMillis());
			new VeriTabaniKisi(this).getWritableDatabase().insertOrThrow("IZIN", null, cv);
			return kod;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Android refuses network on the main thread: the request runs on a worker thread, which also
	 * reads the answer into memory, and the screen waits for it.
	 */
	public static HttpResponse calistir(final HttpClient client, final HttpUriRequest istek) throws IOException {
		FutureTask<HttpResponse> gorev = new FutureTask<HttpResponse>(new Callable<HttpResponse>() {
			public HttpResponse call() throws IOException {
				HttpResponse response = client.execute(istek);
				if (response.getEntity() != null) {
					response.setEntity(new BufferedHttpEntity(response.getEntity()));
				}
				return response;
			}
		});
		new Thread(gorev).start();
		try {
			return gorev.get();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	protected Cursor kayitGetirIzin() {
		SQLiteDatabase db = new VeriTabaniKisi(this).getReadableDatabase();
		Cursor c = db.query("IZIN", new String[] { "id", "kod" }, null, null, null, null, null);
		startManagingCursor(c);
		return c;
	}
}
