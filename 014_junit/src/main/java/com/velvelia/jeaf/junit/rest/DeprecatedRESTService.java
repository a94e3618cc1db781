package com.velvelia.jeaf.junit.rest;

import com.velvelia.jeaf.core.api.Service;

/**
 * Deprecated test service that is called through the REST resource
 * {@link com.velvelia.jeaf.junit.rest.resource.DeprecatedRESTServiceResource}.
 */
@Deprecated
public interface DeprecatedRESTService extends Service {
    /**
     * Method does something without any result.
     */
    void doSomething();
}
