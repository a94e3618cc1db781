/*
 * Plugs a test service into the scheduling component so that scheduled runs and transaction
 * handling can be observed. createComponent returns one SchedulingComponent instance, and the
 * single service factory binds TestService to TestServiceImpl and to a proxy with REQUIRED
 * behavior. Each proxy call packs the method name and arguments into a TestCommand, which the
 * proxy's executeCommand runs against the service implementation by reflective lookup and
 * invocation. Every scheduled execution is appended to the static EXECUTIONS list, whose
 * copy-on-write design lets runs on other threads add while readers iterate over a snapshot. store
 * and count write and query ExecutionResultBO rows through the injected persistence provider.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionResultBO;
import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.persistence.Query;

/**
 * Test component offering {@link TestService}; its descriptor is the scheduling component's (persistence unit
 * JEAFComponentsPersistenceUnit, REQUIRED).
 */
@ComponentFactory
public final class TestComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
    /** Scheduling info whose execution fails. */
    public static final class FailingInfo extends SchedulingInfo {
        private static final long serialVersionUID = 1L;
    }

    /** Scheduling infos of all executions of scheduled tasks. */
    static final List<SchedulingInfo> EXECUTIONS = new CopyOnWriteArrayList<>();

    /**
     * Created once per factory and shared: createComponent returns it and the service factory is
     * built on it, so the service belongs to this same component instance.
     */
    private final ComponentImplementation component = new SchedulingComponent();

    @Override
    public ComponentImplementation createComponent( ) {
        return component;
    }

    @Override
    public Collection<ServiceFactory> getServiceFactories( ) {
        return Collections.singleton(new ServiceFactory(component) {
            @Override
            public Class<? extends Service> getServiceInterfaceClass( ) {
                return TestService.class;
            }

            @Override
            public ServiceImplementation createServiceInstance( ) {
                return new TestServiceImpl();
            }

            @Override
            public ServiceProxy createServiceProxy( ) {
                // Proxies made through this factory run with REQUIRED; proxies created inside
                // store for nested calls take whatever behavior the caller passes.
                return new TestServiceProxy(TransactionBehavior.REQUIRED);
            }
        });
    }

    /** Proxy whose calls run with the passed transaction behavior. */
    static final class TestServiceProxy extends ServiceProxy implements TestService {
        private static final long serialVersionUID = 1L;

        TestServiceProxy( TransactionBehavior pTransactionBehavior ) {
            super(TestService.class, pTransactionBehavior);
        }

        @Override
        public void executeScheduledTask( SchedulingInfo pSchedulingInfo ) {
            this.call("executeScheduledTask", pSchedulingInfo);
        }

        @Override
        public void store( String pMessage, String pNestedMessage, TransactionBehavior pNestedBehavior, boolean pFail ) {
            this.call("store", pMessage, pNestedMessage, pNestedBehavior, pFail);
        }

        @Override
        public int count( String pMessage ) {
            // execute returns the int result boxed as an Integer, so this cast and the unboxing on
            // return recover the count.
            return (Integer) this.call("count", pMessage);
        }

        /**
         * Turns a checked ApplicationException into the unchecked JEAFSystemException, keeping its
         * error code and message parameters, because the TestService methods declare no checked
         * exceptions.
         */
        private Object call( String pMethodName, Object... pParameters ) {
            try {
                return executeCommand(new TestCommand(pMethodName, pParameters));
            }
            catch (ApplicationException e) {
                throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
            }
        }
    }

    /** Command that calls a method of {@link TestService} by its name. */
    static final class TestCommand extends Command {
        private static final long serialVersionUID = 1L;

        private final String methodName;

        private final Object[] parameters;

        TestCommand( String pMethodName, Object[] pParameters ) {
            super(TestService.class);
            methodName = pMethodName;
            parameters = pParameters;
        }

        @Override
        public Serializable execute( Service pTargetService ) {
            try {
                // For void methods invoke returns null, which becomes the command result; the int
                // returned by count arrives boxed as an Integer, which is Serializable.
                return (Serializable) this.getServiceMethod().invoke(pTargetService, parameters);
            }
            catch (InvocationTargetException e) {
                // Rethrows the exception the service method itself threw, such as the
                // IllegalStateException of a failing run, instead of the reflection wrapper, so
                // the proxy's caller sees the original exception type.
                throw (RuntimeException) e.getCause();
            }
            catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Method getServiceMethod( ) {
            // Returns the first public method whose name matches, so argument types play no part
            // in the lookup; an unknown name ends in an IllegalStateException carrying that name.
            for (Method lMethod : TestService.class.getMethods()) {
                if (lMethod.getName().equals(methodName)) {
                    return lMethod;
                }
            }
            throw new IllegalStateException(methodName);
        }

        @Override
        public Object[] getParameters( ) {
            return parameters;
        }
    }

    /** Implementation of the test service. */
    static final class TestServiceImpl implements TestService, ServiceImplementation {
        @JEAFServiceProvider
        private PersistenceServiceProvider persistenceServiceProvider;

        @Override
        public void executeScheduledTask( SchedulingInfo pSchedulingInfo ) {
            // Recorded before the failure check, so EXECUTIONS also lists failing runs; a
            // FailingInfo run then ends with an IllegalStateException.
            EXECUTIONS.add(pSchedulingInfo);
            if (pSchedulingInfo instanceof FailingInfo) {
                throw new IllegalStateException("Run failed");
            }
        }

        @Override
        public void store( String pMessage, String pNestedMessage, TransactionBehavior pNestedBehavior, boolean pFail ) {
            // The row is written before the nested call and before the optional failure, so
            // whether it survives depends on the transaction it was written in.
            persistenceServiceProvider.createPersistentObject(ExecutionResultBO.class).setErrorMessage(pMessage);
            if (pNestedMessage != null) {
                // Goes through a new proxy so the nested store runs under pNestedBehavior; its
                // null nested message stops the chain after one level and false keeps it from
                // failing. Example: store("outer", "inner", REQUIRED, true) writes "outer", then
                // "inner" through the nested proxy, then throws.
                new TestServiceProxy(pNestedBehavior).store(pNestedMessage, null, null, false);
            }
            // Failing only after both rows were written lets a caller use count for each message
            // afterwards to see which writes survived the exception.
            if (pFail) {
                throw new IllegalStateException("Store failed");
            }
        }

        @Override
        public int count( String pMessage ) {
            // Loads every matching row and returns the list size; the message is bound as the
            // named parameter m rather than concatenated into the query text.
            Query lQuery = persistenceServiceProvider
                .createJPAQLQuery("SELECT r FROM " + ExecutionResultBO.class.getName() + " r WHERE r.errorMessage = :m");
            lQuery.setParameter("m", pMessage);
            return persistenceServiceProvider.executeQuery(lQuery, ExecutionResultBO.class).size();
        }

        @Override
        public Class<? extends Service> getServiceType( ) {
            return TestService.class;
        }

        @Override
        public HealthCheckResult check( CheckLevel pLevel ) {
            // Reports OK at every check level without inspecting any state.
            return HealthCheckResult.CHECK_OK;
        }
    }
}
