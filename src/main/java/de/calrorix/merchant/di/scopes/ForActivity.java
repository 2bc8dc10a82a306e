/*
 * Declares a runtime-retained javax.inject scope usable on types, methods and parameters; scoped
 * bindings get one instance per component.
 */
package de.calrorix.merchant.di.scopes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.PARAMETER})
@Scope
public @interface ForActivity {

}
