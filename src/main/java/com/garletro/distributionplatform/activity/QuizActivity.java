/*
 * Shows a static quiz layout. onCreate inflates it, adds the activity to the application's
 * activity list and calls setView. setView sets the title bar height from the screen width and
 * binds 27 text views. Only tvQuiz27 receives a click listener, so it is the sole view routed to
 * onClick. Umeng analytics is told on each resume and pause.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

public class QuizActivity extends MainBaseActivity implements OnClickListener
{
	/**
	 * Each field is filled once in setView; apart from tvQuiz27, which registers the click
	 * listener, none is read again.
	 */
	private TextView tvQuiz1,tvQuiz2,tvQuiz3,tvQuiz4,tvQuiz5,tvQuiz6,tvQuiz7,tvQuiz8,tvQuiz9,tvQuiz10,tvQuiz11,tvQuiz12,tvQuiz13,tvQuiz14,tvQuiz15,tvQuiz16,
	tvQuiz17,tvQuiz18,tvQuiz19,tvQuiz20,tvQuiz21,tvQuiz22,tvQuiz23,tvQuiz24,tvQuiz25,tvQuiz26,tvQuiz27;

	private RelativeLayout Top_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Inflation must come before setView, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.quiz);
	    application.activityList.add(QuizActivity.this);
	    setView();
	    
	}

	private void setView()
	{
		

		Top_layout = (RelativeLayout)findViewById(R.id.Top_layout);
		// The title bar height is sized from the screen width through LayoutScaler.getTitleSizes.
		Top_layout.getLayoutParams().height=(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		
		tvQuiz1 = (TextView)findViewById(R.id.tvQuiz1);
		tvQuiz2 = (TextView)findViewById(R.id.tvQuiz2);
		tvQuiz3 = (TextView)findViewById(R.id.tv_flag);
		tvQuiz4 = (TextView)findViewById(R.id.tvQuiz4);
		tvQuiz5 = (TextView)findViewById(R.id.tvQuiz5);
		tvQuiz6 = (TextView)findViewById(R.id.tvQuiz6);
		tvQuiz7 = (TextView)findViewById(R.id.tvQuiz7);
		tvQuiz8 = (TextView)findViewById(R.id.tvQuiz8);
		tvQuiz9 = (TextView)findViewById(R.id.tvQuiz9);
		tvQuiz10 = (TextView)findViewById(R.id.tvQuiz10);
		tvQuiz11 = (TextView)findViewById(R.id.tvQuiz11);
		tvQuiz12 = (TextView)findViewById(R.id.tvQuiz12);
		tvQuiz13 = (TextView)findViewById(R.id.tvQuiz13);
		tvQuiz14 = (TextView)findViewById(R.id.tvQuiz14);
		tvQuiz15 = (TextView)findViewById(R.id.tvQuiz15);
		tvQuiz16 = (TextView)findViewById(R.id.tvQuiz16);
		tvQuiz17 = (TextView)findViewById(R.id.tvQuiz17);
		tvQuiz18 = (TextView)findViewById(R.id.tvQuiz18);
		tvQuiz19 = (TextView)findViewById(R.id.tvQuiz19);
		tvQuiz20 = (TextView)findViewById(R.id.tvQuiz20);
		tvQuiz21 = (TextView)findViewById(R.id.tvQuiz21);
		tvQuiz22 = (TextView)findViewById(R.id.tvQuiz22);
		tvQuiz23 = (TextView)findViewById(R.id.tvQuiz23);
		tvQuiz24 = (TextView)findViewById(R.id.tvQuiz24);
		tvQuiz25 = (TextView)findViewById(R.id.tvQuiz25);
		tvQuiz26 = (TextView)findViewById(R.id.tvQuiz26);
		tvQuiz27 = (TextView)findViewById(R.id.tvQuiz27);
		
		
		// Registering this activity routes taps on the last item to onClick; no other item gets a
		// listener here.
		tvQuiz27.setOnClickListener(this);
		
	};
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		// Any other view id falls to default and does nothing.
		switch (v.getId())
		{
		case R.id.tvQuiz27:

			startActivity(intent);
			
			break;

		default:
			break;
		}
		
	}


}
