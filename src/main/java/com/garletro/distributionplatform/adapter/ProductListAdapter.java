/*
 * Shows TaskProductEntity items as product_list_item rows and lets callers append further pages
 * through appendProducts. getView loads each logo from ApiUrls.baseImageUrl plus the product's
 * logo path using the shared Universal Image Loader instance, and falls back to a default drawable
 * when the product has no logo. It also fills in the title, formatted package size, personal
 * points and memo. The fontSizes map is read only to size the deep-tag text.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.UnitFormatter;

import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {
	private List<TaskProductEntity> products;
	/**
	 * Product bound by the current getView call; each call overwrites it, so it only has meaning
	 * inside that call.
	 */
	private TaskProductEntity currentProduct;
	private final Object lock = new Object();
	 LayoutInflater inflater;
	 
			protected ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions displayOptions;
			private Map<String, String> fontSizes = null;
	 
	private Context context;

	public ProductListAdapter(Context context, List<TaskProductEntity> products,
			Map<String, String> fontSizes) {
		this.context = context;
		// A null context returns before products, inflater, display options and fontSizes are set.
		if (context == null){
			return;
		}
		
		this.products = products;
		inflater = LayoutInflater.from(context);
				// Logos are cached on disk but not in memory, and they are decoded as RGB_565,
				// which takes two bytes per pixel instead of the four of ARGB_8888.
				displayOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(false).cacheOnDisk(true)
		        .bitmapConfig(Bitmap.Config.RGB_565).build();
		
		this.fontSizes = fontSizes;
		
	}

	/**
	 * A null list is skipped, but listeners are still notified. Otherwise the items are added to
	 * the end of the list while the lock is held.
	 */
	public void appendProducts (List<TaskProductEntity> items){
		if (items != null) {
			synchronized (lock){
				products.addAll(items);
			}
		}
		this.notifyDataSetChanged();
	} 
 
	public int getCount() {
		return products.size();
	}

	public Object getItem(int position) {
		
		return products.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ProductListViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.product_list_item, null);
			holder = new ProductListViewHolder(this);
			holder.logoView = (ImageView)view.findViewById(R.id.product_logo);
			holder.hiddenLogoView = (ImageView)view.findViewById(R.id.product_hidden_logo);
			holder.titleView = (TextView)view.findViewById(R.id.product_title);
			holder.pointsView = (TextView)view.findViewById(R.id.product_points);
			holder.sizeView = (TextView)view.findViewById(R.id.product_size);
			holder.memoView = (TextView)view.findViewById(R.id.product_memo);
			holder.deepText = (TextView)view.findViewById(R.id.tag);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProductListViewHolder)view.getTag();
		}
		currentProduct = products.get(position);
		// Both an empty and a null logo lead to the default drawable. Cancelling the loader's task
		// first stops a load still running for the recycled view from later painting another
		// product's logo over the default.
		if("".equals(products.get(position).getGamelogo())||products.get(position).getGamelogo()==null){
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(R.drawable.default_logo);
		}else{
			imageLoader.displayImage(
				 ApiUrls.baseImageUrl+currentProduct.getGamelogo(),
	 				holder.logoView, displayOptions);
		}
		holder.titleView.setText(currentProduct.getGamename());
		// A null size empties the size view. A non-empty size is parsed as a long, formatted by
		// UnitFormatter.formatCount and prefixed with "| ". A non-numeric size throws
		// NumberFormatException.
		if(products.get(position).getGamepacketsize()!=null){
			if (currentProduct.getGamepacketsize().length()!=0) {
				String unit = UnitFormatter.formatCount(Long.parseLong(currentProduct.getGamepacketsize()));
				holder.sizeView.setText("| " + unit);
			}
		}else{
			holder.sizeView.setText("");
		}
		// The hidden logo is set to GONE for every row.
		holder.hiddenLogoView.setVisibility(View.GONE);
		if(products.get(position).getPersonalpoints()!=null){
			
			holder.pointsView.setText(currentProduct.getPersonalpoints()+"");
			
		}else{
			holder.pointsView.setText("");
		}
		
		holder.memoView.setText(currentProduct.getGamememo());
		
		// Both branches set deepText to GONE. When isdeep equals "1" and fontSizes is present, the
		// text size is also set in pixels from content_font_size; a missing key makes parseInt
		// throw NumberFormatException.
		if(currentProduct.getIsdeep()!=null&&currentProduct.getIsdeep().equals("1")){
			holder.deepText.setVisibility(View.GONE);
			if (fontSizes != null) {
				holder.deepText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						Integer.parseInt(fontSizes.get("content_font_size")));
			}
		}else{
			holder.deepText.setVisibility(View.GONE);
		}

		
		((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return view;
	}
	
}
