package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.RefreshToken;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Merchant account (user) endpoints.
 */
public interface MerchantAccountService {
    /**
     * Returns a JSON:API list document. For the account behind the current token, call me instead
     * of filtering this list.
     */
    @GET("v2/merchant_accounts")
    public Call<JSONAPIDocument<List<MerchantAccount>>> list(@QueryMap() ApiQuery query);

    /**
     * Gets the account the current token belongs to.
     */
    @GET("v2/merchant_accounts/me")
    public Call<JSONAPIDocument<MerchantAccount>> me(@QueryMap() ApiQuery query);

    /**
     * Stores the device's push token on the account; the body is a ready-made JSON:API document.
     */
    @PATCH("v2/merchant_accounts/{id}")
    public Call<JSONAPIDocument<MerchantAccount>> refreshToken(@Path("id") String merchantAccountId, @Body() RefreshToken token);
}
