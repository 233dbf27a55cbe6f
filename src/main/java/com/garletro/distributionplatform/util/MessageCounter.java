package com.garletro.distributionplatform.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;

import com.garletro.distributionplatform.entity.MessageEntity;

/**
 * 首页菜单角标：统计未读的系统消息（已读记录见 DbFileHelper）
 */
public class MessageCounter {
	private final DbFileHelper readRecords;
	private final Set<String> unread = new HashSet<String>();

	public MessageCounter(Activity activity) {
		readRecords = new DbFileHelper(activity);
	}

	/** 新的一批（10 条及以上）到来前，清掉旧的记录 */
	public void removeOldMessages(List<MessageEntity> messages) {
		unread.clear();
	}

	public void addMessages(List<MessageEntity> messages) {
		for (MessageEntity me : messages) {
			if (me.getId() != null && !readRecords.isRead(me.getId())) {
				unread.add(me.getId());
			}
		}
	}

	/** 未读的条数：之后读过的（readRecords 记下的）不算 */
	public int getMessageCount() {
		int count = 0;
		for (String id : unread) {
			count += readRecords.isRead(id) ? 0 : 1;
		}
		return count;
	}
}
