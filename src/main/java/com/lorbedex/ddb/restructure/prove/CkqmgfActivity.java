/*
 * Reuses BlxzActivity unchanged, loading the same notice page, and only replaces the title text.
 */
package com.lorbedex.ddb.restructure.prove;

/**
 * "查看取名规范", opened when a baby's name fails the check: the naming rules are part of the
 * birth certificate handling notice, so this is the notice page (BlxzActivity) under its own
 * title.
 */
public class CkqmgfActivity extends BlxzActivity {

    @Override
    protected String getTitleText() {
        return "取名规范";
    }
}
