/*
 * Groups eleven string values with two lists of nested records: SeritemBean entries holding itemid
 * and itemname, and PingjiaBean entries holding pjcontent, pjurl and pjname. Every accessor reads
 * or writes its field directly with no checks, so the strings and lists stay null until set. The
 * list setters keep the caller's list reference and the getters return that same list. A caller
 * that edits the returned list therefore changes this bean's contents.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CommentConsultationBean {

    private String xino;
    private String xname;
    private String xtopic;
    private String xurl;
    private String xpos;
    /**
     * xscore is a string, so any numeric use needs parsing by the caller, and nothing here checks
     * its format.
     */
    private String xscore;
    private String xresp;
    private String xtoc;
    private String xself;
    private String xweixin;
    private String xlinkphone;
    /**
     * A null list and an empty list stay distinct, since neither the getters nor the setters
     * substitute one for the other.
     */
    private List<SeritemBean> seritem;
    private List<PingjiaBean> pingjia;

    public String getXino() {
        return xino;
    }

    public void setXino(String xino) {
        this.xino = xino;
    }

    public String getXname() {
        return xname;
    }

    public void setXname(String xname) {
        this.xname = xname;
    }

    public String getXtopic() {
        return xtopic;
    }

    public void setXtopic(String xtopic) {
        this.xtopic = xtopic;
    }

    public String getXurl() {
        return xurl;
    }

    public void setXurl(String xurl) {
        this.xurl = xurl;
    }

    public String getXpos() {
        return xpos;
    }

    public void setXpos(String xpos) {
        this.xpos = xpos;
    }

    public String getXscore() {
        return xscore;
    }

    public void setXscore(String xscore) {
        this.xscore = xscore;
    }

    public String getXresp() {
        return xresp;
    }

    public void setXresp(String xresp) {
        this.xresp = xresp;
    }

    public String getXtoc() {
        return xtoc;
    }

    public void setXtoc(String xtoc) {
        this.xtoc = xtoc;
    }

    public String getXself() {
        return xself;
    }

    public void setXself(String xself) {
        this.xself = xself;
    }

    public String getXweixin() {
        return xweixin;
    }

    public void setXweixin(String xweixin) {
        this.xweixin = xweixin;
    }

    public String getXlinkphone() {
        return xlinkphone;
    }

    public void setXlinkphone(String xlinkphone) {
        this.xlinkphone = xlinkphone;
    }

    public List<SeritemBean> getSeritem() {
        return seritem;
    }

    /**
     * Stores the list exactly as passed, so later additions made through that same reference show
     * up through getSeritem.
     */
    public void setSeritem(List<SeritemBean> seritem) {
        this.seritem = seritem;
    }

    public List<PingjiaBean> getPingjia() {
        return pingjia;
    }

    public void setPingjia(List<PingjiaBean> pingjia) {
        this.pingjia = pingjia;
    }

    /**
     * A static nested class, so instances can be created without an enclosing
     * CommentConsultationBean instance.
     */
    public static class SeritemBean {

        private String itemid;
        private String itemname;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }
    }

    /**
     * Also static. Its fields are declared in a different order from its accessors, which has no
     * effect on behaviour.
     */
    public static class PingjiaBean {

        private String pjcontent;
        private String pjurl;
        private String pjname;

        public String getPjurl() {
            return pjurl;
        }

        public void setPjurl(String pjurl) {
            this.pjurl = pjurl;
        }

        public String getPjname() {
            return pjname;
        }

        public void setPjname(String pjname) {
            this.pjname = pjname;
        }

        public String getPjcontent() {
            return pjcontent;
        }

        public void setPjcontent(String pjcontent) {
            this.pjcontent = pjcontent;
        }
    }
}
