/*
 * Feeds an endless advert carousel whose pages also show the advert name. The constructor sets up
 * the shared image loader, registers itself as TAdvertViewPager's static click listener, and calls
 * bindAdverts, which builds at least three page views by repeating the advert list. The pager is
 * told there are Integer.MAX_VALUE pages. instantiateItem folds each position onto the built
 * views, and openAdvert folds a clicked position onto the advert list. Both use modulo, and they
 * agree because the views repeat the adverts in order. Views are never detached, so scrolling
 * reuses the same views.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.AdvertWebViewActivity;
import com.garletro.distributionplatform.activity.NoviceTaskActivity;
import com.garletro.distributionplatform.activity.ProductDetailActivity;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.TAdvertClickListener;
import com.garletro.distributionplatform.weight.TAdvertViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:广告轮播功能的适配
 * 
 */
public class TAdvertViewPagerAdapter extends PagerAdapter implements TAdvertClickListener {

	private Activity activity;
	/**
	 * Pages in the order of the repeated advert list; with two adverts it holds a, b, a, b.
	 */
	private List<View> views = new ArrayList<View>();
	private List<AdvertEntity> adverts;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DistributionPlatformApplication application;

	LayoutInflater inflater;

	DisplayImageOptions displayOptions;

	/**
	 * One parameter object shared by all indicator dots, with the 5-pixel margin set in the
	 * constructor.
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public TAdvertViewPagerAdapter(Activity activity, List<AdvertEntity> advs,
			DistributionPlatformApplication application) {
		if (activity != null) {
			this.adverts = advs;
			this.activity = activity;
			inflater = activity.getLayoutInflater();

			layoutParams.setMargins(5, 5, 5, 5);
			// The static field keeps only the latest adapter, and openAdvert calls made through it
			// reach that one.
			TAdvertViewPager.listener = this;
			// Image loader setup: the newest requests are served first (LIFO), disk files are
			// named by MD5, and one size per image is kept in memory.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(activity)
					.threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();

			ImageLoader.getInstance().init(config);
			// Pages are cached on disk only, and RGB_565 halves bitmap memory compared with 4
			// bytes per pixel.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			this.application = application;
			bindAdverts(advs);
		}
	}

	/**
	 * Example: with two adverts the views are a, b, a, b. Position 6 shows view 6 % 4 = 2, which
	 * is advert a, and opens advert 6 % 2 = 0, also a. The click is written to the "result" log
	 * tag first.
	 */
	@Override
	public void openAdvert(int position) {
		Log.i("result", "适配器中:" + position);
		Log.i("result", "views:" + views.size());
		Log.i("result", "size:" + adverts.size());
		Log.i("result", "getGameid:" + adverts.get(position % adverts.size())
				.getGameid());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A game id of "0" is a plain advert. Without a website it opens the novice task screen.
		// With a website it starts AdvertRequestRunnable on a new thread and opens the page in the
		// web view, marked as coming from AdvertViewPagerAdapter.
		if ("0".equals(adverts.get(position % adverts.size()).getGameid())) {
			if (adverts.get(position % adverts.size()).getWebsite() == null
					|| adverts.get(position % adverts.size()).getWebsite()
							.length() == 0) {
				intent.setClass(activity, NoviceTaskActivity.class);
				activity.startActivity(intent);
			} else {
				new Thread(new AdvertRequestRunnable(this, adverts.get(position
						% adverts.size()))).start();
				intent.putExtra("url", adverts.get(position % adverts.size())
						.getWebsite());
				intent.putExtra("from", "AdvertViewPagerAdapter");
				intent.setClass(activity, AdvertWebViewActivity.class);
				activity.startActivity(intent);
			}

		} else {
			// Any other game id passes the advert id to ChannelReportTask on a new thread. It then
			// opens product details with the id, name, package name and package size.
			new Thread(new ChannelReportTask(this, adverts.get(position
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
	 * Replaces the advert list that openAdvert reads, then appends pages for it. views is not
	 * cleared, so a second call adds to the pages already there. Each page shows the image (or the
	 * default banner when the path is null), the advert name with the description hidden, and,
	 * when there is more than one advert, one dot per advert.
	 */
	public void bindAdverts(List<AdvertEntity> adverts) {
		this.adverts = adverts;
		if (adverts != null) {
			int size = adverts.size();
			int index = 0;
			// The pager shows a page and its two neighbours at once, so with fewer than three
			// adverts each advert gets more pages (views), and no view is needed in two places.
			List<AdvertEntity> pages = new ArrayList<AdvertEntity>(adverts);
			// Examples: one advert gives three pages, two adverts give four pages (a, b, a, b),
			// and three or more are used once each. The size check skips an empty list, which
			// could never reach three.
			while (size > 0 && pages.size() < 3) {
				pages.addAll(adverts);
			}
			for (AdvertEntity advert : pages) {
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

				TextView advAd = (TextView) view.findViewById(R.id.title);
				TextView advDesc = (TextView) view.findViewById(R.id.desc);
				advAd.setText(advert.getAdname());
				advDesc.setVisibility(View.GONE);
				LinearLayout layout = (LinearLayout) view
						.findViewById(R.id.indicator_layout);
				if (size > 1) {
					for (int i = 0; i < size; i++) {
						ImageView imgView = new ImageView(activity);
						imgView.setLayoutParams(layoutParams);
						imgView.setBackgroundResource(R.drawable.switch_btn_bg);
						// index counts pages, not adverts, so the modulo maps a repeated page back
						// to its advert. With two adverts, pages 0 to 3 select dots 0, 1, 0, 1.
						if (i == index % size) {
							imgView.setSelected(true);
						}
						layout.addView(imgView);
					}
				}
				index++;
				views.add(view);
			}

		}
		this.notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		// The count is always effectively endless, even for one advert, which the repeated views
		// make possible.
		return Integer.MAX_VALUE;
	}
 
	/** 载入图片进去，用当前的position 除以 图片数组长度取余数是关键*/
	@Override
	public Object instantiateItem(View container, int position) { 
		// Example: position 1000 with four views uses view 0.
		int pos = position % views.size();
		// destroyItem leaves a view in the pager, so adding it again for a later page fails; the
		// failure is ignored and the view is returned for that page.
		try {
			((ViewPager) container).addView(views.get(pos), 0);
		} catch (Exception e) {

		}
		return views.get(pos);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity matches them.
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
