/*
 * Deprecated service provider contract that offers one operation with no arguments and no result.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.api.ServiceProvider;

@Deprecated
public interface DeprecatedServiceProvider extends ServiceProvider
{
   public void doSomething();
}
