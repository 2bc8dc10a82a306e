/*
 * Base for every customer details row: it holds the adapter config that the adapter sets on each
 * bind, so a row can reach the shared callback.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.Row;

public abstract class BaseCustomerDetailsRow implements Row<RecyclerView.ViewHolder> {

    CustomerDetailsAdapterConfig config;

    public CustomerDetailsAdapterConfig getConfig() {
        return config;
    }

    public void setConfig(CustomerDetailsAdapterConfig config) {
        this.config = config;
    }

    public CustomerDetailsAdapterConfig.Callback getCallback() {
        // Null-safe shortcut that returns null while no config has been set, for example on a row
        // that has not been bound yet.
        return config == null ? null : config.getCallback();
    }
}
