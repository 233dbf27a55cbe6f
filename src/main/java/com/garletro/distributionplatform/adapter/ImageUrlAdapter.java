/*
 * Shows a list of relative image paths as cells of equal size. Each cell is loaded asynchronously
 * from the base image URL, or gets a default advert picture when the path is null or empty. Rows
 * are recycled through ImageHolder, and the cell size is worked out again from the screen width on
 * every bind.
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
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter {

	private List<String> imageUrls;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity activity;
	LayoutInflater inflater;

	DisplayImageOptions displayOptions;

	public ImageUrlAdapter(Activity activity, List<String> imageUrls) {
		super();
		this.imageUrls = imageUrls;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Disk-only caching and RGB_565 decoding keep memory use low for what may be many images.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself rather than the URL, and getItemId is always zero.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = inflater.inflate(R.layout.activity_item_url, null);
			convertView.setTag(holder);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Height and width read the same LayoutScaler entry for the current screen width, so the
		// cell is square.
		holder.imageView.getLayoutParams().height = (Integer) (LayoutScaler.getHomeLayoutSizes(MainBaseActivity.screenWidth).get(""));
		holder.imageView.getLayoutParams().width = (Integer) (LayoutScaler.getHomeLayoutSizes(MainBaseActivity.screenWidth).get(""));
		if (imageUrls.get(position) != null && !imageUrls.get(position).equals("")) {
			// The stored path is relative and is appended to ApiUrls.baseImageUrl before loading.
			imageLoader.displayImage(ApiUrls.baseImageUrl + imageUrls.get(position), holder.imageView, displayOptions);
		} else {
			holder.imageView.setBackgroundResource(R.drawable.defualt_advert);
		}

		return convertView;
	}
}
