package com.velvelia.jeaf.validation.api;

/**
 * Interface defines how validation features can be accessed.
 */
public interface ValidationExecutor {

    /**
     * Method can be used to validate a request represented by a service method and it's corresponding parameters. The
     * intention of this method is to check if all parameters for a request are valid.
     * 
     * @param pService Service for which the request parameters should be validated.
     * @param pRequestParameters Request parameters that should be provided to the service.
     */
    public default void validateRequest(Class<?> pService, Object... pRequestParameters) {
        // Default implementation has not to do anything.
    }

    /**
     * Method can be used to validate a response object of a given request represented by a service method and an array
     * of request parameters. The intention of this method is to check if the response is valid and corresponds to the
     * request.
     * 
     * @param pService Service delivering the response object. Service method is not relevant for validation but guides
     * to the right response class.
     * @param pResponseObject Response object that should be validated.
     */
    public default void validateResponse(Class<?> pService, Object pResponseObject) {
        // Default implementation has not to do anything.
    }

    /**
     * Method can be used to validate a single Java object. The intention of this method is to check if the
     * corresponding object is a valid instance of a class as defined by the implementation class of the provided
     * object.
     * 
     * @param pObject Object that should be validated.
     */
    public default void validateObject(Object pObject) {
        // Default implementation has not to do anything.
    }
}
