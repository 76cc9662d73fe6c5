/*
 * Holds one size line of a job, which Gson parses from size_id, task_key, size_size, size_ratio
 * and size_qty into String fields. SizeEntry reads exactly the same five keys, so either class can
 * deserialize the same element. DataType_New lists this class under its size key.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Size {

    @SerializedName("size_id")
    @Expose
    private String sizeId;

    @SerializedName("task_key")
    @Expose
    private String taskKey;

    @SerializedName("size_size")
    @Expose
    private String sizeSize;

    @SerializedName("size_ratio")
    @Expose
    private String sizeRatio;
    /**
     * size_qty and size_ratio stay as text, so parse them before using them in totals.
     */
    @SerializedName("size_qty")
    @Expose
    private String sizeQty;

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

}
