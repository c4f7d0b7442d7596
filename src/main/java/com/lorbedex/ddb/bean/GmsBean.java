/*
 * Serves only as a namespace for the static nested DiagnosticBean, a plain mutable holder of six
 * string fields. The outer class has no fields or methods of its own.
 */
package com.lorbedex.ddb.bean;

public class GmsBean {

    /**
     * Static, so callers create it as new GmsBean.DiagnosticBean() without any GmsBean instance.
     * createtime is kept as an unparsed String, so any date handling happens in the caller.
     */
    public static class DiagnosticBean {
        private String babyname;
        private String createtime;
        private String ddresult;
        private String ddtype;
        private String hosptal;
        private String imgurl;

        public String getBabyname() {
            return babyname;
        }

        public void setBabyname(String babyname) {
            this.babyname = babyname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDdresult() {
            return ddresult;
        }

        public void setDdresult(String ddresult) {
            this.ddresult = ddresult;
        }

        public String getDdtype() {
            return ddtype;
        }

        public void setDdtype(String ddtype) {
            this.ddtype = ddtype;
        }

        public String getHosptal() {
            return hosptal;
        }

        public void setHosptal(String hosptal) {
            this.hosptal = hosptal;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
