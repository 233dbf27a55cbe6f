/*
 * Binds a list of DeepEntity rows to the viewdeeplistview_item layout, loading each game logo
 * through the shared ImageLoader and showing name, credit and memo. Each row's button is enabled
 * or disabled from the entity's state string. For an empty state or state "2", a click hands that
 * row's entity to the UploadListener given at construction. appendEntities grows the list
 * reference passed to the constructor in place and refreshes the view. Rows are recycled through a
 * DeepViewHolder kept as each view's tag.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.net.ApiUrls;

import java.util.List;

public class DeepAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	private List<DeepEntity> entities;
	private Context context;
	UploadListener listener;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Guards only the addAll in appendEntities; getCount, getItem and getView read the list
	 * without taking it.
	 */
	private final Object lock = new Object();

	public DeepAdapter(Context p_context, List<DeepEntity> p_entities,
			UploadListener p_listener)
	{
		// With a null context no field is assigned, so the list and inflater stay null and
		// getCount or getView would throw.
		if (p_context != null)
		{
			context = p_context;
			entities = p_entities;
			inflater = LayoutInflater.from(context);
			// Logos are cached on disk but not in memory and decoded as RGB_565, two bytes per
			// pixel instead of four.
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			listener = p_listener;
		}
	}

	public void appendEntities(List<DeepEntity> p_entities)
	{

		if (p_entities != null)
		{
			synchronized (lock)
			{
				entities.addAll(p_entities);
			}
		}
		// Runs even when p_entities is null, which just rebinds the rows already shown.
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
		// The position serves as the id; appendEntities only adds at the end, so existing rows
		// keep their ids.
		return i;
	}

	public View getView(int p_position, View p_convertView, ViewGroup p_parent)
	{
		DeepViewHolder v_holder = null;
		View v_view = null;
		// A null convertView means a fresh row: inflate it and store its child views in a holder
		// set as the tag; otherwise reuse the recycled row's holder.
		if (p_convertView == null)
		{
			v_view = inflater.inflate(R.layout.viewdeeplistview_item, null);
			v_holder = new DeepViewHolder(this);
			v_holder.logoView = (ImageView) v_view
					.findViewById(R.id.cwj_img);
			v_holder.nameView = (TextView) v_view
					.findViewById(2131034413);
			v_holder.memoView = (TextView) v_view
					.findViewById(2131034416);
			v_holder.actionButton = (Button) v_view
					.findViewById(2131034417);
			v_view.setTag(v_holder);
		} else
		{
			v_holder = (DeepViewHolder) p_convertView.getTag();
			v_view = p_convertView;
		}
		final DeepEntity entity = entities.get(p_position);
		// An empty logo path cancels any pending load on this possibly recycled ImageView and
		// clears it, so an earlier row's image cannot land here; otherwise the path is appended to
		// baseImageUrl.
		if ("".equals(entity.getGameLogo()))
		{
			imageLoader.cancelDisplayTask(v_holder.logoView);
			v_holder.logoView.setImageDrawable(null);
			v_holder.logoView.setBackgroundResource(R.drawable.gamedetail_head_logo);
		} else
		{
			imageLoader.displayImage(
					ApiUrls.baseImageUrl + entity.getGameLogo(),
					v_holder.logoView, displayOptions);
		}
		v_holder.nameView.setText(entity.getGameName()
				+ (Html
						.fromHtml("  &nbsp&nbsp<font color='red'>"
								+ entity.getCredit() + "")));
		v_holder.memoView.setText(entity.getMemo());
		// A null state skips every button update, as does any value other than empty, "0", "1" or
		// "2"; the button then keeps the text, enabled flag and listener its recycled row last
		// had.
		if (entity.getState() != null)
		{
			// The empty check uses the untrimmed value while the others trim, so a state of only
			// spaces matches no branch. The final entity captured by the listener ties each click
			// to this row's item.
			if (entity.getState().equals("")){
				v_holder.actionButton.setText("");
				v_holder.actionButton.setEnabled(true);
				if (listener!=null){
				v_holder.actionButton
				.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{

						
						listener.uploadimg(entity);
					}
				});
				}
			}else if (entity.getState().trim().equals("1"))
			{
				// States "1" and "0" disable the button and attach no new listener.
				v_holder.actionButton.setText("");
				v_holder.actionButton.setEnabled(false);
			} else if (entity.getState().trim().equals("2"))
			{
				v_holder.actionButton.setText("");
				v_holder.actionButton.setEnabled(true);
				if (listener != null)
				{
					v_holder.actionButton
							.setOnClickListener(new View.OnClickListener()
							{

								@Override
								public void onClick(View arg0)
								{

									listener.uploadimg(entity);
								}
							});
				}
			} else if (entity.getState().trim().equals("0"))
			{
				v_holder.actionButton.setText("");
				v_holder.actionButton.setEnabled(false);
			}	
		}
		((ViewGroup) v_view).setDescendantFocusability(
				ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Blocking descendant focus just above keeps the Button from taking focus, so the list
		// still receives row clicks.
		return v_view;
	}
}
