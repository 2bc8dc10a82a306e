/*
 * Base class for the rows of the service selection list. It holds the SelectServiceAdapterConfig
 * that subclasses read while binding, and type() returns one of these constants to tell section
 * rows from service rows.
 */
package de.calrorix.merchant.widgets.services;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.Row;

public abstract class BaseSelectServiceRow implements Row<RecyclerView.ViewHolder> {

  public static final int TYPE_SECTION_ROW = 2;
  public static final int TYPE_SERVICE_ROW = 3;

  SelectServiceAdapterConfig config;

  public SelectServiceAdapterConfig getConfig() {
    return config;
  }

  public void setConfig(SelectServiceAdapterConfig config) {
    this.config = config;
  }

  public SelectServiceAdapterConfig.Callback getCallback() {
    // Returns null instead of throwing when no config has been set.
    if (config == null) {
      return null;
    }
    return config.getCallback();
  }

}
