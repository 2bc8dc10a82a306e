/*
 * Marks fields with an optional string value that defaults to empty and stays readable through
 * reflection at run time.
 */
package com.brivotra.api.querybuilders;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAttribute {

    String value() default "";
}
