/*
 * Shows a fixed-height horizontal row with an icon, a title, a description and a trailing expand
 * arrow. The child views are inflated into the row in onFinishInflate and then bound to the
 * fields. Setters such as setTitleText therefore work only after inflation from XML has finished;
 * if the view is built from code with a constructor alone, the fields stay null. onMeasure forces
 * the height to a dimension resource and keeps the width the parent asks for.
 */
package de.calrorix.merchant.modules.controlcenter.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.R;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.util.DrawableUtil;

public class ControlCenterItemView extends LinearLayout {
    @BindView(R.id.image_view_icon)
    ImageView imageViewIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    @BindView(R.id.action)
    ImageView action;

    public ControlCenterItemView(Context context) {
        super(context);
    }

    public ControlCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlCenterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ControlCenterItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot set to true, the layout's children are added to this view.
        // ButterKnife.bind(this) must come after this call to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_control_center_item, this, true);
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this);

        // The arrow is drawn at 14dp in the label colour. The background comes from DrawableUtil
        // and gives the selected-item look.
        action.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_expand).colorRes(R.color.color_label_text).sizeDp(14));
        setBackgroundDrawable(DrawableUtil.getSelectedItemDrawable(getContext()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged. The height spec is replaced with EXACTLY the
        // pixel size of getRowHeightResource(), so neither the content nor the layout params can
        // change the row height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getContext().getResources().getDimensionPixelOffset(getRowHeightResource()), MeasureSpec.EXACTLY));
    }

    public void setImageDrawable(Drawable drawable) {
        imageViewIcon.setImageDrawable(drawable);
    }

    /**
     * Icons set this way are drawn at 24dp in the label colour, larger than the 14dp arrow.
     */
    public void setIcon(ShoreFont.Icon icon) {
        setImageDrawable(new IconicsDrawable(getContext(), icon).colorRes(R.color.color_label_text).sizeDp(24));
    }

    public void setTitleText(CharSequence text) {
        textViewTitle.setText(text);
    }

    public void setTitleText(@StringRes int resid) {
        textViewTitle.setText(resid);
    }

    public void setDescriptionText(CharSequence text) {
        textViewDescription.setText(text);
    }

    public void setDescriptionText(@StringRes int resid) {
        textViewDescription.setText(resid);
    }

    public TextView getTextViewDescription() {
        return textViewDescription;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    /**
     * This method is package-private, so a subclass in this package can override it to choose a
     * different row height.
     */
    @DimenRes
    int getRowHeightResource() {
        return R.dimen.list_card_row_height;
    }
}
