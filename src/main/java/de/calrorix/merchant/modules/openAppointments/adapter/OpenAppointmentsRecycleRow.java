package de.calrorix.merchant.modules.openAppointments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.RecyclerRow;

/**
 * Basic RecyclerRow class containing the adapter config.
 * @param <VH> type of ViewHolder
 * @param <T> type of Data
 */
public abstract class OpenAppointmentsRecycleRow<VH extends RecyclerView.ViewHolder, T>
        implements RecyclerRow<VH, T> {

    /**
     * Null until setConfig is called, so subclasses can only read it after that call.
     * Package-private so rows in this package can read it directly.
     */
    OpenAppointmentsAdapterConfig config;

    public void setConfig(OpenAppointmentsAdapterConfig config) {
        this.config = config;
    }

    public OpenAppointmentsAdapterConfig getConfig() {
        return config;
    }

}
