/*
 * Reads backend settings from JVM system properties on each call, falling back to defaults written
 * in the code.
 */
package com.v38s.api;

/**
 * The one backend setting: every backend URL of the app is built from this base URL. The system
 * property "v38s.backend" points it elsewhere (runs and tests use a local test backend on 127.0.0.1).
 */
public final class BackendConfig {
    public static final String DEFAULT_BASE_URL = "https://vashpay.com/";

    private BackendConfig() {
    }

    public static String baseUrl() {
        // Read on every call, so a property set later affects only URLs built afterwards; Retrofit
        // requires a base URL that ends with a slash.
        return System.getProperty("v38s.backend", DEFAULT_BASE_URL);
    }

    /** The WhatsApp gateway's API key, from the system property "v38s.gateway.key"; not kept in the code. */
    public static String gatewayApiKey() {
        return System.getProperty("v38s.gateway.key", "GANTI_DENGAN_API_KEY");
    }
}
