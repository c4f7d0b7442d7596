/*
 * Abstract support-library Fragment base that takes on the CommonScrollInterface contract and adds
 * no members.
 */
package com.lorbedex.ddb.view;

import android.support.v4.app.Fragment;

public abstract class BaseScrollFragment extends Fragment implements CommonScrollInterface {
}
