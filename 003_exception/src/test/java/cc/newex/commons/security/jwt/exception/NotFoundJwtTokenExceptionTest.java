/*
 * Checks that NotFoundJwtTokenException is an AccessDeniedException and keeps its message.
 */
package cc.newex.commons.security.jwt.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.security.access.AccessDeniedException;

class NotFoundJwtTokenExceptionTest {

    @Test
    void missingTokenIsAccessDenied() {
        // assertThrows accepts subtypes, so this passes only because the thrown exception can be
        // caught as an AccessDeniedException.
        final AccessDeniedException denied = assertThrows(AccessDeniedException.class, () -> {
            throw new NotFoundJwtTokenException("no jwt");
        });
        assertEquals("no jwt", denied.getMessage());
    }
}
