package com.garletro.distributionplatform.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list row scrolled out and reused for another task shows that task's own state. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ListView list = new ListView(activity);

	{
		// as the lists' fragments do (BaseFragment) before any row is shown
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
	}

	private static DeepEntity deep(String state) {
		DeepEntity entity = new DeepEntity();
		entity.setGameLogo("");
		entity.setState(state);
		return entity;
	}

	private static weixinEntity weixin(String state) {
		weixinEntity entity = new weixinEntity();
		entity.setLogo("");
		entity.setWxtype("1");
		entity.setState(state);
		return entity;
	}

	private static TaskProductEntity product(String creditTotal) {
		TaskProductEntity product = new TaskProductEntity();
		product.setGamelogo("");
		product.setGamepacketsize("");
		product.setCredittotal(creditTotal);
		product.setPersonalpoints("100");
		return product;
	}

	/** 我的深度任务: a row of a task under review (1) reused for a rejected one (2) can upload again. */
	@Test
	public void deepTaskToUploadAgainHasItsButton() {
		DeepAdapter adapter = new DeepAdapter(activity, Arrays.asList(deep("1"), deep("2")), entity -> { });
		View row = adapter.getView(0, null, list);
		assertFalse(row.findViewById(R.id.cwj_startlqjf).isEnabled());
		assertTrue(adapter.getView(1, row, list).findViewById(R.id.cwj_startlqjf).isEnabled());
	}

	/** 微信任务: a row of a submitted task (0) reused for a rejected one (2) can upload again. */
	@Test
	public void weixinTaskToUploadAgainHasItsButton() {
		WeixinAdapter adapter = new WeixinAdapter(activity, Arrays.asList(weixin("0"), weixin("2")), item -> { },
				LayoutScaler.getFontSizes(activity));
		View row = adapter.getView(0, null, list);
		assertFalse(row.findViewById(R.id.list_item_action_button).isEnabled());
		assertTrue(adapter.getView(1, row, list).findViewById(R.id.list_item_action_button).isEnabled());
	}

	/** 微信签到: a row of an account with a number reused for one without shows no number. */
	@Test
	public void weixinAccountWithoutANumberShowsNone() {
		weixinEntity numbered = weixin("0");
		numbered.setWxnum("garletro01");
		WeixinAdapter2 adapter = new WeixinAdapter2(activity, Arrays.asList(numbered, weixin("0")),
				LayoutScaler.getFontSizes(activity));
		View row = adapter.getView(0, null, list);
		assertEquals("garletro01", ((TextView) row.findViewById(R.id.homeList_item_tv_brand)).getText().toString());
		row = adapter.getView(1, row, list);
		assertEquals("", ((TextView) row.findViewById(R.id.homeList_item_tv_brand)).getText().toString());
	}

	/** 任务 lists: a row without a tag (no credit left) reused for an app with credit shows its tag (tag_fewer) again. */
	@Test
	public void productWithCreditShowsItsTag() {
		TaskProductAdapter adapter = new TaskProductAdapter(activity, Arrays.asList(product("0"), product("500")), null,
				LayoutScaler.getFontSizes(activity));
		View row = adapter.getView(0, null, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tag).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(1, row, list).findViewById(R.id.tag).getVisibility());
	}
}
