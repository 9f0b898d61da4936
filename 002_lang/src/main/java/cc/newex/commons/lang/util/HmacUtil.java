/*
 * Builds MD5 request signatures from string parameter maps. The one-argument buildSign reads the
 * key from the "secret_key" entry and strips blank values and sign-related keys. It then delegates
 * to the two-argument buildSign, which joins the parameters in sorted key order via
 * createQueryString, appends the key as a final secret_key pair and hashes the result with
 * MD5Util. Empty input, a blank key or an exception while hashing produces an empty string instead
 * of an exception. createUUID is a separate helper for random identifiers without hyphens.
 */
package cc.newex.commons.lang.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HmacUtil {

    private static final Logger log = LoggerFactory.getLogger(HmacUtil.class);

    /**
     * 创建请求字符串，并基于参数名排序
     *
     * @param params 请求参数
     * @return 字符串
     */
    public static String createQueryString(final Map<String, String> params) {
        if (MapUtils.isEmpty(params)) {
            return "";
        }

        // Keys are sorted in natural String order, which is case-sensitive with uppercase first,
        // so {b=2, a=1} gives "a=1&b=2"; values are not URL-encoded and a null value prints as
        // "null".
        final List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        return StringUtils.join(keys.stream()
                .map(key -> String.format("%s=%s", key, params.get(key)))
                .iterator(), "&");
    }

    /**
     * 使用参数中的secret_key签名
     *
     * @param params 请求参数
     * @return md5签名
     */
    public static String buildSign(final Map<String, String> params) {
        if (MapUtils.isEmpty(params)) {
            return "";
        }
        // The key is read from the raw map before filtering; filtering then removes the secret_key
        // entry, so it appears only once, as the trailing pair.
        final String secretKey = params.get("secret_key");
        if (StringUtils.isBlank(secretKey)) {
            return "";
        }
        return buildSign(removeNullOrSignParam(params), secretKey);
    }

    /**
     * 签名
     *
     * @param params    请求参数
     * @param secretKey 秘钥
     * @return md5签名
     */
    public static String buildSign(final Map<String, String> params, final String secretKey) {
        // If every parameter was filtered out, the result is "" rather than a hash of the key
        // alone.
        if (MapUtils.isEmpty(params)) {
            return "";
        }
        String sign = "";
        try {
            String queryParamString = createQueryString(params);
            // The key always goes last regardless of sort order, giving for example
            // "a=1&b=2&secret_key=" followed by the key.
            queryParamString = String.format("%s&secret_key=%s", queryParamString, secretKey);
            sign = MD5Util.getMD5String(queryParamString);
        } catch (final Exception e) {
            // On failure the method returns the initial empty string.
            log.error("build sign src map:{},error:{}", params, e);
        }
        return sign;
    }

    /**
     * 去除空值，同时剔除sign、sign_type、secret_key和clOrderId参数
     *
     * @param params 请求参数
     * @return 过滤后的参数
     */
    private static Map<String, String> removeNullOrSignParam(final Map<String, String> params) {
        // A new map is filled, so the caller's map is left unchanged.
        final Map<String, String> result = new HashMap<>();
        if (MapUtils.isEmpty(params)) {
            return result;
        }
        params.forEach((key, value) -> {
            if (StringUtils.isBlank(value)) {
                return;
            }
            // Keys are compared ignoring case, so "SIGN" or "Secret_Key" are excluded as well.
            if ("sign".equalsIgnoreCase(key) ||
                    "sign_type".equalsIgnoreCase(key) ||
                    "secret_key".equalsIgnoreCase(key) ||
                    "clOrderId".equalsIgnoreCase(key)) {
                return;
            } else {
                result.put(key, value);
            }
        });
        return result;
    }


    public static String createUUID() {
        // The 36-character UUID string loses its four hyphens, leaving 32 hex characters.
        return StringUtils.replace(UUID.randomUUID().toString(), "-", "");
    }
}
