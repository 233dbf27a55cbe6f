/*
 * Handles a tap on a product row by clearing ProductDetailActivity.isOpen and opening a new
 * ProductDetailActivity for that row. The row's id, name, package name and package size go in as
 * the extras that onCreate reads, and the current page then finishes.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletro.distributionplatform.entity.TaskProductEntity;

/**
 * 点击条目打开对应的产品详情页面
 * 
 */
class ProductDetailActivity$myitemclick implements AdapterView.OnItemClickListener
{
  final ProductDetailActivity activity;

  ProductDetailActivity$myitemclick(ProductDetailActivity paramProductDetailActivity)
  {
    activity = paramProductDetailActivity;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
		ProductDetailActivity.isOpen = false;
		TaskProductEntity itemsEntity = (TaskProductEntity) parent
				.getItemAtPosition(item);

		Intent intent = new Intent();

		intent.setClass(activity,ProductDetailActivity.class);
		intent.putExtra("productId", itemsEntity.getGameid());
		intent.putExtra("productName", itemsEntity.getGamename());
		intent.putExtra("packageName", itemsEntity.getPackagename());
		intent.putExtra("packageSize", itemsEntity.getGamepacketsize());
		activity.startActivity(intent);
		// The current detail page closes, so the new product's page replaces it instead of sitting
		// on top of it.
		activity.finish();
	}
}
