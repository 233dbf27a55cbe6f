/*
 * Shows TaskProductEntity items as product_list_item rows, with optional fixed logo dimensions and
 * text sizes taken from a fontSizes map. Building the adapter also creates a DownloadDbHelper and
 * calls its createTables. getView loads each logo through the shared Universal Image Loader, sets
 * text sizes in pixels, and decides the tag view's visibility by comparing credittotal with
 * personalpoints. addData appends a further page and refreshes the list.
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
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.UnitFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskProductAdapter extends BaseAdapter {
	private List<TaskProductEntity> products;
	private TaskProductEntity currentProduct;
	 LayoutInflater inflater;
	 
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayOptions;
		/** 数据库辅助工具 **/
		private DownloadDbHelper dbHelper;
	 
	private List<View> imageViews;
	private Context context;
	/**
	 * Optional logo width at index 0 and height at index 1, in pixels. When null, the layout's own
	 * size is kept.
	 */
	private int[] imageSize;
	/**
	 * getView requires a non-null map that holds title_font_size, menu_font_size and
	 * content_font_size as integer strings giving pixel sizes.
	 */
	private Map<String, String> fontSizes;

	public TaskProductAdapter(Context context, List<TaskProductEntity> products,
			int[] imageSize, Map<String, String> fontSizes) {
		this.context = context;
		// A null context returns before products, inflater, display options, the database helper,
		// imageViews, imageSize and fontSizes are set.
		if (context == null){
			return;
		}
		
		this.products = products;
		inflater = LayoutInflater.from(context);
				displayOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(false).cacheOnDisk(true)
		        .bitmapConfig(Bitmap.Config.RGB_565).build();
		// The helper's tables are created while the adapter is being built, before any row is
		// drawn.
		dbHelper = new DownloadDbHelper(this.context);
		dbHelper.createTables();

		this.imageViews = new ArrayList<View>();
		this.imageSize = imageSize;
		this.fontSizes = fontSizes;
		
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
		TaskProductViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.product_list_item, null);
			holder = new TaskProductViewHolder(this);
			holder.logoView = (ImageView)view.findViewById(R.id.product_logo);
			holder.titleView = (TextView)view.findViewById(R.id.product_title);
			holder.pointsView = (TextView)view.findViewById(R.id.product_points);
			holder.sizeView = (TextView)view.findViewById(R.id.product_size);
			holder.memoView = (TextView)view.findViewById(R.id.product_memo);
			holder.tagView = (TextView)view.findViewById(R.id.tag);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaskProductViewHolder)view.getTag();
		}
		currentProduct = products.get(position);
		
		// An empty logo cancels any load still pending on the recycled view and shows
		// default_logo; any other value is loaded from baseImageUrl plus the logo path.
		if("".equals(currentProduct.getGamelogo())){
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(R.drawable.default_logo);
		}else{
			imageLoader.displayImage(
				 ApiUrls.baseImageUrl+currentProduct.getGamelogo(),
	 				holder.logoView, displayOptions);
		}
		
		// Overwrites the logo's LayoutParams in place; for example, {96, 96} makes the logo 96 by
		// 96 pixels. The array needs at least two entries.
		if (this.imageSize != null ) {
			holder.logoView.getLayoutParams().width = this.imageSize[0];
			holder.logoView.getLayoutParams().height = this.imageSize[1];
		}
		
		holder.titleView.setText(currentProduct.getGamename());
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("title_font_size")));
		
		// getGamepacketsize must be non-null here. A non-empty value must parse as a long, or
		// NumberFormatException is thrown.
		if (currentProduct.getGamepacketsize().length()!=0) {
			String unit = UnitFormatter.formatCount(Long.parseLong(currentProduct.getGamepacketsize()));
			holder.sizeView.setText("| " + unit);
		}
		holder.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("menu_font_size")));
		
		
		// With credittotal "50" and points "20", 50 >= 20 shows the tag with tag_fewer. A null
		// credittotal, or a value of 0 or below that is less than points, hides the tag. With "10"
		// against "20", neither branch runs and the visibility stays as it was. Whenever
		// credittotal is non-null, both values must parse as int.
		if(currentProduct.getCredittotal()!=null&&
				Integer.parseInt(currentProduct.getCredittotal())>=Integer.parseInt(currentProduct.getPersonalpoints())){

			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setBackgroundResource(R.drawable.tag_fewer);
		}else if(currentProduct.getCredittotal()==null||Integer.parseInt(currentProduct.getCredittotal())<=0
				||Integer.parseInt(currentProduct.getCredittotal())>=Integer.parseInt(currentProduct.getPersonalpoints())){
			 
			holder.tagView.setVisibility(View.INVISIBLE);
		}
		holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("content_font_size")));
		
	
		holder.pointsView.setText(currentProduct.getPersonalpoints()+"");
		
		
		holder.memoView.setText(currentProduct.getGamememo());
		holder.memoView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontSizes.get("menu_font_size")));
		
		// Each bind of a position from 0 to 5 appends that row's logo view to imageViews, and
		// binding the same position again appends it again.
		if (position <= 5) {
			imageViews.add(holder.logoView);
		}
		
		((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return view;
	}



	/** 追加下一页 */
	public void addData(List<TaskProductEntity> more) {
		products.addAll(more);
		notifyDataSetChanged();
	}
}
