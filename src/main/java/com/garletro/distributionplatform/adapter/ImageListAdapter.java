/*
 * Shows a list of local image files as square thumbnails through Universal Image Loader, reusing
 * rows via the ImageListViewHolder kept in each view's tag. Each bind resizes the image view from
 * the screen-width-based size table. It then loads the path as a file URI, or shows a stub
 * drawable for null entries.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private Activity activity;
	private List<String> imagePaths = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public ImageListAdapter(Activity activity, List<String> list) {
		this.imagePaths = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Neither memory nor disk caching is used, and RGB_565 decoding takes two bytes per pixel
		// instead of four.
		this.options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageListViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageListViewHolder();
			convertView = inflater.inflate(R.layout.list_banner_image_item,
					null);
			convertView.setTag(holder);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.product_iconview);
		} else {
			holder = (ImageListViewHolder) convertView.getTag();
		}
		// Width and height both take the l13 entry of LayoutScaler's table for the current screen
		// width, so every thumbnail is square; the entry must be an Integer for the cast.
		holder.imageView.getLayoutParams().height = (Integer) LayoutScaler
				.getNumberedLayoutSizes(MainBaseActivity.screenWidth).get("l13");
		holder.imageView.getLayoutParams().width = (Integer) LayoutScaler
				.getNumberedLayoutSizes(MainBaseActivity.screenWidth).get("l13");
		if (imagePaths.get(position) != null) {
			imageLoader.displayImage(String.format("file://" + imagePaths.get(position)),
					holder.imageView, options);
		} else {
			holder.imageView.setImageResource(R.drawable.stub_image);
		}

		return convertView;
	}

}
