// Stand-in for TextBannerView (com.superluo.textbannerlibrary), which no registry serves.
// Told which text (and its position in the list) was tapped.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
