/*
 * Normalizes a step type string, ignoring case, to one of four lowercase constants. Anything that
 * is not break, pre_processing or post_processing becomes work.
 */
package com.brivotra.api.v0.domain;

public class AppointmentServiceStepType {

    public static final String SERVICE_STEP_TYPE_WORK = "work";
    public static final String SERVICE_STEP_TYPE_PRE_PROCESSING = "pre_processing";
    public static final String SERVICE_STEP_TYPE_POST_PROCESSING = "post_processing";
    public static final String SERVICE_STEP_TYPE_BREAK = "break";

    private String type;

    /**
     * For example, "BREAK" becomes "break" and "lunch" becomes "work".
     * AppointmentServiceStep.type() would give UNKNOWN for "lunch".
     */
    public AppointmentServiceStepType(String type) {
        if (type.equalsIgnoreCase(SERVICE_STEP_TYPE_BREAK)) {
            this.type = SERVICE_STEP_TYPE_BREAK;
        } else if (type.equalsIgnoreCase(SERVICE_STEP_TYPE_PRE_PROCESSING)) {
            this.type = SERVICE_STEP_TYPE_PRE_PROCESSING;
        } else if (type.equalsIgnoreCase(SERVICE_STEP_TYPE_POST_PROCESSING)) {
            this.type = SERVICE_STEP_TYPE_POST_PROCESSING;
        } else {
            this.type = SERVICE_STEP_TYPE_WORK;
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return type;
    }
}
