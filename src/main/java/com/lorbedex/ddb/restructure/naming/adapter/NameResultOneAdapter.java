/*
 * Binds a list of GoodnameBean rows. Each row shows its name parts in a nested RecyclerView, a
 * collect toggle and a button that opens the details screen. The NameNewBean given to the
 * constructor is shared by every row and supplies the family name, birthday, birth hour, sex and
 * type used by the requests, the nested adapter and the details screen. A tap on the toggle posts
 * to the collect or uncollect endpoint, chosen from the row's current sc flag. On result code 0
 * the flag is flipped on the list element itself and the whole adapter is rebound, so setData
 * redraws the icon from the new value.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsActivity;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 分类名字RecyclerView的适配器
 */

public class NameResultOneAdapter extends RecyclerView.Adapter<NameResultOneAdapter.BaseViewHolder> {

    /**
     * Used to build the layout managers and nested adapters, read shared preferences, show toasts
     * and start the details activity.
     */
    private Context context;
    /**
     * Backing rows, held by reference; elements are changed in place when their collected flag
     * flips.
     */
    private List<BabyNameBean.GoodnameBean> list;
    private OnItemClickListener onItemClickListener;
    private int num = 0;
    /**
     * Form data shared by every row; it must be non-null before binding, because setData reads its
     * type for the nested adapter.
     */
    private NameNewBean bean;
    /**
     * One loading dialog built here and shared by all rows; the onFinished callback of every
     * request dismisses it.
     */
    private ScyDialog dialog;


    public NameResultOneAdapter(Context context, List<BabyNameBean.GoodnameBean> list, NameNewBean bean) {
        this.context = context;
        this.list = list;
        this.bean = bean;
        dialog = new ScyDialog(context, "加载中...");
    }

