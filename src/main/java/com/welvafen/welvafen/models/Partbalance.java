/*
 * Holds a per-part balance row that Gson parses from task_key, pd_id, pd_size, pd_qty, pd_bal and
 * pd_ratio, all as Strings. It shares the pd_ key names with Back and Front but adds pd_bal and
 * pd_ratio and has no pd_name or pd_color. Those two keys, if present, are therefore ignored
 * during parsing.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partbalance {

    @SerializedName("task_key")
    @Expose
    private String taskKey;

    @SerializedName("pd_id")
    @Expose
    private String partId;

    @SerializedName("pd_size")
    @Expose
    private String partSize;
    @SerializedName("pd_qty")
    @Expose
    private String partQty;

    /**
     * pd_bal and pd_ratio are stored as text with no relation to pd_qty enforced. Any balance
     * arithmetic is left to the caller after parsing.
     */
    @SerializedName("pd_bal")
    @Expose
    private String partBal;

    @SerializedName("pd_ratio")
    @Expose
    private String partRatio;

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartSize() {
        return partSize;
    }

    public void setPartSize(String partSize) {
        this.partSize = partSize;
    }

    public String getPartQty() {
        return partQty;
    }

    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getPartBal() {
        return partBal;
    }

    public void setPartBal(String partBal) {
        this.partBal = partBal;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getPartRatio() {
        return partRatio;
    }

    public void setPartRatio(String partRatio) {
        this.partRatio = partRatio;
    }
}
