/*
 * Mutable state that the selection rows read: the current selection, the set of disabled services,
 * and the callback that rows call when a checkbox changes.
 */
package de.calrorix.merchant.widgets.services;

import com.brivotra.api.domain.Service;

import java.util.HashSet;

public class SelectServiceAdapterConfig {

    private Service selection;
    /**
     * Rows test membership with contains, so the outcome depends on Service's equals and hashCode.
     * The field stays null until setDisabled is called.
     */
    private HashSet<Service> disabled;
    private Callback callback;

    public Service getSelection() {
        return selection;
    }

    public void setSelection(Service service) {
        this.selection = service;
    }

    public HashSet<Service> getDisabled() {
        return disabled;
    }

    public void setDisabled(HashSet<Service> disabled) {
        this.disabled = disabled;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void serviceSelectionChanged(Service service, boolean selected);

    }

}
