/*
 * Checks that NullValueFilter, passed to fastjson, fills null properties of beans in cc.newex
 * packages with type-based defaults and leaves the null properties of other beans out.
 */
package cc.newex.commons.lang.json;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.example.Outside;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

class NullValueFilterTest {

    @Test
    void fillsNullPropertiesOfNewexBeans() {
        // Expected per type: Integer and BigDecimal become "0", List and Collection become [], and
        // String becomes {}; id keeps 42, and the null public field note does not appear.
        assertEquals("{\"count\":\"0\",\"fills\":[],\"id\":42,\"price\":\"0\",\"side\":{},\"tags\":[]}",
                JSON.toJSONString(new Order(), new NullValueFilter()));
        assertEquals("{}", JSON.toJSONString(new Outside(), new NullValueFilter()));
    }

    public static class Order {
        public String note;

        public Integer getCount() { return null; }
        public List<String> getFills() { return null; }
        public int getId() { return 42; }
        public BigDecimal getPrice() { return null; }
        public String getSide() { return null; }
        public Collection<String> getTags() { return null; }
    }
}
