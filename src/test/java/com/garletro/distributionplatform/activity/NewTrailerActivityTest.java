package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** 任务预告: the hour the next apps go online and the apps announced. */
@RunWith(RobolectricTestRunner.class)
public class NewTrailerActivityTest {

	@Test
	public void showsTheUpcomingHourAndThePreviewList() throws Exception {
		InfoScreens.signIn("13800000012", 0);

		NewTrailerActivity screen = Robolectric.buildActivity(NewTrailerActivity.class).setup().get();
		// both requests leave half a second after the screen opens
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		TextView hour = (TextView) screen.findViewById(R.id.bt_singe);
		ListView list = (ListView) screen.findViewById(R.id.xlv_prolist);
		StandIn.await(() -> hour.getText().length() > 0 && list.getAdapter() != null);

		assertEquals("明日10点\n限量上线", hour.getText().toString());
		// the header and the footer of the pull-to-refresh list around the one app announced
		assertEquals(3, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.product_title);
		assertEquals("水果消消乐", name.getText().toString());
	}
}
