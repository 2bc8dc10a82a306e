/*
 * Mutable holder that the open appointments adapter rows read from: the requested appointments,
 * the stripe button callback, a row click listener, the owning fragment and a narrow or wide
 * layout mode. Dagger can create it through the empty injectable constructor, and callers then
 * fill it through setters. Every field except viewType starts as null.
 */
package de.calrorix.merchant.modules.openAppointments.adapter;

import com.brivotra.api.domain.Appointment;

import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.modules.openAppointments.views.StripeButtonsView;

import java.util.List;

import javax.inject.Inject;

/**
 * Configuration holder containing {@link Appointment} instances and listeners.
 *
 */
public class OpenAppointmentsAdapterConfig {

    /**
     * Stored by reference and not copied, so later changes to the caller's list show through
     * getRequestedAppointments.
     */
    private List<Appointment> requestedAppointments;

    private StripeButtonsView.Callback openAppointmentStripeButtonsViewCallback;

    private OnOpenAppointmentRowClickedListener onOpenAppointmentRowClickedListener;

    private BaseFragment baseFragment;

    /**
     * Defaults to NARROW, so getViewType returns a value even if setViewType is never called.
     */
    private ViewType viewType = ViewType.NARROW;

    @Inject
    public OpenAppointmentsAdapterConfig() {
    }


    public StripeButtonsView.Callback getOpenAppointmentStripeButtonsViewCallback() {
        return openAppointmentStripeButtonsViewCallback;
    }

    public void setOpenAppointmentStripeButtonsViewCallback(StripeButtonsView.Callback openAppointmentStripeButtonsViewCallback) {
        this.openAppointmentStripeButtonsViewCallback = openAppointmentStripeButtonsViewCallback;
    }

    public List<Appointment> getRequestedAppointments() {
        return requestedAppointments;
    }

    public void setRequestedAppointments(List<Appointment> requestedAppointments) {
        this.requestedAppointments = requestedAppointments;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    /**
     * Unlike the other setters, this returns the config itself, so calls can be chained.
     */
    public OpenAppointmentsAdapterConfig setOpenAppointmentsRowClickedListener(OnOpenAppointmentRowClickedListener onOpenAppointmentRowClickedListener) {
        this.onOpenAppointmentRowClickedListener = onOpenAppointmentRowClickedListener;
        return this;
    }

    public OnOpenAppointmentRowClickedListener getOpenAppointmentsRowClickedListener() {
        return onOpenAppointmentRowClickedListener;
    }

    public enum ViewType {
        NARROW,
        WIDE
    }

    /**
     * Receives the tapped appointment together with its position in the adapter.
     */
    public interface OnOpenAppointmentRowClickedListener {
        void onClick(Appointment appointment, int position);
    }

}
