/*
 * Intent extra key shared by the intent builder and the argument reader.
 */
package de.calrorix.merchant.modules.images;

class Extras {
    public static final String EXTRA_IMAGE_URL = "extra_image_url";
}
