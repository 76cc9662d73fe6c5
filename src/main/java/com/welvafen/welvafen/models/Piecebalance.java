/*
 * Holds a per-piece balance row whose JSON keys use the pid_ prefix (pid_id, pid_size, pid_ratio,
 * pid_qty and pid_bal) plus task_key. Gson matches keys exactly, so a payload using pd_ names
 * instead would leave every piece field null and set only taskKey.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Piecebalance {

    @SerializedName("task_key")
    @Expose
    private String taskKey;

    @SerializedName("pid_id")
    @Expose
    private String pieceId;
    @SerializedName("pid_size")
    @Expose
    private String pieceSize;
    @SerializedName("pid_ratio")
    @Expose
    private String pieceRatio;
    /**
     * Quantity, ratio and balance are kept as the strings received, and this class computes
     * nothing from them. A caller that needs a remaining amount must parse them and handle null.
     */
    @SerializedName("pid_qty")
    @Expose
    private String pieceQty;
    @SerializedName("pid_bal")
    @Expose
    private String pieceBal;

    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public String getPieceSize() {
        return pieceSize;
    }

    public void setPieceSize(String pieceSize) {
        this.pieceSize = pieceSize;
    }

    public String getPieceRatio() {
        return pieceRatio;
    }

    public void setPieceRatio(String pieceRatio) {
        this.pieceRatio = pieceRatio;
    }

    public String getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(String pieceQty) {
        this.pieceQty = pieceQty;
    }
    public String getPieceBal() {
        return pieceBal;
    }

    public void setPieceBal(String pieceBal) {
        this.pieceBal = pieceBal;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

}
