/*
 * Clickable text span that keeps the default link styling but uses a fixed blue and no underline.
 * Subclasses supply onClick.
 */
package com.raltevo.simple.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

public abstract class BlueLinkSpan extends ClickableSpan {
    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4C84FC"));
        ds.setUnderlineText(false);
    }
}
