/*
 * Data of the vaccine home page: a cover picture, a list of mode strings, and the vaccines
 * CancerHomePageAdapter lists. Fields are only stored and returned, and any never set reads as
 * null, or 0 for type.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import java.util.List;

public class CancerHomePageBean {
    private String cover_pic;
    private List<String> mode;
    private List<VaccinesDTO> vaccines;

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public List<String> getMode() {
        return mode;
    }

    public void setMode(List<String> mode) {
        this.mode = mode;
    }

    public List<VaccinesDTO> getVaccines() {
        return vaccines;
    }

    public void setVaccines(List<VaccinesDTO> vaccines) {
        this.vaccines = vaccines;
    }

    public static class VaccinesDTO {
        private String id;
        private String name;
        /**
         * Picks the booking screen in CancerHomePageAdapter: 9 and 4 have their own screens, and
         * every other value, 0 included, opens the draw screen.
         */
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
