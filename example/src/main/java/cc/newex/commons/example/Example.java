/*
 * Runs independent demos from top to bottom; only the last one starts a Spring context, which
 * reads a temporary properties file, then the file is rewritten and refreshed through the change
 * listener before being deleted.
 */
package cc.newex.commons.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.security.access.AccessDeniedException;

import cc.newex.commons.dictionary.consts.IpRateLimitConsts;
import cc.newex.commons.lang.json.NullValueFilter;
import cc.newex.commons.lang.util.HmacUtil;
import cc.newex.commons.lang.util.Pair;
import cc.newex.commons.security.jwt.exception.NotFoundJwtTokenException;
import cc.newex.commons.spring.cloud.config.client.ContextRefreshConfigServicePropertySourceChangeListener;

import com.alibaba.fastjson.JSON;

/**
 * Uses each part of the library once and prints what it gives.
 */
@EnableAutoConfiguration
public class Example {

    public static void main(final String[] args) throws Exception {
        // The prefix is joined straight to the IP, with no separator added here.
        System.out.println("rate-limit key: " + IpRateLimitConsts.IP_RATE_LIMIT_PREFIX + "127.0.0.1");
        System.out.println("rate-limit info: " + IpRateLimitConsts.IP_RATE_LIMIT_INFO);
        // Order lives in a cc.newex package, so by the rules NullValueFilterTest checks, this
        // prints {"amount":"0","fills":[],"side":{}}.
        System.out.println("null-filled bean: " + JSON.toJSONString(new Order(), new NullValueFilter()));

        final Map<String, String> params = new HashMap<>(Map.of("symbol", "eth_btc", "amount", "2", "secret_key", "K3y"));
        // By the rules HmacUtilTest checks, this is the MD5 of
        // amount=2&symbol=eth_btc&secret_key=K3y: the keys are sorted, then the secret is added
        // last.
        System.out.println("sign: " + HmacUtil.buildSign(params));
        params.put("secret_key", " ");
        // A blank secret_key makes buildSign return an empty string, so the quotes print as ''.
        System.out.println("sign with a blank secret_key: '" + HmacUtil.buildSign(params) + "'");
        System.out.println("uuid: " + HmacUtil.createUUID());

        final Pair pair = new Pair("k", "v");
        // Prints true, then false, because equality needs both the key and the value to match.
        System.out.println("pairs (k,v)=(k,v): " + pair.equals(new Pair("k", "v")) + ", (k,v)=(k,w): " + pair.equals(new Pair("k", "w")));

        // Catching the parent type shows that this exception counts as an access denial.
        try {
            throw new NotFoundJwtTokenException("request has no JWT");
        } catch (final AccessDeniedException e) {
            System.out.println("access denied: " + e.getMessage());
        }

        final Path file = Files.createTempFile("example", ".properties");
        Files.writeString(file, "greeting=hello\n");
        // Non-web mode avoids starting a server, and the banner setting and warn log level keep
        // the printed lines readable.
        try (ConfigurableApplicationContext context = SpringApplication.run(Example.class, "--spring.main.web-application-type=none",
                "--spring.main.banner-mode=off", "--logging.level.root=warn", "--spring.config.import=file:" + file)) {
            System.out.println("greeting before refresh: " + context.getEnvironment().getProperty("greeting"));
            // The file is rewritten before onChange because the refresh reloads values from the
            // imported file, not from the empty property source passed in.
            Files.writeString(file, "greeting=bye\n");
            new ContextRefreshConfigServicePropertySourceChangeListener(context.getBean(ContextRefresher.class))
                    .onChange(new MapPropertySource("change", Map.of()));
            System.out.println("greeting after refresh: " + context.getEnvironment().getProperty("greeting"));
        } finally {
            // Runs even if the context fails to start, so the temp file is always removed.
            Files.delete(file);
        }
    }

    /** An order whose properties are all null. */
    public static class Order {
        public Integer getAmount() { return null; }
        public List<String> getFills() { return null; }
        public String getSide() { return null; }
    }
}
