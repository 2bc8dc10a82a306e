package de.calrorix.merchant.commons

import android.graphics.drawable.GradientDrawable

/**
 * Background of the login and onboarding screens: color_primary fading into color_primary_dark
 * from top to bottom. It is built without a context, so the two colours are given here.
 */
class GradientBackgroundDrawable : GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(0xFF2C3E50.toInt(), 0xFF1A252F.toInt())
)
