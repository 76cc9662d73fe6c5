/*
 * Holds one product row that Gson parses from the keys pd_id, pd_name, pd_color, pd_qty, pd_size
 * and task_key into String fields with back-prefixed names. Front reads the same six keys, so one
 * payload shape can fill either class. Quantities stay as text, and callers must parse them before
 * doing arithmetic.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Back {

    @SerializedName("pd_id")
    @Expose
    private String backId;
    @SerializedName("pd_name")
    @Expose
    private String backName;
    @SerializedName("pd_color")
    @Expose
    private String backColour;
    @SerializedName("pd_qty")
    @Expose
    private String backQty;
    public String getBacksize() {
        return backsize;
    }

    public void setBacksize(String backsize) {
        this.backsize = backsize;
    }

    @SerializedName("pd_size")
    @Expose
    private String backsize;


    @SerializedName("task_key")
    @Expose
    private String backKey;

    public String getBackId() {
        return backId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }

    public String getBackName() {
        return backName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public String getBackColour() {
        return backColour;
    }

    public void setBackColour(String backColour) {
        this.backColour = backColour;
    }

    public String getBackQty() {
        return backQty;
    }

    public void setBackQty(String backQty) {
        this.backQty = backQty;
    }

    public String getBackKey() {
        return backKey;
    }

    public void setBackKey(String backKey) {
        this.backKey = backKey;
    }

}
