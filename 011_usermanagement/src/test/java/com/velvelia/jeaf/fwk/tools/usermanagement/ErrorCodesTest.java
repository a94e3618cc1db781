/*
 * Checks that an error code constant carries its numeric code, and that the message repository
 * puts the role name into the matching message text.
 */
package com.velvelia.jeaf.fwk.tools.usermanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.xfun.api.XFun;

class ErrorCodesTest {
    @Test
    void errorCodesResolveFromMessageResource() {
        assertEquals(906, ErrorCodes.UNABLE_TO_PARSE_DATE_STRING.getCode());
        assertEquals("Role definition Admin does not exist.",
            XFun.getMessageRepository().getMessage(ErrorCodes.ROLEDEFINITION_DOES_NOT_EXIST, "Admin"));
    }
}
