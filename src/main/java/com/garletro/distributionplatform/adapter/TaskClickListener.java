/*
 * Forwards a row button click to the owning TaskProductAdapter2's DissItemListener together with
 * the task bound to that row. The listener field is read at click time, so one set after binding
 * still receives clicks, and a null listener makes the click do nothing.
 */
package com.garletro.distributionplatform.adapter;

import android.view.View;

import com.garletro.distributionplatform.entity.TaskProductEntity;

class TaskClickListener implements View.OnClickListener
{
	TaskProductEntity task;
	final TaskProductAdapter2 adapter;
	public TaskClickListener(TaskProductAdapter2 p_adapter,TaskProductEntity p_task)
	{
		adapter=p_adapter;
		task=p_task;
	}
	@Override
	public void onClick(View arg0)
	{
		if (adapter.dissListener!=null){
			adapter.dissListener.dissitem(task);
		}
	}
}
