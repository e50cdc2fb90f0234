// Stand-in for MPAndroidChart (not served here): what every chart component has: visibility, text colour and size, offsets.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = dpToPx(5f);
    protected float mYOffset = dpToPx(5f);
    protected float mTextSize = dpToPx(10f);
    protected int mTextColor = Color.BLACK;

    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** In dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        mTextSize = dpToPx(Math.max(6f, Math.min(24f, size)));
    }

    /** In px. */
    public float getTextSize() {
        return mTextSize;
    }

    /** In dp. */
    public void setYOffset(float yOffset) {
        mYOffset = dpToPx(yOffset);
    }

    public float getYOffset() {
        return mYOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }
}
