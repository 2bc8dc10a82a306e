/*
 * Callback for a dialog's outcome: a positive result carries data of type T, and a negative one
 * carries none.
 */
package de.calrorix.merchant.interfaces;

public interface DialogCallback<T>{

    void resultPositive(T data);

    void resultNegative();


}
