/*
 * Shows a server list of messages in a two-line ListView, one row per entry. onCreateView builds a
 * SimpleAdapter over the rows field and starts loadMessages. The response refills rows in place,
 * notifies the adapter and shows the empty view when nothing came back. Subclasses override only
 * messageType, whose value is sent as the type query parameter.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The "评论消息" tab of the message centre: the user's messages of type 1 (replies and comments)
 * from message/messagelist.php, each with its title, text and time. The other two tabs
 * (CommentActivitiesFragment, CommentSystemFragment) are this list for other message types.
 */
public class CommentNewsFragment extends Fragment {

    private ListView listView;
    private View empty;
    /**
     * This is the adapter's backing list, so it is cleared and refilled rather than replaced; a
     * new list would never reach the adapter.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();

    /** The message type this tab lists. */
    protected String messageType() {
        return "1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_message, container, false);
        listView = (ListView) view.findViewById(R.id.message_list);
        empty = view.findViewById(R.id.message_empty);
        // The "title" value fills text1 and "detail" fills text2 of each row.
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        loadMessages();
        return view;
    }

    private void loadMessages() {
        // The sid comes from shared preferences and is empty when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "message/messagelist.php?sid="
                + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=" + messageType(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Responses that arrive after the fragment has been detached are dropped, because
                // its activity and views may be gone; a true result from DefaultRestHandler also
                // ends the callback here.
                if (!isAdded() || HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    JsonHelper.JsonNode list = result.byPath("result", true);
                    rows.clear();
                    for (int i = 0; i < list.getCount(); i++) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", list.get(i).toString("title", ""));
                        // Content and createtime are joined on two lines; a missing field becomes
                        // an empty string.
                        row.put("detail", list.get(i).toString("content", "") + "\n" + list.get(i).toString("createtime", ""));
                        rows.add(row);
                    }
                    ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
                    // The empty view appears only when the reply holds no entries.
                    empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
