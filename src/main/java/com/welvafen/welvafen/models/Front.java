/*
 * Parses one product row from the keys pd_id, pd_name, pd_color, pd_qty, pd_size and task_key into
 * front-prefixed String fields, exactly as Back does. Since both classes read identical keys, the
 * same JSON element can be deserialized as either, and the caller chooses the class when it
 * invokes Gson. Quantities stay as text and must be parsed before arithmetic.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Front {

    @SerializedName("pd_id")
    @Expose
    private String frontId;
    @SerializedName("pd_name")
    @Expose
    private String frontName;
    @SerializedName("pd_color")
    @Expose
    private String frontColour;
    @SerializedName("pd_qty")
    @Expose
    private String frontQty;

    @SerializedName("pd_size")
    @Expose
    private String frontsize;

    /**
     * task_key is stored verbatim and is not compared against anything in this class.
     */
    @SerializedName("task_key")
    @Expose
    private String frontKey;

    public String getFrontId() {
        return frontId;
    }

    public void setFrontId(String frontId) {
        this.frontId = frontId;
    }

    public String getFrontName() {
        return frontName;
    }

    public void setFrontName(String frontName) {
        this.frontName = frontName;
    }

    public String getFrontColour() {
        return frontColour;
    }

    public void setFrontColour(String frontColour) {
        this.frontColour = frontColour;
    }

    public String getFrontQty() {
        return frontQty;
    }

    public void setFrontQty(String frontQty) {
        this.frontQty = frontQty;
    }
    public String getFrontKey() {
        return frontKey;
    }

    public void setFrontKey(String frontKey) {
        this.frontKey = frontKey;
    }
    public String getFrontsize() {
        return frontsize;
    }

    public void setFrontsize(String frontsize) {
        this.frontsize = frontsize;
    }
}
