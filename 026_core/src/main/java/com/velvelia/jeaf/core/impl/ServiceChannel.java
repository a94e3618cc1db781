package com.velvelia.jeaf.core.impl;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.impl.persistence.Transactions;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceCall;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;

/**
 * Class executes the commands of the service proxies: it sets up the invocation context, calls the interceptors of
 * the component and runs the command on the service implementation within its transaction.
 */
public final class ServiceChannel {
    /**
     * Contexts of the service calls that the current thread executes; the innermost call is first.
     */
    private static final ThreadLocal<Deque<InvocationContext>> CONTEXTS = ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * Private constructor to hide default constructor.
     */
    private ServiceChannel( ) {
    }

    /**
     * Method executes the passed command on the implementation of the passed service.
     * 
     * @param pServiceInterface Called service interface.
     * @param pTransactionBehavior Transaction behavior of the call.
     * @param pCommand Command that is executed.
     * @return Object Result of the command.
     * @throws ApplicationException Thrown by the service method; it is passed on unchanged.
     */
    public static Object executeCommand( Class<? extends Service> pServiceInterface,
            TransactionBehavior pTransactionBehavior, Command pCommand ) throws ApplicationException {
        ServiceFactory lServiceFactory = Runtime.getServiceFactory(pServiceInterface);
        ComponentImplementation lComponent = lServiceFactory.getComponent();
        Service lService = (Service) Runtime.getServiceInstance(lServiceFactory);

        Deque<InvocationContext> lContexts = CONTEXTS.get();
        lContexts.push(new InvocationContext(PrincipalHolder.getCurrentPrincipal(), lComponent));
        try {
            ServiceCall lServiceCall = new ServiceCallImpl(pCommand.getServiceMethod(), pServiceInterface);
            Set<ServiceChannelInterceptor> lInterceptors = lComponent.getServiceChannelInterceptors();
            for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                lInterceptor.preServiceCall(lServiceCall);
            }
            String lPersistenceUnitName = null;
            if (lComponent.hasPersistenceUnit() == true) {
                lPersistenceUnitName = lComponent.getPersistenceUnitName();
            }

            Object lResult;
            try {
                lResult = Transactions.execute(lPersistenceUnitName, pTransactionBehavior,
                    () -> pCommand.execute(lService));
            }
            catch (ApplicationException e) {
                for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                    lInterceptor.postServiceCall(lServiceCall, e);
                }
                throw e;
            }
            catch (SystemException e) {
                for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                    lInterceptor.postServiceCall(lServiceCall, e);
                }
                throw e;
            }
            catch (RuntimeException e) {
                for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                    lInterceptor.postServiceCall(lServiceCall, e);
                }
                throw e;
            }
            catch (Error e) {
                for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                    lInterceptor.postServiceCall(lServiceCall, e);
                }
                throw e;
            }
            for (ServiceChannelInterceptor lInterceptor : lInterceptors) {
                lInterceptor.postServiceCall(lServiceCall, lResult);
            }
            return lResult;
        }
        finally {
            lContexts.pop();
        }
    }

    /**
     * Method returns the context of the innermost service call that the current thread executes.
     * 
     * @return {@link InvocationContext} Context of the current call or null outside of a service call.
     */
    static InvocationContext getCurrentContext( ) {
        return CONTEXTS.get().peek();
    }

    /**
     * Class describes a service call for the interceptors.
     */
    private static final class ServiceCallImpl implements ServiceCall {
        /**
         * Called service method.
         */
        private final Method targetMethod;

        /**
         * Called service interface.
         */
        private final Class<?> targetServiceClass;

        /**
         * Constructor creates a service call.
         * 
         * @param pTargetMethod Called service method.
         * @param pTargetServiceClass Called service interface.
         */
        ServiceCallImpl( Method pTargetMethod, Class<?> pTargetServiceClass ) {
            targetMethod = pTargetMethod;
            targetServiceClass = pTargetServiceClass;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Method getTargetMethod( ) {
            return targetMethod;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Class<?> getTargetServiceClass( ) {
            return targetServiceClass;
        }
    }
}
