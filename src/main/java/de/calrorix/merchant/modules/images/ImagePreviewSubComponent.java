/*
 * Injects ImagePreviewActivity with bindings from CalendarDetailModule; its Builder lets the
 * Android injector create one per activity.
 */
package de.calrorix.merchant.modules.images;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.calrorix.merchant.di.CalendarDetailModule;

@Subcomponent(modules = {CalendarDetailModule.class})
public interface ImagePreviewSubComponent extends AndroidInjector<ImagePreviewActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImagePreviewActivity> {
    }
}
