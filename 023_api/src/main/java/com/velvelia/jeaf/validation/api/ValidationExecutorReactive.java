package com.velvelia.jeaf.validation.api;

import reactor.core.publisher.Mono;

/**
 * Interface defines how validation features can be executed reactive or asynchronously.
 */
public interface ValidationExecutorReactive {

    /**
     * Method can be used to validate a request represented by a service method and it's corresponding parameters. The
     * intention of this method is to check if all parameters for a request are valid.
     * 
     * @param pService Service for which the request parameters should be validated.
     * @param pRequestParameters Request parameters that should be provided to the service.
     */
    public default Mono<Void> validateRequest(Class<?> pService, Object... pRequestParameters) {
        // Completes at once with no value and no error signal, so callers chaining on this Mono go
        // on as if all request parameters were valid.
        return Mono.empty();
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
    public default Mono<Void> validateResponse(Class<?> pService, Object pResponseObject) {
        // As for requests, finishing without an error signal means the response counts as valid.
        return Mono.empty();
    }
}
