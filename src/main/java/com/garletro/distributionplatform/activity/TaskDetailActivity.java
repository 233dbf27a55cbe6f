package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.TaskHeaderProEntity;

/**
 * 任务马拉松：一个月的完成情况
 */
public class TaskDetailActivity extends MainBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_detail);
		application.finishedActivities.add(this);
		TaskHeaderProEntity header = (TaskHeaderProEntity) getIntent().getSerializableExtra("headerData");
		((TextView) findViewById(R.id.task_detail_month)).setText(header.getMonths());
		((TextView) findViewById(R.id.task_detail_games)).setText("已完成应用：" + header.getWcgames() + "/" + header.getGamecounts());
		((TextView) findViewById(R.id.task_detail_points)).setText("已得金币：" + header.getWcpotins() + "/" + header.getTotalpotins());
		ProgressBar progress = (ProgressBar) findViewById(R.id.task_detail_progress);
		progress.setMax(Integer.parseInt(header.getGamecounts()));
		progress.setProgress(Integer.parseInt(header.getWcgames()));
		findViewById(R.id.task_detail_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.task_detail_back) {
			finish();
		}
	}
}
