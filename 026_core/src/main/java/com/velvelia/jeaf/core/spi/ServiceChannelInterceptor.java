package com.velvelia.jeaf.core.spi;

import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;

/**
 * Interface is implemented by interceptors that the service channel calls around every service call of a component.
 * An exception thrown by {@link #preServiceCall(ServiceCall)} stops the call. After the call exactly one
 * <code>postServiceCall</code> method is called: the most specific one for the result of the call.
 */
public interface ServiceChannelInterceptor {
    /**
     * Method is called before the service call is executed.
     * 
     * @param pServiceCall Service call that is about to be executed.
     */
    void preServiceCall( ServiceCall pServiceCall );

    /**
     * Method is called after the service call returned normally.
     * 
     * @param pServiceCall Executed service call.
     * @param pResult Result of the call. It may be null.
     */
    void postServiceCall( ServiceCall pServiceCall, Object pResult );

    /**
     * Method is called after the service call ended with a runtime exception that is no {@link SystemException}.
     * 
     * @param pServiceCall Executed service call.
     * @param pRuntimeException Exception that ended the call.
     */
    void postServiceCall( ServiceCall pServiceCall, RuntimeException pRuntimeException );

    /**
     * Method is called after the service call ended with an error.
     * 
     * @param pServiceCall Executed service call.
     * @param pError Error that ended the call.
     */
    void postServiceCall( ServiceCall pServiceCall, Error pError );

    /**
     * Method is called after the service call ended with an application exception.
     * 
     * @param pServiceCall Executed service call.
     * @param pApplicationException Exception that ended the call.
     */
    void postServiceCall( ServiceCall pServiceCall, ApplicationException pApplicationException );

    /**
     * Method is called after the service call ended with a system exception.
     * 
     * @param pServiceCall Executed service call.
     * @param pSystemException Exception that ended the call.
     */
    void postServiceCall( ServiceCall pServiceCall, SystemException pSystemException );
}
