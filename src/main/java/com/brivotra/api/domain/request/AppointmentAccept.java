/*
 * A request body of type "appointments" that adds no fields to those inherited from ApiModel.
 */
package com.brivotra.api.domain.request;

import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;

@Type("appointments")
public class AppointmentAccept extends ApiModel {
}
