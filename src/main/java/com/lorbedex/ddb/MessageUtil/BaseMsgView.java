/*
 * Abstract RelativeLayout base whose only constructor takes a Context.
 */
package com.lorbedex.ddb.MessageUtil;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseMsgView extends RelativeLayout {
	public BaseMsgView(Context context) {
		super(context);
	}
}
