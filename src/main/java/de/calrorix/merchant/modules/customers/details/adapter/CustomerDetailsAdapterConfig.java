package de.calrorix.merchant.modules.customers.details.adapter;

import com.brivotra.api.domain.CustomerAttachment;

/**
 * Settings the detail adapter hands to every row before it binds; rows report taps through the
 * callback.
 */
public class CustomerDetailsAdapterConfig {

    public interface Callback {
        void onAttachmentClick(CustomerAttachment attachment, int position);
    }

    /**
     * This stays null until setCallback is called, so getCallback returns null before then.
     */
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
