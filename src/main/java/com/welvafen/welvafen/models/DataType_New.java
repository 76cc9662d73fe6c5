/*
 * Serves as the top-level Gson target for a job response. The data object becomes a Data, and the
 * size, sizebalance, partbalance, piecebalance and assignto arrays become lists of Size,
 * Sizebalance, Partbalance, Piecebalance and Assignto. The Java names sizebal, partbal and
 * piecebal differ from their keys, so only the annotations tie them together.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataType_New {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("size")
    @Expose
    private List<Size> size = null;
    @SerializedName("sizebalance")
    @Expose
    private List<Sizebalance> sizebal = null;
    @SerializedName("partbalance")
    @Expose
    private List<Partbalance> partbal = null;
    @SerializedName("piecebalance")
    @Expose
    private List<Piecebalance> piecebal = null;
    @SerializedName("assignto")
    @Expose
    private List<Assignto> assignto = null;
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<Size> getSize() {
        return size;
    }

    public void setSize(List<Size> size) {
        this.size = size;
    }
    public List<Assignto> getAssignto() {
        return assignto;
    }

    public void setAssignto(List<Assignto> assignto) {
        this.assignto = assignto;
    }
    public List<Sizebalance> getSizebal() {
        return sizebal;
    }

    public void setSizebal(List<Sizebalance> sizebal) {
        this.sizebal= sizebal;
    }
    public List<Partbalance> getPartbal() {
        return partbal;
    }

    public void setPartbal(List<Partbalance> partbal) {
        this.partbal = partbal;
    }
    public List<Piecebalance> getPiecebal() {
        return piecebal;
    }

    public void setPiecebal(List<Piecebalance> piecebal) {
        this.piecebal = piecebal;
    }
}
