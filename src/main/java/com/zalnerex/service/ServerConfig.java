package com.zalnerex.service;

import com.sydalor.lib.EnvironmentManager;

/**
 * Where the service library's servers are: the app's current response server.
 */
public class ServerConfig {
    private static final ServerConfig CONFIG = new ServerConfig();

    public static ServerConfig getConfig() {
        return CONFIG;
    }

    public ControlServiceConfig controlServiceConfig() {
        return new ControlServiceConfig(EnvironmentManager.INSTANCE.getRESPONSE_BASE_URL());
    }

    /**
     * The control service's address.
     */
    public static class ControlServiceConfig {
        private final String baseUrl;

        public ControlServiceConfig(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * The control data of user uId in school scId.
         */
        public String forbidTimeUrl(long uId, long scId) {
            return baseUrl + "/api/v1/pub/control/users/" + uId + "/schools/" + scId + "/forbidTime";
        }
    }
}
