/*
 * Turns a span of text into a link that opens WebActivity with the address in the "url" extra, and
 * draws that span in a given colour without an underline.
 */
package com.torvebex.powersale.Entity.other;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvebex.powersale.activity.WebActivity;

public class URLClick extends ClickableSpan {

    private String url;

    private int urlColor;

    public URLClick(String url, int urlColor) {
        this.url = url;
        this.urlColor = urlColor;
    }

    @Override
    public void onClick(View widget) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(widget.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        widget.getContext().startActivity(intent);
    }

    //设置链接字体颜色
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(urlColor);
        ds.setUnderlineText(false);
    }
}
