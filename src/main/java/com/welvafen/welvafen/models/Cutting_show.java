/*
 * Holds four plain String values (job, kim, task and part name), which are set and read only
 * through the accessors. The class has no Gson annotations, so any reflective JSON mapping would
 * use the raw field names such as mjob_no.
 */
package com.welvafen.welvafen.models;

public class Cutting_show {

    private String mjob_no;
    private String mkim_no;

    public String getMpart_name() {
        return mpart_name;
    }

    public void setMpart_name(String mpart_name) {
        this.mpart_name = mpart_name;
    }

    private String mpart_name;

    public String getMkim_no() {
        return mkim_no;
    }

    public void setMkim_no(String mkim_no) {
        this.mkim_no = mkim_no;
    }

    public String getMjob_no() {
        return mjob_no;
    }

    public void setMjob_no(String mjob_no) {
        this.mjob_no = mjob_no;
    }

    public String getMtask_no() {
        return mtask_no;
    }

    public void setMtask_no(String mtask_no) {
        this.mtask_no = mtask_no;
    }

    private String mtask_no;

 }
