package com.velvelia.jeaf.application.base;

import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.URIParameter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import com.sun.security.auth.callback.TextCallbackHandler;
import com.velvelia.jeaf.core.annotations.JEAFService;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.xfun.api.XFun;

/**
 * Base class of command line applications that use JEAF. The constructor may log in the user through JAAS;
 * {@link #start(String[])} parses the command line, injects the services and runs the application.
 * <p>
 * The login uses the entry <code>JEAF</code> of the JAAS configuration that the JVM is configured with (system
 * property <code>java.security.auth.login.config</code>) or, if none is set, of the resource
 * <code>jeaf_jaas.config</code> on the classpath. User and password are asked on the console.
 * <p>
 * Command line: <code>-key=value</code> arguments are options; the other arguments are input files, of which
 * those with a supported extension are kept. If the application has file output, the last of them is the output
 * directory.
 */
public abstract class JEAFApplication {
    /**
     * Name of the JAAS login configuration entry.
     */
    private static final String LOGIN_CONFIGURATION_ENTRY = "JEAF";

    /**
     * System property that names the JAAS configuration of the JVM.
     */
    private static final String LOGIN_CONFIG_PROPERTY = "java.security.auth.login.config";

    /**
     * Resource with the JAAS configuration that is used if the JVM has none.
     */
    private static final String LOGIN_CONFIG_RESOURCE = "jeaf_jaas.config";

    /**
     * Exit code if the application ran successfully.
     */
    private static final int EXIT_SUCCESS = 0;

    /**
     * Exit code if the application failed.
     */
    private static final int EXIT_FAILURE = 1;

    /**
     * Exit code if the command line is invalid.
     */
    private static final int EXIT_USAGE = 2;

    /**
     * Constructor creates the application and logs in the user if requested. The {@link UserPrincipal} of the
     * logged-in subject becomes the current principal.
     * 
     * @param pLogin Flag tells if the user has to log in.
     * @throws LoginException Thrown if the login fails.
     */
    protected JEAFApplication( boolean pLogin ) throws LoginException {
        if (pLogin == true) {
            // The components are started first: the login reads accounts that a component may create on its start.
            com.velvelia.jeaf.core.impl.Runtime.getComponents();
            LoginContext lLoginContext = createLoginContext();
            lLoginContext.login();
            Set<UserPrincipal> lPrincipals = lLoginContext.getSubject().getPrincipals(UserPrincipal.class);
            if (lPrincipals.isEmpty() == false) {
                PrincipalHolder.setCurrentPrincipal(lPrincipals.iterator().next());
            }
        }
    }

    /**
     * Method creates the login context for the JEAF login entry.
     * 
     * @return {@link LoginContext} Login context.
     * @throws LoginException Thrown if the login context cannot be created.
     */
    private static LoginContext createLoginContext( ) throws LoginException {
        CallbackHandler lCallbackHandler = new TextCallbackHandler();
        LoginContext lLoginContext = null;
        if (System.getProperty(LOGIN_CONFIG_PROPERTY) == null) {
            ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
            if (lClassLoader == null) {
                lClassLoader = JEAFApplication.class.getClassLoader();
            }
            URL lResource = lClassLoader.getResource(LOGIN_CONFIG_RESOURCE);
            if (lResource != null) {
                try {
                    Configuration lConfiguration =
                        Configuration.getInstance("JavaLoginConfig", new URIParameter(lResource.toURI()));
                    lLoginContext = new LoginContext(LOGIN_CONFIGURATION_ENTRY, null, lCallbackHandler, lConfiguration);
                }
                catch (NoSuchAlgorithmException | URISyntaxException e) {
                    LoginException lLoginException = new LoginException(e.getMessage());
                    lLoginException.initCause(e);
                    throw lLoginException;
                }
            }
        }
        if (lLoginContext == null) {
            lLoginContext = new LoginContext(LOGIN_CONFIGURATION_ENTRY, lCallbackHandler);
        }
        return lLoginContext;
    }

