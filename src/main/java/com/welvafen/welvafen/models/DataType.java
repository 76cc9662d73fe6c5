package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A task as task_view.php answers it (its Data header, sizes and parts), and the pwt Front/Back
 * parts of task_data.php. Lists stay null when their key is absent.
 */
public class DataType {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("size")
    @Expose
    private List<Size> size = null;
    @SerializedName("part")
    @Expose
    private List<Part> part = null;
    @SerializedName("front")
    @Expose
    private List<Front> front = null;
    @SerializedName("back")
    @Expose
    private List<Back> back = null;

    public Data getData() {
        return data;
    }

    public List<Size> getSize() {
        return size;
    }

    public List<Part> getPart() {
        return part;
    }

    public List<Front> getFront() {
        return front;
    }

    public List<Back> getBack() {
        return back;
    }
}
