package com.velvelia.jeaf.core.servicechannel.api;

import java.io.Serializable;
import java.lang.reflect.Method;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;

/**
 * Base class of all commands. A command represents the call of one service method with its parameters and is
 * executed by the service channel on the service implementation.
 */
public abstract class Command implements Serializable {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Service interface that is called by the command.
     */
    private final Class<? extends Service> serviceInterface;

    /**
     * Constructor creates a command for the passed service interface.
     * 
     * @param pServiceInterface Service interface that is called by the command.
     */
    protected Command( Class<? extends Service> pServiceInterface ) {
        serviceInterface = pServiceInterface;
    }

    /**
     * Method returns the service interface that is called by the command.
     * 
     * @return {@link Class} Called service interface.
     */
    public final Class<? extends Service> getServiceInterface( ) {
        return serviceInterface;
    }

    /**
     * Method executes the command on the passed service implementation.
     * 
     * @param pTargetService Service implementation on which the service method is called.
     * @return {@link Serializable} Result of the service method.
     * @throws ApplicationException Thrown by the service method.
     */
    public abstract Serializable execute( Service pTargetService ) throws ApplicationException;

    /**
     * Method returns the service method that is called by the command.
     * 
     * @return {@link Method} Called service method.
     */
    public abstract Method getServiceMethod( );

    /**
     * Method returns the parameters of the service call.
     * 
     * @return Object[] Parameters of the service call.
     */
    public abstract Object[] getParameters( );

    /**
     * Method returns a readable description of the called service method for tracing, e.g.
     * <code>SchedulerService.executeTask(ScheduledTask)</code>.
     * 
     * @return {@link String} Description of the called method.
     */
    protected final String getCalledServiceMethod( ) {
        Method lMethod = this.getServiceMethod();
        StringBuilder lBuilder = new StringBuilder();
        lBuilder.append(lMethod.getDeclaringClass().getSimpleName());
        lBuilder.append('.');
        lBuilder.append(lMethod.getName());
        lBuilder.append('(');
        Class<?>[] lParameterTypes = lMethod.getParameterTypes();
        for (int i = 0; i < lParameterTypes.length; i++) {
            if (i > 0) {
                lBuilder.append(", ");
            }
            lBuilder.append(lParameterTypes[i].getSimpleName());
        }
        lBuilder.append(')');
        return lBuilder.toString();
    }
}
