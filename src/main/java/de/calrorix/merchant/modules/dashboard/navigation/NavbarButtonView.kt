package de.calrorix.merchant.modules.dashboard.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import de.calrorix.merchant.util.PicassoUtil
import de.calrorix.merchant.util.ShorePreferences

import javax.inject.Inject

/**
 * Button of the navigation bar; it only holds what NavbarButtonView_MembersInjector injects, as no
 * screen places it yet.
 */
class NavbarButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Reading either field before a members injector runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var picassoUtil: PicassoUtil
}
