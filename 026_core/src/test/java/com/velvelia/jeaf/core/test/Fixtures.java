/*
 * Holds the test doubles that CoreRuntimeTest drives through the JEAF runtime, plus static state
 * they share with the tests. A TestService call goes from TestServiceProxy, built by
 * TestServiceFactory, into a CallCommand whose execute runs TestServiceImpl.call. Around that
 * call, RecordingInterceptor, which TestComponent takes from the security configuration, logs pre
 * and post entries. The implementation gets TestProvider injected and reads principal and
 * component from the JEAF context. Tests set applicationException and deny before a call, and read
 * LOG, initializations and cycles after it.
 */
package com.velvelia.jeaf.core.test;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import com.velvelia.jeaf.application.base.JEAFApplication;
import com.velvelia.jeaf.core.annotations.JEAFService;
import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.servicechannel.api.Trigger;
import com.velvelia.jeaf.core.servicechannel.base.SecurityConfiguration;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceCall;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.trace.Trace;

/**
 * Test service, its command, proxy, implementation, component and factories, a service provider, a trigger, an
 * interceptor, a JAAS login module and a JEAF application. The factories and the trigger are listed in
 * src/test/resources/META-INF/JEAF, the interceptor is configured in the pom, the login module in jeaf_jaas.config.
 */
final class Fixtures {
    /** Entries written by the interceptor and the implementation. */
    static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    /** Exception that the implementation throws for mode "app". */
    static volatile ApplicationException applicationException;

    /** Flag tells the interceptor to deny the call. */
    static volatile boolean deny;

    /** Number of initializations of the provider. */
    static volatile int initializations;

    /** Number of trigger cycles. */
    static volatile int cycles;

    /**
     * Holds only nested types and shared static state, so no instance is needed.
     */
    private Fixtures( ) {
    }

    /** Test service. */
    public interface TestService extends Service {
        /**
         * The mode selects the outcome in TestServiceImpl: "app", "runtime", "system" and "error"
         * throw, and any other mode returns a result string.
         */
        String call( String pMode ) throws ApplicationException;
    }

    /** Test service provider. */
    public interface TestProvider extends ServiceProvider {
        String getValue( );
    }

    /** Command for {@link TestService#call(String)}. */
    static final class CallCommand extends Command {
        private static final long serialVersionUID = 1L;

        private final String mode;

        CallCommand( String pMode ) {
            super(TestService.class);
            mode = pMode;
        }

        @Override
        public Serializable execute( Service pTargetService ) throws ApplicationException {
            // Performs the actual call on the service instance the runtime passes in; the cast
            // holds because the command was created for TestService.
            return ((TestService) pTargetService).call(mode);
        }

        @Override
        public Method getServiceMethod( ) {
            try {
                // Reflective lookup of call(String). It cannot fail while TestService declares
                // that method, so the checked exception is rethrown as IllegalStateException.
                return TestService.class.getMethod("call", String.class);
            }
            catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object[] getParameters( ) {
            // The order matches the parameters of call(String), which has just the mode.
            return new Object[] { mode };
        }
    }

    /** Proxy of the test service. */
    static final class TestServiceProxy extends ServiceProxy implements TestService {
        private static final long serialVersionUID = 1L;

        TestServiceProxy( TransactionBehavior pTransactionBehavior ) {
            // The transaction behavior comes from the component; TestComponent reports REQUIRED.
            super(TestService.class, pTransactionBehavior);
        }

        @Override
        public String call( String pMode ) throws ApplicationException {
            // Wraps the mode in a CallCommand and lets executeCommand run it; the result is cast
            // back because execute returns a Serializable.
            return (String) executeCommand(new CallCommand(pMode));
        }
    }

    /** Base of the implementation with an injected provider. */
    abstract static class TestServiceImplBase implements ServiceImplementation, TestService {
        /**
         * Filled by injection and read by TestServiceImpl through getProvider. The results
         * containing "provider" depend on this field being set even though it is declared in the
         * superclass.
         */
        @JEAFServiceProvider
        private TestProvider provider;

        TestProvider getProvider( ) {
            return provider;
        }
    }

    /** Implementation of the test service. */
    static final class TestServiceImpl extends TestServiceImplBase {
        @Override
        public String call( String pMode ) throws ApplicationException {
            // Logged before the switch, so the throwing modes also leave an "impl:" entry between
            // pre and post.
            LOG.add("impl:" + pMode);
            switch (pMode) {
                case "app":
                    // The test sets this beforehand; if it is still null, the throw statement
                    // raises a NullPointerException instead.
                    throw applicationException;
                case "runtime":
                    throw new IllegalStateException(pMode);
                case "system":
                    // The mode is the only message parameter, which the test reads as
                    // getMessageParameters()[0].
                    throw new JEAFSystemException(MessageConstants.TRIGGER_FAILED, pMode);
                case "error":
                    throw new AssertionError(pMode);
                default:
                    // Component and principal come from the current call's context; for mode "ok"
                    // the result is "ok:tester:provider:Test".
                    TestComponent lComponent = (TestComponent) JEAF.getContext().getCurrentComponent(TestComponent.class);
                    return pMode + ":" + JEAF.getContext().getServiceInvocationContext().getCurrentPrincipal().getName()
                        + ":" + getProvider().getValue() + ":" + lComponent.getName();
            }
        }

