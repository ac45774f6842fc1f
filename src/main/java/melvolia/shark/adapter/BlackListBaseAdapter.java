/*
 * Binds each BlackListData to a two-line list row, using the base ArrayAdapter to create or reuse
 * the view and then writing both lines.
 */
package melvolia.shark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import melvolia.shark.utils.BlackListData;

/**
 * Rows of the black list: the name, then the number and the type.
 */
public class BlackListBaseAdapter extends ArrayAdapter<BlackListData> {

	public BlackListBaseAdapter(Context context, ArrayList<BlackListData> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base call also writes the item's toString() into text1, and the next line overwrites
		// it.
		View v = super.getView(position, convertView, parent);
		BlackListData data = getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(data.getName());
		((TextView) v.findViewById(android.R.id.text2)).setText(data.getContact() + " ("
				+ data.getType() + ")");
		return v;
	}
}
