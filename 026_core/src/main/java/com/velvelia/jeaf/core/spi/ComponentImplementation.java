package com.velvelia.jeaf.core.spi;

import java.util.Collection;
import java.util.Set;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;

/**
 * Interface is implemented by all components. It describes the services, the transaction behavior, the persistence
 * unit and the interceptors of a component.
 */
public interface ComponentImplementation extends Component {
    /**
     * Method returns the services that are provided by the component.
     * 
     * @return {@link Collection} Provided service interfaces.
     */
    Collection<Class<? extends Service>> getProvidedServices();

    /**
     * Method returns the services that are required by the component.
     * 
     * @return {@link Collection} Required service interfaces.
     */
    Collection<Class<? extends Service>> getRequiredServices();

    /**
     * Method returns the transaction behavior of the component.
     * 
     * @return {@link TransactionBehavior} Transaction behavior of the component's services.
     */
    TransactionBehavior getTransactionBehavior();

    /**
     * Method returns the layer to which the component belongs.
     * 
     * @return {@link Layer} Layer of the component.
     */
    Layer getLayer();

    /**
     * Method returns the protocol through which the component is called.
     * 
     * @return {@link CommunicationProtocol} Protocol of the component.
     */
    CommunicationProtocol getCommunicationProtocol();

    /**
     * Method tells if the component uses a persistence unit.
     * 
     * @return boolean true if the component uses a persistence unit, otherwise false.
     */
    boolean hasPersistenceUnit();

    /**
     * Method returns the name of the persistence unit of the component.
     * 
     * @return {@link String} Name of the persistence unit.
     */
    String getPersistenceUnitName();

    /**
     * Method tells if the component uses JEAF's security mechanisms.
     * 
     * @return boolean true if JEAF security is used, otherwise false.
     */
    boolean isJEAFSecurityUsed();

    /**
     * Method returns the interceptors that are called around every service call of the component.
     * 
     * @return {@link Set} Interceptors of the component.
     */
    Set<ServiceChannelInterceptor> getServiceChannelInterceptors();
}
