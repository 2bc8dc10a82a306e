/*
 * Text view styled as a tag, for placing inside a FlowLayout. Every constructor runs init, which
 * sets the default text colour and the tag background, so setStrokeColor always has a background
 * to tint. The static helpers either create a new tag with flow-layout margins or restyle an
 * existing tag with a given height and font size.
 */
package de.calrorix.merchant.modules.customers.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.FlowLayout;

/**
 * Representation of a tag. In particular,
 * is meant to be used as a child of {@link de.calrorix.merchant.base.components.FlowLayout}
 */
public class TagView extends TextView {

    /**
     * Takes a resolved colour int, not a resource id as setStrokeColor does, and replaces only the
     * text colour set in init.
     */
    public void setColor(int color){
        this.setTextColor(color);
    }

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        this.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text));
        this.setBackgroundResource(R.drawable.background_tag);
    }

    /**
     * Wraps the current background so it can be tinted, and SRC_ATOP keeps the drawable's own
     * alpha, so only the pixels it already paints take the colour. The wrapped drawable is then
     * set back as the background.
     */
    public void setStrokeColor(@ColorRes int strokeColorResId){
        Drawable tagViewBackground = DrawableCompat.wrap(this.getBackground());
        DrawableCompat.setTint(tagViewBackground, ContextCompat.getColor(getContext(), strokeColorResId));
        DrawableCompat.setTintMode(tagViewBackground, PorterDuff.Mode.SRC_ATOP);
        this.setBackgroundDrawable(tagViewBackground);
    }

    public static TagView createTagViewForFlowLayout(Context context, String tag){
        TagView tagView = new TagView(context);
        tagView.setText(tag);
        // Margins trace: with a row_item_margin of 15 px the tag gets 15 left, 7 top, 0 right and
        // 7 bottom, so neighbouring tags are separated by the left margin alone.
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.row_item_margin);
        layoutParams.setMargins(margin, margin/2, 0, margin/2);
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    /**
     * Converts height from dp to pixels, while setTextSize reads fontSize as sp; the padding is 10
     * dp on each side and zero at top and bottom, with the text centred. Returns the same instance
     * so calls can be chained.
     */
    public static TagView customizeTagView(TagView tagView, Context context, String label, int height, float fontSize){
        tagView.setText(label);
        tagView.setTextSize(fontSize);
        tagView.setGravity(Gravity.CENTER);
        int paddingDp =  ViewUtil.dpToPixels(context, 10);
        tagView.setPadding(paddingDp, 0, paddingDp, 0);
        tagView.setHeight(ViewUtil.dpToPixels(context, height));
        return tagView;
    }
}
