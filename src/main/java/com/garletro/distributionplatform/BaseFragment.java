/*
 * Base fragment that stores the host activity, screen size, font sizes and application object when
 * it is attached and created. It also initialises the shared ImageLoader and routes
 * CallbackHandler messages back into handlerMessage. Several of these fields are static, so every
 * fragment instance shares them and the most recently created one overwrites them. Subclasses can
 * rely on the fields only after onCreate has run.
 */
package com.garletro.distributionplatform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.MessageListener;
import com.garletro.distributionplatform.net.NativeNetRequestUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.Map;

public class BaseFragment extends Fragment implements MessageListener {
	/**
	 * Created in onCreate with this fragment as its listener, so it stays null until then.
	 */
	public CallbackHandler handler;
	public static DistributionPlatformApplication application;

	public static Context context; // Fragment必定会被某个Activity所夹带，把当前Activity引用过来，在往下传递。

	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Filled in onCreate from LayoutScaler.getFontSizes; the values are strings that callers turn
	 * into pixel sizes with Integer.parseInt, as MainBaseActivity does with menu_font_size.
	 */
	public Map<String, String> fontsize;

	public NativeNetRequestUtil nativenetrequest = new NativeNetRequestUtil();

	private static final String TAG = "BaseFragment";
	public int is_select_deeptaskpager = 0;
	public int is_select_returntaskpager = 0;
	public int is_select_tequantaskpager = 0;
	public int is_select_weixincasepager = 0;
	public int is_select_weixindeeppager = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CallbackHandler();
		handler.setListener(this);

		// getScreenSize is read as width at index 0 and height at index 1.
		int[] size = LayoutScaler.getScreenSize(getActivity());

		screenWidth = size[0];
		screenHeight = size[1];
		fontsize = LayoutScaler.getFontSizes(getActivity());

		application = (DistributionPlatformApplication) getActivity()
				.getApplication();
		// Every onCreate calls init on the same singleton ImageLoader. LIFO order loads the newest
		// requested image first, and only one size of each image is kept in memory. Disk cache
		// files are named by the MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext())
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void handlerMessage(Message msg) {
		// No message codes are handled here; subclasses override this to act on msg.what values
		// posted through handler.
		switch (msg.what) {
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The default support Fragment implementation returns null, so a subclass that needs a
		// view must inflate its own.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
