/*
 * TextView that keeps the text given to setText and shows a spaced copy of it. A no-break space is
 * inserted between neighbouring characters, except between two Latin letters. Each inserted space
 * is scaled horizontally with a ScaleXSpan that depends on spacing. getText returns the stored
 * text without spacers, and setSpacing re-renders the current text immediately.
 */
package com.example.devil.sdyzs.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeTextViewSpace extends AppCompatTextView {

    /**
     * 字间距
     */
    private float spacing = 0;
    /**
     * 原始文本. No initializer: the super constructor already sets it through setText.
     */
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取字间距
     */
    public float getSpacing() {
        return this.spacing;
    }

    /**
     * 设置字间距
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    /**
     * 设置文本
     *
     * @param text 文本
     * @param type 文本类型
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // super.setText is not called with the raw text, so the view only ever displays what
        // applySpacing produces.
        this.originalText = text;
        applySpacing();
    }

    /**
     * 获取原始文本
     *
     * @return 原始文本
     */
    @Override
    public CharSequence getText() {
        // Callers and the base class get the unspaced text here; it is null until setText first
        // runs.
        return this.originalText;
    }

    /**
     * 应用字间距
     */
    private void applySpacing() {
        // With no text stored, the current display is left as it is.
        if (this.originalText == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();

            for (int i = 0; i < originalText.length(); i++) {
                builder.append(originalText.charAt(i));
                if (i + 1 < originalText.length()) {
                    // Digits, punctuation and CJK characters are not letters, so each of them is
                    // separated from its neighbours.
                    if (isEnglish(originalText.charAt(i) + "") && isEnglish(originalText.charAt(i + 1) + ""))
                        continue;
                    builder.append("\u00A0");
                }
            }

        SpannableString finalText = new SpannableString(builder.toString());

            // Index 0 always holds an original character, so the scan starts at 1. A no-break
            // space already present in the text is scaled as well, because the check is by
            // character.
            if (builder.toString().length() > 1) {
                // Each span scales a spacer by (spacing + 1) / 10. Spacing 0 gives 0.1; spacing 9
                // gives 1.0. Two English letters have no spacer between them.
                for (int i = 1; i < builder.toString().length(); i++) {
                    if (builder.charAt(i) == '\u00A0')
                        finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                                66);
                }
            }

        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    /**
     * 字间距支持
     */
    public class Spacing {
        /**
         * 正常的字体间距
         */
        public static final float NORMAL = 0;
    }

    /**
     * matches() must cover the whole string, so a single character passes only if it is an ASCII
     * letter.
     */
    public static boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }
}
