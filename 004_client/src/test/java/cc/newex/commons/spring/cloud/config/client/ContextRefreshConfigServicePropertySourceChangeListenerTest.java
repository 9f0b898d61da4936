/*
 * Starts a non-web Spring Boot context that imports a temporary properties file, rewrites the
 * file, then calls the listener's onChange and checks that the environment was reloaded from disk,
 * with the removed key gone.
 */
package cc.newex.commons.spring.cloud.config.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * The test class is the source passed to SpringApplication.run, so auto-configuration supplies the
 * ContextRefresher bean looked up below.
 */
@EnableAutoConfiguration
class ContextRefreshConfigServicePropertySourceChangeListenerTest {

    @Test
    void onChangeReloadsConfiguration(@TempDir final Path dir) throws Exception {
        final Path file = dir.resolve("app.properties");
        Files.writeString(file, "greeting=hello\nold=1\n");
        try (ConfigurableApplicationContext context = SpringApplication.run(getClass(),
                "--spring.main.web-application-type=none", "--spring.config.import=file:" + file)) {
            // The file must change before onChange; the empty MapPropertySource carries no values,
            // so the new ones can only come from rereading the file.
            Files.writeString(file, "greeting=bye\n");
            new ContextRefreshConfigServicePropertySourceChangeListener(context.getBean(ContextRefresher.class))
                    .onChange(new MapPropertySource("changed", Map.of()));
            assertEquals("bye", context.getEnvironment().getProperty("greeting"));
            assertNull(context.getEnvironment().getProperty("old"));
        }
    }
}
