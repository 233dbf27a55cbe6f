/*
 * Feeds a list of Bitmap images to an AdapterView, one camera_image_item row per bitmap, and
 * paints each bitmap as the background of the row's ImageView. Each row's ImageView is cached in a
 * BitmapViewHolder that is stored as the row's tag. Callers can remove a bitmap by index or put a
 * new one at the front, and both edits to the list run inside the adapter's lock.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garletro.distributionplatform.R;

import java.util.List;

public class BitmapListAdapter extends BaseAdapter{
	private Context context;
	private List<Bitmap> bitmaps;
	/**
	 * Monitor held by removeBitmap and prependBitmap while they change the bitmap list.
	 */
	private Object lock = new Object();
	LayoutInflater inflater;
 
	/**
	 * A null context makes the constructor return before bitmaps and inflater are set, so the
	 * adapter is only usable when it is built with a non-null context.
	 */
	public BitmapListAdapter(Context context, List<Bitmap> bitmaps) {
		this.context = context;
		if (context == null){
			return;
		}  
		this.context = context;
		this.bitmaps = bitmaps;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * An index outside 0..size-1 throws IndexOutOfBoundsException from the List.
	 */
	public void removeBitmap (int index){
		synchronized (lock){
			bitmaps.remove(index);
		}
	}
	
	/**
	 * A null bitmap is skipped, but listeners are still notified. The new bitmap takes position 0
	 * and every existing one shifts up by one, so a list of 3 becomes 4 with the old first item at
	 * position 1.
	 */
	public void prependBitmap (Bitmap bitmap){
		if (bitmap != null) {
			synchronized (lock){
				bitmaps.add(0, bitmap);
			}
		}
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return bitmaps.size();
	}

	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		BitmapViewHolder holder;
		// With no recycled row, a fresh row is inflated and its ImageView is cached in a holder
		// tag, so later reuse skips findViewById.
		if (convertView == null) {
			view = inflater.inflate(R.layout.camera_image_item, null);
			holder = new BitmapViewHolder(this);
			holder.imageView = (ImageView)view.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BitmapViewHolder)view.getTag();
		}
		// The background is set on every bind, recycled or not, so a reused row never keeps the
		// image of its previous position.
		holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps.get(position)));
		
		((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return view;
	}

}
