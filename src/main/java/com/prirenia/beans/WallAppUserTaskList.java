package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 追加奖励任务列表。
 */
public class WallAppUserTaskList {

    @SerializedName("List")
    private List<CampaignAdTask> taskList;

    public List<CampaignAdTask> getTaskList() {
        return taskList;
    }
}
