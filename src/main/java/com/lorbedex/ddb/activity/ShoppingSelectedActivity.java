/*
 * Shows a list of selected shopping products fetched from the server, beside a side drawer whose
 * entries each open another screen. `initView` looks up every view into fields, and
 * `dealLogicAfterInitView` uses those fields, so it needs `initView` to have run first.
 * `dealLogicAfterInitView` registers this activity as the click listener for the drawer button and
 * its entries, where `onClickEvent` switches on the same ids, and then starts the request. The
 * request callback fills `list` and the adapter, and item clicks read `list` back by position.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ShoppingSelectedAdapter;
import com.lorbedex.ddb.bean.ShoppingSelectedBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class ShoppingSelectedActivity extends BaseActivity {

    private ListView shoppingSelectedList;
    private DrawerLayout showSide;
    /**
     * `left` is the drawer panel passed to `isDrawerOpen`/`openDrawer`; the other six are entries
     * inside the drawer, each mapped to a screen in `onClickEvent`.
     */
    private LinearLayout left, selectedReceivingAddress, selectedCart, selectedOrder, selectedSearch, selectedAbout, selectedProposal;
    private ImageView showSideButton;
    private Button titleLeftBtn;
    /**
     * Stays null until a `getData` response with code "0" arrives; the item click listener indexes
     * it, so it must match the adapter's contents.
     */
    private List<ShoppingSelectedBean> list;
    private ShoppingSelectedAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_selected);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        showSideButton = (ImageView) findViewById(R.id.show_side_button);
        showSide = (DrawerLayout) findViewById(R.id.show_side);
        left = (LinearLayout) findViewById(R.id.left);
        shoppingSelectedList = (ListView) findViewById(R.id.shopping_selected_list);
        selectedReceivingAddress = (LinearLayout) findViewById(R.id.selected_receiving_address);
        selectedCart = (LinearLayout) findViewById(R.id.selected_cart);
        selectedOrder = (LinearLayout) findViewById(R.id.selected_order_list);
        selectedSearch = (LinearLayout) findViewById(R.id.selected_search);
        selectedAbout = (LinearLayout) findViewById(R.id.selected_about);
        selectedProposal = (LinearLayout) findViewById(R.id.selected_proposal);
    }

    @Override
    public void onClickEvent(View view) {
        // Handles clicks only for the ids registered with `this` in `dealLogicAfterInitView`; any
        // other id falls through the switch with no action.
        Intent intent;
        switch (view.getId()) {
            case R.id.show_side_button:
                // The button only opens the drawer; nothing here closes it.
                if (!showSide.isDrawerOpen(left)) {
                    showSide.openDrawer(left);
                }
                break;
            case R.id.selected_receiving_address:
                intent = new Intent();
                intent.setClass(this, ReceivingAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.selected_cart:
                intent = new Intent();
                intent.setClass(this, ReceivingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.selected_order_list:
                intent = new Intent();
                intent.setClass(this, ReceivingOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.selected_search:
                intent = new Intent();
                intent.setClass(this, ReceivingSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.selected_about:
                intent = new Intent();
                intent.setClass(this, ReceivingAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.selected_proposal:
                intent = new Intent();
                intent.setClass(this, ReceivingProposalActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Registers this activity as the listener for these views; `onClickEvent` then switches on
        // their ids.
        showSideButton.setOnClickListener(this);
        selectedReceivingAddress.setOnClickListener(this);
        selectedCart.setOnClickListener(this);
        selectedOrder.setOnClickListener(this);
        selectedSearch.setOnClickListener(this);
        selectedAbout.setOnClickListener(this);
        selectedProposal.setOnClickListener(this);
        // The title back button has its own listener and simply closes this screen instead of
        // going through `onClickEvent`.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shoppingSelectedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position `i` indexes `list` directly, which works because `getData` builds the
                // adapter from the same list object; the product id travels under the key
                // "product_Id".
                Intent intent = new Intent();
                intent.setClass(ShoppingSelectedActivity.this, ShoppingSelectedDetailsActivity.class);
                intent.putExtra("product_Id", list.get(i).getProductid());
                startActivity(intent);
            }
        });
        showSide.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // A clickable view consumes touches, so taps on the open drawer panel do not fall
                // through to the list underneath.
                view.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // The request starts only after all listeners are set, so the list can react to clicks as
        // soon as the adapter arrives.
        getData();
    }

    private void getData() {
        // The session id comes from shared preferences under "sid", or an empty string if none is
        // stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/choicelist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only code "0" counts as success; any other code leaves the list and adapter as
                // they were, which is empty on first load.
                if (result.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    // The anonymous `TypeToken` subclass carries the generic type, so Gson builds
                    // `ShoppingSelectedBean` objects instead of untyped maps.
                    list = gson.fromJson(result.toString("result", ""), new TypeToken<List<ShoppingSelectedBean>>() {
                    }.getType());
                    // A fresh adapter replaces any previous one each time a response succeeds.
                    adapter = new ShoppingSelectedAdapter(ShoppingSelectedActivity.this, list);
                    shoppingSelectedList.setAdapter(adapter);
                }
            }
        });
    }
}
