/*
 * Binds a list of MessageEntity items to rows of item_message2, showing each title, a shortened
 * time and an unread mark. getView inflates a row once and caches its three TextViews in a
 * MessageViewHolder2 stored as the view tag. It reuses them when the list recycles the row. Read
 * state comes from DbFileHelper, keyed by the message id, so the mark changes only after the list
 * redraws.
 */
package com.garletro.distributionplatform.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.util.DbFileHelper;

import java.util.Calendar;
import java.util.List;

/** 
 * @Function: 消息公告列表适配器
*/
public class MessageAdapter2 extends BaseAdapter {
    private List<MessageEntity> messages;
    DbFileHelper readRecords;// 消息是否已读数据文件类
    private Activity activity;
    LayoutInflater inflater;
    Calendar calendar = Calendar.getInstance();// 初始化时间
    Calendar dateCalendar = Calendar.getInstance();// 初始化时间

    public MessageAdapter2(Activity activity, List<MessageEntity> messages) {
        this.messages = messages;
        this.activity = activity;
        readRecords = new DbFileHelper(activity);
        inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Returns the position itself rather than the MessageEntity, so callers wanting the entity
     * must index their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({ "ViewHolder", "SimpleDateFormat" })
    @Override
    public View getView(int position, View conertView, ViewGroup parent) {
        MessageViewHolder2 holder = null;
        if (conertView == null) {
            holder = new MessageViewHolder2(this);
            conertView = inflater.inflate(R.layout.item_message2, null);
            conertView.setTag(holder);
            holder.titleText = (TextView) conertView
                    .findViewById(R.id.message_title);
            holder.timeText = (TextView) conertView
                    .findViewById(R.id.message_time);
            holder.readMark = (TextView) conertView
                    .findViewById(R.id.read_mark);
        } else {
            holder = (MessageViewHolder2) conertView.getTag();
        }
        final MessageEntity entity = messages.get(position);
        holder.titleText.setText(entity.getTitle());
        String optime = entity.getOptime();
        // 获取更新时间并用分割字符串方法重新格式化时间
        String date = optime.substring(5, optime.lastIndexOf("/") + 3);
        readRecords = new DbFileHelper(activity);
        boolean flag = readRecords.isRead(entity.getId());
        Log.i("result", "id:" + entity.getId() + "is flag:" + flag);
        // Unread messages show the mark; INVISIBLE rather than GONE keeps its space, so the row
        // layout does not shift.
        if (!flag) {
            holder.readMark.setVisibility(View.VISIBLE);
        } else {
            holder.readMark.setVisibility(View.INVISIBLE);
        }
        holder.timeText.setText(date);
        return conertView;
    }

}
