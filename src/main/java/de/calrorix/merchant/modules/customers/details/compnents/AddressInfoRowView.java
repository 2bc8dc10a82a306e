/*
 * Shows a customer's address as an info row with a map icon, a fixed title and the full address
 * text, on top of AdditionalInfoRowView. init limits the inherited description view to two lines,
 * populateAddress fills icon, title and text, and HolderCreator or createAddressInfoRowView
 * produce ready views for lists or direct use.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;
import com.brivotra.api.domain.Address;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.commons.extensions.AddressExt;
import de.calrorix.merchant.iconfonts.ShoreFont;

public class AddressInfoRowView extends AdditionalInfoRowView {

    public AddressInfoRowView(Context context) {
        super(context);
    }

    public AddressInfoRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressInfoRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddressInfoRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        // Calling super.init first puts the base setup in place before the description view is
        // changed.
        super.init();
        // setLines fixes the height at exactly two lines and ellipsize is cleared, so a longer
        // address is cut off without an ellipsis instead of growing the row.
        getTextViewDescription().setLines(2);
        getTextViewDescription().setEllipsize(null);
    }

    public void populateAddress(Address address) {
        IconicsDrawable iconMap = new IconicsDrawable(getContext(), ShoreFont.Icon.sh_map)
                .sizeDp(20)
                .colorRes(R.color.color_label_text);

        getImageView().setImageDrawable(iconMap);
        getTextViewTitle().setText(R.string.customer_detail_section_address);
        getTextViewDescription().setText(buildAddressString(address));
    }

    public String buildAddressString(Address address) {
        // The text comes wholly from AddressExt.getFullAddress; overriding this method changes how
        // populateAddress formats the address.
        return AddressExt.getFullAddress(address);
    }

    public static AddressInfoRowView createAddressInfoRowView(Context context, Address address) {
        AddressInfoRowView addressInfoRowView = new AddressInfoRowView(context);
        addressInfoRowView.populateAddress(address);
        return addressInfoRowView;
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<AddressInfoRowView>> {
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AddressInfoRowView> create(ViewGroup parent) {
            AddressInfoRowView view = new AddressInfoRowView(parent.getContext());
            // RecyclerView.LayoutParams are used because the view goes into a RecyclerView; width
            // fills the list and height wraps the two-line text.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
