/*
 * Checks that Pair equality compares both key and value, so the same key with a different value is
 * unequal.
 */
package cc.newex.commons.lang.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class PairTest {

    @Test
    void equalsByKeyAndValue() {
        assertEquals(new Pair("k", "v"), new Pair("k", "v"));
        assertNotEquals(new Pair("k", "v"), new Pair("k", "w"));
    }
}
