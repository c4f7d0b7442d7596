/*
 * Fills a RecyclerView with rows of random UUID text. onCreateView inflates the layout, finds the
 * list and calls createList, which sets a fresh adapter. createList needs recyclerView assigned,
 * so it must run after inflation.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TestFragment extends Fragment{
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =View.inflate(getActivity(), R.layout.fragment_test_1,null);
        recyclerView =(RecyclerView) view.findViewById(R.id.test_rv);
        createList();
        return view;
    }

    public void createList(){
        TestAdapter adapter=new TestAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder>{

        private  List<String> testList=new ArrayList<>();
        private Context context;

        public TestAdapter(Context context) {
            this.context = context;
            // Ninety random strings are stored, but only their count reaches the screen.
            // getItemCount returns the list size, and no row reads the list's contents.
            for (int i = 0; i < 90; i++) {
                testList.add(UUID.randomUUID().toString());
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new row gets its own random UUID when it is created. Binding does nothing, so a
            // recycled row keeps the text it was created with, and the same text can reappear at
            // another position.
            TextView  textView = new TextView(getActivity());
            textView.setId(R.id.test_item);
            textView.setText(UUID.randomUUID().toString());
             ViewHolder viewHolder = new ViewHolder(textView);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return testList.size();
        }
        class   ViewHolder extends RecyclerView.ViewHolder{

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }



}
