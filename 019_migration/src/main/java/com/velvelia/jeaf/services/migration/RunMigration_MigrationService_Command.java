/*
 * Wraps a call to MigrationService.runMigration as a serializable command object. The no-argument
 * constructor fixes the target interface and an empty parameter array. execute casts the given
 * service, traces entry, calls runMigration, traces the return with the elapsed milliseconds and
 * hands back the result. The reflective Method is looked up once per class load and shared by all
 * instances.
 */
package com.velvelia.jeaf.services.migration;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

final class RunMigration_MigrationService_Command extends Command {
   private static final long serialVersionUID = 1L;
   /**
    * Divisor that turns System.nanoTime differences into whole milliseconds; for example,
    * 2,500,000 ns elapsed is reported as 2.
    */
   private static final int MILLISECONDS = 1000000;

   // Information about the method to that we delegate.
   private static final Method SERVICE_METHOD;

   // Parameters of the service call (none).
   private final Object[] parameters;

   static {
      // Initialize method information.
      try {
         // Resolved once when the class initialises; if runMigration is missing, the
         // JEAFSystemException aborts class initialisation, so no command can be built.
         SERVICE_METHOD = MigrationService.class.getMethod("runMigration",new Class[] {});
      } catch (NoSuchMethodException e) {
         throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                       e,
                                       new String[] {MigrationService.class.getName(),
                                                     "runMigration(null)"});
      }
   }

   /**
    * The constructor for creating a new command.
    */
   RunMigration_MigrationService_Command() {
      super(MigrationService.class);
      // Empty because runMigration takes no arguments; getParameters hands out this same array
      // instance.
      this.parameters = new Object[0];
   }

   /*
    * (non-Javadoc)
    * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
    */
   @Override
   public Serializable execute( Service pTargetService ) {
      // Get service
      MigrationService lService = (MigrationService)pTargetService;

      // Create method call entry.
      Trace lTrace = XFun.getTrace();
      lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

      // Execute method call.
      long lStartTime = System.nanoTime();
      // The returned list must itself be Serializable, otherwise this cast throws
      // ClassCastException; if runMigration throws, the return trace entry below is not written.
      Serializable lResult = (Serializable)lService.runMigration();

      // Create method call entry.
      String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
      lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(), lDuration);

      // Finally return result.
      return lResult;
   }

   /*
    * (non-Javadoc)
    * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
    */
   @Override
   public final Method getServiceMethod() {
      return SERVICE_METHOD;
   }

   /*
    * (non-Javadoc)
    * @see com.velvelia.jeaf.core.servicechannel.api.Command#getParameters()
    */
   @Override
   public Object[] getParameters() {
      return parameters;
   }

}
