/*
 * Models a tree of menu entries parsed from JSON or from an entry: URI, and turns a tap on an
 * entry into an event or a popup of its children. Parsing fills the text fields, colours and font
 * styles, and takes any missing colour from the parent's sub-style settings, so each child's
 * Parent must be set before its fields are read. A leaf posts its Entry name, with its own fields
 * serialized back to JSON, through EventSubscriber. An entry with children shows them in a
 * PopupWindow, and picking one fires that child in turn with the same monitor.
 */
package com.lorbedex.ddb.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PopupAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.util.net.Uri;

import java.util.ArrayList;

public class FunctionEntry {

    public static class FontStyle {
        public int color;
        public int size;
    }

    /**
     * Returns null when there is no font node, so FontStyles or SubStyles.font may be null and the
     * getters check for that. A missing color falls back to the parent font colour and a missing
     * size to getParentFontSize; an unparseable color makes Color.parseColor throw
     * IllegalArgumentException.
     */
    private FontStyle loadFontStyles(JsonHelper.JsonNode node) {
        if (node != null) {
            FontStyle font = new FontStyle();
            font.color = Color.parseColor(node.toString("color", Miscs.EncodeColor(getParentFontColor())));
            font.size = (int) node.toInt("size", getParentFontSize());
            return font;
        } else
            return null;
    }

    /**
     * Style for the popup menu of an entry's children; the constructor allocates font, whose color
     * and size start at 0 until they are set.
     */
    public static class EntryStyle {
        FontStyle font;
        int background;
        int framecolor;

        EntryStyle() {
            font = new FontStyle();
        }
    }

    /**
     * Null for a root; set by fromJson and read by the getParent* fallbacks.
     */
    private FunctionEntry Parent;
    public String Entry;
    public String Icon;
    public String IconHash;
    public String Caption;
    public String Url;
    public JsonHelper.JsonNode Params;
    /**
     * Null marks a leaf: Fire posts an event only when this is null and shows a popup otherwise.
     */
    public FunctionEntry[] Children;
    public String Marker;
    public String MarkerHash;

    //Substyles是用来描述该节点的菜单的，所有子节点都使用这个定义
    public EntryStyle SubStyles;
    //FontStyles定义了自身的菜单选项的文字风格，如果没有定义，则使用SubStyles来替代
    public FontStyle FontStyles;
    //本Entry的背景
    public int Background;
    public int FrameColor;

    // 用于区分touch事件是否区域外
    public boolean bIsTouchOutside = true;

    /**
     * Baseline used by the no-argument and JSON constructors: sub-menu text black at 14, own text
     * black at 18, and light-gray background and frame. The URI constructor skips this, so fields
     * it does not set keep Java defaults; for example, FontStyles stays null.
     */
    private void ResetDefault() {
        Entry = "<Default>";
        Icon = "";
        IconHash = "";
        Caption = "";
        Url = "";
        Params = null;
        Children = null;
        Marker = "";
        MarkerHash = "";
        SubStyles = new EntryStyle();
        SubStyles.font.color = Color.BLACK;
        SubStyles.font.size = 14;
        SubStyles.background = Color.LTGRAY;
        SubStyles.framecolor = Color.LTGRAY;
        FontStyles = new FontStyle();
        FontStyles.color = Color.BLACK;
        FontStyles.size = 18;
        Background = Color.LTGRAY;
        FrameColor = Color.LTGRAY;
        Parent = null;
    }

    public FunctionEntry() {
        ResetDefault();
    }

    public FunctionEntry(JsonHelper.JsonNode Json) throws Exception {
        ResetDefault();
        fromJson(Json, null);
    }

    public FunctionEntry(FunctionEntry parent, JsonHelper.JsonNode Json) throws Exception {
        ResetDefault();
        fromJson(Json, parent);
    }

    /**
     * Reads an entry: URI whose host becomes Entry and whose query values supply the other fields;
     * any other scheme leaves the fields at their defaults.
     */
    public FunctionEntry(String Uri) throws Exception {
        Uri uri = new Uri(Uri);
        if (uri.getScheme().equals("entry")) {
            Entry = uri.getHost();
            Icon = uri.paramValue("icon");
            IconHash = uri.paramValue("iconhash");
            Caption = uri.paramValue("caption");
            Url = uri.paramValue("url");
            String sParams = uri.paramValue("params");
            // An empty params value leaves Params null.
            if (sParams.length() > 0)
                Params = new JsonHelper.JsonNode(sParams);
            Marker = uri.paramValue("marker");
            MarkerHash = uri.paramValue("markerhash");
            // The colour defaults here are white, unlike the light gray set by ResetDefault.
            Background = Color.parseColor(uri.paramValue("background", "#FFFFFF"));
            FrameColor = Color.parseColor(uri.paramValue("framecolor", "#FFFFFF"));

            SubStyles = new EntryStyle();
            SubStyles.font.color = Color.parseColor(uri.paramValue("substyles/font/color", "#000000"));
            // A missing size becomes 0; a non-numeric value throws NumberFormatException out of
            // the constructor.
            SubStyles.font.size = Integer.parseInt(uri.paramValue("substyles/font/size", "0"));

            String sChildren = uri.paramValue("children");
            // A null parent is passed, so Parent stays null; when the children JSON is an array,
            // each child gets this entry as its Parent.
            if (sChildren.length() > 0)
                fromJson(new JsonHelper.JsonNode(sChildren), null);
            else
                Children = null;
        }
    }

