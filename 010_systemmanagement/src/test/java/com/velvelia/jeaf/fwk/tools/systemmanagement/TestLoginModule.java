package com.velvelia.jeaf.fwk.tools.systemmanagement;

import com.velvelia.jeaf.core.api.jaas.UserPrincipal;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/** JAAS login module of the tests (test_jaas.config): it accepts user "tester" with password "secret". */
public final class TestLoginModule implements LoginModule {
    private Subject subject;

    private CallbackHandler callbackHandler;

    @Override
    public void initialize( Subject pSubject, CallbackHandler pCallbackHandler, Map<String, ?> pSharedState,
        Map<String, ?> pOptions ) {
        subject = pSubject;
        callbackHandler = pCallbackHandler;
    }

    @Override
    public boolean login( ) throws LoginException {
        NameCallback lName = new NameCallback("User: ");
        PasswordCallback lPassword = new PasswordCallback("Password: ", false);
        try {
            callbackHandler.handle(new Callback[] { lName, lPassword });
        }
        catch (IOException | UnsupportedCallbackException e) {
            throw new LoginException(e.toString());
        }
        if ("tester".equals(lName.getName()) == false || "secret".equals(new String(lPassword.getPassword())) == false) {
            throw new FailedLoginException("wrong credentials");
        }
        return true;
    }

    @Override
    public boolean commit( ) {
        subject.getPrincipals().add(new UserPrincipal("tester", Locale.ENGLISH, false, false,
            Collections.<String> emptySet(), Collections.<String> emptySet(), null));
        return true;
    }

    @Override
    public boolean abort( ) {
        return true;
    }

    @Override
    public boolean logout( ) {
        return true;
    }
}
