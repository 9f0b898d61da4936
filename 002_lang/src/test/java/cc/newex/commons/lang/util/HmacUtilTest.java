/*
 * Checks how HmacUtil builds MD5 signatures from sorted request parameters, turns a map into a
 * sorted query string, and creates dashless UUIDs.
 */
package cc.newex.commons.lang.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HmacUtilTest {

    // printf '%s' 'amount=2&price=0.031&symbol=eth_btc&secret_key=K3y' | md5sum
    private static final String SIGN = "404eeff50e0e8822e12da47dde3309c1";

    @Test
    void buildSignLeavesOutBlankAndSignParams() {
        // Besides the three signed pairs, memo is blank, and sign, sign_type and clOrderId are
        // dropped; secret_key is appended last rather than sorted in with the rest.
        final Map<String, String> params = new HashMap<>(Map.of("symbol", "eth_btc", "price", "0.031", "amount", "2",
                "memo", " ", "sign", "old", "sign_type", "MD5", "clOrderId", "c1", "secret_key", "K3y"));
        assertEquals(SIGN, HmacUtil.buildSign(params));
        // The two-argument form takes the key separately and yields the same signature.
        assertEquals(SIGN, HmacUtil.buildSign(Map.of("symbol", "eth_btc", "price", "0.031", "amount", "2"), "K3y"));
        // An empty map gives an empty string instead of a signature, and so does a blank
        // secret_key below.
        assertEquals("", HmacUtil.buildSign(new HashMap<>()));
        params.put("secret_key", " ");
        assertEquals("", HmacUtil.buildSign(params));
    }

    @Test
    void createQueryStringSortsKeys() {
        assertEquals("a=1&b=2", HmacUtil.createQueryString(Map.of("b", "2", "a", "1")));
        // A null map gives an empty string rather than an exception.
        assertEquals("", HmacUtil.createQueryString(null));
    }

    @Test
    void createUUIDIsNewDashlessHex() {
        final String uuid = HmacUtil.createUUID();
        assertTrue(uuid.matches("[0-9a-f]{32}"));
        assertNotEquals(uuid, HmacUtil.createUUID());
    }
}
