/*
 * Lets the user pick a place on a map for an application record passed in as the basvuruMVC extra.
 * The map centres on the device's first location fix. Each tap converts the screen point to
 * coordinates, reverse-geocodes it into the address bar and the city flag, and moves a single
 * marker there. The set-location button then either writes the coordinates and address into the
 * record and opens the application screen with it, or shows a warning dialog when the latest tap's
 * address does not mention Ankara.
 */
package com.zenrevo.mavi.map;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.models.YeniBasvuruMVC;
import com.zenrevo.mavi.views.YeniBasvuru;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationActivity extends MapActivity implements  GestureDetector.OnGestureListener{	



    private static final String APPLICATION_PREFERENCES = "favorite_locations";
	private SharedPreferences prefs;

	private MapController mMapController;
	private MapView mMapView;
	
	private ImageButton mFavoriteButton;
	private Button set_location;
	
	private PickUpLocationItemizedOverlay mItemizedOverlay = null;
	private MyLocationOverlay mMyLocation;
	
	private Context mContext;

	private Address mCurrentMarkerAddress = null;
	
	private ProgressDialog dialog;
	
	private TextView address_bar_text;
	private View mListFooterRow;
	protected String addressText;
	/**
	 * Null if the starting intent had no basvuruMVC extra, in which case konumuGonder throws.
	 */
	public YeniBasvuruMVC basvuruMVC;
	public GeoPoint benim;
	
	String sehir = "";
	/**
	 * True only after the latest tap geocoded to an address whose text contains "Ankara"; it
	 * starts false, so pressing the button before any tap shows the warning.
	 */
	boolean city = false ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		prefs = this.getSharedPreferences(APPLICATION_PREFERENCES,MODE_PRIVATE);
		setContentView(R.layout.location_activity);
		
		basvuruMVC = (YeniBasvuruMVC) getIntent().getSerializableExtra("basvuruMVC");
		
		mMapView = (MapView) findViewById(R.id.mapview);



		mMapView.setBuiltInZoomControls(true);
		// The map's touches go to the gesture callbacks below, so a tap reaches onSingleTapUp.
		final GestureDetector gestureDetector = new GestureDetector(this, this);
		mMapView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The detector's result goes back to the map; since the callbacks below return
				// false, the map still handles its own panning and zooming.
				return gestureDetector.onTouchEvent(event);
			}
		});
		mMapController = mMapView.getController();	
		mMyLocation = new MyLocationOverlay(this, mMapView);

		Drawable locationDrawable= getResources().getDrawable(R.drawable.map_marker);		
		mItemizedOverlay = new PickUpLocationItemizedOverlay(locationDrawable, mContext, mMapView);


		address_bar_text = (TextView) findViewById(R.id.address_bar_text);

		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Adres Seçme");
		alertDialogBuilder
		.setMessage("Seçilen Adres ANKARA İl Sınırlarında Olmalıdır !!!")
		.setCancelable(true)
		.setPositiveButton("Tamam",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		  });

		// Built once here and shown only from the button, when city is false.
		final AlertDialog alertDialog = alertDialogBuilder.create();

		getCurrentLocationLA();
		
		set_location = (Button) findViewById(R.id.setLocation);
		set_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// lat, lon, city and addressText all come from the latest tap.
				if(city){
				konumuGonder();
				}else{
				alertDialog.show();	
				}
			}
		});
	}

	/** Hands the picked location on; LocationActivityMap2 returns it as a result instead. */
	protected void konumuGonder() {
		// Double.toString gives plain decimals, so 39.925 becomes "39.925"; lat and lon stay 0.0
		// until the first tap.
		basvuruMVC.setLongtitude(Double.toString(lon));
		basvuruMVC.setLatitude(Double.toString(lat));
		basvuruMVC.setAdress(addressText);
		Intent intent = new Intent(LocationActivity.this, YeniBasvuru.class);
		intent.putExtra("basvuruMVC",basvuruMVC);
		// This activity is not finished, so going back from the application screen returns to the
		// map.
		startActivity(intent);
	}

	private void getCurrentLocationLA() {
		mMyLocation.enableMyLocation();
		// The runnable runs once a fix arrives; only then is the location overlay added to the
		// map, at zoom level 13.
		mMyLocation.runOnFirstFix(new Runnable() {
			public void run() {
				mMapController.setCenter(mMyLocation.getMyLocation());
				mMapView.getOverlays().add(mMyLocation); 
				mMapController.setZoom(13);
				mMapController.animateTo(mMyLocation.getMyLocation());
			}
		});
	}



	/**
	 * MapActivity requires this; no route is drawn here.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause, which stops location updates while the map is hidden.
		mMyLocation.enableMyLocation();
	}
	@Override
	public void onPause() {
		super.onPause();
		mMyLocation.disableMyLocation();
	}
	
	 public boolean onDown(MotionEvent e) {
		    return false;

		    } 

		    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		    return false;
		    } 

		    public void onLongPress(MotionEvent e) {

		    } 

		    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		    return false;

		    } 

		    public void onShowPress(MotionEvent e) {

		    } 

		    /**
		     * Set only by onSingleTapUp and read by konumuGonder.
		     */
		    double lat, lon;

		    public boolean onSingleTapUp(MotionEvent e) {
		    int X = (int) e.getX();
		    int Y = (int) e.getY();
		    GeoPoint geoPoint = mMapView.getProjection().fromPixels(X, Y);
		    // The map stores microdegrees, so dividing by 1E6 gives degrees: a latitudeE6 of
		    // 39925000 becomes 39.925.
		    lat = geoPoint.getLatitudeE6() / 1E6;
		    lon = geoPoint.getLongitudeE6() / 1E6;
		    clearAddAndGeoCode(geoPoint);
		    return false;

		    }


		private void clearAddAndGeoCode(GeoPoint geoPoint){
			// Geocoding runs first, so the address bar and city match this point before the marker
			// moves.
			geoCoder(geoPoint);

			OverlayItem oItem = new OverlayItem(geoPoint, "Selected Location", "");
			// Clearing first keeps exactly one marker on the map.
			mItemizedOverlay.clear();
			mItemizedOverlay.addOverlay(oItem);

			// The overlay is added only on the first tap; later taps reuse it.
			if (!mMapView.getOverlays().contains(mItemizedOverlay)) {
			mMapView.getOverlays().add(mItemizedOverlay); 
			}

			mMapView.invalidate();
			mMapController.animateTo(geoPoint);
		}

	
		private void geoCoder(GeoPoint mapPoint) {

			// Reverse Geocode the address
			Double currentLat = mapPoint.getLatitudeE6() / 1e6;
			Double currentLng = mapPoint.getLongitudeE6() / 1e6;

			Geocoder geocoder = new Geocoder(getApplicationContext(),Locale.getDefault());
			// Until this point's address is found, the previous tap's address and city don't hold.
			city = false;
			addressText = "";
			address_bar_text.setText(addressText);

			try {		
			// At most one result is requested; an empty list or an IOException leaves city false
			// and the address bar blank.
			final List<Address> proxAddress = geocoder.getFromLocation(currentLat, currentLng, 1);
			if (proxAddress.size() > 0) {	
			mCurrentMarkerAddress = proxAddress.get(0);

			if (mCurrentMarkerAddress!=null){

			city = mCurrentMarkerAddress.toString().contains("Ankara");
			
			String addressLineOne = mCurrentMarkerAddress.getAddressLine(0) == null ? "" : mCurrentMarkerAddress.getAddressLine(0);
			String addressLineTwo = mCurrentMarkerAddress.getAddressLine(1) == null ? "" : mCurrentMarkerAddress.getAddressLine(1);
			addressText = addressLineOne +" " + addressLineTwo;

			address_bar_text.setText(addressText);
			// The button is made visible here, only after a non-null address is found.
			set_location.setVisibility(View.VISIBLE);
			} else {
			mCurrentMarkerAddress = null;
			}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	
    }
	

}
