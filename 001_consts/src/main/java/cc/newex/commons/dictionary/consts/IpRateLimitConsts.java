/*
 * Holds two shared string constants used as names for IP rate-limit data.
 */
package cc.newex.commons.dictionary.consts;

public class IpRateLimitConsts {


    // IP上限计数
    public final static String IP_RATE_LIMIT_PREFIX = "ip_rate_limit_";

    public final static String IP_RATE_LIMIT_INFO = "ip_rate_limit_info";

}
