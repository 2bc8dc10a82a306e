package de.calrorix.merchant.events;

/**
 * An Event to inform all listeners of a change in the number of open appointments
 * 
 */
public class OpenAppointmentsCounterEvent {

    private int count;

    /**
     * The count is stored as given, with no check against negative values.
     */
    public OpenAppointmentsCounterEvent(final int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
