package com.raltevo.simple.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A link in running text drawn in the given colour ("#RRGGBB") without an underline, like
 * BlueLinkSpan but with the colour chosen by the caller. Subclasses supply onClick.
 */
public abstract class HiLinkSpan extends ClickableSpan {

    private final int color;

    public HiLinkSpan(String color) {
        this.color = Color.parseColor(color);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
