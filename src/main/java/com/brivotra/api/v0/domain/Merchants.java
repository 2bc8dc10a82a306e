/*
 * A plain, Java-serializable list of Merchant objects with no Parcel support.
 */
package com.brivotra.api.v0.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class Merchants extends ArrayList<Merchant> implements Serializable {
	private static final long serialVersionUID = -911706700568357258L;

	public Merchants() {
	}
}
