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
import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.net.ApiUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 特权福利礼包列表
 */
public class LibaoAdapter extends BaseAdapter {
	private final List<libao> gifts;
	private final LayoutInflater inflater;
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public LibaoAdapter(Context context, List<libao> gifts) {
		this.gifts = gifts;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return gifts.size();
	}

	public Object getItem(int position) {
		return gifts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.libao_item, null);
		libao gift = gifts.get(position);
		((TextView) view.findViewById(R.id.libao_name)).setText(gift.getGiftname());
		((TextView) view.findViewById(R.id.libao_intro)).setText(gift.getGiftintroduction());
		((TextView) view.findViewById(R.id.libao_count)).setText("剩余：" + gift.getGiftscount());
		ImageLoader.getInstance().displayImage(ApiUrls.baseImageUrl + gift.getGamelogo(),
				(ImageView) view.findViewById(R.id.libao_logo), displayOptions);
		return view;
	}
}
