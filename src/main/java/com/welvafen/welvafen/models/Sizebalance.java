/*
 * Holds a per-size balance row parsed from keys with the sd_ prefix (sd_id, sd_size, sd_ratio,
 * sd_qty and sd_bal) plus task_key. Its getters share names with those of Size, but the JSON keys
 * differ, so a size_ payload parsed into this class leaves every field except taskKey null.
 * DataType_New reads a list of these from sizebalance.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sizebalance {

    @SerializedName("task_key")
    @Expose
    private String taskKey;
    @SerializedName("sd_id")
    @Expose
    private String sizeId;
    @SerializedName("sd_size")
    @Expose
    private String sizeSize;
    @SerializedName("sd_ratio")
    @Expose
    private String sizeRatio;
    @SerializedName("sd_qty")
    @Expose
    private String sizeQty;
    /**
     * sd_bal is stored verbatim, and nothing here checks it against sd_qty.
     */
    @SerializedName("sd_bal")
    @Expose
    private String sizeBal;

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeSize() {
        return sizeSize;
    }

    public void setSizeSize(String sizeSize) {
        this.sizeSize = sizeSize;
    }

    public String getSizeRatio() {
        return sizeRatio;
    }

    public void setSizeRatio(String sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public String getSizeQty() {
        return sizeQty;
    }

    public void setSizeQty(String sizeQty) {
        this.sizeQty = sizeQty;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
    public String getSizeBal() {
        return sizeBal;
    }

    public void setSizeBal(String sizeBal) {
        this.sizeBal = sizeBal;
    }

}
