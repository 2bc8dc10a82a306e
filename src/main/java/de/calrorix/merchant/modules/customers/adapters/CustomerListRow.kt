/*
 * Builds and binds customer rows for a RecyclerView list. viewHolder picks a wide or narrow layout
 * from the parent's width, and each CustomerListViewHolder fills in the name, contact details,
 * avatar and an actions button from a CustomerViewTypeItem. All holders read the three mutable
 * fields of the CustomerListRow that created them at click time, so callbacks and config set after
 * the holders exist still take effect. Tapping the card dispatches by config mode, while tapping
 * the actions button opens a ContextMenu popup that trims its items to what the customer supports
 * and forwards the choice to menuCallback.
 */
package de.calrorix.merchant.modules.customers.adapters

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.iconics.IconicsDrawable
import com.brivotra.android.libs.commons.util.ViewUtil
import com.brivotra.api.domain.Customer

import de.calrorix.merchant.R
import de.calrorix.merchant.backend.interceptors.BypassAuthInterceptor
import de.calrorix.merchant.base.components.CircleTransform
import de.calrorix.merchant.commons.extensions.avatarUrl
import de.calrorix.merchant.commons.extensions.canCreateAppointment
import de.calrorix.merchant.commons.extensions.enableIcons
import de.calrorix.merchant.commons.extensions.firstEmail
import de.calrorix.merchant.commons.extensions.firstPhone
import de.calrorix.merchant.commons.extensions.forEach
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.commons.extensions.hasValidEmail
import de.calrorix.merchant.commons.extensions.hasValidPhone
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.commons.extensions.isTablet
import de.calrorix.merchant.commons.extensions.loadUrl
import de.calrorix.merchant.commons.extensions.phoneAndEmail
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerPopupMenuCallback
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerSelectedCallback
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem
import de.calrorix.merchant.util.DrawableUtil
import de.calrorix.merchant.util.FontUtil
import de.calrorix.merchant.util.ShorePreferences

import javax.inject.Inject

class CustomerListRow @Inject constructor() {

	var selectedCallback: CustomerSelectedCallback? = null
	var menuCallback: CustomerPopupMenuCallback? = null
	/**
	 * When null, or in a mode other than SELECT or OPEN, card taps do nothing.
	 */
	var config: CustomerListAdapterConfig? = null

	fun viewHolder(parent: ViewGroup): CustomerListViewHolder {
		var isWide = parent.width == ViewGroup.LayoutParams.MATCH_PARENT && parent.context.isTablet
		// The comparison is strict, so a parent exactly as wide as 600dp in pixels stays narrow
		// unless the tablet test above already chose wide.
		if (parent.width > ViewUtil.dpToPixels(parent.context, 600)) isWide = true
		val view = parent.inflate(if (isWide) R.layout.list_item_customer_wide else R.layout.list_item_customer_narrow)
		return CustomerListViewHolder(this, view, isWide)
	}

    class CustomerListViewHolder @Inject constructor(val parent: CustomerListRow,
													 itemView: View, val isWide: Boolean): RecyclerView.ViewHolder(itemView) {

		/**
		 * setupMenu makes the actions button visible again on every bind, so hiding it must be
		 * reapplied after each bind.
		 */
		fun toggleContextMenuVisibility(show: Boolean) {
			itemView.findViewById<TextView>(R.id.textViewActions).visibility = if (show) View.VISIBLE else View.GONE
		}

		/**
		 * Each step replaces the listeners and texts, so a recycled holder keeps nothing of the
		 * customer it showed before.
		 */
		fun bind(data: CustomerViewTypeItem) {
			val customer = data.customer
			setupCallback(data)
			setName(customer)
			setDetails(customer)
			setImageAvatar(customer)
			setupMenu(customer)
		}

		private fun setupCallback(data: CustomerViewTypeItem) {
			itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
				// The mode is read when the tap happens, not when the row is bound.
				when (this.parent.config?.mode) {
					CustomerListAdapterConfig.Mode.SELECT -> this.parent.selectedCallback?.selectCustomer(data)
					CustomerListAdapterConfig.Mode.OPEN -> this.parent.selectedCallback?.openCustomer(data)
					else -> Unit
				}
			}
		}

		private fun setName(customer: Customer) {
			val tv = itemView.findViewById<TextView>(R.id.textViewTitle)
			tv.text = customer.fullName
			// Only the narrow layout falls back to the first email for a blank name, because the
			// wide layout shows the email in its own column in setDetails.
			if (!isWide) {
				if (customer.fullName.isBlank()) {
					tv.text = customer.firstEmail
				}
			}
		}

