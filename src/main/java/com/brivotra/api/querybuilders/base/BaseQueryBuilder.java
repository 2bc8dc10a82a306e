/*
 * Contract for objects that assemble their query parts into an ApiQuery through build.
 */
package com.brivotra.api.querybuilders.base;

public interface BaseQueryBuilder {

    ApiQuery build();
}
