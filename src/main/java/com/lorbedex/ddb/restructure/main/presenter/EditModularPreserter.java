/*
 * Declares one parameterless getData call for implementing classes to provide.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface EditModularPreserter {
    void getData();
}
