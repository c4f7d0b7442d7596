package com.lorbedex.ddb.naming;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertNotNull;

/** What the naming tests share: a new signed-in user, orders, awaited words, taps on words, rows and modules. */
final class Naming {

    private Naming() {
    }

    /**
     * Counts sign-ins across the run. Its last two digits go into each phone number, so sign-ins
     * in the same time slot still differ.
     */
    private static int users;

    /**
     * The stand-in, with a new user signed in and the sid saved where the screens read it. Each
     * test has its own user, so orders paid in one test unlock nothing in another, and Alipay
     * answers "cancelled" again whatever an earlier test set.
     */
    static BackendStandIn signedIn() throws Exception {
        // Cleared here as well, since a test may sign in before any @After has run.
        com.alipay.sdk.app.PayTask.reset();
        // % binds before +, so the eight digits are (millis mod 1,000,000) × 100 + (users mod
        // 100), at most 99,999,999. For example, 123456 with user 7 gives 13712345607.
        String phone = String.format("137%08d", (System.currentTimeMillis() % 1000000) * 100 + users++ % 100);
        return Backend.signedIn(phone);
    }

    /** Waits until the TextView shows text containing part. */
    static void awaitText(final Activity a, final int id, final String part) throws Exception {
        Backend.await(() -> Screens.text(a, id).contains(part));
    }

    /** The first view under root whose text is exactly words (visible or not), or null. */
    static TextView find(View root, String words) {
        // contentEquals compares the characters as they stand, so only an exact match counts.
        if (root instanceof TextView && words.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Searches depth-first with children in order, so when the same words appear twice the
        // first match wins.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), words);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view showing words in the latest dialog. */
    static void tapInDialog(String words) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // Searches the dialog's whole decor view, so hidden views can match too.
        TextView t = find(d.getWindow().getDecorView(), words);
        assertNotNull("no \"" + words + "\" in the dialog", t);
        t.performClick();
    }

    /** Picks a row of the latest choice dialog (NameSingleDialog and its variants). */
    static void pickInDialog(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        android.widget.ListView list = d.findViewById(com.lorbedex.ddb.R.id.choice_dialog_list);
        // The row view is built from the adapter, and the position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the next order made at a prepay endpoint and returns its orderid. */
    static String awaitOrder(final BackendStandIn b, final String endpoint, final int before) throws Exception {
        // before is the number of posts to the endpoint counted before the action, so the wait
        // ends only on a new order.
        Backend.await(() -> b.posted(endpoint).size() > before);
        // The orderid field of the newest post.
        return Backend.lastPosted(b, endpoint, "orderid");
    }

    /** Waits until the latest dialog (a loading dialog) has closed. */
    static void awaitDialogClosed() throws Exception {
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a row of a RecyclerView, laying it out first if no frame has done so. */
    static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        // Without a frame the list has no view holders. Measuring and laying it out at 1080 × 1920
        // binds rows for that area.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Sends the toolbox input with the surname 刘 and the birth date and time its pickers preset. */
    static void sendToolboxBaby(Activity input) {
        ((EditText) input.findViewById(R.id.etName)).setText("刘");
        // Each field opens a picker dialog preset to a date or time, and confirming it keeps that
        // value.
        input.findViewById(R.id.etBirth).performClick();
        tapInDialog("确定");
        input.findViewById(R.id.etTime).performClick();
        tapInDialog("确定");
        input.findViewById(R.id.tvSystem).performClick();
    }

    /** Taps the module of the naming hub at position. */
    static void tapModule(Activity hub, int position) throws Exception {
        final android.widget.GridView modules = hub.findViewById(com.lorbedex.ddb.R.id.modular_gv);
        // The hub fills its module grid from a reply, so this waits until the position exists.
        Backend.await(() -> modules.getAdapter().getCount() > position);
        modules.performItemClick(modules.getAdapter().getView(position, null, modules), position, position);
    }

    /**
     * The prepay endpoint answers the next orders with orderId (and an Alipay order string), so a
     * test can mark the order paid before the app checks it. Dropped again by Backend.unseedAll.
     */
    static void seedOrder(BackendStandIn b, String endpoint, String orderId) {
        // The answer carries the order id and a paystr of alipay- plus that id, so T7001 gives
        // alipay-T7001.
        Backend.seedRaw(b, endpoint, "{\"code\":0,\"message\":\"\",\"result\":{\"orderid\":\"" + orderId
                + "\",\"paystr\":\"alipay-" + orderId + "\"}}");
    }

    /** Waits for a toast with exactly this text. */
    static void awaitToast(final String words) throws Exception {
        Backend.await(() -> words.equals(ShadowToast.getTextOfLatestToast()));
    }
}
