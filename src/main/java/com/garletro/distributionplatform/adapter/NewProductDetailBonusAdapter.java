/*
 * Renders a product's bonus rules as list rows whose look depends on each item's isstate: "1" rows
 * are numbered steps, "2" rows are menu headings that show a divider, and "3" rows are menu
 * entries. A numbered step is shown in red when the item's per-app credit reaches the game price
 * or its position is below the open count, and in grey otherwise. The shape of its index badge
 * depends on whether the step comes first or last and whether another step follows it. Row height
 * comes from a fixed table keyed by the exact screen width, and font sizes come from LayoutScaler.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.NewProductDeatilBZEntity;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

public class NewProductDetailBonusAdapter extends BaseAdapter {

	private List<NewProductDeatilBZEntity> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Fallback width only; the constructor always overwrites it with the caller's value, which
	 * picks the row height in getView.
	 */
	int screenWidth = 720;

	public NewProductDetailBonusAdapter(Context context,
			List<NewProductDeatilBZEntity> items, int screenWidth) {
		super();
		this.context = context;
		this.items = items;
		this.screenWidth = screenWidth;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_product_bonus_rule_item, null);
			holder = new BonusViewHolder();
			convertView.setTag(holder);
			holder.indexText = (TextView) convertView
					.findViewById(R.id.productBonusIndex);
			holder.memoText = (TextView) convertView
					.findViewById(R.id.productBonusmemoText);
			holder.creditText = (TextView) convertView
					.findViewById(R.id.productBonusCreditText);
			holder.menuText = (TextView) convertView
					.findViewById(R.id.productMenuText);
			holder.dividerLayout = (LinearLayout) convertView
					.findViewById(R.id.productBonusDividerLayout);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.itemLayout);
		} else {
			holder = (BonusViewHolder) convertView.getTag();
		}

		// Heights are in pixels and need an exact width match: 720 gives 60 + 30 = 90, while an
		// unlisted width such as 800 falls to the default of 80.
		switch (screenWidth) {
		case 320:
			holder.itemLayout.getLayoutParams().height = 60;
			break;
		case 480:
			holder.itemLayout.getLayoutParams().height = 60 + 5;
			break;
		case 540:
			holder.itemLayout.getLayoutParams().height = 60 + 20;
			break;
		case 600:
			holder.itemLayout.getLayoutParams().height = 60 + 20;
			break;
		case 640:
			holder.itemLayout.getLayoutParams().height = 60 + 20;
			break;
		case 720:
			holder.itemLayout.getLayoutParams().height = 60 + 30;
			break;
		case 768:
			holder.itemLayout.getLayoutParams().height = 60 + 30;
			break;
		case 1024:
			holder.itemLayout.getLayoutParams().height = 60 + 40;
			break;
		case 1028:
			holder.itemLayout.getLayoutParams().height = 60 + 40;
			break;
		case 1080:
			holder.itemLayout.getLayoutParams().height = 60 + 40;
			break;
		case 1152:
			holder.itemLayout.getLayoutParams().height = 60 + 60;
			break;
		case 1200:
			holder.itemLayout.getLayoutParams().height = 60 + 40;
			break;
		case 1440:
			holder.itemLayout.getLayoutParams().height = 60 + 80;
			break;
		case 1536:
			holder.itemLayout.getLayoutParams().height = 60 + 80;
			break;
		case 1600:
			holder.itemLayout.getLayoutParams().height = 60 + 100;
			break;
		default:
			holder.itemLayout.getLayoutParams().height = 60 + 20;
			break;
		}

		// Every bind first resets all four texts to the content and menu sizes, because a recycled
		// view may still carry the menu size set by an earlier "2" or "3" row. The map values are
		// strings and are parsed here, so a non-numeric value throws NumberFormatException.
		holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("content_font_size")));
		holder.memoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("content_font_size")));
		holder.creditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("content_font_size")));
		holder.menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
		
		// Separates rows that have a following item from the last row, because the badge shape
		// depends on what comes next. With four items, positions 0 to 2 take this branch and
		// position 3 takes the else branch.
		if (position + 1 < items.size()) {
			// perappcredit, gameprice and opentimes must hold decimal integers, since
			// Integer.parseInt throws on anything else, null included.
			if ("1".equals(items.get(position).getIsstate())) {
				// The first step of a longer list uses only the current or old badge, whatever row
				// follows it.
				if (position == 0) {
					// Credit at or above the price highlights the row no matter what the open
					// count is.
					if (Integer.parseInt(items.get(position).getPerappcredit()) >= Integer
							.parseInt(items.get(position).getGameprice())) {
						// This red, rgb(237, 98, 80), is the same colour as the #ed6250 used for
						// the credit text (0xed = 237, 0x62 = 98, 0x50 = 80).
						holder.memoText.setTextColor(Color.rgb(237, 98, 80));
						holder.indexText
								.setBackgroundResource(R.drawable.list_index_current);
					} else {
						// At position 0, an opentimes of "0" turns the row grey and any positive
						// count keeps it red.
						if (Integer.parseInt(items.get(position).getOpentimes()) > position) {
							holder.memoText.setTextColor(Color
									.rgb(237, 98, 80));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index_current);
						} else {
							holder.memoText
									.setTextColor(Color.rgb(129, 129, 129));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index_old);
						}

					}
					holder.indexText.setText(String.valueOf(position + 1));
					holder.memoText.setText(items.get(position).getMemo());
					// The credit is wrapped in an HTML font tag, so only the number is coloured
					// and the trailing label keeps the view's own text colour.
					holder.creditText.setText(Html
							.fromHtml("<font color='#ed6250'>"
									+ items.get(position).getCredit()
									+ "</font>  金币"));
				} else {
					// A middle step followed by another step uses the connected bottom badges (_c
					// or _oc); a middle step followed by a menu row uses the plain list_index or
					// list_index_out badge.
					if ("1".equals(items.get(position + 1).getIsstate())) {
						if (Integer.parseInt(items.get(position)
								.getPerappcredit()) >= Integer.parseInt(items
								.get(position).getGameprice())) {
							holder.memoText.setTextColor(Color
									.rgb(237, 98, 80));
							holder.indexText
									.setBackgroundResource(R.drawable.product_bonus_rule_bottom_bg_c);
						} else {
							// With opentimes "2" and credit below the price, position 1 is red
							// because 2 > 1, while position 2 is grey because 2 > 2 is false.
							if (Integer.parseInt(items.get(position)
									.getOpentimes()) > position) {
								holder.memoText.setTextColor(Color.rgb(237,
										98, 80));
								holder.indexText
										.setBackgroundResource(R.drawable.product_bonus_rule_bottom_bg_c);
							} else {
								holder.memoText.setTextColor(Color.rgb(129,
										129, 129));
								holder.indexText
										.setBackgroundResource(R.drawable.product_bonus_rule_bottom_bg_oc);
							}

						}
						holder.indexText.setText(String.valueOf(position + 1));
						holder.memoText.setText(items.get(position).getMemo());
						holder.creditText.setText(Html
								.fromHtml("<font color='#ed6250'>"
										+ items.get(position).getCredit()
										+ "</font>  金币"));
					} else {
						if (Integer.parseInt(items.get(position)
								.getPerappcredit()) >= Integer.parseInt(items
								.get(position).getGameprice())) {
							holder.memoText.setTextColor(Color
									.rgb(237, 98, 80));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index);
						} else {
							if (Integer.parseInt(items.get(position)
									.getOpentimes()) > position) {
								holder.memoText.setTextColor(Color.rgb(237,
										98, 80));
								holder.indexText
										.setBackgroundResource(R.drawable.list_index);
							} else {
								holder.memoText.setTextColor(Color.rgb(129,
										129, 129));
								holder.indexText
										.setBackgroundResource(R.drawable.list_index_out);
							}

						}
						holder.indexText.setText(String.valueOf(position + 1));
						holder.memoText.setText(items.get(position).getMemo());
						holder.creditText.setText(Html
								.fromHtml("<font color='#ed6250'>"
										+ items.get(position).getCredit()
										+ "</font>  金币"));
					}
				}
				// Numbered steps hide the divider, which clears any visibility left behind by a
				// recycled menu row.
				holder.dividerLayout.setVisibility(View.GONE);
			} else if ("2".equals(items.get(position).getIsstate())) {
				holder.indexText
						.setBackgroundResource(R.drawable.bonus_rule_menu);
				holder.indexText.setText("");
				holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.memoText.setTextColor(Color.rgb(78, 78, 78));
				holder.memoText.setText(items.get(position).getMemo());
				holder.memoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.dividerLayout.setVisibility(View.VISIBLE);
				holder.creditText.setText(Html
						.fromHtml("<font color='#ed6250'>"
								+ items.get(position).getCredit()
								+ "</font>  金币"));
				holder.creditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
			} else if ("3".equals(items.get(position).getIsstate())) {
				holder.indexText
						.setBackgroundResource(R.drawable.bonus_rule_menu);
				holder.indexText.setText("");
				holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.memoText.setText(items.get(position).getMemo());
				holder.memoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.memoText.setTextColor(Color.rgb(78, 78, 78));
				holder.creditText.setText(Html
						.fromHtml("<font color='#ed6250'>"
								+ items.get(position).getCredit()
								+ "</font>  金币"));
				holder.creditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				if ("2".equals(items.get(position - 1).getIsstate())) {
					holder.dividerLayout.setVisibility(View.GONE);
				} else {
					holder.dividerLayout.setVisibility(View.VISIBLE);
				}
			}

		} else {
			// This is the last row, reached when position + 1 equals the size, so no following
			// item is read.
			if ("1".equals(items.get(position).getIsstate())) {
				// A lone step uses the closed list_index_c or list_index_oc badge; the last of
				// several steps uses list_index or list_index_out, like a middle step that is
				// followed by a menu row.
				if (items.size() == 1) {
					if (Integer.parseInt(items.get(position).getPerappcredit()) >= Integer
							.parseInt(items.get(position).getGameprice())) {
						holder.indexText
								.setBackgroundResource(R.drawable.list_index_c);
						holder.memoText.setTextColor(Color.rgb(237, 98, 80));
					} else {
						if (Integer.parseInt(items.get(position).getOpentimes()) > position) {
							holder.indexText
									.setBackgroundResource(R.drawable.list_index_c);
							holder.memoText.setTextColor(Color
									.rgb(237, 98, 80));
						} else {
							holder.memoText
									.setTextColor(Color.rgb(129, 129, 129));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index_oc);
						}

					}
					holder.indexText.setText(String.valueOf(position + 1));
					holder.memoText.setText(items.get(position).getMemo());
					holder.creditText.setText(Html
							.fromHtml("<font color='#ed6250'>"
									+ items.get(position).getCredit()
									+ "</font>  金币"));
				} else {

					if (Integer.parseInt(items.get(position).getPerappcredit()) >= Integer
							.parseInt(items.get(position).getGameprice())) {
						holder.memoText.setTextColor(Color.rgb(237, 98, 80));
						holder.indexText
								.setBackgroundResource(R.drawable.list_index);
					} else {
						if (Integer.parseInt(items.get(position).getOpentimes()) > position) {
							holder.memoText.setTextColor(Color
									.rgb(237, 98, 80));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index);
						} else {
							holder.memoText
									.setTextColor(Color.rgb(129, 129, 129));
							holder.indexText
									.setBackgroundResource(R.drawable.list_index_out);
						}

					}
					holder.indexText.setText(String.valueOf(position + 1));
					holder.memoText.setText(items.get(position).getMemo());
					holder.creditText.setText(Html
							.fromHtml("<font color='#ed6250'>"
									+ items.get(position).getCredit()
									+ "</font>  金币"));
				}
				holder.dividerLayout.setVisibility(View.GONE);
			} else if ("2".equals(items.get(position).getIsstate())) {
				// The heading and entry branches for the last row match the earlier ones, because
				// their styling does not depend on a following item.
				holder.indexText
						.setBackgroundResource(R.drawable.bonus_rule_menu);
				holder.indexText.setText("");
				holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.memoText.setTextColor(Color.rgb(78, 78, 78));
				holder.memoText.setText(items.get(position).getMemo());
				holder.memoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.dividerLayout.setVisibility(View.VISIBLE);
				holder.creditText.setText(Html
						.fromHtml("<font color='#ed6250'>"
								+ items.get(position).getCredit()
								+ "</font>  金币"));
				holder.creditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
			} else if ("3".equals(items.get(position).getIsstate())) {
				holder.indexText
						.setBackgroundResource(R.drawable.bonus_rule_menu);
				holder.indexText.setText("");
				holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.memoText.setTextColor(Color.rgb(78, 78, 78));
				holder.memoText.setText(items.get(position).getMemo());
				holder.memoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				holder.creditText.setText(Html
						.fromHtml("<font color='#ed6250'>"
								+ items.get(position).getCredit()
								+ "</font>  金币"));
				holder.creditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
				if ("2".equals(items.get(position - 1).getIsstate())) {
					holder.dividerLayout.setVisibility(View.GONE);
				} else {
					holder.dividerLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		// An isstate other than "1", "2" or "3" leaves the row showing whatever the recycled view
		// last held, apart from the reset font sizes and row height.
		return convertView;
	}
}
