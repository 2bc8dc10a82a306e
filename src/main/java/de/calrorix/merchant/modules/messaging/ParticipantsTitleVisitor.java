/*
 * Writes a conversation title into a TextView, chosen by the format the base visitor works out.
 * Internal conversations get the other team members' names, appointments get the customer names
 * among the senders, and customer conversations get the customer's full name. An empty or null
 * title falls back to the deleted-customer string.
 */
package de.calrorix.merchant.modules.messaging;

import android.text.TextUtils;
import android.widget.TextView;

import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.MerchantAccount;

import de.calrorix.merchant.R;
import de.calrorix.merchant.util.ShorePreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ParticipantsTitleVisitor extends BaseParticipantsVisitor {
    private ShorePreferences shorePreferences;
    /**
     * Only process(Conversation) sets this, and the appointment title reads its unique senders, so
     * that overload must be the one called before load.
     */
    Conversation conversation;

    @Inject
    public ParticipantsTitleVisitor(ShorePreferences shorePreferences) {
        super();
        this.shorePreferences = shorePreferences;
    }

    @Override
    public void process(Conversation conversation) {
        this.conversation = conversation;
        super.process(conversation);
    }

    public void load(TextView textView) {
        String title = "";
        switch (getFormat()) {
            case INTERNAL:
                title = createInternalFormatTitle();
                break;
            case APPOINTMENT:
                title = createAppointmentTitle();
                break;
            case CUSTOMER:
                title = createCustomerTitle();
                break;
        }

        if (TextUtils.isEmpty(title)) {
            title = textView.getContext().getString(R.string.deleted_customer);
        }

        textView.setText(title);
    }

    protected String createCustomerTitle() {
        return getCustomer().getFullName();
    }

    protected String createInternalFormatTitle() {
        String userId = shorePreferences.userId().get();
        List<String> names = new ArrayList<>();
        for (MerchantAccount account : getMerchantAccounts()) {
            // Skips the signed-in user's own account, so a conversation holding only that account
            // yields an empty title and therefore the deleted-customer text.
            if (userId.equals(account.id())) {
                continue;
            }

            names.add(account.getDisplayName());
        }

        return TextUtils.join(", ", names);
    }

    protected String createAppointmentTitle() {
        AppointmentTitleVisitor visitor = new AppointmentTitleVisitor();
        visitor.process(conversation.getUniqueSenders());

        return visitor.toString();
    }
}
