package com.tormelix.star.model;

import java.io.Serializable;

/**
 * Reply of the ip-info service, which has no envelope and lower-case keys. code is 0 on success.
 */
public class IpAddressBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String ip;
        private String country;
        private String region;
        private String city;

        public String getIp() {
            return ip;
        }

        public String getCountry() {
            return country;
        }

        public String getRegion() {
            return region;
        }

        public String getCity() {
            return city;
        }
    }
}
