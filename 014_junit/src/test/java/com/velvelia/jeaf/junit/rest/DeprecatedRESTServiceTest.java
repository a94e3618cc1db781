package com.velvelia.jeaf.junit.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.junit.rest.resource.DeprecatedRESTServiceResource;
import org.junit.jupiter.api.Test;

import java.util.List;

/**
 * DeprecatedRESTService as its REST resource reaches it through JEAF.
 */
@SuppressWarnings("deprecation")
class DeprecatedRESTServiceTest {

    /**
     * The resource's call runs through proxy, command and the component's (security) interceptor to the
     * implementation and answers 204.
     */
    @Test
    void doSomethingRunsThroughTheServiceChannel() {
        assertTrue(JEAF.getService(DeprecatedRESTService.class) instanceof DeprecatedRESTServiceProxy);

        RecordingInterceptor.CALLS.clear();
        assertEquals(204, new DeprecatedRESTServiceResource().doSomething().getStatus());
        assertEquals(List.of("pre DeprecatedRESTService.doSomething", "post DeprecatedRESTService.doSomething"),
                     RecordingInterceptor.CALLS);
    }
}
