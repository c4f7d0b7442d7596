/*
 * An activity with no members of its own; all behaviour comes from AppCompatActivity.
 */
package com.lorbedex.ddb.activity;

import android.support.v7.app.AppCompatActivity;

public class RongJieActivity extends AppCompatActivity  {

}
