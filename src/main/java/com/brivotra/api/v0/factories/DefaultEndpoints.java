/*
 * Holds the API root URL behind the Endpoints interface. Its Builder rejects a null root before
 * constructing the object.
 */
package com.brivotra.api.v0.factories;

public class DefaultEndpoints implements Endpoints {

    private String rootUrl;

    public DefaultEndpoints(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public String root() {
        return this.rootUrl;
    }

    public static class Builder {
        private String root;

        public Builder() {
        }

        public Builder setRoot(String root) {
            this.root = root;
            return this;
        }

        /**
         * Throws on null and otherwise returns true; callers ignore the result, so the method acts
         * only as a guard.
         */
        private boolean require(String object) {
            if (object == null)
                throw new RuntimeException("Values in the endpoints configuration cannot be null");
            return true;
        }

        public DefaultEndpoints build() {

            this.require(this.root);

            return new DefaultEndpoints(this.root);
        }
    }
}
