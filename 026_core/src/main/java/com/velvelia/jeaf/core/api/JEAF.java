package com.velvelia.jeaf.core.api;

import com.velvelia.jeaf.core.impl.AppContextImpl;
import com.velvelia.jeaf.core.impl.Runtime;

/**
 * Class is the entry point to JEAF. The JEAF runtime starts on first use.
 */
public final class JEAF {
    /**
     * Private constructor to hide default constructor.
     */
    private JEAF( ) {
    }

    /**
     * Method returns the passed service.
     * 
     * @param pServiceInterface Service interface.
     * @return T Proxy of the service, which implements the service interface.
     */
    public static <T extends Service> T getService( Class<T> pServiceInterface ) {
        return Runtime.getService(pServiceInterface);
    }

    /**
     * Method returns the service provider of the passed interface. There is one initialized instance per interface.
     * 
     * @param pServiceProviderInterface Service provider interface.
     * @return T Service provider.
     */
    public static <T extends ServiceProvider> T getServiceProvider( Class<T> pServiceProviderInterface ) {
        return Runtime.getServiceProvider(pServiceProviderInterface);
    }

    /**
     * Method returns the runtime context of the calling thread.
     * 
     * @return {@link AppContext} Runtime context.
     */
    public static AppContext getContext( ) {
        return AppContextImpl.getInstance();
    }
}
