/*
 * Shows a conversation's senders as rows stacked in one vertical container, building each row when
 * the presenter calls back through the view contract. onViewCreated binds the toolbar and the
 * container, hands the fragment arguments to the presenter, attaches this view and then asks it to
 * fill the screen. Section headers and participant rows go into the same container in the order
 * they are added, so the presenter's call order is the on-screen order. Merchant rows show a
 * drawable icon, while customer rows show an image that PicassoUtil requests for the customer id.
 */
package de.calrorix.merchant.modules.messaging.participants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Inject;

/**
 * Lists the senders of a conversation, customers first and then employees, as the presenter adds
 * them.
 */
public class ParticipantsFragment extends BaseFragment implements ParticipantsContract.View, Injectable {

    @Inject
    ParticipantsContract.Presenter presenter;

    @Inject
    PicassoUtil picassoUtil;

    private Toolbar toolbar;
    private LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_participants, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        container = view.findViewById(R.id.container);

        // populateView runs only after create has received this view, and the rows it adds rely on
        // container, which is assigned above.
        presenter.setArguments(new ParticipantsArguments(getArguments()));
        presenter.create(this);
        presenter.populateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the superclass tears down the view, while the toolbar
        // and the rows still exist.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void setTitle() {
        toolbar.setTitle(R.string.participants_title);
    }

    @Override
    public void addSection(int resource) {
        // Passing container with attachToRoot false gives the header the container's layout
        // params, and addView then appends it after every row added so far.
        View section = LayoutInflater.from(getContext()).inflate(R.layout.list_item_section, container, false);
        ((TextView) section.findViewById(R.id.textViewTitle)).setText(resource);
        container.addView(section);
    }

    @Override
    public void addMerchantParticipant(@DrawableRes int icon, String name) {
        addParticipant(name).setImageResource(icon);
    }

    @Override
    public void addMerchantParticipant(@DrawableRes int icon, @StringRes int name) {
        addMerchantParticipant(icon, getString(name));
    }

    @Override
    public void addCustomerParticipant(String id, String name) {
        // The row is added first, and the image view it returns is the target of the PicassoUtil
        // request for this customer id.
        picassoUtil.customer(id).into(addParticipant(name));
    }

    @Override
    public void addCustomerParticipant(String id, @StringRes int name) {
        addCustomerParticipant(id, getString(name));
    }

    /**
     * Adds a row with the name and returns its image view for the caller to fill.
     */
    private ImageView addParticipant(String name) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_participant, container, false);
        ((TextView) row.findViewById(R.id.textViewTitle)).setText(name);
        container.addView(row);
        // The image view belongs to the row just appended, and it stays empty until the caller
        // sets an image.
        return row.findViewById(R.id.image_view_icon);
    }
}
