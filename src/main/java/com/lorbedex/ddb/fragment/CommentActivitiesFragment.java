/*
 * Reuses CommentNewsFragment's list and request, changing only the type parameter sent to the
 * server to "2".
 */
package com.lorbedex.ddb.fragment;

/**
 * The "活动消息" tab of the message centre: the user's activity messages (type 2) of
 * message/messagelist.php, listed as CommentNewsFragment lists comments.
 */
public class CommentActivitiesFragment extends CommentNewsFragment {

    @Override
    protected String messageType() {
        return "2";
    }
}
