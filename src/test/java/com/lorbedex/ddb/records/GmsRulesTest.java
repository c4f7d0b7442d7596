/*
 * Checks two refusals in the GMs flow against a seeded backend. The video upload form, opened for
 * an order with seeded baby data, must prefill the name and gestational week from that data, then
 * refuse to submit without two videos. The rating form must refuse an empty comment and stay open.
 * Each test watches its endpoint before building the activity, so a refused submit that still sent
 * a request fails the test.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.content.Intent;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.AddGmsMessageActivityBackups;
import com.lorbedex.ddb.restructure.gms.GmsCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** GMs assessment rules: the experts need both videos; a rating needs words; the baby's known data is filled in. */
@RunWith(RobolectricTestRunner.class)
public class GmsRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // Assigned before every test, so seeds and sent requests always refer to the backend of
        // the test that is running.
        backend = Backend.signedIn("13900000125");
    }

    @Test
    public void theUploadNeedsBothVideosAndStartsFromTheKnownBaby() throws Exception {
        // Taken before the activity is built, so assertNothingNew at the end covers every request
        // the screen makes, including any made during setup.
        Records.Sent uploadSent = Records.watch(backend, "cb/gms/order_info_two/AddOrderInfo");
        backend.seed("cb/gms/order_info_two/ReadBaby", "{\"baby_name\":\"王小宝\",\"sex\":\"1\",\"birthday\":\"2024-03-01\",\"pregnancy\":\"39\"}");
        Activity upload = Robolectric.buildActivity(AddGmsMessageActivityBackups.class, new Intent().putExtra("order_id", "G8")).setup().get();
        // The baby data arrives asynchronously. Waiting for the name means the week, seeded in the
        // same response, can be checked directly.
        Backend.await(() -> text(upload, R.id.baby_name_et).equals("王小宝"));
        assertEquals("39", text(upload, R.id.week_et));
        upload.findViewById(R.id.bing_no_tv).performClick();
        upload.findViewById(R.id.ok).performClick();
        assertEquals("请选择两段视频", ShadowToast.getTextOfLatestToast());
        uploadSent.assertNothingNew();
    }

    @Test
    public void aRatingNeedsAComment() throws Exception {
        Records.Sent commentSent = Records.watch(backend, "cb/gms/Comment/CommentAdd");
        Activity rating = Robolectric.buildActivity(GmsCommentActivity.class, new Intent().putExtra("order_id", "G8")).setup().get();
        // Sets the comment to empty explicitly, so the check does not depend on what the form
        // starts with.
        type(rating, R.id.jwbs_et, "");
        rating.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // The refusal must leave the form open, so the user can still type a comment.
        assertFalse(rating.isFinishing());
        commentSent.assertNothingNew();
    }
}
