/*
 * Wires ExampleTaskService to a scheduling component so that tasks can be scheduled against it.
 * One SchedulingComponent instance is shared by createComponent and by the single ServiceFactory.
 * That factory creates the implementation and a proxy bound to the component's transaction
 * behavior. A call on the proxy is wrapped in an ExecuteScheduledTaskCommand and passed to
 * executeCommand. The command then invokes the same method on the target service, and the
 * implementation only prints the scheduling info it receives.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.fwk.tools.scheduling.ExampleTaskService;
import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;

/**
 * Serves {@link ExampleTaskService} with a scheduling component, so the tasks of examples/Tasks.xml can be scheduled.
 * Executing a task prints its scheduling info.
 */
@ComponentFactory
public final class ExampleTaskComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
    /**
     * Held in a field so the component returned to the framework is the same object whose
     * transaction behavior every proxy uses.
     */
    private final ComponentImplementation component = new SchedulingComponent();

    @Override
    public ComponentImplementation createComponent( ) {
        return component;
    }

    @Override
    public Collection<ServiceFactory> getServiceFactories( ) {
        // A singleton collection, so the component offers exactly one service.
        return Collections.singleton(new ServiceFactory(component) {
            @Override
            public Class<? extends Service> getServiceInterfaceClass( ) {
                return ExampleTaskService.class;
            }

            @Override
            public ServiceImplementation createServiceInstance( ) {
                return new ExampleTaskServiceImpl();
            }

            @Override
            public ServiceProxy createServiceProxy( ) {
                // The proxy takes the component's transaction behavior, so commands run with the
                // component's transaction settings.
                return new ExampleTaskServiceProxy(component.getTransactionBehavior());
            }
        });
    }

    /** Proxy of the example service. */
    static final class ExampleTaskServiceProxy extends ServiceProxy implements ExampleTaskService {
        private static final long serialVersionUID = 1L;

        ExampleTaskServiceProxy( TransactionBehavior pTransactionBehavior ) {
            super(ExampleTaskService.class, pTransactionBehavior);
        }

        @Override
        public void executeScheduledTask( SchedulingInfo pSchedulingInfo ) {
            try {
                // The call is not run directly. The argument travels inside a serializable command
                // that executeCommand dispatches.
                executeCommand(new ExecuteScheduledTaskCommand(pSchedulingInfo));
            }
            catch (ApplicationException e) {
                // An ApplicationException is rethrown as a JEAFSystemException that keeps the
                // error code, the cause and the message parameters, so the caller sees the same
                // error.
                throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
            }
        }
    }

    /** Command of {@link ExampleTaskService#executeScheduledTask(SchedulingInfo)}. */
    static final class ExecuteScheduledTaskCommand extends Command {
        private static final long serialVersionUID = 1L;

        private final SchedulingInfo schedulingInfo;

        ExecuteScheduledTaskCommand( SchedulingInfo pSchedulingInfo ) {
            super(ExampleTaskService.class);
            schedulingInfo = pSchedulingInfo;
        }

        @Override
        public Serializable execute( Service pTargetService ) {
            ((ExampleTaskService) pTargetService).executeScheduledTask(schedulingInfo);
            // Returns null because the service method is void.
            return null;
        }

        @Override
        public Method getServiceMethod( ) {
            try {
                // Looked up by reflection on every call. A NoSuchMethodException would mean the
                // interface no longer has this signature, and it is turned into an unchecked
                // IllegalStateException.
                return ExampleTaskService.class.getMethod("executeScheduledTask", SchedulingInfo.class);
            }
            catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object[] getParameters( ) {
            // The array holds the arguments in the order of the method's parameters, here only the
            // scheduling info.
            return new Object[] { schedulingInfo };
        }
    }

    /** Implementation of the example service. */
    static final class ExampleTaskServiceImpl implements ExampleTaskService, ServiceImplementation {
        @Override
        public void executeScheduledTask( SchedulingInfo pSchedulingInfo ) {
            // Prints the scheduling info through its toString, which is the only visible effect of
            // running a task.
            System.out.println("Executed example task: " + pSchedulingInfo);
        }

        @Override
        public Class<? extends Service> getServiceType( ) {
            return ExampleTaskService.class;
        }

        @Override
        public HealthCheckResult check( CheckLevel pLevel ) {
            // Reports CHECK_OK at every check level, because the service holds no resources that
            // could fail.
            return HealthCheckResult.CHECK_OK;
        }
    }
}
