/*
 * Binds a growable list of back-task records to list rows, each showing a logo, title, show-max
 * count, credit and introduction. Callers add pages through addTasks, which appends to the same
 * list given to the constructor and then asks the list to redraw. getView recycles rows through
 * BackTaskViewHolder and loads logos asynchronously with the shared Universal Image Loader
 * instance.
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
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;

public class BackTaskAdapter extends BaseAdapter {
	/**
	 * Guards appends to tasks; the reads in getCount and getView do not take it.
	 */
	private final Object lock = new Object();
	private BackTaskEntity currentTask;
	private List<BackTaskEntity> tasks;
	private Context context;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	LayoutInflater inflater;

	DisplayImageOptions displayOptions;

	/**
	 * With a null context nothing is stored, so tasks and inflater stay null and any later call
	 * that touches them fails.
	 */
	public BackTaskAdapter(Context context, List<BackTaskEntity> tasks) {
		super();
		if (context != null) {
			this.context = context;
			this.tasks = tasks;
			inflater = LayoutInflater.from(context);
			// Images are cached on disk only and decoded as RGB_565, which uses half the memory of
			// ARGB_8888 and has no alpha.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	public void addTasks(List<BackTaskEntity> list) {
		if (list != null) {
			synchronized (lock) {
				tasks.addAll(list);
			}
		}
		// Runs even when list is null, so the list redraws anyway.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int i) {
		return tasks.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BackTaskViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_history_list_item_back_task, null);
			viewHolder = new BackTaskViewHolder();
			viewHolder.logoImage = (ImageView) view.findViewById(R.id.offer_logo);
			viewHolder.badgeImage = (ImageView) view.findViewById(R.id.offer_badge);
			viewHolder.titleText = (TextView) view.findViewById(R.id.offer_name);
			viewHolder.creditText = (TextView) view.findViewById(R.id.offer_resalt);
			viewHolder.showMaxText = (TextView) view.findViewById(R.id.offer_task);
			viewHolder.introText = (TextView) view.findViewById(R.id.offer_ps);
			view.setTag(viewHolder);
		} else {
			viewHolder = (BackTaskViewHolder) view.getTag();
		}

		currentTask = tasks.get(i);

		// An empty logo path first cancels any load still pending for this recycled ImageView, so
		// a late image from an earlier row cannot land on it, and then shows the default logo.
		if ("".equals(currentTask.getGamelogo())) {
			imageLoader.cancelDisplayTask(viewHolder.logoImage);
			viewHolder.logoImage.setImageDrawable(null);
			viewHolder.logoImage.setBackgroundResource(R.drawable.offerwall_logo_default);
		} else {
			imageLoader.displayImage(ApiUrls.baseImageUrl + currentTask.getGamelogo(), viewHolder.logoImage, displayOptions);
		}
		viewHolder.titleText.setText(currentTask.getTittle());
		// The count is joined into a String because setText with a bare int would treat it as a
		// resource id.
		viewHolder.showMaxText.setText("" + currentTask.getShowmax() + "");
		viewHolder.badgeImage.setVisibility(View.GONE);
		viewHolder.creditText.setText(currentTask.getCredit() + "");
		viewHolder.introText.setText(currentTask.getIntroduction());
		((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return view;
	}
}
