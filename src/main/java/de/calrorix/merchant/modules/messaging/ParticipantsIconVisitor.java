/*
 * Sets an ImageView's picture from the format recorded by the base visitor, so process must run
 * before load. Internal conversations show a merchant placeholder through Picasso. Appointments
 * show a drawable with the start month and day. Customer conversations load the customer's image
 * through the injected PicassoUtil.
 */
package de.calrorix.merchant.modules.messaging;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.drawables.AppointmentInfoDrawable;
import de.calrorix.merchant.commons.extensions.CalendarExt;
import de.calrorix.merchant.util.DateUtils;
import de.calrorix.merchant.util.DrawableUtil;
import de.calrorix.merchant.util.PicassoUtil;

import java.util.Calendar;

import javax.inject.Inject;

public class ParticipantsIconVisitor extends BaseParticipantsVisitor {
    /**
     * Set by field injection after construction, so a visitor made with new or newInstance has
     * this null and fails in the customer case.
     */
    @Inject
    PicassoUtil picassoUtil;

    @Inject
    public ParticipantsIconVisitor() {
        super();
    }

    public void load(ImageView imageView) {
        switch (getFormat()) {
            case INTERNAL:
                Picasso.with(imageView.getContext())
                        .load(R.drawable.placeholder_merchant).into(imageView);
                break;
            case APPOINTMENT:
                AppointmentInfoDrawable inbox_appointment = DrawableUtil
                        .createAppointmentDrawable(imageView.getContext());

                // getFormat only returns APPOINTMENT when an appointment was recorded, so
                // getAppointment is non-null here; a missing start time clears the image instead.
                Calendar startsAt = getAppointment().getCustomerStartsAtAsCalendar();
                if (startsAt != null) {
                    inbox_appointment.setTitle(DateUtils.getMonth(startsAt));
                    inbox_appointment.setSubtitle(CalendarExt.getDayAsString(startsAt));
                    imageView.setImageDrawable(inbox_appointment);
                } else {
                    imageView.setImageDrawable(null);
                }
                break;
            case CUSTOMER:
                picassoUtil.customer(getCustomer().getId()).into(imageView);
                break;
            default:
                imageView.setImageDrawable(null);
                break;
        }
    }
}
