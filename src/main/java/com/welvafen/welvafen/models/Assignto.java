package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for one "assignto" entry. Every value stays a String exactly as received.
 */
public class Assignto {

    @SerializedName("line_name")
    @Expose
    private String ver_line_name;

    public String getVer_line_name() {
        return ver_line_name;
    }

    public void setVer_line_name(String ver_line_name) {
        this.ver_line_name = ver_line_name;
    }

    @SerializedName("emp_id")
    @Expose
    private String emp_id;
    /**
     * Bound to the JSON key "section", so renaming this field or its accessors leaves the wire
     * format unchanged.
     */
    @SerializedName("section")
    @Expose
    private String session;

    public String getemp_id() {
        return emp_id;
    }

    public void setemp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

}
