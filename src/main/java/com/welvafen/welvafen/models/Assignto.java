/*
 * Holds one assignment entry that Gson parses from the JSON keys line_name, emp_id and section.
 * Each key fills the String field named in its annotation, and a key missing from the payload
 * leaves that field null.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Assignto {

    @SerializedName("line_name")
    @Expose
    private String line_name;

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    @SerializedName("emp_id")
    @Expose
    private String emp_id;
    @SerializedName("section")
    @Expose
    private String section;

    public String getemp_id() {
        return emp_id;
    }

    public void setemp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

}
