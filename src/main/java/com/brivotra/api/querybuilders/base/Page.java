/*
 * Contract for page size and number, set through chaining setters and read back as Integer.
 */
package com.brivotra.api.querybuilders.base;

public interface Page {

    Page size(int size);

    Page number(int number);

    Integer getNumber();

    Integer getSize();
}
