/*
 * Declares the shared string constant UNASSIGNED, whose value equals its name.
 */
package de.calrorix.merchant

const val UNASSIGNED = "UNASSIGNED"
