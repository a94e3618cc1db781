/*
 * Records each service call that passes this interceptor as one string in the static list CALLS,
 * so a test can check which calls ran and in what order. preServiceCall and every postServiceCall
 * overload hand a phase label to record, which appends it with the target service's simple class
 * name and the method name. CALLS is never cleared here, so a test clears it before the call it
 * checks.
 */
package com.velvelia.jeaf.junit.rest;

import com.velvelia.jeaf.core.spi.ServiceCall;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Interceptor that the tests configure as JEAF security interceptor. It records the calls it sees.
 */
public class RecordingInterceptor implements ServiceChannelInterceptor {

    /**
     * Recorded calls, e.g. "pre DeprecatedRESTService.doSomething".
     */
    static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private static void record(String pPhase, ServiceCall pServiceCall) {
        // Example: the pre phase of DeprecatedRESTService.doSomething gives "pre
        // DeprecatedRESTService.doSomething".
        CALLS.add(pPhase + " " + pServiceCall.getTargetServiceClass().getSimpleName() + "."
                + pServiceCall.getTargetMethod().getName());
    }

    @Override
    public void preServiceCall(ServiceCall pServiceCall) {
        record("pre", pServiceCall);
    }

    @Override
    public void postServiceCall(ServiceCall pServiceCall, Object pResult) {
        record("post", pServiceCall);
    }

    /**
     * The failure overloads record only their phase label, not the exception or error itself.
     */
    @Override
    public void postServiceCall(ServiceCall pServiceCall, RuntimeException pRuntimeException) {
        record("runtime exception", pServiceCall);
    }

    @Override
    public void postServiceCall(ServiceCall pServiceCall, Error pError) {
        record("error", pServiceCall);
    }

    @Override
    public void postServiceCall(ServiceCall pServiceCall, ApplicationException pApplicationException) {
        record("application exception", pServiceCall);
    }

    @Override
    public void postServiceCall(ServiceCall pServiceCall, SystemException pSystemException) {
        record("system exception", pServiceCall);
    }
}
