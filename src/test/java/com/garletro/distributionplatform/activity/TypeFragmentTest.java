package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 任务: the recommended, games and apps lists, a row's detail, the search box and the type buttons. */
@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest {

	/** Rows of a task list (its header is one more). */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	@Test
	public void listsFromTheStandInOpenDetailsAndSearch() throws Exception {
		HomeMainActivityTest.signedIn();
		HomeMainActivity home = HomeMainActivityTest.home();
		((SlidingTabView) home.findViewById(R.id.home_SlidingTabView)).getViewPager().setCurrentItem(1);

		// 推荐: the apps the user has not taken yet; a row opens its detail
		ListView recommended = (ListView) home.findViewById(R.id.list_w);
		StandIn.await(() -> rows(recommended) == 3);
		recommended.performItemClick(null, 1, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertEquals("星际冒险", detail.getStringExtra("productName"));

		// 游戏 and 应用
		home.findViewById(R.id.condition_game).performClick();
		ListView games = (ListView) home.findViewById(R.id.list_game);
		StandIn.await(() -> rows(games) == 1);
		games.performItemClick(null, 1, 0);
		assertEquals("1001", shadowOf(home).getNextStartedActivity().getStringExtra("productId"));
		home.findViewById(R.id.condition_app).performClick();
		ListView apps = (ListView) home.findViewById(R.id.list_app);
		StandIn.await(() -> rows(apps) == 1);
		assertEquals("1003", ((TaskProductEntity) apps.getItemAtPosition(1)).getGameid());

		// the search tab shows the search box; an empty one asks for a text and opens nothing
		home.findViewById(R.id.title_search).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.et_search_content).getVisibility());
		home.findViewById(R.id.pic).performClick();
		assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// the search box suggests names as one types, and searches the text
		AutoCompleteTextView search = (AutoCompleteTextView) home.findViewById(R.id.et_search_content);
		search.setText("星际");
		StandIn.await(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
		assertEquals("星际冒险", search.getAdapter().getItem(0));
		home.findViewById(R.id.pic).performClick();
		Intent results = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("星际", results.getStringExtra("gamename"));

		int[] typeButtons = {R.id.btn_xinzeng, R.id.btn_jileng, R.id.btn_xiazai};
		String[] types = {"7", "30", "downcount"};
		for (int i = 0; i < types.length; i++) {
			home.findViewById(typeButtons[i]).performClick();
			assertEquals(types[i], shadowOf(home).getNextStartedActivity().getStringExtra("searchtype"));
		}
	}
}
