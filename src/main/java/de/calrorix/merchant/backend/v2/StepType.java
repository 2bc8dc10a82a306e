/*
 * Classifies a step: without a customer and without a break it is PROCESSING; otherwise the break
 * flag picks BREAK over WORK.
 */
package de.calrorix.merchant.backend.v2;

public enum StepType {
    PROCESSING,
    WORK,
    BREAK;

    public static StepType resolve(boolean hasCustomer, boolean isBreak) {
        if(!hasCustomer && !isBreak) {
            return StepType.PROCESSING;
        } else {
            return isBreak ? StepType.BREAK : StepType.WORK;
        }
    }
}
