/*
 * Holds the API root URL behind the Endpoints interface. Instances come only from the Builder,
 * whose build refuses a missing root URL.
 */
package com.brivotra.api.factories;

import com.brivotra.android.libs.commons.util.Preconditions;

public class DefaultEndpoints implements Endpoints {

    private String rootUrl;

    private DefaultEndpoints(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public String rootUrl() {
        return rootUrl;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private String rootUrl;

        public Builder setRootUrl(String rootUrl) {
            this.rootUrl = rootUrl;
            return this;
        }

        /**
         * Fails through Preconditions.checkNotNull when setRootUrl was never called or was given
         * null; an empty string still passes.
         */
        public DefaultEndpoints build() {
            Preconditions.checkNotNull(rootUrl, "Value in the endpoints configuration cannot be null");
            return new DefaultEndpoints(rootUrl);
        }
    }

}
