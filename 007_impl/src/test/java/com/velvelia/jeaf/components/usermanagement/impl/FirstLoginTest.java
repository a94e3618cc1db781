package com.velvelia.jeaf.components.usermanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Tests the first login on a new database through the login module alone, before anything else of JEAF is used
 * (surefire execution "first-login-test", a JVM of its own).
 */
public class FirstLoginTest {
    @Test
    void testFirstLogin( ) throws Exception {
        assertEquals("admin", SecurityTestData.getUserPrincipal(SecurityTestData.login("admin", "admin")).getName());
    }
}
