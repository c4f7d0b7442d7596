/*
 * Lists a product's certificates. The caller passes a JSON array of strings in the "product_cert"
 * intent extra. After the views are built, Gson turns it into a List<String> for
 * ProductCertAdapter. The title bar's left button closes the screen.
 */
package com.lorbedex.ddb.selected;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.ProductCertAdapter;

import java.util.List;

public class CertificateActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ProductCertAdapter adapter;
    private ListView productCert;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_certificate);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("证书");
        productCert = findViewById(R.id.product_cert);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // The extra must be a JSON string array such as ["a","b"]. If the extra is missing, Gson
        // returns null and that null list goes to the adapter.
        List<String> list = new Gson().fromJson(getIntent().getStringExtra("product_cert"), new TypeToken<List<String>>() {
        }.getType());
        adapter = new ProductCertAdapter(this, list);
        productCert.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View view) {
    }
}
