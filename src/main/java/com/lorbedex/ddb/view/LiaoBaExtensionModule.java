/*
 * Holds one private EditText field and has no methods or constructors.
 */
package com.lorbedex.ddb.view;

import android.widget.EditText;

public class LiaoBaExtensionModule {

	private EditText mEditText;

}
