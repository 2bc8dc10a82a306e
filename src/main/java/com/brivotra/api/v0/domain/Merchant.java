/*
 * Holds a merchant's identity, display, URL and nested configuration data bound from JSON by
 * Jackson, with Java serialization support. Apart from getLogoUrl, every accessor is a plain field
 * read or write.
 */
package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Merchant implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("id")
	private String id;

	@JsonProperty("uuid")
	private String uuid;

	@JsonProperty("name")
	private String name;

	@JsonProperty("logo_url")
	private String logoUrl;

	@JsonProperty("logo_size")
	private String logoSize;

	@JsonProperty("time_zone")
	private String timeZone;

	/**
	 * Nested object bound into Config from the "config" JSON property; null when absent.
	 */
	@JsonProperty("config")
	private Config config;

	@JsonProperty("booking_url")
	private String bookingUrl;

	@JsonProperty("profile_url")
	private String profileUrl;

	@JsonProperty("customers_url")
	private String customersUrl;

	@JsonProperty("fss_url")
	private String fssUrl;
	
	@JsonProperty
	private String country;

	public Merchant() {

	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public String getFssUrl() {
		return fssUrl;
	}

	public void setFssUrl(String fssUrl) {
		this.fssUrl = fssUrl;
	}

	public String getCustomersUrl() {
		return customersUrl;
	}

	public void setCustomersUrl(String customersUrl) {
		this.customersUrl = customersUrl;
	}

	public String getProfileUrl() {
		return profileUrl;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	public String getBookingUrl() {
		return bookingUrl;
	}

	public void setBookingUrl(String bookingUrl) {
		this.bookingUrl = bookingUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoUrl() {
		// A missing logo stays null rather than failing on startsWith.
		if (logoUrl == null) {
			return null;
		}
		if (logoUrl.startsWith("//")) {
			logoUrl = "https:" + logoUrl;
		}
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		// Stores the value as given; any "//" prefix is only expanded on the next getLogoUrl call.
		this.logoUrl = logoUrl;
	}

	public String getLogoSize() {
		return logoSize;
	}

	public void setLogoSize(String logoSize) {
		this.logoSize = logoSize;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
