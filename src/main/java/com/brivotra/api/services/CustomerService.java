/*
 * Declares the Retrofit customer endpoints as Calls. Most take an ApiQuery whose entries become
 * query parameters, so one query object can travel with reads and writes alike. Tags and attribute
 * definitions are separate list endpoints under their own paths.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttributeDefinition;
import com.brivotra.api.domain.CustomerTag;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Customer endpoints, with the customer tags and attribute definitions a customer form needs.
 */
public interface CustomerService {
    @GET("v2/customers")
    public Call<JSONAPIDocument<List<Customer>>> list(@QueryMap() ApiQuery query);

    /**
     * The id is put into the path, and Retrofit URL-encodes it, so an id with a slash stays a
     * single segment.
     */
    @GET("v2/customers/{id}")
    public Call<JSONAPIDocument<Customer>> get(@Path("id") String customerId, @QueryMap() ApiQuery query);

    /**
     * The query map goes out as URL parameters next to the JSON:API body, on writes as on reads.
     */
    @POST("v2/customers")
    public Call<JSONAPIDocument<Customer>> create(@Body() Customer customer, @QueryMap() ApiQuery query);

    @PATCH("v2/customers/{id}")
    public Call<JSONAPIDocument<Customer>> update(@Path("id") String customerId, @Body() Customer customer, @QueryMap() ApiQuery query);

    /**
     * Creates the customer, or updates the existing one the server matches it to.
     */
    @POST("v2/customers/upsert")
    public Call<JSONAPIDocument<Customer>> upsert(@Body() Customer customer, @QueryMap() ApiQuery query);

    /**
     * Delete takes no query, and Call<Void> discards any response body.
     */
    @DELETE("v2/customers/{id}")
    public Call<Void> delete(@Path("id") String customerId);

    @GET("v2/customer_tags")
    public Call<JSONAPIDocument<List<CustomerTag>>> tags(@QueryMap() ApiQuery query);

    @GET("v2/customer_attribute_definitions")
    public Call<JSONAPIDocument<List<CustomerAttributeDefinition>>> customerAttributeDefinitions(@QueryMap() ApiQuery query);
}
