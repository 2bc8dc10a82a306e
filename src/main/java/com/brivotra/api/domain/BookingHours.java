package com.brivotra.api.domain;

import java.util.HashMap;
import java.util.List;

/**
 * Booking hour definition, consists of a Map structure where each key maps to a list of booking hours.
 */
public class BookingHours extends HashMap<String, List<String>> {

}
