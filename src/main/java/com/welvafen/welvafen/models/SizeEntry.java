/*
 * Holds one size line with the same five String fields and JSON keys as Size: task_key, size_id,
 * size_size, size_ratio and size_qty. Gson binds each key to the field named in its annotation and
 * leaves any absent key's field null.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SizeEntry {

    @SerializedName("task_key")
    @Expose
    private String taskKey;
    @SerializedName("size_id")
    @Expose
    private String sizeId;
    @SerializedName("size_size")
    @Expose
    private String sizeSize;
    @SerializedName("size_ratio")
    @Expose
    private String sizeRatio;
    /**
     * size_qty is kept as text, so unless the caller parses it first, "10" sorts before "9"
     * because the values compare as strings.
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