    /**
     * An array fills Children with one new entry per element, each built with this entry as
     * parent. An object fills this entry's own fields and recurses into its children node. A null
     * node returns before anything changes.
     */
    private void fromJson(JsonHelper.JsonNode Json, FunctionEntry parent) throws Exception {
        if (Json == null) {
            return;
        }
        // Set first because the colour and font defaults below are looked up through the parent.
        Parent = parent;

        if (Json.isArray()) {
            Children = new FunctionEntry[Json.getCount()];
            for (int i = 0; i < Children.length; i++) {
                Children[i] = new FunctionEntry(this, Json.get(i));
                Children[i].Parent = this;
            }
        } else {
            Entry = Json.toString("entry", "");
            Icon = Json.toString("icon", "");
            IconHash = Json.toString("iconhash", "");
            Caption = Json.toString("caption", "");
            Url = Json.toString("url", "");
            Params = Json.byPath("params", false);
            if (Params != null)
                Params = new JsonHelper.JsonNode(Params);
            Marker = Json.toString("marker", "");
            MarkerHash = Json.toString("markerhash", "");
            // Without a background key, the value is the parent's SubStyles background, else the
            // parent's Background, else light gray at the root; for example, a child under a
            // parent whose substyles background is #FF0000 becomes red.
            Background = Color.parseColor(Json.toString("background", Miscs.EncodeColor(getParentBackground())));
            FrameColor = Color.parseColor(Json.toString("framecolor", Miscs.EncodeColor(getParentFrameColor())));

            JsonHelper.JsonNode substyles = Json.byPath("substyles", true);
            if (substyles != null) {
                SubStyles = new EntryStyle();
                // Replaces the font created just above; it is null when substyles has no font
                // node.
                SubStyles.font = loadFontStyles(substyles.byPath("font", true));
                // Sub-menu colours default to this entry's Background and FrameColor, which are
                // resolved just above, so these steps must run in this order.
                SubStyles.background = Color.parseColor(substyles.toString("background", Miscs.EncodeColor(Background)));
                SubStyles.framecolor = Color.parseColor(substyles.toString("framecolor", Miscs.EncodeColor(FrameColor)));
                Log.d("FunctionEntry", "background=" + Miscs.EncodeColor(SubStyles.background));
            }

            // Runs after SubStyles is loaded, and getParentFontSize reads this entry's SubStyles
            // first, so a missing size takes the sub-menu font size; with no substyles key, that
            // is the reset value 14.
            FontStyles = loadFontStyles(Json.byPath("font", true));

            JsonHelper.JsonNode children = Json.byPath("children", true);

            if (children != null)
                fromJson(children, this);
            else
                Children = null;
        }
    }

    /**
     * Builds the event payload. Entry, background and framecolor are always written; text fields
     * only when Miscs.isNotNull accepts them; params only when it has members; from SubStyles only
     * the font colour and size; children recursively. Any exception makes the whole result null,
     * and that null is what Fire then posts.
     */
    private JsonHelper.JsonNode toJson() {
        JsonHelper.JsonNode result = new JsonHelper.JsonNode();
        try {
            result.add("entry", Entry);
            if (Miscs.isNotNull(Icon))
                result.add("icon", Icon);
            if (Miscs.isNotNull(IconHash))
                result.add("iconhash", IconHash);
            if (Miscs.isNotNull(Caption))
                result.add("caption", Caption);
            if (Miscs.isNotNull(Url))
                result.add("url", Url);
            if (Params != null && Params.getCount() > 0)
                result.add("params").assign(Params);
            if (Miscs.isNotNull(Marker))
                result.add("marker", Marker);
            if (Miscs.isNotNull(MarkerHash))
                result.add("markerhash", MarkerHash);

            result.add("background", Background);
            result.add("framecolor", FrameColor);

            if (SubStyles != null && SubStyles.font != null) {
                result.forcePath("substyles/font/color").setValue(SubStyles.font.color);
                result.forcePath("substyles/font/size").setValue(SubStyles.font.size);
            }

            if (Children != null) {
                JsonHelper.JsonNode children = result.addArray("children");
                for (FunctionEntry sub : Children)
                    children.add(sub.toJson());
            }
        } catch (Exception E) {
            result = null;
        }

        return result;
    }

    /**
     * Posts only for a leaf; an entry with children does nothing here.
     */
    public void Fire(View view) {
        if (Children == null)
            EventSubscriber.Post(Entry, toJson());
    }

