/*
 * Reads the image URL out of a bundle passed to the preview, with validate requiring that the key
 * is present.
 */
package de.calrorix.merchant.modules.images;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

public class ImagePreviewArguments extends BaseArguments {

    String imageUrl;

    public ImagePreviewArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        require(Extras.EXTRA_IMAGE_URL);
    }

    @Override
    public void read(Bundle arguments) {
        // getString would give null for a missing key; validate requires the key.
        imageUrl = arguments.getString(Extras.EXTRA_IMAGE_URL);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
