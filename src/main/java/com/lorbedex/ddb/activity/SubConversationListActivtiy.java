/*
 * A FragmentActivity whose onCreate only calls its superclass and inflates the
 * activity_sub_conversation_list_activtiy layout as its whole screen.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorbedex.ddb.R;

public class SubConversationListActivtiy extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list_activtiy);
        getSupportFragmentManager();
    }
}
