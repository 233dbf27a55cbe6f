/*
 * Lists hero entities as rows showing the id, a masked username and the credit total, reusing
 * recycled rows through the HeroViewHolder kept in each view's tag. Ids 1 to 3 are drawn in red
 * and all others in black.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.HeroEntity;

import java.util.List;

public class HeroAdapter extends BaseAdapter {

	private List<HeroEntity> heroes = null;
	private LayoutInflater inflater;
	private Context context;

	public HeroAdapter(Context context, List<HeroEntity> heroes) {
		this.context = context;
		this.heroes = heroes;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the first three characters and every index above length-5 (the last four) and stars
	 * the rest, so 13812345678 becomes 138****5678. Names of seven characters or fewer come back
	 * unchanged, because every index falls in a kept range.
	 */
	private String maskUsername(String username) {
		StringBuffer retStr = new StringBuffer();
		for (int i = 0; i < username.length(); i++) {
			if ((i < 3) || (i > (username.length() - 5))) {
				retStr = retStr.append(username.charAt(i));
			} else {
				retStr = retStr.append("*");
			}
		}
		return retStr.toString();
	}

	@Override
	public int getCount() {
		return heroes.size();
	}

	@Override
	public Object getItem(int position) {
		return heroes.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HeroViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.incash_hero_public_list_item, null);
			holder = new HeroViewHolder();
			convertView.setTag(holder);
			holder.idText = (TextView) convertView
					.findViewById(R.id.intcash_hero_id);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.intcash_hero_name);
			holder.creditText = (TextView) convertView
					.findViewById(R.id.intcash_hero_credit);
		} else {
			holder = (HeroViewHolder) convertView.getTag();
		}
		HeroEntity hero = heroes.get(position);
		// A null entry leaves the recycled row showing whatever texts it held before.
		if (hero != null) {
			// Both branches set the color because a recycled row keeps the color of the hero it
			// showed before.
			if ((hero.getId().equals("1")) || (hero.getId().equals("2"))
					|| (hero.getId().equals("3"))) {
				holder.idText.setText(hero.getId());
				holder.idText.setTextColor(Color.RED);
			} else {
				holder.idText.setTextColor(Color.BLACK);
				holder.idText.setText(hero.getId());
			}
			holder.nameText.setText(maskUsername(hero.getAppusername()));
			holder.creditText.setText(hero.getAllcredit() + "金币");
		}
		return convertView;
	}
}
