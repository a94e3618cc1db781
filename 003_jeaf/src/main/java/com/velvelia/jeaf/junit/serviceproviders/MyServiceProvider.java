package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.api.ServiceProvider;

public interface MyServiceProvider extends ServiceProvider
{
   boolean doSomething();

   @Deprecated
   void doSomethingDeprecated();

   /**
    * A deprecated overload of doSomething(); its second parameter carries its own deprecation
    * mark.
    */
   @Deprecated
   String doSomething(int param, @Deprecated int paramAgain);

   /**
    * Method returns the configured value of property "myProperty".
    *
    * @return String Value of the property or null if it is not configured.
    */
   String getMyProperty();

   /**
    * Method returns the configured value of property "deprecated".
    *
    * @return boolean Value of the property.
    */
   @Deprecated
   boolean isDeprecated();
}
