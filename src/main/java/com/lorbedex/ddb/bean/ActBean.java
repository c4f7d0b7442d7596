/*
 * Holds two optional display parts, a floating element and a popup, as nested beans of plain
 * strings set through setters. Nothing is parsed or checked here: status and times stay text, so
 * any comparison or number conversion falls on the reader. A part that was never set comes back
 * null.
 */
package com.lorbedex.ddb.bean;

public class ActBean {
    private FloatpopBean floatpop;
    private PopupBean popup;

    public FloatpopBean getFloatpop() {
        return floatpop;
    }

    public void setFloatpop(FloatpopBean floatpop) {
        this.floatpop = floatpop;
    }

    public PopupBean getPopup() {
        return popup;
    }

    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

    /**
     * The floating element: picture, colour and f_blockground as text, a status and a times value,
     * and entry_adr, held as a JumpBean.
     */
    public static class FloatpopBean {
        private String color;
        private JumpBean entry_adr;
        private String f_blockground;
        private String img;
        private String status;
        private String times;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public JumpBean getEntry_adr() {
            return entry_adr;
        }

        public void setEntry_adr(JumpBean entry_adr) {
            this.entry_adr = entry_adr;
        }

        public String getF_blockground() {
            return f_blockground;
        }

        public void setF_blockground(String f_blockground) {
            this.f_blockground = f_blockground;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    /**
     * The popup: two picture strings, img and img_x, and a status. There are no defaults, so each
     * getter returns null until its setter runs.
     */
    public static class PopupBean {
        private String img;
        private String img_x;
        private String status;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_x() {
            return img_x;
        }

        public void setImg_x(String img_x) {
            this.img_x = img_x;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
