package com.tormelix.star.utils;

import android.text.TextUtils;

import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.IpAddressBean;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 外网IP查询. Asks the ip-info service (BlockChainApi.getIp, reached through
 * RetrofitCreateHelper, so its address is the "api.host" setting or else BlockChainApi.Host) for
 * this device's outward address. Blocking: call it off the main thread.
 */
public class IPUtil {

    /**
     * Parameter that asks the service about the caller's own address.
     */
    private static final String OWN_IP = "myip";

    /**
     * "ip" and "address" (country, region and city run together) of this device's outward
     * address, or an empty map when the lookup fails. Every caller asks index 0, the one service.
     */
    public static Map<String, String> getOutNetIP(int index) {
        Map<String, String> map = new HashMap<>();
        try {
            IpAddressBean bean = RetrofitCreateHelper.createApi().getIp(OWN_IP).blockingFirst();
            if (bean == null || bean.getCode() != 0 || bean.getData() == null || TextUtils.isEmpty(bean.getData().getIp())) {
                return map;
            }
            IpAddressBean.DataBean data = bean.getData();
            map.put("ip", data.getIp());
            map.put("address", join(data.getCountry(), data.getRegion(), data.getCity()));
        } catch (RuntimeException e) {
            LogUtil.e("getOutNetIP: " + e);
        }
        return map;
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && builder.indexOf(part) < 0) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
