package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls {@link UserManagementService#addLinkedPerson(LinkStatus, Person,
 * Group)}.
 */
final class AddLinkedPerson_LinkStatus_Person_Group_UserManagementService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link UserManagementService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = UserManagementService.class.getMethod("addLinkedPerson", LinkStatus.class, Person.class,
                    Group.class);
        }
        catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e,
                    UserManagementService.class.getName(),
                    "addLinkedPerson(LinkStatus.class, Person.class, Group.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter linkStatus.
     */
    private final LinkStatus linkStatus;

    /**
     * Reference to method parameter person.
     */
    private final Person person;

    /**
     * Reference to method parameter group.
     */
    private final Group group;

    /**
     * Constructor initializes the command object for calling {@link
     * UserManagementService#addLinkedPerson(LinkStatus, Person, Group)}.
     *
     * @param pLinkStatus Status of the link.
     * @param pPerson Person. The parameter must not be null.
     * @param pGroup Group. The parameter must not be null.
     */
    AddLinkedPerson_LinkStatus_Person_Group_UserManagementService_Command(LinkStatus pLinkStatus, Person pPerson,
            Group pGroup) {
        super(UserManagementService.class);
        linkStatus = pLinkStatus;
        person = pPerson;
        group = pGroup;
        parameters = new Object[] { linkStatus, person, group };
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        UserManagementService lService;
        Serializable lResult;

        // Cast service to correct interface type.
        lService = (UserManagementService) pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lResult = lService.addLinkedPerson(linkStatus, person, group);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                Long.toString(lExecutionTime));

        // Return result.
        return lResult;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
     */
    @Override
    public final Method getServiceMethod() {
        return SERVICE_METHOD;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getParameters()
     */
    @Override
    public Object[] getParameters() {
        return parameters;
    }
}
