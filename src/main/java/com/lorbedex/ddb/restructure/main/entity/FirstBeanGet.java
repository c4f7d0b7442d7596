/*
 * Adds a module_version string to UnifiedBean. The field has package access, so same-package code
 * can set it directly.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class FirstBeanGet extends UnifiedBean {

    String module_version;

    public String getModule_version() {
        return module_version;
    }

    public void setModule_version(String module_version) {
        this.module_version = module_version;
    }
}
