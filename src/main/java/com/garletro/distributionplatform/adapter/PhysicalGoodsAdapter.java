/*
 * Shows physical goods as list rows with logo, title, price in coins and memo, and hides the badge
 * and lower title views. Rows are reused through PhysicalGoodsHolder tags. addGoods appends
 * further goods to the same list under a lock and then refreshes the list.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.PhysicalEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;

/**
 * 功能:实物列表的适配器
 *
 *
 */
public class PhysicalGoodsAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * The same list object the caller passed in; addGoods grows it in place.
	 */
	private List<PhysicalEntity> goods;
	private final Object lock = new Object();
	LayoutInflater inflater;
	/**
	 * Holds the entry for the row bound by the latest getView call; each call overwrites it.
	 */
	private PhysicalEntity current ;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	public PhysicalGoodsAdapter(Context context,List<PhysicalEntity> goods){
		// Without a context, every field stays unset.
		if(context!=null){
			this.context = context;
			this.goods = goods;
			inflater = LayoutInflater.from(context);
			displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}
	
	//追加数据
	public void addGoods(List<PhysicalEntity> goods){
		// A null list adds nothing; the list is refreshed either way.
		if(goods!=null){
			synchronized(lock){
				this.goods.addAll(goods);}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhysicalGoodsHolder holder;
		// A new row inflates the layout and caches its six views in a holder tag; recycled rows
		// take the holder back from the tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.physical_goods_item_layout, null);
			holder = new PhysicalGoodsHolder(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.icon);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.badge);
			holder.nameView = (TextView) convertView.findViewById(2131035239);
			holder.creditView = (TextView) convertView.findViewById(R.id.item_title);
			holder.hiddenView = (TextView) convertView.findViewById(R.id.titleBottom);
			holder.memoView = (TextView) convertView.findViewById(R.id.content);

			convertView.setTag(holder);
		}else{
			holder=(PhysicalGoodsHolder)convertView.getTag();
		}
		// current must take this row's entry before the fields below read from it.
		current = goods.get(position);

		//logoView
		if("".equals(current.getGoodslogo())){
			// For an empty logo, the earlier load on this recycled view is cancelled so it cannot
			// overwrite the row, and the old bitmap is cleared so the default camera background
			// shows.
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(R.drawable.default_camera);
		}else{
			imageLoader.displayImage(ApiUrls.baseImageUrl+current.getGoodslogo(), holder.logoView, displayOptions);
		}

		//nameView
		holder.nameView.setText(current.getGoodstitle());
		//hiddenView
		holder.hiddenView.setVisibility(View.GONE);
		//badgeView

		holder.badgeView.setVisibility(View.GONE);
		//creditView
		holder.creditView.setText(current.getGoodscredit()+"金币");
		//memoView
		holder.memoView.setText(current.getGoodsmemo());

		((ViewGroup)convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// The row was just set to block focus for its children, so the row itself keeps focus and
		// receives item clicks.
		return convertView;
	}

	
}
