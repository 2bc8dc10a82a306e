/*
 * Displays one customer event in a list: title, content, creation time, and a header naming who
 * sent it beside an outlined circle coloured by direction. Every constructor calls init, which
 * inflates the layout and binds views; the injected preferences must be set before populate, which
 * HolderCreator ensures by running the members injector on each new view. Layout and colour ids
 * come from package-private methods that a same-package subclass can override.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivotra.android.libs.commons.util.ViewUtil;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Event;
import com.brivotra.api.domain.Merchant;

import dagger.MembersInjector;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.util.CommonDateUtils;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Inject;

public class CustomerEventRowView extends RelativeLayout {

    /**
     * Width of the direction circle's ring in dp, converted to pixels when drawn.
     */
    public static final int STROKE_WIDTH = 2;
    @BindView(R.id.textViewType)
    TextView textViewType;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.contentHeader)
    LinearLayout contentHeader;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    @BindView(R.id.icon)
    ImageView icon;
    @Inject
    ShorePreferences shorePreferences;
    /**
     * Kept so the circle icon can be filled with the same colour as the row, leaving only its
     * coloured ring visible.
     */
    private int backgroundColor;

    public CustomerEventRowView(Context context) {
        super(context);
        init();
    }

    public CustomerEventRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerEventRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomerEventRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        // Inflating with attachToRoot true places the layout's views inside this view; binding
        // must follow, because ButterKnife looks the ids up among those children.
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.color_primary_background);
        setBackgroundColor(backgroundColor);
    }

    /**
     * Because init calls this during construction, an override runs before the subclass's own
     * fields are initialised and must not depend on them.
     */
    int getLayoutResource() {
        return R.layout.view_customer_event_row;
    }    public void populate(Event event, Customer customer) {
        textViewTitle.setText(event.getTitle());
        textViewDescription.setText(event.getContent());
        textViewDate.setText(CommonDateUtils.DATE_TIME_FORMAT_LOCALE.format(event.getCreatedAt()));

        populateDirection(event, customer);
    }    private void populateDirection(Event event, Customer customer) {
        String typeText;
        int typeColor;
        // A null direction counts as outbound. Any direction string containing "in" is shown as
        // inbound and labelled with the selected merchant's name; every other value shows the
        // customer's full name. The inbound branch needs shorePreferences to be injected.
        if (event.getDirection() != null && event.getDirection().contains("in")) {
            Merchant merchant = shorePreferences.selectedMerchant().get();
            typeText = merchant.getName();
            typeColor = getInboundColorRes(); // turquoise
        } else {
            typeText = CustomersExt.getFullName(customer);
            typeColor = getOutboundColorRes(); // teal
        }

        textViewType.setText(typeText);

        // A new oval drawable is built per call, filled with the row background and stroked in the
        // direction colour, e.g. a 2 dp ring converted to device pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(backgroundColor);
        drawable.setStroke(ViewUtil.dpToPixels(getContext(), STROKE_WIDTH),
                ContextCompat.getColor(getContext(), typeColor));

        icon.setImageDrawable(drawable);
    }

    int getInboundColorRes() {
        return R.color.turquoise;
    }

    int getOutboundColorRes() {
        return R.color.teal;
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<CustomerEventRowView>> {
        @Inject
        MembersInjector<CustomerEventRowView> customerEventRowViewMembersInjector;

        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<CustomerEventRowView> create(ViewGroup parent) {
            CustomerEventRowView view = new CustomerEventRowView(parent.getContext());
            // Members are injected right after construction so shorePreferences is set before any
            // populate call.
            customerEventRowViewMembersInjector.injectMembers(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
