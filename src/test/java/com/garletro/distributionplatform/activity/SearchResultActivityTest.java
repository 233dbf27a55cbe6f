package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** 搜索结果: a keyword or a type lists the stand-in's apps; a row opens the app's detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

	@Before
	public void signIn() {
		InfoScreens.signIn("13800000011", 0);
	}

	private static SearchResultActivity open(String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
		intent.putExtra(extra, value);
		return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	private static String title(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.product_title)).getText().toString();
	}

	/** The search box's keyword (TypeFragment's 搜索) finds the app; its row opens ProductDetailActivity. */
	@Test
	public void keywordFindsTheAppAndItsRowOpensTheDetail() throws Exception {
		SearchResultActivity screen = open("gamename", "星际");
		assertEquals("星际", ((EditText) screen.findViewById(R.id.editText_search)).getText().toString());

		screen.findViewById(R.id.relativeLayout_search).performClick();
		ListView results = (ListView) screen.findViewById(R.id.listView_search_result);
		StandIn.await(() -> results.getAdapter() != null);

		assertEquals(1, results.getAdapter().getCount());
		assertEquals("星际冒险", title(results, 0));
		assertEquals("星际", Received.last("SearchGame").value("gameAppName"));
		results.performItemClick(null, 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertEquals("com.example.stargame", detail.getStringExtra("packageName"));
	}

	/** 下载最多 (searchtype "downcount") lists the apps at once, the most downloaded first. */
	@Test
	public void typeListsTheAppsMostDownloadedFirst() throws Exception {
		SearchResultActivity screen = open("searchtype", "downcount");
		ListView results = (ListView) screen.findViewById(R.id.listView_search_result);
		StandIn.await(() -> results.getAdapter() != null);

		assertEquals(3, results.getAdapter().getCount());
		assertEquals("天天记账", title(results, 0));
		assertEquals("downcount", Received.last("HighYield").value("strwhere"));
	}

	/** An empty keyword asks for one and sends nothing. */
	@Test
	public void emptyKeywordAsksForOne() {
		SearchResultActivity screen = open("gamename", "");
		screen.findViewById(R.id.relativeLayout_search).performClick();

		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		assertNull(Received.last("SearchGame"));
	}
}
