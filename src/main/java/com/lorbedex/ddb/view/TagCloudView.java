/*
 * Builds one bordered TextView per string and adds it as a child of the TagLayout base. Each call
 * to setTagsByPosition clears all children and rebuilds them. The view keeps no selection state,
 * so a new selection is shown by calling it again with a new map. Style fields are read only while
 * tags are created, so setTagStyle must run before tags are set.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Wrapping row of text tags (a TagLayout): setTags shows one tag per string, in order, as child
 * views; setTagsByPosition shows them again with the tags whose position maps to true drawn as
 * selected. Tapping a tag tells the OnTagClickListener its position. The subclasses are the same
 * view in the tag styles of their screens.
 */
public class TagCloudView extends TagLayout {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;
    /**
     * Default style, used unless a subclass calls setTagStyle.
     */
    private int textColor = Color.parseColor("#666666");
    private int selectedTextColor = Color.parseColor("#FF5A79");
    private int borderColor = Color.parseColor("#DDDDDD");
    private int selectedBorderColor = Color.parseColor("#FF5A79");
    /**
     * In sp, so tag text follows the user's font scale.
     */
    private float textSizeSp = 13;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours and text size of the tags; used by the subclasses. */
    protected void setTagStyle(int textColor, int selectedTextColor, int borderColor, int selectedBorderColor, float textSizeSp) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.borderColor = borderColor;
        this.selectedBorderColor = selectedBorderColor;
        this.textSizeSp = textSizeSp;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        setTagsByPosition(null, tags);
    }

    /** Shows tags, those whose position maps to true as selected. */
    public void setTagsByPosition(Map<Integer, Boolean> selected, List<String> tags) {
        // Old tags go first; a null list leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // The map is keyed by list index. A missing key or a null map means not selected.
            Boolean isSelected = selected == null ? null : selected.get(i);
            // The null check keeps a missing entry from being unboxed.
            addView(createTag(i, tags.get(i), isSelected != null && isSelected));
        }
    }

    private TextView createTag(final int position, String text, boolean selected) {
        float density = getResources().getDisplayMetrics().density;
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setSingleLine(true);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tag.setTextColor(selected ? selectedTextColor : textColor);
        // 10 dp on the sides and 4 dp above and below, truncated to whole pixels.
        tag.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        // The border is never thinner than 1 px; at density 3 it is 3 px.
        background.setStroke((int) Math.max(1, density), selected ? selectedBorderColor : borderColor);
        // Transparent fill, so only the border and text mark a tag as selected.
        background.setColor(Color.TRANSPARENT);
        tag.setBackground(background);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    // Reports the index the tag was created with; tags are rebuilt on every set,
                    // so it matches the current list.
                    onTagClickListener.onTagClick(position);
                }
            }
        });
        return tag;
    }
}
