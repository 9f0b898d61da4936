/*
 * Single-method callback that receives a property source; each implementation chooses how to
 * react.
 */
package cc.newex.commons.spring.cloud.config.client;

import org.springframework.core.env.PropertySource;

public interface ConfigServicePropertySourceChangeListener {
    void onChange(PropertySource<?> propertySource);
}
