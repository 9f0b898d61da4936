/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package cc.newex.commons.lang.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class MD5Util {

    /**
     * 计算字符串(UTF-8)的md5
     *
     * @param source 字符串
     * @return 32位小写十六进制md5
     */
    public static String getMD5String(final String source) throws NoSuchAlgorithmException {
        // HexFormat.of() adds no delimiters, so the 16 digest bytes give exactly 32 characters.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8)));
    }
}
