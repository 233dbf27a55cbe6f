package com.prirenia.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 宿主布局用的搜索条：提示文字轮流显示百度热词，点击打开搜索页。
 */
public class SearchTitleView extends LinearLayout {
	Handler handler = new Handler(new SearchHintHandler(this));
	List<RecommendWord> recommendWords = new ArrayList<RecommendWord>();
	int hintIndex = 0;
	TextView searchBox;
	private Timer hintTimer;

	public SearchTitleView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		int size = DensityUtil.dpToPx(context, 36);

		ImageView logo = new ImageView(context);
		logo.setImageDrawable(DrawableLoader.loadDrawable(context, "baidu_logo.png"));
		logo.setOnClickListener(new OpenSearchPageClickListener(this, context));
		addView(logo, new LinearLayout.LayoutParams(size, size));

		searchBox = new TextView(context);
		searchBox.setSingleLine();
		searchBox.setTextColor(Color.GRAY);
		searchBox.setOnClickListener(new OpenSearchClickListener(this, context));
		addView(searchBox, new LinearLayout.LayoutParams(0, size, 1));

		ImageView searchButton = new ImageView(context);
		searchButton.setImageDrawable(DrawableLoader.loadDrawable(context, "search_result.png"));
		searchButton.setOnClickListener(new CopyAndOpenClickListener(this, context));
		addView(searchButton, new LinearLayout.LayoutParams(size, size));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setSearchRecomment();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopHintTimer();
		super.onDetachedFromWindow();
	}

	/** 取热词（RecommendLoader 在后台线程请求，结果 1002 回到 handler） */
	void setSearchRecomment() {
		new Thread(new RecommendLoader(this)).start();
	}

	void startHintTimer() {
		stopHintTimer();
		hintIndex = 0;
		hintTimer = new Timer();
		hintTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 0, 3000);
	}

	void stopHintTimer() {
		if (hintTimer != null) {
			hintTimer.cancel();
			hintTimer = null;
		}
	}

	/** 同 SearchResult.parseRecommentInfo：data 下 "1"~"6" 的 word/srchs */
	List<RecommendWord> parseRecommendWords(String info) {
		List<RecommendWord> words = new ArrayList<RecommendWord>();
		try {
			JSONObject jsonObject = new JSONObject(info);
			JSONObject jsonData = jsonObject.getJSONObject("data");
			for (int i = 1; i < 7; i++) {
				RecommendWord word = new RecommendWord();
				word.setUpdateTime(jsonObject.getString("updatetime"));
				word.setWord(jsonData.getJSONObject(String.valueOf(i)).getString("word"));
				word.setSearchCount(jsonData.getJSONObject(String.valueOf(i)).getInt("srchs"));
				words.add(word);
			}
		} catch (Exception e) {
		}
		return words;
	}
}
