/*
 * Binds weixinEntity rows to the view_weixinlistview_item_copy layout, also used by
 * DeepInfoAdapter: logo, wxname, wxnum, credit and short content, plus a tag view shown only for
 * wxtype "2". Text sizes come from the configMap given at construction. Its "title_font_size" and
 * "menu_font_size" values are parsed as integer pixel sizes on every bind, so both must hold
 * numeric strings. appendEntities adds to the caller's list under a private lock and refreshes the
 * view; rows are recycled through WeixinViewHolder tags.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;
import java.util.Map;

public class WeixinAdapter2 extends BaseAdapter
{
	LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	private List<weixinEntity> entities;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final Object lock = new Object();
	/**
	 * The entity of the row being bound; getView overwrites it on each call.
	 */
	private weixinEntity currentEntity;
	/**
	 * Must be non-null and hold both font keys before the first getView; a missing key hands null
	 * to Integer.parseInt, which throws NumberFormatException.
	 */
	private Map<String, String> configMap = null;

	public WeixinAdapter2(Context p_context, List<weixinEntity> p_entities,
			Map<String, String> p_configMap)
	{
		// With a null context nothing is assigned, including configMap, so getView would fail on
		// its first use.
		if (p_context != null)
		{
			context = p_context;
			entities = p_entities;
			inflater = LayoutInflater.from(context);
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			configMap = p_configMap;
		}
	}

	public void appendEntities(List<weixinEntity> p_entities)
	{

		if (p_entities != null)
		{
			synchronized (lock)
			{
				entities.addAll(p_entities);
			}
		}
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return entities.size();
	}

	public Object getItem(int i)
	{
		return entities.get(i);
	}

	public long getItemId(int i)
	{
		// Ids are positions; appendEntities only adds at the end, so existing rows keep theirs.
		return i;
	}

	public View getView(int p_position, View p_convertView, ViewGroup p_parent)
	{
		WeixinViewHolder v_holder = null;
		View v_view = null;
		// A null convertView inflates a new row and caches its seven child views in a holder;
		// otherwise the recycled row's holder is reused.
		if (p_convertView == null)
		{
			v_view = inflater.inflate(R.layout.view_weixinlistview_item_copy,
					null);
			v_holder = new WeixinViewHolder(this);
			v_holder.logoView = (ImageView) v_view
					.findViewById(R.id.homeList_item_img);
			v_holder.badgeView = (ImageView) v_view
					.findViewById(R.id.homeList_item_img_v);
			v_holder.titleView = (TextView) v_view
					.findViewById(R.id.homeList_user_tv);
			v_holder.creditView = (TextView) v_view
					.findViewById(R.id.homeList_item_tv_renzheng);
			v_holder.numberView = (TextView) v_view
					.findViewById(R.id.homeList_item_tv_brand);
			v_holder.contentView = (TextView) v_view
					.findViewById(R.id.homeList_item_tv_text);
			v_holder.tagView = (TextView) v_view
					.findViewById(R.id.homeList_item_tv_hot);
			v_view.setTag(v_holder);
		} else
		{
			v_holder = (WeixinViewHolder) p_convertView.getTag();
			v_view = p_convertView;
		}
		currentEntity = entities.get(p_position);
		// An empty logo path cancels any pending load on the recycled ImageView and shows the
		// placeholder; otherwise the path is appended to baseImageUrl.
		if ("".equals(currentEntity.getLogo()))
		{
			imageLoader.cancelDisplayTask(v_holder.logoView);
			v_holder.logoView.setImageDrawable(null);
			v_holder.logoView.setBackgroundResource(
					R.drawable.gamedetail_head_logo);
		} else
		{
			imageLoader.displayImage(ApiUrls.baseImageUrl + currentEntity.getLogo(),
					v_holder.logoView, displayOptions);
		}
		v_holder.titleView.setText(currentEntity.getWxname());
		v_holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(configMap.get("title_font_size")));
		// A null or empty wxnum clears the text, so a recycled row cannot keep the previous row's
		// number.
		if (currentEntity.getWxnum() != null && currentEntity.getWxnum().length() != 0)
		{
			v_holder.numberView.setText(currentEntity.getWxnum());
			v_holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Integer.parseInt(configMap.get("menu_font_size")));
		} else
		{
			v_holder.numberView.setText("");
		}
		// Hidden on every bind, so no row shows the badge.
		v_holder.badgeView.setVisibility(View.GONE);
		v_holder.creditView.setText(currentEntity.getCredit() + "");
		v_holder.contentView.setText(currentEntity.getLittecontent());
		v_holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(configMap.get("menu_font_size")));
		// Only wxtype "2" shows the tag at menu size; every other value hides it, so a recycled
		// row drops an earlier tag.
		if (currentEntity != null && (currentEntity.getWxtype().equals("2")) ){
			v_holder.tagView.setVisibility(View.VISIBLE);
			v_holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Integer.parseInt(configMap.get("menu_font_size")));
		} else{
			v_holder.tagView.setVisibility(View.GONE);
		}
		((ViewGroup) v_view).setDescendantFocusability(
				ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return v_view;
	}
}