    /**
     * Method starts the application: it parses the command line, injects the fields annotated with
     * {@link JEAFService} and runs the application.
     * 
     * @param pArguments Command line arguments.
     * @return int Exit code: 0 on success, 1 if the application failed, 2 if the command line is invalid.
     */
    public final int start( String[] pArguments ) {
        List<String> lFileNames = new ArrayList<String>();
        Map<String, String> lOptions = new HashMap<String, String>();
        boolean lValid = true;
        for (String lArgument : pArguments) {
            if (lArgument.startsWith("-")) {
                int lSeparator = lArgument.indexOf('=');
                if (lSeparator > 1) {
                    lOptions.put(lArgument.substring(1, lSeparator), lArgument.substring(lSeparator + 1));
                }
                else {
                    lValid = false;
                }
            }
            else {
                lFileNames.add(lArgument);
            }
        }
        String lOutputDirectoryName = null;
        if (this.hasFileOutput() == true) {
            if (lFileNames.isEmpty() == false) {
                lOutputDirectoryName = lFileNames.remove(lFileNames.size() - 1);
            }
            else {
                lValid = false;
            }
        }
        List<String> lInputFileNames = new ArrayList<String>();
        if (this.hasFileInput() == true) {
            List<String> lExtensions = this.getSupportedExtensions();
            for (String lFileName : lFileNames) {
                for (String lExtension : lExtensions) {
                    if (lFileName.endsWith(lExtension)) {
                        lInputFileNames.add(lFileName);
                        break;
                    }
                }
            }
            if (lInputFileNames.isEmpty() == true) {
                lValid = false;
            }
        }

        int lExitCode;
        if (lValid == true) {
            try {
                this.injectServices();
                this.runApplication(lInputFileNames, lOutputDirectoryName, lOptions);
                lExitCode = EXIT_SUCCESS;
            }
            catch (Exception e) {
                XFun.getTrace().error("Application " + this.getClass().getName() + " failed.", e);
                lExitCode = EXIT_FAILURE;
            }
        }
        else {
            this.printUsage();
            lExitCode = EXIT_USAGE;
        }
        return lExitCode;
    }

    /**
     * Method injects the services into all fields of the application that are annotated with {@link JEAFService}.
     * 
     * @throws IllegalAccessException Thrown if a field cannot be set.
     */
    private void injectServices( ) throws IllegalAccessException {
        for (Class<?> lClass = this.getClass(); lClass != JEAFApplication.class; lClass = lClass.getSuperclass()) {
            for (Field lField : lClass.getDeclaredFields()) {
                if (lField.isAnnotationPresent(JEAFService.class)) {
                    lField.setAccessible(true);
                    lField.set(this, JEAF.getService(lField.getType().asSubclass(Service.class)));
                }
            }
        }
    }

    /**
     * Method tells if the application reads input files.
     * 
     * @return boolean true if at least one input file is required.
     */
    protected abstract boolean hasFileInput( );

    /**
     * Method tells if the application writes files into an output directory.
     * 
     * @return boolean true if an output directory is required.
     */
    protected abstract boolean hasFileOutput( );

    /**
     * Method prints how the application is used. It is called if the command line is invalid.
     */
    protected abstract void printUsage( );

    /**
     * Method returns the extensions of the input files that the application reads, e.g. ".xml".
     * 
     * @return {@link List} Supported extensions.
     */
    protected abstract List<String> getSupportedExtensions( );

    /**
     * Method runs the application.
     * 
     * @param pInputFileNames Names of the input files.
     * @param pOutputDirectoryName Name of the output directory or null if the application has no file output.
     * @param pOptions Options from the command line.
     * @throws Exception Thrown if the application fails.
     */
    protected abstract void runApplication( List<String> pInputFileNames, String pOutputDirectoryName,
            Map<String, String> pOptions ) throws Exception;
}
