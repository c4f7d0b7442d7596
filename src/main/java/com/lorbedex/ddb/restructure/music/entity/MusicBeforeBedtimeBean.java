/*
 * Wraps a list of SleepMusicBean entries; each entry carries the display strings background,
 * color, image, image_big and name, a music string, an int id and an int open value.
 */
package com.lorbedex.ddb.restructure.music.entity;

import java.util.List;

public class MusicBeforeBedtimeBean {
    /**
     * sleep_music is null until set, and getSleep_music returns the stored list itself, so changes
     * made through it show in this bean.
     */
    private List<SleepMusicBean> sleep_music;

    public List<SleepMusicBean> getSleep_music() {
        return sleep_music;
    }

    public void setSleep_music(List<SleepMusicBean> sleep_music) {
        this.sleep_music = sleep_music;
    }

    public static class SleepMusicBean {
        private String background;
        /**
         * color is kept as text; turning it into a color value, for example with Color.parseColor,
         * is left to the caller, and that call throws on malformed text.
         */
        private String color;
        private int id;
        private String image;
        private String image_big;
        private String music;
        private String name;
        /**
         * open is an int, not a boolean; an unset value reads 0, and the bean accepts any int.
         */
        private int open;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_big() {
            return image_big;
        }

        public void setImage_big(String image_big) {
            this.image_big = image_big;
        }

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
