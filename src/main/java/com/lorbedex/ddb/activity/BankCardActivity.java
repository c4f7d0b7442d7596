/*
 * Shows the user's bound bank cards and lets them add a card, unbind one, or pick one when opened
 * from TXActivity. getData first fills the shared list from a JSON copy kept in SharedPreferences
 * under the endpoint path. It then asks the server and, on success, stores the new JSON and
 * replaces the list. The empty-state view no is toggled each time the list is refilled. Adding
 * goes through AddBankActivity with request code 11111, and a successful return reloads through
 * getData; long-press unbinds a card on the server and drops it from the list.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BankAdapter;
import com.lorbedex.ddb.bean.BankBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BankCardActivity extends BaseActivity
{
    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private ListView bankList;
    private ImageView add;
    private List<BankBean> list;
    private BankAdapter adapter;
    /**
     * Loading dialog created in dealLogicBeforeInitView and shown around network calls; getData
     * relies on it and the adapter already existing.
     */
    private ScyDialog dialogg;
    /**
     * Empty-state label, visible only when the refilled list has no cards.
     */
    public TextView no;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    public void setContentLayout()
    {
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void dealLogicBeforeInitView()
    {
        dialogg = new ScyDialog(BankCardActivity.this, "正在加载...");
    }

    public void initView()
    {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        bankList = (ListView) findViewById(R.id.bank_list);
        no = (TextView) findViewById(R.id.no);
        add = (ImageView) findViewById(R.id.add);
        list = new ArrayList<>();
        adapter = new BankAdapter(this, list);
        bankList.setAdapter(adapter);
    }

    public void dealLogicAfterInitView()
    {
        // On API 21 and later the title bar gets a top margin equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(layoutParams);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(BankCardActivity.this, AddBankActivity.class);
                startActivityForResult(intent, 11111);
            }
        });

        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A tap only acts when the caller passed from=TXActivity: the card's id is
                // returned with RESULT_OK and the screen closes. Any other caller's taps are
                // ignored.
                if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("TXActivity"))
                {
                    Intent intent = new Intent();
                    intent.putExtra("cardId", list.get(position).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        bankList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
            {
                // Unbinding is confirmed first; the request carries the session sid from
                // preferences and the id of the pressed row's card.
                AlertDialog.Builder builder = new AlertDialog.Builder(BankCardActivity.this);
                builder.setTitle(getString(R.string.tips)).setMessage("  确定解除此银行绑定？").setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, int which)
                    {
                        dialogg.show();
                        HttpHelper.Get(HttpHelper.ddbUrl + "mywallet/bank/delBankCard.php?sid=" + SharedPreferenceHelper.getString(BankCardActivity.this, "sid", "") + "&cardid=" + list.get(position).getId(), null, new HttpHelper.RestResult()
                        {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode response)
                            {
                                // A false return from DefaultRestHandler counts as success. Only
                                // the in-memory list loses the card here, and the cached JSON
                                // keeps it until the next successful getData overwrites it. On
                                // failure the server's message field is shown instead.
                                if (!HttpHelper.DefaultRestHandler(response))
                                {
                                    list.remove(position);
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(BankCardActivity.this, "解除成功", Toast.LENGTH_SHORT).show();
                                    if (list.size() == 0)
                                    {
                                        no.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        no.setVisibility(View.GONE);
                                    }
                                } else
                                {
                                    Toast.makeText(BankCardActivity.this, response.toString("message", ""), Toast.LENGTH_SHORT).show();
                                }
                                // The loading dialog and the confirmation dialog both close
                                // whether the call succeeded or failed.
                                dialogg.dismiss();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddBankActivity under request 11111 triggers a reload; a
        // cancel or any other request leaves the list as it is.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                case 11111:
                    getData();
                    break;
            }
    }

    private void getData()
    {
        dialogg.show();
        // show the cached list first, then refresh from the server
        try
        {
            // An empty cached string skips this block. Any exception while reading or parsing the
            // cache is swallowed, so the network refresh below still runs.
            if (!SharedPreferenceHelper.getString(BankCardActivity.this, "mywallet/bank/myBankList.php", "").equals(""))
            {
                List<BankBean> list_new = new Gson().fromJson(SharedPreferenceHelper.getString(BankCardActivity.this, "mywallet/bank/myBankList.php", ""), new TypeToken<List<BankBean>>()
                {
                }.getType());
                list.clear();
                if (list_new.size() > 0)
                {
                    no.setVisibility(View.GONE);
                    list.addAll(list_new);
                } else
                {
                    no.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e)
        {
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "mywallet/bank/myBankList.php?sid=" + SharedPreferenceHelper.getString(BankCardActivity.this, "sid", ""), null, new HttpHelper.RestResult()
        {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response)
            {
                // On success the raw result JSON is cached under the endpoint path before parsing,
                // so the next getData can show it at once. On failure the list, including any
                // cached entries just shown, stays unchanged.
                if (!HttpHelper.DefaultRestHandler(response))
                {
                    SharedPreferenceHelper.saveString(BankCardActivity.this, "mywallet/bank/myBankList.php", response.toString("result", ""));
                    List<BankBean> list_new = new Gson().fromJson(response.toString("result", ""), new TypeToken<List<BankBean>>()
                    {
                    }.getType());
                    list.clear();
                    if (list_new.size() > 0)
                    {
                        no.setVisibility(View.GONE);
                        list.addAll(list_new);
                    } else
                    {
                        no.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                // The loading dialog closes after both success and failure, so getData always ends
                // with it dismissed once the server answers.
                dialogg.dismiss();
            }
        });

    }

    @Override
    public void onClickEvent(View v)
    {

    }
}
