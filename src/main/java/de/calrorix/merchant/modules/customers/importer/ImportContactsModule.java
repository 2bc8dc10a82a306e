/*
 * Abstract class with no members or annotations, so it declares no bindings.
 */
package de.calrorix.merchant.modules.customers.importer;

public abstract class ImportContactsModule {

}
