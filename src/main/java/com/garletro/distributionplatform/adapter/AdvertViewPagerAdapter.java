/*
 * Feeds an endlessly scrolling advert carousel. The constructor sets up the shared image loader,
 * registers itself as the static click listener of AdvertViewPager, and builds one page view per
 * advert through bindAdverts. The pager asks instantiateItem for pages at ever-growing positions,
 * and each position is folded back onto the built views with a modulo. A click reports a position
 * to openAdvert, which folds it onto the advert list the same way and opens a web page, the novice
 * task screen or a product detail screen. Views are built once and never detached, so scrolling
 * keeps reusing the same views.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.AdvertWebViewActivity;
import com.garletro.distributionplatform.activity.NoviceTaskActivity;
import com.garletro.distributionplatform.activity.ProductDetailActivity;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.AdvertClickListener;
import com.garletro.distributionplatform.weight.AdvertViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:广告轮播功能的适配
 * 
 */
public class AdvertViewPagerAdapter extends PagerAdapter implements AdvertClickListener {

	private Activity activity;
	/**
	 * One inflated page per advert, in advert order. bindAdverts only appends to it, and with two
	 * adverts it holds four pages, a0, a1, a0, a1.
	 */
	private List<View> views = new ArrayList<View>();
	private List<AdvertEntity> adverts;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DistributionPlatformApplication application;

	LayoutInflater inflater;

	DisplayImageOptions displayOptions;

	/**
	 * One parameter object shared by every indicator dot; the constructor gives it a 5-pixel
	 * margin on each side.
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public AdvertViewPagerAdapter(Activity activity, List<AdvertEntity> adv,
			DistributionPlatformApplication application) {
		if (activity != null) {
			this.adverts = adv;
			this.activity = activity;
			inflater = activity.getLayoutInflater();

			layoutParams.setMargins(5, 5, 5, 5);
			// The static field keeps only the most recently constructed adapter, so openAdvert
			// calls made through it reach that one.
			AdvertViewPager.listener = this;
			// Configuration for the shared ImageLoader singleton: the newest requests are served
			// first (LIFO), disk cache files are named by an MD5 of the key, and only one size of
			// each image is kept in memory.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(activity)
					.threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();

			ImageLoader.getInstance().init(config);
			// Pages are cached on disk but not in memory. RGB_565 uses 2 bytes per pixel instead
			// of 4, giving up alpha and some colour depth to save memory.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			this.application = application;
			bindAdverts(adv);
		}
	}

	/**
	 * Receives the pager position, which can be far beyond the list, and reduces it modulo
	 * adverts.size() at every lookup. With two adverts the views are a0, a1, a0, a1, so position 7
	 * shows view 7 % 4 = 3 and opens advert 7 % 2 = 1, the same advert.
	 */
	@Override
	public void openAdvert(int position) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if ("0".equals(adverts.get(position % adverts.size()).getGameid())) {
			// A game id of "0" marks a non-game advert: no website opens the novice task screen,
			// otherwise the page opens in AdvertWebViewActivity.
			if (adverts.get(position % adverts.size()).getWebsite() == null
					|| adverts.get(position % adverts.size()).getWebsite()
							.length() == 0) {
				intent.setClass(activity, NoviceTaskActivity.class);
				activity.startActivity(intent);
			} else {
				// The website click is handed to AdvertReportTask on its own thread, so the screen
				// switch does not wait for it.
				new Thread(new AdvertReportTask(this, adverts.get(position
						% adverts.size()))).start();
				intent.putExtra("url", adverts.get(position % adverts.size())
						.getWebsite());
				intent.putExtra("from", "AdvertViewPagerAdapter");
				intent.setClass(activity, AdvertWebViewActivity.class);
				activity.startActivity(intent);
			}

		} else {
			// Game adverts hand the advert id to GameIdReportTask on a separate thread. They then
			// open product details with the game id, name, package name and package size as
			// extras.
			new Thread(new GameIdReportTask(this, adverts.get(position
					% adverts.size()).getId())).start();
			intent.putExtra("productId", adverts.get(position % adverts.size())
					.getGameid());
			intent.putExtra("productName",
					adverts.get(position % adverts.size()).getAdname());
			intent.putExtra("packageName",
					adverts.get(position % adverts.size()).getPackagename());
			intent.putExtra("packageSize",
					adverts.get(position % adverts.size()).getGamepacketsize());
			intent.setClass(activity, ProductDetailActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Inflates one page per advert. The image is loaded from the image base URL plus the advert's
	 * path, or the default banner is used when the path is null. Under it goes a row of dots, one
	 * per advert, with this advert's dot selected; for three adverts the second page shows off,
	 * on, off. A single advert gets no dots. Pages are appended to views, and the adapter is
	 * notified even when the list is null.
	 */
	public void bindAdverts(List<AdvertEntity> adverts) {
		if (adverts != null) {
			int size = adverts.size();
			int index = 0;
			for (AdvertEntity advert : adverts) {
				View view = inflater.inflate(R.layout.imageview, null);
				final ImageView advertImageView = (ImageView) view
						.findViewById(R.id.img);
				if (advert.getAdurl() != null) {
					imageLoader.displayImage(
							ApiUrls.baseImageUrl + advert.getAdurl(),
							advertImageView, displayOptions);
				} else {
					advertImageView.setImageResource(R.drawable.account_banner);
				}

				LinearLayout layout = (LinearLayout) view
						.findViewById(R.id.indicator_layout);
				if (size > 1) {
					for (int i = 0; i < size; i++) {
						// 载入小圆点的布局
						ImageView imgView = new ImageView(activity);
						imgView.setLayoutParams(layoutParams);
						imgView.setBackgroundResource(R.drawable.switch_btn_bg);
						// 当前图片对应的小圆点设为选中状态
						if (i == index) {
							imgView.setSelected(true);
						}
						layout.addView(imgView);
					}
				}
				// index restarts at 0 on the repeated call for two adverts, so the copies get the
				// same dot selection as the originals.
				index++;
				views.add(view);
			}
			// The views.size() check lets the repeat happen only once: afterwards views holds four
			// pages and the condition fails.
			if (size == 2 && views.size() == 2) {
				// each page would be needed at two positions at once: build them twice
				bindAdverts(adverts);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Nothing is removed, so every page view stays a child of the pager once added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		// Reports an effectively endless count so the carousel can scroll without end;
		// instantiateItem folds the position back onto the pages built. A single page is not
		// scrolled, as it would be needed at two positions at once.
		return views.size() < 2 ? views.size() : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		int pos = position % views.size();
		// When the view is still a child of the pager from an earlier position, addView throws and
		// the exception is dropped. The same view is still returned for this position.
		try {
			((ViewPager) container).addView(views.get(pos), 0);
		} catch (Exception e) {

		}
		return views.get(pos);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is enough to match them.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}
}
