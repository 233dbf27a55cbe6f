/*
 * Callback that TaskClickListener invokes with the task whose row button was clicked.
 */
package com.garletro.distributionplatform.adapter;

import com.garletro.distributionplatform.entity.TaskProductEntity;

public interface DissItemListener
{
	public void dissitem(TaskProductEntity task);
}
