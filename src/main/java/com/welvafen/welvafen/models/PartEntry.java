/*
 * Holds one part row with the same five String fields as Part, read by Gson from part_id,
 * part_name, part_colour, part_qty and task_key. The colour key is spelled part_colour here and
 * part_color in Part, so the two classes cannot both pick up the colour from the same payload.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartEntry {

    @SerializedName("part_id")
    @Expose
    private String partId;
    @SerializedName("part_name")
    @Expose
    private String partName;
    @SerializedName("part_colour")
    @Expose
    private String partColour;
    @SerializedName("part_qty")
    @Expose
    private String partQty;
    /**
     * task_key is stored as received, and this class does not check it against any other record.
     */
    @SerializedName("task_key")
    @Expose
    private String taskKey;

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartColour() {
        return partColour;
    }

    public void setPartColour(String partColour) {
        this.partColour = partColour;
    }

    public String getPartQty() {
        return partQty;
    }

    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

}
