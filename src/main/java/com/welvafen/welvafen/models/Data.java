/*
 * Holds the header record of a job as it arrives under the data key of DataType_New: identifiers,
 * style, colour, order and shipment details, status, timestamps and two wt_ values. Gson fills
 * each field from the JSON key in its SerializedName. Renaming a Java field is therefore harmless,
 * but changing a key string breaks binding silently and leaves the field null. Every value,
 * including quantities and dates, stays a String and is neither parsed nor validated here.
 */
package com.welvafen.welvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

    public class Data {

        /**
         * id is taken from the payload as it is, and nothing in this class checks that it is
         * present or unique.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("creator")
        @Expose
        private String creator;

        /**
         * The JSON key kim_no becomes kimNo. Because the camel-case field names differ from the
         * keys, any lookup by key must use the annotation value.
         */
        @SerializedName("kim_no")
        @Expose
        private String kimNo;
        @SerializedName("job_no")
        @Expose
        private String jobNo;
        @SerializedName("style")
        @Expose
        private String style;
        @SerializedName("style_ref")
        @Expose
        private String styleRef;
        @SerializedName("colour")
        @Expose
        private String colour;
        /**
         * order_qty arrives as text, so a caller summing quantities must parse it and handle null
         * when the key was missing.
         */
        @SerializedName("order_qty")
        @Expose
        private String orderQty;
        /**
         * order_date, time and date are kept as received with no format imposed, so any comparison
         * or sorting must parse them first.
         */
        @SerializedName("order_date")
        @Expose
        private String orderDate;
        @SerializedName("shipment")
        @Expose
        private String shipment;
        @SerializedName("ctn")
        @Expose
        private String ctn;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("date")
        @Expose
        private String date;

    /**
     * wt_qty and wt_section map the same way as the other fields, and a payload that omits them
     * leaves both null.
     */
    @SerializedName("wt_qty")
    @Expose
    private String wtQty;
    @SerializedName("wt_section")
    @Expose
    private String wtSection;

    /**
     * Accessors return and replace field values directly, with no copying or defaults, so a null
     * from parsing reaches the caller unchanged.
     */
    public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getKimNo() {
            return kimNo;
        }

        public void setKimNo(String kimNo) {
            this.kimNo = kimNo;
        }

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getStyleRef() {
            return styleRef;
        }

        public void setStyleRef(String styleRef) {
            this.styleRef = styleRef;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getOrderQty() {
            return orderQty;
        }

        public void setOrderQty(String orderQty) {
            this.orderQty = orderQty;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getShipment() {
            return shipment;
        }

        public void setShipment(String shipment) {
            this.shipment = shipment;
        }

        public String getCtn() {
            return ctn;
        }

        public void setCtn(String ctn) {
            this.ctn = ctn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWtQty() {
            return wtQty;
        }

        public void setWtQty(String wtQty) {
            this.wtQty = wtQty;
        }

        public String getWtSection() {
            return wtSection;
        }

        public void setWtSection(String wtSection) {
            this.wtSection = wtSection;
        }

    }
