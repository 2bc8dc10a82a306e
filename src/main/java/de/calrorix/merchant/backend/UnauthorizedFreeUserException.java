package de.calrorix.merchant.backend;

/**
 * The organization of the logged-in account uses the free product, which this app does not serve.
 */
public class UnauthorizedFreeUserException extends Exception {
}
