/*
 * Configures the process-wide Picasso image loader and wraps common image requests. init builds an
 * OkHttp client with a disk cache sized from the device's storage, the given authentication
 * interceptor and a network interceptor that rewrites caching headers, then installs the result as
 * Picasso's singleton. Instance methods use the injected Picasso and DocumentUtil to turn customer
 * ids into photo URLs and load them with placeholders, circular cropping and optional cache
 * bypass.
 */
package de.calrorix.merchant.util;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.brivotra.api.domain.Merchant;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.calrorix.merchant.R;
import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;
import de.calrorix.merchant.base.components.CircleTransform;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class PicassoUtil {

    private static final String PICASSO_CACHE = "picasso-cache";
    /**
     * 50 MiB is 52,428,800 bytes, and 5 MiB below is 5,242,880 bytes; together they bound the disk
     * cache.
     */
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;

    private static final String CACHE_CONTROL = "Cache-Control";

    @Inject
    Picasso picasso;

    @Inject
    DocumentUtil documentUtil;

    @Inject
    public PicassoUtil() {

    }

    /**
     * Returns the picasso-cache folder under the app's cache directory. The result of mkdirs is
     * ignored, so the File is returned even if creation failed.
     */
    private static File createDefaultCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Takes 2% of the volume's total bytes (block count times block size, with a long cast so
     * large volumes don't overflow int), then clamps it to 5–50 MiB. Example: 1,000 MiB gives 20
     * MiB, kept; 100 MiB gives 2 MiB, raised to 5; 64 GiB gives about 1,311 MiB, cut to 50. If
     * StatFs rejects the path, the 5 MiB minimum is used.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    /**
     * The cache interceptor is added as a network interceptor, so the header it rewrites is on the
     * response before OkHttp's cache stores it. Picasso.setSingletonInstance throws if a singleton
     * already exists, so call this once, before anything uses the Picasso singleton.
     */
    public static void init(Context context, AuthenticationInterceptor authenticationInterceptor) {

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.cache(getCache(context));
        client.addInterceptor(authenticationInterceptor);
        client.addNetworkInterceptor(provideCacheInterceptor());

        Picasso.Builder picassoBuilder = new Picasso.Builder(context);
        picassoBuilder.downloader(new OkHttp3Downloader(client.build()));
        Picasso.setSingletonInstance(picassoBuilder.build());
    }

    private static Cache getCache(Context context) {
        File cacheDir = createDefaultCacheDir(context);
        long size = calculateDiskCacheSize(cacheDir);
        return new Cache(cacheDir, size);
    }

    /**
     * Overwrites the Cache-Control header of every network response with max-age=172800 (2 days),
     * whatever the server sent. This lets the OkHttp disk cache serve the image for two days
     * without revalidating.
     */
    public static Interceptor provideCacheInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());

            // re-write response header to force use of cache
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(2, TimeUnit.DAYS)
                    .build();

            return response.newBuilder()
                    .header(CACHE_CONTROL, cacheControl.toString())
                    .build();
        };
    }


    /**
     * Returns an unstarted request, so the caller must finish it with into(). The stable key is
     * the URL itself, so the memory-cache entry uses the same URL string that
     * invalidateCustomerCache passes to Picasso.
     */
    public RequestCreator customer(String customerId) {
        String customerUrl = documentUtil.getPhotoUrlForCustomer(customerId);
        return picasso.load(customerUrl)
                .stableKey(customerUrl)
                .placeholder(R.drawable.placeholder_customer)
                .fit()
                .centerInside()
                .transform(new CircleTransform());
    }


    /**
     * Unlike customer, this skips reading and writing the memory cache and tells the network layer
     * not to use the disk cache, so a changed photo is fetched again.
     */
    public RequestCreator customerNoCache(String customerId) {
        String customerUrl = documentUtil.getPhotoUrlForCustomer(customerId);
        return picasso.load(customerUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .stableKey(customerUrl)
                .placeholder(R.drawable.placeholder_customer)
                .fit()
                .centerInside()
                .transform(new CircleTransform());
    }

    /**
     * Turns off Picasso's own fade and, on success, runs a 600 ms decelerating fade-in from alpha
     * 0 to 1 instead. A failed load is ignored and leaves the view as it was.
     */
    public void loadBackgroundDrawable(final ImageView imageView, int drawableRes) {

        picasso.load(drawableRes)
                .fit()
                .noFade()
                .centerCrop()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(600);

                        imageView.startAnimation(animation);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }


    /**
     * Returns an unstarted request that bypasses both the memory cache and the disk cache; normal
     * below applies no options at all.
     */
    public RequestCreator noCache(String url) {
        return picasso.load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE);
    }

    public RequestCreator normal(String url) {
        return picasso.load(url);
    }

    /**
     * Clears Picasso's memory-cache entries for the customer's photo URL; the OkHttp disk cache
     * set up in init is a separate layer.
     */
    public void invalidateCustomerCache(String customerId) {
        String customerUrl = documentUtil.getPhotoUrlForCustomer(customerId);
        picasso.invalidate(customerUrl);
    }

    /**
     * Finds the logo URL by matching each stored legacy merchant's uuid against merchant.getId().
     * The loop never breaks, so with duplicate uuids the last match wins. If there is no match or
     * the URL is empty, the placeholder is shown without the circle transform; otherwise the logo
     * is loaded as a circle, with the placeholder on error.
     */
    public void setLogo(Merchant merchant, ImageView logoImageView) {
        List<com.brivotra.api.v0.domain.Merchant> merchants = new ShorePreferences(logoImageView.getContext()).legacyMerchants().get();
        String logoUrl = null;

        for (com.brivotra.api.v0.domain.Merchant legacyMerchant : merchants) {
            if (legacyMerchant.getUuid().equals(merchant.getId())) {
                logoUrl = legacyMerchant.getLogoUrl();
            }
        }
        if (TextUtils.isEmpty(logoUrl)) {
            // no logo known: show the placeholder
            picasso.load(R.drawable.placeholder_merchant)
                    .fit()
                    .centerCrop()
                    .into(logoImageView);
            return;
        }

        picasso
                .load(logoUrl)
                .error(R.drawable.placeholder_merchant)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into(logoImageView);

    }
}
