/*
 * Binds OnboardingActivity's views to its fields and wires the button's click to buttonPressed.
 * Constructing InnerUnbinder does every lookup at once. Each finder call requires its view, so a
 * missing id or a wrong type fails the bind immediately, with the quoted text naming the field.
 * unbind reverses this: it nulls the fields, removes the click listener and clears target, so a
 * second unbind throws.
 */
package de.calrorix.merchant.modules.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingActivity$$ViewBinder<T extends OnboardingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OnboardingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OnboardingActivity> implements Unbinder {
    protected T target;

    private View view2131296356;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.textView = finder.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
      target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
      // The button is fetched as a plain View so that one reference can be cast for the field and
      // kept in view2131296356, which is later used to remove its listener.
      view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'buttonPressed'");
      target.button = (TextView) finder.castView(view, R.id.button, "field 'button'");
      view2131296356 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buttonPressed();
        }
      });
      target.viewPagerIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
      target.imageViewBackground = finder.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target serves as the bound flag, because it is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textView = null;
      target.pager = null;
      target.button = null;
      target.viewPagerIndicator = null;
      target.imageViewBackground = null;

      view2131296356.setOnClickListener(null);
      view2131296356 = null;

      this.target = null;
    }
  }
}
