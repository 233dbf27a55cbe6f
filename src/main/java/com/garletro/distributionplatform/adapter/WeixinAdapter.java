/*
 * Shows weixinEntity items as list_item2 rows and lets callers append more through appendItems.
 * getView fills in the logo, name, count and subtitle, sets their text sizes in pixels from
 * fontSizes, and shows the detail tag only for wxtype "2". Each row's action button is wired to
 * the UploadCallback through UploadClickListener, or through RetryUploadClickListener when state
 * is "2". States "0" and "1" disable the button instead.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;
import java.util.Map;

public class WeixinAdapter extends BaseAdapter {
	private List<weixinEntity> entries;
	/**
	 * Package-visible so that both click listeners can reach it. When it is null, getView attaches
	 * no click listener.
	 */
	UploadCallback uploadCallback;
	
	
	LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private Map<String, String> fontSizes = null;
	
	public WeixinAdapter(Context context, List<weixinEntity> entries, UploadCallback uploadCallback, Map<String, String> fontSizes) {
		// A null context returns before entries, inflater, display options, the callback and
		// fontSizes are set.
		this.context = context;
		if (context == null){
			return;
		}
		
		this.context = context;
		this.entries = entries;
		inflater = LayoutInflater.from(context);		
		displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false).cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
		this.uploadCallback = uploadCallback;
		this.fontSizes = fontSizes;
	}

	
	/**
	 * These fields are declared after the constructor, but Java runs field initializers before the
	 * constructor body, so lock exists by the time the constructor runs.
	 */
	private final Object lock = new Object();
	private Context context;

	
	/**
	 * A null list is skipped, but listeners are still notified. Otherwise the items are added to
	 * the end of the list while the lock is held.
	 */
	public void appendItems(List<weixinEntity> items) {
		if (items != null) {
			synchronized (lock){
				entries.addAll(items);
			}
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {		
		return entries.size();
	}

	public Object getItem(int position) {
		return entries.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ListItemHolder2 holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item2, null);
			holder = new ListItemHolder2(this);
			holder.logoView = (ImageView)view.findViewById(R.id.list_item_logo);
			holder.titleView = (TextView)view.findViewById(R.id.list_item_title);
			holder.subtitleView = (TextView)view.findViewById(R.id.list_item_subtitle);
			holder.countView = (TextView)view.findViewById(R.id.list_item_number);
			holder.detailView = (TextView)view.findViewById(R.id.tag);
			holder.actionButton = (Button)view.findViewById(R.id.list_item_action_button);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ListItemHolder2)view.getTag();
		}
 
		weixinEntity item = null;
		item = entries.get(position);
		
		
		// An empty logo cancels any load still pending on the recycled view and shows
		// default_logo; any other value is loaded from baseImageUrl plus the logo path.
		if("".equals(item.getLogo())){
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(R.drawable.default_logo);
		}else{
			imageLoader.displayImage(
				 ApiUrls.baseImageUrl+item.getLogo(),
	 				holder.logoView, displayOptions);
		}
		// Both views are reset to VISIBLE on every bind, because rows are recycled. The detail
		// view is then hidden unless wxtype is "2", and wxtype must be non-null.
		holder.countView.setVisibility(View.VISIBLE);
		holder.detailView.setVisibility(View.VISIBLE);
		if(item!=null&&item.getWxtype().equals("2")){
			 
			holder.detailView.setVisibility(View.VISIBLE);
			holder.detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Integer.parseInt(fontSizes.get("menu_font_size")));
		}else{
			holder.detailView.setVisibility(View.GONE);
		 
		}
 
		
		holder.titleView.setText(item.getWxname());
		// fontSizes must be non-null and hold title_font_size and menu_font_size as integer pixel
		// strings.
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("title_font_size")));
		
		holder.countView.setText(item.getWxnum());
		holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("menu_font_size")));
		
		holder.subtitleView.setText(item.getLittecontent());
		holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("menu_font_size")));
		// Every bind first re-enables the button and, when a callback exists, attaches
		// UploadClickListener, so a row recycled from a disabled entity starts fresh. The state
		// checks below can then override this.
		holder.actionButton.setText("");
		holder.actionButton.setEnabled(true);
		
		if (uploadCallback != null) {
			holder.actionButton.setOnClickListener(
					new UploadClickListener(this, item));
		}
		
		// A null state, or the literal text "null", keeps that default. After trimming, " 2 "
		// becomes "2" and swaps in the retry listener, while "0" and "1" disable the button. Any
		// other value also keeps the default.
		if(item.getState()!=null&&!item.getState().equals("null")){
			
			if(item.getState().trim().equals("0")){
				holder.actionButton.setText("");
				holder.actionButton .setEnabled(false);
			}else if(item.getState().trim().equals("2")){
				holder.actionButton.setText("");
				if (uploadCallback != null) {
					holder.actionButton.setOnClickListener(
							new RetryUploadClickListener(this, item));
				}
			}else if(item.getState().trim().equals("1")){
				holder.actionButton.setText("");
				holder.actionButton .setEnabled(false);
			}
		}	 
		
		((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return view;
	}
	
}
