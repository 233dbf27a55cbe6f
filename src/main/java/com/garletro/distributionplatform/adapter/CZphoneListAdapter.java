package com.garletro.distributionplatform.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;

/**
 * 已绑定的充值号码（最多 3 个）；与安全手机相同的号码标出
 */
public class CZphoneListAdapter extends BaseAdapter {
	private final List<String> numbers;
	private final String safePhone;
	private final LayoutInflater inflater;

	public CZphoneListAdapter(Context context, List<String> numbers, String safePhone, String chargeFlag, String userLevel) {
		this.numbers = numbers;
		this.safePhone = safePhone;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return numbers.size();
	}

	public Object getItem(int position) {
		return numbers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.czphone_item, null);
		String number = numbers.get(position);
		((TextView) view.findViewById(R.id.czphone_number)).setText(number);
		((TextView) view.findViewById(R.id.czphone_safe)).setVisibility(number.equals(safePhone) ? View.VISIBLE : View.GONE);
		return view;
	}
}