        @Override
        public Class<? extends Service> getServiceType( ) {
            return TestService.class;
        }

        @Override
        public HealthCheckResult check( CheckLevel pLevel ) {
            return null;
        }
    }

    /** Interceptor that records the calls; configured as security interceptor. */
    static final class RecordingInterceptor implements ServiceChannelInterceptor {
        @Override
        public void preServiceCall( ServiceCall pServiceCall ) {
            // For TestService.call this writes "pre:call." plus the TestService class name, which
            // is the PRE value the tests expect.
            LOG.add("pre:" + pServiceCall.getTargetMethod().getName() + "." + pServiceCall.getTargetServiceClass().getName());
            // Throwing here ends the call before the implementation and without any post hook, as
            // the deny test shows with a log of PRE only.
            if (deny == true) {
                throw new SecurityException("denied");
            }
        }

        @Override
        public void postServiceCall( ServiceCall pServiceCall, Object pResult ) {
            // There is one post hook per outcome, and each writes a fixed tag, so the log shows
            // which overload the runtime picked for a result or an exception type.
            LOG.add("post:result");
        }

        @Override
        public void postServiceCall( ServiceCall pServiceCall, RuntimeException pRuntimeException ) {
            LOG.add("post:runtime");
        }

        @Override
        public void postServiceCall( ServiceCall pServiceCall, Error pError ) {
            LOG.add("post:error");
        }

        @Override
        public void postServiceCall( ServiceCall pServiceCall, ApplicationException pApplicationException ) {
            LOG.add("post:application");
        }

        @Override
        public void postServiceCall( ServiceCall pServiceCall, SystemException pSystemException ) {
            LOG.add("post:system");
        }
    }

    /** Test component; its interceptors come from the security configuration. */
    static final class TestComponent implements ComponentImplementation {
        private static final ComponentID COMPONENT_ID = new ComponentID("Test", "com.velvelia.jeaf.core.test");

        private final Set<ServiceChannelInterceptor> interceptors = new HashSet<ServiceChannelInterceptor>();

        TestComponent( ) {
            SecurityConfiguration lConfiguration = SecurityConfiguration.getInstance();
            // The set stays empty when JEAF security is disabled, and then no pre or post entries
            // are written, so the log assertions need security enabled.
            if (lConfiguration.isJEAFSecurityEnabled() == true) {
                interceptors.add(lConfiguration.getSecurityInterceptor());
            }
        }

        @Override
        public ComponentID getComponentID( ) {
            return COMPONENT_ID;
        }

        @Override
        public String getName( ) {
            // This name is the last segment of every result string.
            return "Test";
        }

        @Override
        public String getDescription( ) {
            return "";
        }

        @Override
        public Trace getTrace( ) {
            return XFun.getTrace();
        }

        @Override
        public Collection<Class<? extends Service>> getProvidedServices( ) {
            return Collections.singleton(TestService.class);
        }

        @Override
        public Collection<Class<? extends Service>> getRequiredServices( ) {
            return Collections.emptyList();
        }

        @Override
        public TransactionBehavior getTransactionBehavior( ) {
            // TestServiceFactory passes this value to the proxy it creates.
            return TransactionBehavior.REQUIRED;
        }

        @Override
        public Layer getLayer( ) {
            return Layer.INTEGRATION_LAYER;
        }

        @Override
        public CommunicationProtocol getCommunicationProtocol( ) {
            return CommunicationProtocol.LOCAL_EJB;
        }

        @Override
        public boolean hasPersistenceUnit( ) {
            return false;
        }

        @Override
        public String getPersistenceUnitName( ) {
            // Never valid here, since hasPersistenceUnit returns false.
            throw new IllegalStateException();
        }

        @Override
        public boolean isJEAFSecurityUsed( ) {
            return true;
        }

        @Override
        public Set<ServiceChannelInterceptor> getServiceChannelInterceptors( ) {
            // Returns the set itself, filled once in the constructor.
            return interceptors;
        }
    }

    /** Factory of the test service. */
    static final class TestServiceFactory extends ServiceFactory {
        TestServiceFactory( ComponentImplementation pComponent ) {
            super(pComponent);
        }

        @Override
        public Class<? extends Service> getServiceInterfaceClass( ) {
            return TestService.class;
        }

        @Override
        public ServiceImplementation createServiceInstance( ) {
            // Returns a new implementation on every call.
            return new TestServiceImpl();
        }

        @Override
        public ServiceProxy createServiceProxy( ) {
            // Takes the transaction behavior from the component this factory was created with.
            return new TestServiceProxy(getComponent().getTransactionBehavior());
        }
    }

    /** Factory of the test component. */
    @com.velvelia.jeaf.core.annotations.ComponentFactory
    public static final class TestComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
        /**
         * Created once per factory instance, and the same object goes to the service factory, so
         * the component and its service share one interceptor set.
         */
        private final ComponentImplementation component = new TestComponent();

