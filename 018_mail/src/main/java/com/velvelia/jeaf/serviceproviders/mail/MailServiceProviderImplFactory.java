package com.velvelia.jeaf.serviceproviders.mail;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.mail.MailServiceProvider;

/**
 * Factory for the creation of implementation of the jeaf internal service provider for handling
 * emails.
 */
@ServiceProviderFactory
public final class MailServiceProviderImplFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

    /**
     * Default constructor.
     */
    public MailServiceProviderImplFactory( ) {
        // Nothing to do.
    }

    /**
     * Method creates the actual implementation of the mail service provider.
     * 
     * @return ServiceProviderImplementation New mail service provider implementation.
     */
    @Override
    public ServiceProviderImplementation createServiceProviderImplementation( ) {
        // Each call builds a new instance, and that instance looks up its component configuration
        // when it is constructed.
        return new MailServiceProviderImpl();
    }

    /**
     * Method returns the type of the interface which defines the service provider implemented by
     * this factory.
     * 
     * @return Class type of the interface that is defined by the service provider which is
     * implemented by the factory.
     */
    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface( ) {
        // Must stay in step with the object built in createServiceProviderImplementation, which
        // implements MailServiceProvider.
        return MailServiceProvider.class;
    }
}
