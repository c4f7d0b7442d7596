/*
 * Shows categories as RecyclerView rows, each with its name and a grid of that category's tools.
 * Every bind builds a fresh AllModularAdapter over the category's tool list, and a click listener
 * over the same list, so a recycled row never points at the tools of the category it showed
 * before. A tapped tool's jump data is converted to a JumpBean and handed to Globals.allJump to
 * open it.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.entity.ClassificationBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * More apps by category (index/module/tool_info): each category name over its tool grid; a tool
 * opens through its jump data.
 */
public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ViewHolder> {
    private Context context;
    private List<ClassificationBean> list;

    public ClassificationAdapter(Context context, List<ClassificationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classification_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ClassificationBean item = list.get(position);
        holder.name.setText(item.getName());
        final List<AllModularBean> tools = item.getTool();
        // No sync is given and setShow is never called here, so the cells show no add marks.
        holder.tools.setAdapter(new AllModularAdapter(context, tools, null));
        holder.tools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                try {
                    Gson gson = new Gson();
                    // The jump data makes a JSON round trip: whatever object getAndriod returns is
                    // written to JSON and read back as a JumpBean, so any value with matching
                    // fields converts.
                    JumpBean jumpBean = gson.fromJson(gson.toJson(tools.get(index).getAndriod()), JumpBean.class);
                    Globals.allJump(context, jumpBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        MyGridView tools;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.classification_group_name);
            tools = (MyGridView) itemView.findViewById(R.id.classification_group_gv);
        }
    }
}
