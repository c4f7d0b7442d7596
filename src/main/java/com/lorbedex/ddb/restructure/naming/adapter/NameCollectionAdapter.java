/*
 * Shows a user's saved name collections as cards in a RecyclerView, and each card holds a nested
 * grid of the names in one BabyNameCollectionBean. Binding goes through BaseViewHolder.setData,
 * which OneViewHolder overrides to build the inner list and wire up two buttons. The unsave button
 * posts the card's surname, name, birth data and sex along with the stored session id. On a zero
 * result code it removes that bean from the shared list, redraws, and asks the hosting
 * BabyNameCollectionActivity to refresh its empty state. The details button copies the same fields
 * into a NameTestingUserBean and opens NameTestingDetailsActivity.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.naming.BabyNameCollectionActivity;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsActivity;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameCollectionBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The context passed in must be a BabyNameCollectionActivity, because the unsave success path
 * casts it to that type to show a toast and to refresh the empty view.
 */
public class NameCollectionAdapter extends RecyclerView.Adapter<NameCollectionAdapter.BaseViewHolder> {

    private Context context;

    /**
     * Held by reference, not copied, so a successful unsave removes the bean from the caller's own
     * list as well.
     */
    private List<BabyNameCollectionBean> list;
    private int num = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * One params object is shared by every holder in this adapter, and each card's inner name list
     * is set to wrap its content in both directions.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Created once per adapter; the unsave request's onFinished dismisses it after success,
     * failure or cancel alike.
     */
    private ScyDialog dialog;

    public NameCollectionAdapter(Context context, List<BabyNameCollectionBean> list) {
        this.context = context;
        this.list = list;
        dialog = new ScyDialog(context, "加载中...");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one card layout and one holder type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_collection,
                parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // The listener is read at bind time, so one set after a row is bound only reaches that row
        // when the row is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of the bound position, so
                    // after a removal and redraw the reported index matches where the card now
                    // sits.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * The base hook does nothing, and OneViewHolder supplies the real binding.
         */
        void setData(BabyNameCollectionBean data, int position) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private RecyclerView listName;

        /**
         * Replaced by a new adapter on every bind, so a recycled card never keeps the previous
         * bean's names.
         */
        private NameTestingCollectionLsAdapter nameAdapter;

        private ImageView sc, lookMore;

        public OneViewHolder(View view) {
            super(view);
            listName = view.findViewById(R.id.list_name);
            sc = view.findViewById(R.id.sc);
            lookMore = view.findViewById(R.id.look_more);
        }

        @Override
        void setData(BabyNameCollectionBean bean, int position) {
            // A null bean leaves the card exactly as it was last bound, including its old click
            // handlers.
            if (bean != null) {
                // Every card here is a saved entry, so the icon is reset to the same image on each
                // bind.
                sc.setImageResource(R.mipmap.wsc_s);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                listName.setLayoutParams(params);
                listName.setLayoutManager(layoutManager);
                // This staggered grid is the manager the list keeps, with one span per name in
                // vertical orientation, so a bean with three names lays them out as three columns
                // in a single row.
                listName.setLayoutManager(new StaggeredGridLayoutManager(bean.getName().size(), StaggeredGridLayoutManager.VERTICAL));
                listName.setHasFixedSize(true);
                nameAdapter = new NameTestingCollectionLsAdapter(context, bean.getName());
                listName.setAdapter(nameAdapter);
                // The listener closes over this bean, so the request and the removal target the
                // card's own entry even if positions shift before the click.
                sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String urlString = HttpHelper.ddbUrlWB_New + "samename/del_collection";
                        RequestParams params = new RequestParams(urlString);
                        // The session id is read from shared preferences under the key sid at
                        // click time, not when the card is bound.
                        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
                        params.addBodyParameter("familyname", bean.getFamilyname());
                        params.addBodyParameter("name", bean.getName1());
                        params.addBodyParameter("birthday", bean.getBirthday());
                        params.addBodyParameter("birthhour", bean.getBirthhour());
                        // Sex is sent as its string form.
                        params.addBodyParameter("sex", bean.getSex() + "");
                        Miscs.log("Http Get completeUrl:", params.toString(), 4);
                        x.http().post(params, new Callback.CommonCallback<Result>() {
                            @Override
                            public void onSuccess(Result resp) {
                                // Only code 0 counts as success; any other code, a network error
                                // or a cancel all show the same failure toast and leave the list
                                // unchanged.
                                if (resp.getCode() == 0) {
                                    ScyToast.showTextToas((BabyNameCollectionActivity) context, "已取消收藏");
                                    // Drops this card's entry from the current list, then redraws
                                    // the whole list. After that the activity
                                    // decides whether to show its empty view.
                                    list.remove(bean);
                                    notifyDataSetChanged();
                                    ((BabyNameCollectionActivity) context).isShowDefult();
                                } else {
                                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                                Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
                            }

                            @Override
                            public void onFinished() {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                lookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No network call is made here; the card's fields are copied into a new
                        // user bean and passed to the details screen under the extra key bean.
                        Intent intent = new Intent(context, NameTestingDetailsActivity.class);
                        NameTestingUserBean userBean = new NameTestingUserBean();
                        userBean.setSurname(bean.getFamilyname());
                        userBean.setName(bean.getName1());
                        userBean.setDate(bean.getBirthday());
                        userBean.setTime(bean.getBirthhour());
                        userBean.setSex(bean.getSex() + "");
                        intent.putExtra("bean", userBean);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
