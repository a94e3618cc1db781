package com.velvelia.jeaf.core.spi;

import java.lang.reflect.Method;

/**
 * Interface describes a service call that passes the service channel. It is handed to the
 * {@link ServiceChannelInterceptor interceptors} of the called component.
 */
public interface ServiceCall {
    /**
     * Method returns the called service method.
     * 
     * @return {@link Method} Method of the service interface that is called.
     */
    Method getTargetMethod();

    /**
     * Method returns the called service interface (never the implementation class).
     * 
     * @return {@link Class} Service interface that is called.
     */
    Class<?> getTargetServiceClass();
}
