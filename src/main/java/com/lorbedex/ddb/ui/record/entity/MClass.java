/*
 * Pairs a title with a Class object given to the constructor; Class<?> accepts any class, so
 * nothing here checks that it is a screen that can be opened.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One row of a handbook section list: its title and the screen it opens.
 */
public class MClass {
    private String title;
    private Class<?> aClass;

    public MClass(String title, Class<?> aClass) {
        this.title = title;
        this.aClass = aClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }
}
