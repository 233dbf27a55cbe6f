/*
 * Renders a list of MessageEntity objects as message_mymessages_item rows, caching each row's
 * title, name, time and status views in a MessageViewHolder tag. getView chooses the status
 * drawable from the entity's answer state and shows a cut-down slice of its optime string.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.MessageEntity;

import java.util.Calendar;
import java.util.List;

/**
 * 适配器
 */
public class MessageAdapter extends BaseAdapter {

	private List<MessageEntity> messages;
	private Activity activity;
	LayoutInflater inflater;
	Calendar calendar = Calendar.getInstance();

	public MessageAdapter(Activity activity, List<MessageEntity> messages) {
		this.messages = messages;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		View view = convertView;
		// The holder is tagged before its fields are filled; because the tag refers to the same
		// object, the assignments that follow still reach it.
		if (view == null) {
			holder = new MessageViewHolder(this);
			view = inflater.inflate(R.layout.message_mymessages_item, null);
			view.setTag(holder);
			holder.titleView = (TextView) view
					.findViewById(R.id.message_item_title);
			holder.nameView = (TextView) view
					.findViewById(R.id.message_item_name);
			holder.timeView = (TextView) view
					.findViewById(R.id.message_item_time);
			holder.statusView = (ImageView) view
					.findViewById(R.id.message_item_status);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}
		MessageEntity message = null;
		message = messages.get(position);
		// A null answer state, or any value other than "1", selects message_item_list_yes; only
		// "1" selects message_item_list_no.
		if (message.getAnserstate() == null
				|| !message.getAnserstate().equals("1")) {
			holder.statusView
					.setBackgroundResource(R.drawable.message_item_list_yes);
		} else {
			holder.statusView
					.setBackgroundResource(R.drawable.message_item_list_no);
		}
		// Concatenating with "" turns a null title or kfname into the text "null" rather than
		// passing null to setText.
		holder.titleView.setText("" + message.getTitle());
		holder.nameView.setText("" + message.getKfname());
		String time = message.getOptime();
		// Keeps the characters from index 5 up to two past the last '/'. For "XXXX/MM/DD hh:mm"
		// the last '/' is at index 7, so substring(5, 10) gives "MM/DD". If optime has no '/', the
		// end index becomes 2, which is below the start of 5, and substring throws; a null optime
		// throws NullPointerException.
		String timeString = time.substring(5, time.lastIndexOf("/") + 3);
		holder.timeView.setText(timeString);
		return view;
	}

}
