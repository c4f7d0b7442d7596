/*
 * Holds one parsed record made of a single nested DynamicBean and a file_url string. The outer
 * object carries only these two values, and the nested class carries the record's text, image and
 * label fields. Nothing is computed: every getter returns the stored reference and every setter
 * replaces it.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class DtDetailsNewBean {
    private DynamicBean dynamic;
    private String file_url;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * A nested record with plain String fields and two List<String> fields. The lists are kept by
     * reference, so changes made through getImages or getLabel_name show up in this object.
     */
    public static class DynamicBean {
        private String addtime;
        private String content;
        private List<String> images;
        private List<String> label_name;
        private String title;
        private String view;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getLabel_name() {
            return label_name;
        }

        public void setLabel_name(List<String> label_name) {
            this.label_name = label_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }
    }
}
