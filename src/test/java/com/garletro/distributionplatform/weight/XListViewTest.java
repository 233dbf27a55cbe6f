package com.garletro.distributionplatform.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private int refreshes, loads;

	@Test
	public void pullDownRefreshesAndFooterTapLoadsOncePerStop() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity, null);
		activity.setContentView(list);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();

		drag(list, 10, 30); // a short pull does not refresh
		drag(list, 10, 600);
		assertEquals(1, refreshes);

		list.getFooterView().performClick();
		list.getFooterView().performClick(); // still loading
		assertEquals(1, loads);
		list.stopLoadMore();
		list.getFooterView().performClick();
		assertEquals(2, loads);
	}

	private void drag(XListView list, float fromY, float toY) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (float y = fromY; y <= toY; y += 10) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
	}
}
