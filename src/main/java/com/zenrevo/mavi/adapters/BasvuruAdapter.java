/*
 * Lists applications, choosing each row's title, subtitle and background from the item's server
 * ID. "YOK" marks a placeholder meaning there are no applications, "bos" marks a draft, and any
 * other value marks a sent application.
 */
package com.zenrevo.mavi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrevo.mavi.R;
import com.zenrevo.mavi.models.YeniBasvuruMVC;

import java.util.List;

public class BasvuruAdapter extends ArrayAdapter<YeniBasvuruMVC> {
	private LayoutInflater layoutInflater;

	public BasvuruAdapter(Context context, List<YeniBasvuruMVC> objects) {
		super(context, R.layout.custom_basvuru_list_adapter, objects);
		items = objects;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * The same list is handed to the superclass, so positions match the adapter's count.
	 */
	List<YeniBasvuruMVC> items;
	Context context;

	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as is; every branch below sets both texts and the background,
		// so nothing from an earlier row survives.
		View view = convertView;
		if (view == null) {
			view = layoutInflater.inflate(
					R.layout.custom_basvuru_list_adapter, parent, false);
		
		}
		YeniBasvuruMVC dto = items.get(position);
		// A null serverID throws here; both checks are case-sensitive, so "Bos" would count as
		// sent.
		if(dto.serverID.equals("YOK"))
		{
			TextView textbaslik = (TextView) view.findViewById(R.id.basvuru_baslik);
			textbaslik.setText("Kayıtlı Başvurunuz Yoktur");
			TextView textserverid = (TextView) view.findViewById(R.id. basvuru_serverid);
			textserverid.setText("Yeni Başvuru için Tıklayınız");
			view.setBackgroundResource(R.color.IndianRed);
		}
		else if (dto.getServerID().equals("bos"))
		{
			 TextView textbaslik = (TextView) view.findViewById(R.id.basvuru_baslik);
				textbaslik.setText("Taslak");
				TextView textserverid = (TextView) view.findViewById(R.id. basvuru_serverid);
				textserverid.setText(dto.getAciklama());
				view.setBackgroundResource(R.drawable.list_taslak);
		}
		else
		{
		TextView textbaslik = (TextView) view.findViewById(R.id.basvuru_baslik);
		textbaslik.setText("Gönderildi");
		TextView textserverid = (TextView) view.findViewById(R.id. basvuru_serverid);
		// For example, server ID 123 with description X shows "123 - X".
		textserverid.setText(dto.getServerID()+" - "+dto.getAciklama());
		view.setBackgroundResource(R.drawable.list_gonderildi);
		
		}

		return view;
	}
}
