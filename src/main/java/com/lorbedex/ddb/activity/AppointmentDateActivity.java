/*
 * Shows an appointment date and time passed in as intent extras and submits the booking with one
 * GET request. The request carries the stored "sid" and the "timeid" extra. When the server
 * answers with code "0", the screen opens ActAppointmentCertificate with status "2" and closes
 * itself. Otherwise it shows the server's message in a toast.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class AppointmentDateActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv,appointmentDate,appointmentTime,appointmentSubmit;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_appointment_date);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        appointmentDate = (TextView) findViewById(R.id.appointment_date);
        appointmentTime = (TextView) findViewById(R.id.appointment_time);
        appointmentSubmit = (TextView) findViewById(R.id.appointment_submit);
        titleCenterTv.setText("预约办理");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Both values come straight from the launching intent, and a missing extra leaves its
        // field empty.
        appointmentDate.setText(getIntent().getStringExtra("date"));
        appointmentTime.setText(getIntent().getStringExtra("time"));
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appointmentSubmit.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
    private void submit(){
        // A missing "sid" preference sends an empty sid, and a missing "timeid" extra is
        // concatenated as the text "null".
        HttpHelper.Get(HttpHelper.ddbUrl + "agent/saveagent.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+ "&time_id="+getIntent().getStringExtra("timeid"),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(final Request request, JsonHelper.JsonNode results) {
                        // The body is inspected only when DefaultRestHandler returns false;
                        // otherwise nothing more happens here.
                        if (!HttpHelper.DefaultRestHandler(results)) {
                            try {
                                // The code is compared as a string, so only "0" counts as success
                                // and any other value falls through to the toast.
                                if(results.toString("code","").equals("0")){
                                Intent intent = new Intent();
                                intent.setClass(AppointmentDateActivity.this,ActAppointmentCertificate.class);
                                    intent.putExtra("status","2");
                                startActivity(intent);
                                    // Finishing after the certificate screen starts keeps this
                                    // form off the back stack, so Back does not return to a
                                    // submitted booking.
                                    finish();
                                }else{
                                    Toast.makeText(AppointmentDateActivity.this,results.toString("message",""),Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
