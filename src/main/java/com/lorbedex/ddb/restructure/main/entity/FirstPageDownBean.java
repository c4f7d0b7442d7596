/*
 * Holds the lower part of the first page as two lists, hot items and lunbo items. Each item is a
 * plain bean whose andriod field says where a tap leads. Both classes pair an image with that
 * target, and HotBean also adds a title. Nothing is validated or computed, and lists that are
 * never set stay null.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class FirstPageDownBean {
    private List<HotBean> hot;
    private List<LunboBean> lunbo;

    public List<HotBean> getHot() {
        return hot;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    /**
     * A hot item: an image and title that are shown, and the andriod target that is followed on a
     * tap.
     */
    public static class HotBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String img;
        private String title;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The same as HotBean without the title. The two are separate types, so a list of one cannot
     * hold the other.
     */
    public static class LunboBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
