/*
 * Hosts LinForumFragment in its own screen. It adds the fragment only when none is already in the
 * container, then in onStart reveals the fragment's title-bar back button and routes it to
 * onClickEvent. The fragment loads, pages and posts the topics itself.
 */
package com.lorbedex.ddb.activity;

import android.view.View;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.LinForumFragment;

/**
 * The "问问" topic list (type 3) opened from the home page's "look" entry, as a screen of its
 * own: it hosts LinForumFragment, which loads, pages and posts the topics, and shows the
 * fragment's back button, hidden while the list is a tab.
 */
public class FirstCommentNewActivity extends BaseActivity {

    private LinForumFragment forumFragment;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_first_comment_new_host);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into this container. Looking it up first prevents a second copy from being added on top.
        forumFragment = (LinForumFragment) getSupportFragmentManager().findFragmentById(R.id.first_comment_content);
        if (forumFragment == null) {
            forumFragment = new LinForumFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.first_comment_content, forumFragment)
                    .commit();
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists once the activity has started.
        View root = forumFragment.getView();
        // The view can still be null if the fragment has not created it yet; in that case the back
        // button stays as the fragment's layout left it.
        if (root != null) {
            // The back button belongs to the fragment's layout. Its listener is replaced by this
            // activity, so a tap closes the whole screen through onClickEvent.
            View back = root.findViewById(R.id.title_left_btn);
            if (back != null) {
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }
}
