/*
 * Text view whose typeface can come from an asset font file named in XML attributes. The
 * constructor reads the font file and type attributes once. On each setText, if the type equals
 * "asset", the typeface is built from that file before the text is applied.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenletia.ycfy.R;

public class FontTextview extends AppCompatTextView {

    public String fontType;//字体类型
    public String fontFile;

    public FontTextview(@NonNull Context context) {
        this(context,null);
    }

    public FontTextview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FontTextview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the view is built in code without attributes, both fields stay null, so the asset
        // branch in setText is skipped unless they are assigned directly.
        if (attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.FontTextview);
            fontFile=typedArray.getString(R.styleable.FontTextview_fontRes);
            fontType=typedArray.getString(R.styleable.FontTextview_type);
            typedArray.recycle();
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // TextUtils.equals accepts null, so a missing type just leaves the font unchanged. When
        // the type matches, the typeface is loaded from assets again on every setText call.
        if(TextUtils.equals("asset",fontType)){
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontFile));
        }
        super.setText(text, type);
    }
}
