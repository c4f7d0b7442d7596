/*
 * Same list as CommentNewsFragment, but it requests messages with the type parameter "3" instead
 * of "1".
 */
package com.lorbedex.ddb.fragment;

/**
 * The "系统通知" tab of the message centre: the user's system messages (type 3) of
 * message/messagelist.php, listed as CommentNewsFragment lists comments.
 */
public class CommentSystemFragment extends CommentNewsFragment {

    @Override
    protected String messageType() {
        return "3";
    }
}
