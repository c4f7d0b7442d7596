/*
 * Inflates activity_rong and looks up three buttons. It gives click listeners to yyth and spth,
 * whose handlers have empty bodies, and gives none to sztx.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.lorbedex.ddb.R;

public class RongActivity extends AppCompatActivity {


    private Button yyth;
    private Button spth;
    private Button sztx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_rong);

        yyth=findViewById(R.id.yyth);
        spth=findViewById(R.id.spth);
        sztx=findViewById(R.id.sztx);



        yyth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        spth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