    /* 多个功能按钮弹出显示 popup之类 */
    public void Fire(final View view, final EventSubscriber.EventMonitor monitor) {
        // A leaf posts Entry and its JSON with the monitor. With children, if the top activity is
        // not MainNewActivity, the child captions are listed in a popup under the view; choosing
        // one fires that child with the same anchor and monitor, and closing the popup any other
        // way posts a null entry and null data to the monitor. On MainNewActivity nothing is
        // posted or shown.
        final PopupWindow popupWindow;

        if (Children == null) {
            EventSubscriber.Post(Entry, toJson(), monitor);
            return;
        }

        // 如果是主页的情况，不显示
        if (SoftApplication.getTopActivity().getClass() != MainNewActivity.class){

            // Row positions match Children indexes, which the click handler relies on when it
            // indexes Children[position].
            ArrayList<String> dataArray = new ArrayList<String>();
            for (FunctionEntry entry : Children) {
                dataArray.add(entry.getCaption());
            }

            View layout = View.inflate(SoftApplication.getTopActivity(),
                    R.layout.info_attach_popup_view, null);

            ListView lv = (ListView) layout.findViewById(R.id.info_attach_popup_lv);
            lv.setAdapter(new PopupAdapter(SoftApplication.getTopActivity(), dataArray));

            popupWindow = new PopupWindow(layout);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);

            popupWindow.update();

            // 弹出时默认视为区域外关闭
            bIsTouchOutside = true;

            final View anchorView = view;
            //设置item的点击事件
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 选择了子功能，关闭时不再通知
                    bIsTouchOutside = false;
                    // The flag is cleared before dismiss() because dismissing runs the dismiss
                    // listener, which reads it.
                    popupWindow.dismiss();
                    Children[position].Fire(anchorView, monitor);
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 如果超过区域关闭，则需要通知开启页面，
                    // 而如果是选择子功能，则不继续向父节点循环
                    if (bIsTouchOutside) {
                        EventSubscriber.Post(null, null, monitor);
                    }
                }
            });

            // Two thirds of the width, with the division done first: 1080 gives 360 × 2 = 720, and
            // 1000 gives 333 × 2 = 666.
            popupWindow.setWidth(AndroidHelper.getWidth(SoftApplication.getTopActivity()) / 3 * 2);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Shifted 8 dp to the right of the anchor, converted to pixels for the current screen
            // density.
            popupWindow.showAsDropDown(view, AndroidHelper.dip2px(SoftApplication.getTopActivity(), 8), 0);
        }
    }

    public FunctionEntry[] getChildren() {
        return Children;
    }

    public JsonHelper.JsonNode getParams() {
        return Params;
    }

    public String getUrl() {
        return Url;
    }

    public String getCaption() {
        return Caption;
    }

    public String getIconHash() {
        return IconHash;
    }

    public String getIcon() {
        return Icon;
    }

    public String getEntry() {
        return Entry;
    }

    public EntryStyle getSubStyles() {
        return SubStyles;
    }

    /**
     * Uses its own font colour if FontStyles is set, otherwise the colour found by walking up the
     * ancestors.
     */
    public int getFontColor() {
        if (FontStyles != null)
            return FontStyles.color;
        else
            return getParentFontColor();
    }

    public int getFontSize() {
        if (FontStyles != null)
            return FontStyles.size;
        else
            return getParentFontSize();
    }

    public int getBackground() {
        return Background;
    }

    /**
     * The parent's sub-menu background takes priority over the parent's own Background; a root
     * falls back to light gray.
     */
    public int getParentBackground() {
        if (Parent != null) {
            if (Parent.SubStyles != null) {
                return Parent.SubStyles.background;
            } else
                return Parent.Background;
        } else {
            return Color.LTGRAY;
        }
    }

    public int getParentFrameColor() {
        if (Parent != null) {
            if (Parent.SubStyles != null) {
                return Parent.SubStyles.framecolor;
            } else
                return Parent.FrameColor;
        } else {
            return Color.LTGRAY;
        }
    }

    public int getFrameColor() {
        return FrameColor;
    }

    /**
     * Walks up the ancestors: the first parent with a sub-style font or its own FontStyles
     * supplies the colour, and black is used once the root is passed.
     */
    private int getParentFontColor() {
        if (Parent != null) {
            if (Parent.SubStyles != null && Parent.SubStyles.font != null)
                return Parent.SubStyles.font.color;
            else if (Parent.FontStyles != null)
                return Parent.FontStyles.color;
            else
                return Parent.getParentFontColor();
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Reads this entry's own styles, not the parent's: the sub-menu font size, else its own font
     * size, else 18.
     */
    private int getParentFontSize() {
        if (SubStyles != null && SubStyles.font != null) {
            return SubStyles.font.size;
        } else if (FontStyles != null) {
            return FontStyles.size;
        } else {
            return 18;
        }
    }

    public String getMarker() {
        return Marker;
    }

    public String getMarkerHash() {
        return MarkerHash;
    }


    /* 获取全局修改的文本内容 */
    public String getReplacedCaption() {
        // Each getReplaced* method passes the raw field through Globals.Replace.
        return Globals.Replace(getCaption());
    }

    public String getReplacedIcon() {
        return Globals.Replace(getIcon());
    }

    public String getReplacedMarker() {
        return Globals.Replace(getMarker());
    }

    public String getReplacedUrl() {
        return Globals.Replace(getUrl());
    }

}
