/*
 * Gson model pairing the Tasks array, parsed into CampaignAdTask objects, with the Finishing
 * array, parsed into WallAppUserTask objects. A key missing from the JSON leaves its list null
 * rather than empty.
 */
package com.prirenia.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserTasks implements Serializable {
    @SerializedName("Tasks")
    private List<CampaignAdTask> tasks;
    @SerializedName("Finishing")
    private List<WallAppUserTask> finishing;

    public List<WallAppUserTask> getFinishing() {
        return finishing;
    }

    public List<CampaignAdTask> getTasks() {
        return tasks;
    }

    public void setFinishing(List<WallAppUserTask> finishing) {
        this.finishing = finishing;
    }

    public void setTasks(List<CampaignAdTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    public String toString() {
        return "UserTasks{" +
                "tasks=" + tasks +
                ", finishing=" + finishing +
                '}';
    }
}
