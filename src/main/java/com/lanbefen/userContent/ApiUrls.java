package com.lanbefen.userContent;

/**
 * Server addresses. The service runs on this machine; every base URL ends with "/" because the
 * Retrofit paths are relative.
 */
public class ApiUrls {
    /**
     * The four base URLs hold equal text as separate literals, so changing one leaves the others
     * unchanged.
     */
    public static final String BASE_URL_1 = "http://localhost:8089/service/";
    public static final String FALLBACK_BASE_URL = "http://localhost:8089/service/";
    public static final String BASE_URL = "http://localhost:8089/service/";
    public static final String MONEY_TRANSFER_URL = "http://localhost:8089/service/";
    public static final String updateUrl = "market://details?id=in.co.galnolio";
}
