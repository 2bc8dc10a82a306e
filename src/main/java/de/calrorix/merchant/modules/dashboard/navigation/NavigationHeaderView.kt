package de.calrorix.merchant.modules.dashboard.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brivotra.android.libs.commons.util.ViewUtil
import com.brivotra.api.domain.Merchant
import com.mikepenz.iconics.IconicsDrawable

import de.calrorix.merchant.R
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.util.PicassoUtil
import de.calrorix.merchant.util.ShorePreferences

import javax.inject.Inject

/**
 * Header of the navigation drawer: logo and name of the selected merchant and the account's email.
 * Tapping it opens or closes the list of the account's other merchants in the container given by
 * [setContainerMerchants]; picking one stores it as the selected merchant and reports it to the
 * callback. Its fields must be injected before [setMerchants] and [setSelectedMerchant].
 */
class NavigationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var picassoUtil: PicassoUtil

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    private var containerMerchants: LinearLayout? = null
    private var callback: ((Merchant) -> Unit)? = null
    private var merchants: List<Merchant> = emptyList()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_navigation_header, this)
        // Tapping toggles the merchant list; before setContainerMerchants it does nothing.
        setOnClickListener {
            containerMerchants?.let { it.visibility = if (it.visibility == VISIBLE) GONE else VISIBLE }
        }
    }

    /**
     * The list starts hidden and is filled from the merchants already set, so this and
     * setMerchants may come in either order.
     */
    fun setContainerMerchants(containerMerchants: LinearLayout) {
        this.containerMerchants = containerMerchants
        containerMerchants.visibility = GONE
        fillMerchants()
    }

    fun setCallback(callback: (Merchant) -> Unit) {
        this.callback = callback
    }

    /**
     * Null counts as no merchants: the arrow goes and the list empties.
     */
    fun setMerchants(merchants: List<Merchant>?) {
        this.merchants = merchants ?: emptyList()
        fillMerchants()
    }

    fun setSelectedMerchant(merchant: Merchant) {
        findViewById<TextView>(R.id.textViewTitle).text = merchant.name
        // The description is the account's stored email, the same whichever merchant is selected.
        findViewById<TextView>(R.id.textViewDescription).text = shorePreferences.email().get()
        picassoUtil.setLogo(merchant, findViewById<ImageView>(R.id.image_view_icon))
    }

    /**
     * Lists every merchant but the selected one; the title shows an expand arrow while there is
     * one to switch to.
     */
    private fun fillMerchants() {
        val others = merchants.filter { it.id != selectedMerchantId.uuid }
        val arrow = if (others.isEmpty()) null
        else IconicsDrawable(context, ShoreFont.Icon.sh_expand).colorRes(R.color.color_text).sizeDp(12)
        findViewById<TextView>(R.id.textViewTitle).setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)

        // Without a container only the arrow is updated; setContainerMerchants fills the list
        // later.
        val container = containerMerchants ?: return
        // Rows are removed first so repeated calls don't stack duplicates.
        container.removeAllViews()
        val padding = ViewUtil.dpToPixels(context, 16)
        others.forEach { merchant ->
            container.addView(TextView(context).apply {
                text = merchant.name
                setTextColor(ContextCompat.getColor(context, R.color.color_text))
                setPadding(padding, padding, padding, padding)
                setOnClickListener { select(merchant) }
            })
        }
    }

    /**
     * The list closes before the choice is stored and reported; with no callback set the choice is
     * still stored.
     */
    private fun select(merchant: Merchant) {
        containerMerchants?.visibility = GONE
        shorePreferences.setSelectedMerchant(merchant)
        callback?.invoke(merchant)
    }
}
