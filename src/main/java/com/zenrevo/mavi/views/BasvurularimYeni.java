/*
 * Reads every BASVURU row into basvurular in onCreate, hands that list to BasvuruAdapter, and on a
 * tap picks the next screen from the tapped row's serverID. The adapter and the click handler
 * share the same list object, so a clicked position always indexes the row that was drawn.
 */
package com.zenrevo.mavi.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.adapters.BasvuruAdapter;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved applications (the BASVURU table): a draft opens again in YeniBasvuru, a sent one
 * shows its status; with none, a placeholder row leads to a new application.
 */
public class BasvurularimYeni extends BaseActivity {

	VeriTabaniKisi veritabani;
	/**
	 * Final and shared with the anonymous listener below; it is filled before the adapter is set
	 * and not changed afterwards.
	 */
	final List<YeniBasvuruMVC> basvurular = new ArrayList<YeniBasvuruMVC>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setActivityName("Başvurularım");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basvurularim_yeni);

		veritabani = new VeriTabaniKisi(this);
		// The BASVURU columns after id stand in the order of YeniBasvuruMVC's constructor.
		Cursor c = veritabani.getReadableDatabase().query("BASVURU", null, null, null, null, null, null);
		// Lets the activity manage the cursor's lifecycle, so it is not closed by hand here.
		startManagingCursor(c);
		while (c.moveToNext()) {
			basvurular.add(new YeniBasvuruMVC(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
					c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13),
					c.getString(14), c.getString(15)));
		}
		// Keeps the list from being empty, so the user always has a row to tap; the placeholder's
		// serverID "YOK" is what the click handler checks.
		if (basvurular.isEmpty()) {
			basvurular.add(new YeniBasvuruMVC(-1, "YOK", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
		}

		ListView liste = (ListView) findViewById(R.id.basvuru_listesi);
		liste.setAdapter(new BasvuruAdapter(this, basvurular));
		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YeniBasvuruMVC basvuru = basvurular.get(position);
				String serverID = basvuru.getServerID();
				// "YOK" (placeholder) or "bos" (draft) opens YeniBasvuru; any other serverID, such
				// as "5001", opens BasvuruSonucGoster.
				Intent intent = new Intent(BasvurularimYeni.this, serverID.equals("YOK")
						|| serverID.equals("bos") ? YeniBasvuru.class : BasvuruSonucGoster.class);
				// The placeholder is not passed on, so YeniBasvuru receives no basvuruMVC extra in
				// that case.
				if (!serverID.equals("YOK")) {
					intent.putExtra("basvuruMVC", basvuru);
				}
				startActivity(intent);
			}
		});
	}
}
