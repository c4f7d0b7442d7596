/*
 * Groups a category name with its list of AllModularBean tools. The list is stored and returned as
 * the same reference, so it is null until set.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import java.util.List;

public class ClassificationBean {
    private String name;
    private List<AllModularBean> tool;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AllModularBean> getTool() {
        return tool;
    }

    public void setTool(List<AllModularBean> tool) {
        this.tool = tool;
    }
}
