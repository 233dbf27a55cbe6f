/*
 * Binds coin-earning activity entries to list rows showing title, logo, introduction, developer
 * text and a credit amount in coins. Row views are reused through ListItemHolder tags. addItems
 * grows the same list in place under a lock and then refreshes the list.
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
import com.garletro.distributionplatform.entity.AtvEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;

/**
 * 功能:赚金币活动适配器 
 * 
 *
 */
public class AtvItemAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Stored as given, not copied. addItems appends to it, so the caller's list must accept
	 * addAll.
	 */
	private List<AtvEntity> items;
	private final Object lock = new Object();	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
    
    public AtvItemAdapter(Context context,List<AtvEntity> items){
    	
    	this.context = context;
    	// With a null context, items, inflater and display options all stay null.
    	if(context!=null){
    		this.items = items;
    		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	//获取LayoutInflater实例
			
			displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
	    }
    }
	
    //追加数据
	public void addItems(List<AtvEntity> items){
		// A null list adds nothing, but the list is still refreshed.
		if(items!=null){
			synchronized(lock){
				this.items.addAll(items);}
		}
		this.notifyDataSetChanged();
	}
    
	@Override
	public int getCount() {
		return items.size();
		
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
		
	}

    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ListItemHolder holder;
		
		// Only a fresh row inflates the layout and looks up its views; recycled rows take the
		// holder back from their tag.
		if (convertView == null) {
			convertView =  inflater.inflate(R.layout.atv_item_view, null);
			holder=new ListItemHolder(this);
			convertView.setTag(holder);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			holder.logoView =(ImageView) convertView.findViewById(R.id.logo_view);
			holder.memoView = (TextView) convertView.findViewById(R.id.text_memo);
			holder.numberView =(TextView) convertView.findViewById(R.id.text_developers);
			holder.sizeView =(TextView) convertView.findViewById(R.id.text_size);
			
		}else{			
			holder=(ListItemHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position).getAdtitel());
		
		// Only an empty logo string shows the default image. The pending load for the recycled
		// view's earlier row is cancelled so it cannot land on this row, and the old bitmap is
		// cleared so the background shows.
		if("".equals(items.get(position).getLogo())){
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(R.drawable.firsetlevel);
		}else{
			imageLoader.displayImage(ApiUrls.baseImageUrl+items.get(position).getLogo(), holder.logoView, displayOptions);
		}
		
		holder.memoView.setText(items.get(position).getAdintroduction());
		holder.numberView.setText(items.get(position).getAddevelpores());
		// Example: a credit of 50 is shown as 50 followed by the coin label.
		holder.sizeView.setText(items.get(position).getCredit()+"金币");
		return convertView;
	}

}
