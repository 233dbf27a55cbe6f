package com.garletro.distributionplatform.adapter;

import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.Weekdata;
import com.garletro.distributionplatform.net.ApiUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 每周上新的应用列表
 */
public class WeekdataAdapter extends BaseAdapter {
	private final List<Weekdata> apps;
	private final LayoutInflater inflater;
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public WeekdataAdapter(Context context, List<Weekdata> apps) {
		this.apps = apps;
		inflater = LayoutInflater.from(context);
	}

	/** 追加下一页 */
	public void addData(List<Weekdata> more) {
		apps.addAll(more);
		notifyDataSetChanged();
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.weekdata_item, null);
		Weekdata app = apps.get(position);
		((TextView) view.findViewById(R.id.weekdata_name)).setText(app.getGamename());
		((TextView) view.findViewById(R.id.weekdata_memo)).setText(app.getGamememo());
		((TextView) view.findViewById(R.id.weekdata_points)).setText("+" + app.getPersonalpoints());
		ImageLoader.getInstance().displayImage(ApiUrls.baseImageUrl + app.getGamelogo(),
				(ImageView) view.findViewById(R.id.weekdata_logo), displayOptions);
		return view;
	}
}
