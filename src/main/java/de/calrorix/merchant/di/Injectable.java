package de.calrorix.merchant.di;

/**
 * Marker interface to indicate that a
 * fragment can be injected by Dagger android components.
 */
public interface Injectable {
}