        @Override
        public ComponentImplementation createComponent( ) {
            return component;
        }

        @Override
        public Collection<ServiceFactory> getServiceFactories( ) {
            // TestService is the only service this component provides.
            return Collections.<ServiceFactory> singleton(new TestServiceFactory(component));
        }
    }

    /** Implementation of the test provider; counts its initializations. */
    static final class TestProviderImpl implements ServiceProviderImplementation, TestProvider {
        @Override
        public void initialize( ) {
            // CoreRuntimeTest expects this count to stay at 1 however often the provider is
            // requested.
            initializations++;
        }

        @Override
        public HealthCheckResult check( CheckLevel pLevel ) {
            return null;
        }

        @Override
        public String getValue( ) {
            return "provider";
        }
    }

    /** Factory of the test provider. */
    @com.velvelia.jeaf.core.annotations.ServiceProviderFactory
    public static final class TestProviderFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {
        @Override
        public ServiceProviderImplementation createServiceProviderImplementation( ) {
            // Returns a new implementation on each call, while the test checks that repeated
            // lookups hand out the same provider object.
            return new TestProviderImpl();
        }

        @Override
        public Class<? extends ServiceProvider> getServiceProviderInterface( ) {
            return TestProvider.class;
        }
    }

    /** Trigger that counts the cycles (not public, like the project's triggers). */
    static class CountingTrigger implements Trigger {
        @Override
        public void cycleCompleted( ) {
            // Each completed cycle adds one, so two runTriggerCycle calls add two.
            cycles++;
        }
    }

    /** JAAS login module that accepts user "tester" with password "secret". */
    public static final class TestLoginModule implements LoginModule {
        private Subject subject;

        private CallbackHandler callbackHandler;

        private String user;

        @Override
        public void initialize( Subject pSubject, CallbackHandler pCallbackHandler, Map<String, ?> pSharedState,
                Map<String, ?> pOptions ) {
            // Both are kept: the handler is used by login, and commit adds the principal to the
            // subject.
            subject = pSubject;
            callbackHandler = pCallbackHandler;
        }

        @Override
        public boolean login( ) throws LoginException {
            NameCallback lName = new NameCallback("User: ");
            PasswordCallback lPassword = new PasswordCallback("Password: ", false);
            try {
                // Both callbacks go to the handler in one call, name first, then password, which
                // matches the order of the console input lines.
                callbackHandler.handle(new Callback[] { lName, lPassword });
            }
            catch (IOException | UnsupportedCallbackException e) {
                // Handler failures become a LoginException carrying the exception's text.
                throw new LoginException(e.toString());
            }
            // Only the exact pair "tester" and "secret" passes. FailedLoginException is a
            // LoginException, which the application test expects for password "wrong".
            if ("tester".equals(lName.getName()) == false || "secret".equals(new String(lPassword.getPassword())) == false) {
                throw new FailedLoginException("wrong credentials");
            }
            // The name is kept only after a successful check, for use by commit.
            user = lName.getName();
            return true;
        }

        @Override
        public boolean commit( ) {
            // Adds a principal named after the checked user, with English locale; the
            // application's result shows this name as its second segment.
            subject.getPrincipals().add(new UserPrincipal(user, Locale.ENGLISH, false, false,
                Collections.<String> emptySet(), Collections.<String> emptySet(), null));
            return true;
        }

        @Override
        public boolean abort( ) {
            // abort and logout report success and do nothing else.
            return true;
        }

        @Override
        public boolean logout( ) {
            return true;
        }
    }

    /** JEAF application that records what it receives. */
    static final class TestApplication extends JEAFApplication {
        /**
         * Injected by the runtime; runApplication calls it with the mode option.
         */
        @JEAFService
        private TestService service;

        List<String> inputFiles;

        String outputDirectory;

        Map<String, String> options;

        String result;

        boolean usagePrinted;

        TestApplication( ) throws LoginException {
            // The constructor can throw LoginException, so a failed login already stops
            // construction.
            super(true);
        }

        @Override
        protected boolean hasFileInput( ) {
            return true;
        }

        @Override
        protected boolean hasFileOutput( ) {
            return true;
        }

        @Override
        protected void printUsage( ) {
            // Recorded so the test can tell that start reported usage for an invalid command line.
            usagePrinted = true;
        }

        @Override
        protected List<String> getSupportedExtensions( ) {
            // Only names with extension .xml are passed on as input files; e.g. a.xml, b.txt,
            // c.xml become a.xml, c.xml.
            return Collections.singletonList(".xml");
        }

        @Override
        protected void runApplication( List<String> pInputFileNames, String pOutputDirectoryName,
                Map<String, String> pOptions ) throws Exception {
            inputFiles = pInputFileNames;
            outputDirectory = pOutputDirectoryName;
            options = pOptions;
            // For mode "runtime" the implementation throws IllegalStateException, which leaves
            // this method and makes start return non-zero.
            result = service.call(pOptions.get("mode"));
        }
    }
}
