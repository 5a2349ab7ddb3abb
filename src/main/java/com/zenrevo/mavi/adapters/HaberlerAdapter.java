/*
 * Lists news items, showing only each item's haberAdi field as the row title on a fixed
 * background.
 */
package com.zenrevo.mavi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.models.Haber;

import java.util.List;

public class HaberlerAdapter extends ArrayAdapter<Haber> {
	private LayoutInflater layoutInflater;

	public HaberlerAdapter(Context context, List<Haber> objects) {
		super(context, R.layout.custom_haber_list_adapter, objects);
		items = objects;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	List<Haber> items;
	Context context;

	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows skip inflation; since every row gets the same background and its title is
		// overwritten, reuse shows no stale data.
		View view = convertView;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.custom_haber_list_adapter,
					parent, false);
		}
		// Read from the same list the superclass holds, so positions line up.
		Haber dto = items.get(position);
		view.setBackgroundResource(R.drawable.list_gonderildi);

		TextView textbaslik = (TextView) view.findViewById(R.id.haber_adi);
		textbaslik.setText(dto.haberAdi);

		return view;
	}

}
