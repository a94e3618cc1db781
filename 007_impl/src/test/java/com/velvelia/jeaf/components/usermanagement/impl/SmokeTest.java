package com.velvelia.jeaf.components.usermanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;

import org.junit.jupiter.api.Test;

class SmokeTest {
    @Test
    void smoke( ) {
        PrincipalHolder.setCurrentPrincipal(( ) -> "admin");
        UserManagementService lService = JEAF.getService(UserManagementService.class);
        assertEquals("Unknown", lService.getAllCountries().get(0).getName());
        assertEquals("admin", lService.getCurrentUserAccount(new UserAccountLoadStrategy(true, true, true, true)).getLoginName());
    }
}