    /**
     * Affects only rows bound after this call, because onBindViewHolder attaches the row click
     * handler only when a listener is already set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Item点击接口
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row is a OneViewHolder over the collection card layout, and
        // attachToRoot is false so RecyclerView adds the view itself.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getLayoutPosition when the tap happens, not taken
                    // from the bind argument, so it stays right after rows move without a rebind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    // ViewHolder的基类
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it with the real binding.
         */
        void setData(BabyNameBean.GoodnameBean data, int position) {

        }

    }

    // 每行包括名字格式的ViewHolder
    private class OneViewHolder extends BaseViewHolder {
        private RecyclerView listName;
        private NameTestingCollectionAdapter nameAdapter;
        /**
         * A fresh copy of the row's name parts, made on each bind and handed to the nested
         * adapter.
         */
        private List<BabyNameBean.GoodnameBean.NameBeanX> listNameData;
        private ImageView sc;
        private ImageView lookMore;

        /**
         * The three views are looked up once per holder, so a rebind only updates them.
         */
        OneViewHolder(View itemView) {
            super(itemView);
            listName = itemView.findViewById(R.id.list_name);
            sc = itemView.findViewById(R.id.sc);
            lookMore = itemView.findViewById(R.id.look_more);
        }

        @Override
        void setData(final BabyNameBean.GoodnameBean data, int position) {
            // A null row is skipped, and the recycled holder keeps whatever the previous binding
            // drew.
            if (data != null) {
                // sc == 1 means collected and shows wsc_s; any other value, including the 0 set
                // after a successful uncollect, shows wsc_n.
                if (data.getSc() == 1) {
                    sc.setImageResource(R.mipmap.wsc_s);
                } else {
                    sc.setImageResource(R.mipmap.wsc_n);
                }
                // A new list, a new nested adapter and new listeners are made on every bind, so
                // nothing from the holder's previous row carries over.
                listNameData = new ArrayList<>();
                listNameData.addAll(data.getName());
                //实例化线性布局管理器对象
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                //添加布局管理器
                listName.setLayoutManager(layoutManager);
                // 添加布局管理器
                listName.setLayoutManager(new StaggeredGridLayoutManager(listNameData.size(), LinearLayoutManager.VERTICAL));
                // The vertical staggered grid set just above has one span per name part, so each
                // part gets its own column: three parts give three columns side by side.
                listName.setHasFixedSize(true);
                // The shared bean's type goes to the nested adapter together with the copied
                // parts.
                nameAdapter = new NameTestingCollectionAdapter(context, listNameData, bean.getType());
                listName.setAdapter(nameAdapter);
                // The handler reads data.getSc() at tap time, so after a successful toggle the
                // next tap sends the opposite request.
                sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getSc() == 1) {
                            // The row is already collected, so removal is requested.
                            final String url = HttpHelper.ddbUrlWB_New + "samename/del_collection";
                            RequestParams params = new RequestParams(url);
                            // Session id from shared preferences; if none is stored, the default
                            // given here is sent instead.
                            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
                            // The entry is identified by the shared form fields plus this row's
                            // name1.
                            params.addBodyParameter("familyname", bean.getFamilyname());
                            params.addBodyParameter("name", data.getName1());
                            params.addBodyParameter("birthday", bean.getBirthday());
                            params.addBodyParameter("birthhour", bean.getBirthhour());
                            params.addBodyParameter("sex", bean.getSex());
                            Miscs.log("Http Get completeUrl:", url, 4);
                            // The callback captures the row element from bind time, so the flag
                            // change lands on that element even if this holder has been rebound to
                            // another row meanwhile.
                            x.http().post(params, new Callback.CommonCallback<Result>() {
                                @Override
                                public void onSuccess(Result result) {
                                    // Only code 0 counts as success; any other code leaves the
                                    // flag and the icon as they were.
                                    if (result.getCode() == 0) {
                                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                                        // The flag is changed before notifying, so the full rebind
                                        // draws the uncollected icon.
                                        data.setSc(0);
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Errors and cancellation show the same message as a refused
                                // request and leave the flag unchanged.
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                    Miscs.log("Http Get onFail:", ex.getMessage(), 4);
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {
                                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                    Miscs.log("Http Get onFail:", cex.getMessage(), 4);
                                }

                                @Override
                                public void onFinished() {
                                    // Called after success, error or cancel alike, so the shared
                                    // dialog is dismissed on every outcome.
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Not collected yet: the same parameters go to the collect endpoint.
                            final String url = HttpHelper.ddbUrlWB_New + "samename/collection";
                            RequestParams params = new RequestParams(url);
                            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
                            params.addBodyParameter("familyname", bean.getFamilyname());
                            params.addBodyParameter("name", data.getName1());
                            params.addBodyParameter("birthday", bean.getBirthday());
                            params.addBodyParameter("birthhour", bean.getBirthhour());
                            params.addBodyParameter("sex", bean.getSex());
                            Miscs.log("Http Get completeUrl:", url, 4);
                            x.http().post(params, new Callback.CommonCallback<Result>() {
                                @Override
                                public void onSuccess(Result result) {
                                    if (result.getCode() == 0) {
                                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                                        // Marks the row collected and rebinds every row, not only
                                        // this one.
                                        data.setSc(1);
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                                    Miscs.log("Http Get onFail:", ex.getMessage(), 4);
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {
                                    Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                                    Miscs.log("Http Get onFail:", cex.getMessage(), 4);
                                }

                                @Override
                                public void onFinished() {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                // Builds the details screen's input from the shared form data plus this row's
                // name, with no network call.
                lookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NameTestingDetailsActivity.class);
                        NameTestingUserBean user = new NameTestingUserBean();
                        user.setSurname(bean.getFamilyname());
                        user.setName(data.getName1());
                        user.setDate(bean.getBirthday());
                        user.setTime(bean.getBirthhour());
                        // Concatenating with an empty string turns the sex value into a String for
                        // the user bean.
                        user.setSex(bean.getSex() + "");
                        // The user bean travels in the intent extras under the key "bean";
                        // putExtra accepts it only as a Serializable or Parcelable.
                        intent.putExtra("bean", user);
                        Miscs.log("Http Get completeUrl:", new Gson().toJson(user), 4);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

}
