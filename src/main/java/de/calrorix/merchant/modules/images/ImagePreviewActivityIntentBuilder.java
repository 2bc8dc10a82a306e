/*
 * Builds an intent that opens ImagePreviewActivity, started from either a context or a fragment,
 * and carries the image URL the preview reads back.
 */
package de.calrorix.merchant.modules.images;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class ImagePreviewActivityIntentBuilder extends BaseIntentBuilder {

    public ImagePreviewActivityIntentBuilder(Context context) {
        super(context, ImagePreviewActivity.class);
    }

    public ImagePreviewActivityIntentBuilder(Fragment fragment) {
        super(fragment, ImagePreviewActivity.class);
    }

    public ImagePreviewActivityIntentBuilder setImageUrl(String url) {
        // Uses the same key that ImagePreviewArguments requires.
        getIntent().putExtra(Extras.EXTRA_IMAGE_URL, url);
        return this;
    }
}
