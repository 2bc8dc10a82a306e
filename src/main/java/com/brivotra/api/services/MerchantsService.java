package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Lists the merchants the current account can work for.
 */
public interface MerchantsService {
    /**
     * Query entries go out as URL parameters; a null query makes Retrofit throw before sending.
     */
    @GET("v2/merchants")
    public Call<JSONAPIDocument<List<Merchant>>> list(@QueryMap() ApiQuery query);
}