		private fun setDetails(customer: Customer) {
			var email = ""
			var phone = ""
			// Takes the first entry's value and uses an empty string when that value is null.
			if (customer.emails.isNotEmpty()) email = customer.emails.first().value ?: ""
			if (customer.phones.isNotEmpty()) phone = customer.phones.first().value ?: ""

			val tv = itemView.findViewById<TextView>(R.id.textViewDescription)
			val tv2 = itemView.findViewById<TextView>(R.id.textViewDescriptionExtra)

			// Wide
			if (tv2 != null) {
				tv.text = email
				tv2.text = phone
			}
			else { // Mobile
				// With a blank name the title already shows the email (see setName), so the
				// description shows only the phone.
				tv.text = if (customer.fullName.isBlank()) {
					customer.firstPhone
				} else {
					customer.phoneAndEmail
				}
				// && binds tighter than ||, so the line hides when the name and first phone are
				// both blank, or when phoneAndEmail is blank. For example, name "Ann" with a blank
				// phoneAndEmail is hidden, and a blank name with phone "123" and a non-blank
				// phoneAndEmail is visible.
				tv.visibility = if (customer.fullName.isBlank() && customer.firstPhone.isBlank() || customer.phoneAndEmail.isBlank())
					View.GONE else View.VISIBLE
			}
		}

		private fun setImageAvatar(customer: Customer) {
			val imageView = itemView.findViewById<ImageView>(R.id.image_view_icon)
			// Falls back to BypassAuthInterceptor.MERCHANT_UUID when no merchant is stored; if
			// both are null, no image is loaded.
			val merchantUuid = ShorePreferences(itemView.context).selectedMerchantUuid()?.get()
				?: BypassAuthInterceptor.MERCHANT_UUID
			merchantUuid?.let {
				imageView.loadUrl(
					customer.avatarUrl(it),
					allowCache = false,
					placeholder = R.drawable.placeholder_customer,
					transformation = CircleTransform())
			}
		}

		private fun setupMenu(customer: Customer) {
			val tv = itemView.findViewById<TextView>(R.id.textViewActions)
			tv.visibility = View.VISIBLE
			tv.setTypeface(FontUtil.getShoreMobileTypeface())
			tv.text = ShoreFont.Icon.sh_menu.iconKey
			// A new ContextMenu per bind holds this row's customer for the popup.
			tv.setOnClickListener(ContextMenu(parent, customer))
		}

	}

	/**
	 * Serves both as the actions button's click listener and as the popup's item listener, tied to
	 * one customer.
	 */
	private class ContextMenu(val parent: CustomerListRow, val customer: Customer): View.OnClickListener, PopupMenu.OnMenuItemClickListener {
		override fun onClick(v: View?) {
			v ?: return
			v.context.let {
				// The popup is built fresh on every click, so the items removed in setItemStatus
				// never carry over to another customer.
				val popupM = PopupMenu(it, v)
				popupM.menuInflater.inflate(R.menu.customer_actions_menu, popupM.menu)
				popupM.enableIcons()
				setIcons(it, popupM)
				setItemStatus(it, popupM)
				popupM.setOnMenuItemClickListener(this)
				popupM.show()
			}
		}

		private fun setIcons(context: Context, popupMenu: PopupMenu) {
			// Item ids not listed keep the icon from the menu resource; action_vip gets its icon
			// in setItemStatus.
			popupMenu.forEach {
				var icon: IconicsDrawable? = null
				when (it.itemId) {
					R.id.action_call -> icon = DrawableUtil.getMenuIcon(context, ShoreFont.Icon.sh_call)
					R.id.action_edit -> icon = DrawableUtil.getMenuIcon(context, ShoreFont.Icon.sh_edit)
					R.id.action_message -> icon = DrawableUtil.getMenuIcon(context,ShoreFont.Icon.sh_message)
					R.id.action_delete -> icon = DrawableUtil.getMenuIcon(context, ShoreFont.Icon.sh_delete)
					R.id.action_create_appointment -> icon = DrawableUtil.getMenuIcon(context, ShoreFont.Icon.sh_calendar)
				}
				if (icon != null) it.icon = icon
			}

		}

		private fun setItemStatus(context: Context, popupMenu: PopupMenu) {
			// Set icon status and text
			val menu = popupMenu.menu
			// Hides actions that the customer's data cannot support.
			if (!customer.canCreateAppointment) menu.removeItem(R.id.action_create_appointment)
			if (!customer.hasValidPhone) menu.removeItem(R.id.action_call)
			if (!customer.hasValidEmail) menu.removeItem(R.id.action_message)
			val stringId = if (customer.isVip) R.string.customer_context_action_favorite_remove
			else R.string.customer_context_action_favorite_add
			val icon = if (customer.isVip) ShoreFont.Icon.sh_star_full else ShoreFont.Icon.sh_star_empty
			// Assumes customer_actions_menu contains action_vip.
			menu.findItem(R.id.action_vip).also {
				it.icon = DrawableUtil.getMenuIcon(context, icon)
				it.setTitle(stringId)
			}
		}

		/**
		 * Consumes the click (returns true) whenever a menuCallback is set, even for ids it does
		 * not handle; without a callback it returns false.
		 */
		override fun onMenuItemClick(item: MenuItem): Boolean {
			parent.menuCallback?.let {
				when (item.itemId) {
					R.id.action_vip -> it.menuFavoriteToggle(customer)
					R.id.action_create_appointment -> it.menuCreateAppointment(customer)
					R.id.action_delete -> it.menuDeleteCustomer(customer)
					R.id.action_message -> it.menuMessageCustomer(customer)
					R.id.action_call -> it.menuCallCustomer(customer)
					R.id.action_edit -> it.menuEditCustomer(customer)
				}
				return true
			}
			return false
		}
	}

}
