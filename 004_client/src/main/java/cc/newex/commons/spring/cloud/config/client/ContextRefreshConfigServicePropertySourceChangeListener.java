/*
 * Implements the change callback by triggering a Spring Cloud context refresh through a
 * ContextRefresher supplied in the constructor and reused on every call.
 */
package cc.newex.commons.spring.cloud.config.client;

import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.core.env.PropertySource;

public class ContextRefreshConfigServicePropertySourceChangeListener
        implements ConfigServicePropertySourceChangeListener {

    private final ContextRefresher contextRefresher;

    public ContextRefreshConfigServicePropertySourceChangeListener(ContextRefresher contextRefresher) {
        this.contextRefresher = contextRefresher;
    }

    /**
     * 刷新context
     */
    @Override
    public void onChange(PropertySource<?> propertySource) {
        // The given property source is ignored; every call reloads the environment and refreshes
        // refresh-scoped beans.
        this.contextRefresher.refresh();
    }
}
