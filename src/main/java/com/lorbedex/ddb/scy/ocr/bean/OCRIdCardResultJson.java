/*
 * Mirrors the OCR reply so that a JSON parser can fill it. Reaching the recognised fields takes
 * two parses: first this envelope, then the dataValue string of the first output into the face or
 * back bean.
 */
package com.lorbedex.ddb.scy.ocr.bean;

import java.util.List;

/**
 * Answer of the ID-card OCR service: outputs[0].outputValue.dataValue holds the recognised
 * fields as a JSON string (OCRIdCardFaceDataJson or OCRIdCardBackDataJson).
 */
public class OCRIdCardResultJson {
    /**
     * Null when the reply has no outputs key, so check it and its size before reading index 0.
     */
    private List<OutputsBean> outputs;

    public List<OutputsBean> getOutputs() {
        return outputs;
    }

    public void setOutputs(List<OutputsBean> outputs) {
        this.outputs = outputs;
    }

    public static class OutputsBean {
        private String outputLabel;
        private OutputValueBean outputValue;

        public String getOutputLabel() {
            return outputLabel;
        }

        public void setOutputLabel(String outputLabel) {
            this.outputLabel = outputLabel;
        }

        public OutputValueBean getOutputValue() {
            return outputValue;
        }

        public void setOutputValue(OutputValueBean outputValue) {
            this.outputValue = outputValue;
        }
    }

    public static class OutputValueBean {
        /**
         * Kept as the service sends it; nothing in this class interprets the number.
         */
        private int dataType;
        /**
         * Raw JSON text rather than an object, which is why it needs a second parse.
         */
        private String dataValue;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }
}
