package com.music.editor.photoframe.christmas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorGridAdapter extends BaseAdapter {

	/**
	 * Never assigned in this class, so it stays 0 and each image gets a 0x0 size unless set from
	 * outside.
	 */
	int colorSize;
	/**
	 * Holds drawable resource ids, not colour values, because getView passes them to
	 * setImageResource.
	 */
	int[] dialogColors;

	Context mContext = null;

	public ColorGridAdapter(Context activity, int[] colors) {

		mContext = activity;
		dialogColors = colors;



	}

	// Returns the number of items in the Adapter
	@Override
	public int getCount() {
		return dialogColors.length;
	}

	// Returns the item in the Adapter's dataset
	@Override
	public Object getItem(int position) {
		return dialogColors[position];
	}

	// Returns the ids of the items in the data adapter
	@Override
	public long getItemId(int position) {
		return position;
	}

	// Returns a view for each object in the dataset
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new layout is built on every call; convertView is never reused.
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Gives 10 px of padding on each side of every cell.
		layout.setPadding(10, 10, 10, 10);
		// Image view


		ImageView image = new ImageView(mContext);
		image.setImageResource(dialogColors[position]);

		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				colorSize, colorSize);
		relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		image.setLayoutParams(relParams);
		layout.addView(image);

		return layout;
	}
}
