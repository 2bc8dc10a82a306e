/*
 * Drives header effects from the scroll offset of the AppBarLayout it registers itself on in the
 * constructor. Each offset change becomes a collapse fraction from 0 when expanded to 1 when
 * collapsed. The background tint is blended between colorFrom and colorTo, and the header image
 * shrinks and fades while the description and label fade. The fades and the shrink all follow one
 * decelerating curve. A new colour from either setter applies from the next offset change, and
 * colorFrom starts at 0, which is fully transparent.
 */
package de.calrorix.merchant.modules.customers.details;

import android.animation.ArgbEvaluator;
import android.graphics.PorterDuff;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.calrorix.merchant.R;

public class AppBarAnimator implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;

    private ImageView imageViewHeader;
    private TextView textViewDescription;
    private TextView textViewLabel;

    private Interpolator imageInterpolator;

    private ArgbEvaluator argbEvaluator;

    // background tint goes from colorFrom (expanded) to colorTo (collapsed)
    private int colorFrom;
    private int colorTo;

    public AppBarAnimator(AppBarLayout appBarLayout, ImageView imageViewHeader, TextView textViewDescription, TextView textViewLabel) {
        this.appBarLayout = appBarLayout;
        this.imageViewHeader = imageViewHeader;
        this.textViewDescription = textViewDescription;
        this.textViewLabel = textViewLabel;

        // Add color to the drawable to interpolate
        DrawableCompat.setTintMode(appBarLayout.getBackground(), PorterDuff.Mode.SRC_ATOP);

        // decelerate so the image changes slowly towards the end of the animation
        imageInterpolator = new DecelerateInterpolator(0.8f);

        this.argbEvaluator = new ArgbEvaluator();
        appBarLayout.addOnOffsetChangedListener(this);

        colorFrom = 0;
        colorTo = ContextCompat.getColor(appBarLayout.getContext(), R.color.color_primary_background);
    }

    public void setColorFrom(int colorFrom) {
        this.colorFrom = colorFrom;
    }

    public void setColorTo(int colorTo) {
        this.colorTo = colorTo;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScroll = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when expanded and negative while collapsing, so its absolute value
        // over the range gives the fraction: an offset of -150 with a range of 300 gives 0.5. With
        // a range of 0 the result is NaN.
        float percentage = Math.abs(verticalOffset) / (float) totalScroll;

        animateBackgroundTint(appBarLayout, percentage);
        handleImageChange(percentage);
        animateDescriptionChange(percentage);
        animateLabelChange(percentage);
    }

    private void animateLabelChange(float percentage){
        float progress = imageInterpolator.getInterpolation(percentage);
        textViewLabel.setAlpha(1-progress);
    }

    private void animateDescriptionChange(float percentage){
        float progress = imageInterpolator.getInterpolation(percentage);
        textViewDescription.setAlpha(1-progress);
    }

    private void animateBackgroundTint(AppBarLayout appBarLayout, float percentage){
        // ArgbEvaluator blends every channel, alpha included, so with the default colorFrom of 0
        // the tint fades in from transparent as the bar collapses.
        int currentBackgroundColor = (int) argbEvaluator.evaluate(percentage, colorFrom, colorTo);
        DrawableCompat.setTint(appBarLayout.getBackground(), currentBackgroundColor);
    }

    private void handleImageChange(float percentage){
        // DecelerateInterpolator with factor 0.8 computes 1-(1-t)^1.6, so most of the change
        // happens early: at a fraction of 0.5, complete is about 0.67, leaving scale and alpha
        // near 0.33; the label and description fades use the same curve.
        float complete = imageInterpolator.getInterpolation(percentage);

        imageViewHeader.setScaleX(1 - complete);
        imageViewHeader.setScaleY(1 - complete);

        imageViewHeader.setAlpha(1 - complete);
    }
}
