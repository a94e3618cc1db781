package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintViolationException;

/**
 * A task that is scheduled for the service class named by it. The caller sets service class, description, execution
 * strategy and additional info; the scheduling service fills next and last execution, user, current state and the
 * execution results.
 */
public class ScheduledTask implements ServiceObject, Identifiable<ServiceObjectID> {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #serviceClass}. */
  public static final String SERVICECLASS = "serviceClass";

  /** Name of attribute {@link #description}. */
  public static final String DESCRIPTION = "description";

  /** Name of attribute {@link #executionStrategy}. */
  public static final String EXECUTIONSTRATEGY = "executionStrategy";

  /** Name of attribute {@link #additionInfo}. */
  public static final String ADDITIONINFO = "additionInfo";

  /** Name of attribute {@link #nextExecution}. */
  public static final String NEXTEXECUTION = "nextExecution";

  /** Name of attribute {@link #lastExecution}. */
  public static final String LASTEXECUTION = "lastExecution";

  /** Name of attribute {@link #userID}. */
  public static final String USERID = "userID";

  /** Name of attribute {@link #currentState}. */
  public static final String CURRENTSTATE = "currentState";

  /** Name of attribute {@link #executionResults}. */
  public static final String EXECUTIONRESULTS = "executionResults";

  /** Unique identifier of Java service object. */
  private final ServiceObjectID objectID;

  /**
   * Service interface whose scheduleable implementation executes the task.
   */
  private Class<? extends Service> serviceClass;

  /**
   * Description of the task.
   */
  private String description;

  /**
   * Strategy that defines when the task is executed.
   */
  private ExecutionStrategy executionStrategy;

  /**
   * Additional information that is passed to the service when the task is executed.
   */
  private SchedulingInfo additionInfo;

  /**
   * Point in time of the next execution.
   */
  private Calendar nextExecution;

  /**
   * Point in time of the last execution.
   */
  private Calendar lastExecution;

  /**
   * Name of the user who scheduled the task.
   */
  private String userID;

  /**
   * Current state of the task.
   */
  private TaskState currentState;

  /**
   * Results of the executions of the task.
   */
  private Set<ExecutionResult> executionResults = new HashSet<ExecutionResult>();

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected ScheduledTask() {
    // Initialize attributes.
    objectID = null;
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected ScheduledTask(Builder pBuilder) {
    // Check parameters.
    Check.checkInvalidParameterNull(pBuilder, "pBuilder");

    // Initialize attributes.
    ObjectIdentity<?> lObjectID = pBuilder.objectID;
    if (lObjectID != null) {
      objectID = new ServiceObjectID(pBuilder.objectID);
    }
    else {
      objectID = null;
    }
    this.serviceClass = pBuilder.serviceClass;
    this.description = pBuilder.description;
    this.executionStrategy = pBuilder.executionStrategy;
    this.additionInfo = pBuilder.additionInfo;
  }

  /**
   * Builder for the attributes a caller sets. The attributes filled by the scheduling service have setters on the
   * object only.
   */
  public static class Builder {
    /** Unique identifier of Java service object.*/
    private ObjectIdentity<?> objectID;

    /**
     * Service interface whose scheduleable implementation executes the task.
     */
    private Class<? extends Service> serviceClass;

    /**
     * Description of the task.
     */
    private String description;

    /**
     * Strategy that defines when the task is executed.
     */
    private ExecutionStrategy executionStrategy;

    /**
     * Additional information that is passed to the service when the task is executed.
     */
    private SchedulingInfo additionInfo;

    /**
     * Default constructor for Builder.
     */
    protected Builder() {
      // Nothing to do.
    }

    /**
     * Constructor for Builder. The builder is initialized with all attributes of the passed POJO instance.
     *
     * @param pObject POJO for which the builder should be initialized.
     */
    protected Builder(ScheduledTask pObject) {
      if (pObject != null) {
        this.objectID = (ObjectIdentity<?>) pObject.objectID;
        this.serviceClass = pObject.serviceClass;
        this.description = pObject.description;
        this.executionStrategy = pObject.executionStrategy;
        this.additionInfo = pObject.additionInfo;
      }
    }

    /**
     * Factory method to get uninitialized builder.
     */
    public static Builder newBuilder() {
      return new Builder();
    }

    /**
     * Factory method to get prepared builder for given POJO instance.
     *
     * @param pObject POJO for which the builder should be initialized.
     */
    public static Builder newBuilder(ScheduledTask pObject) {
      return new Builder(pObject);
    }

    /**
     * Full idenifier of Java service object.
     *
     * @param pObjectID Identifier to be set.
     * @return The builder instance.
     */
    public Builder setID(ObjectIdentity<?> pObjectID) {
      this.objectID = pObjectID;
      return this;
    }

    /**
     * Set service interface whose scheduleable implementation executes the task.
     *
     * @param pServiceClass Service interface.
     * @return The builder instance.
     */
    public Builder setServiceClass(Class<? extends Service> pServiceClass) {
      this.serviceClass = pServiceClass;
      return this;
    }

    /**
     * Set description of the task.
     *
     * @param pDescription Description of the task.
     * @return The builder instance.
     */
    public Builder setDescription(String pDescription) {
      this.description = pDescription;
      return this;
    }

    /**
     * Set strategy that defines when the task is executed.
     *
     * @param pExecutionStrategy Execution strategy of the task.
     * @return The builder instance.
     */
    public Builder setExecutionStrategy(ExecutionStrategy pExecutionStrategy) {
      this.executionStrategy = pExecutionStrategy;
      return this;
    }

    /**
     * Set additional information that is passed to the service when the task is executed.
     *
     * @param pAdditionInfo Additional information of the task.
     * @return The builder instance.
     */
    public Builder setAdditionInfo(SchedulingInfo pAdditionInfo) {
      this.additionInfo = pAdditionInfo;
      return this;
    }

    /**
     * Factory method to create ScheduledTask instance.
     *
     * @return Newly created and initialized ScheduledTask instance.
     */
    public ScheduledTask build() {
      return new ScheduledTask(this);
    }

    /**
     * Factory method to create ScheduledTask instance and validate POJO completely.
     *
     * @return Validated instance of ScheduledTask.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    public ScheduledTask buildValidated() throws ConstraintViolationException {
      ScheduledTask lPOJO = build();

      // Validate POJO.
      ValidationTools.getValidationTools().enforceObjectValidation(lPOJO);

      // Return POJO.
      return lPOJO;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ServiceObjectID getID() {
    return objectID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ServiceObjectID getUnversionedID() {
    ServiceObjectID lUnversionedID;
    if (objectID != null) {
      lUnversionedID = objectID.getUnversionedObjectID();
    }
    else {
      lUnversionedID = null;
    }
    return lUnversionedID;
  }

  /**
   * Method returns the service interface whose scheduleable implementation executes the task.
   *
   * @return Service interface.
   */
  public Class<? extends Service> getServiceClass() {
    return this.serviceClass;
  }

  /**
   * Method sets the service interface whose scheduleable implementation executes the task.
   *
   * @param pServiceClass Service interface. A class that is not a service is rejected when the task is scheduled.
   */
  @SuppressWarnings("unchecked")
  public void setServiceClass(Class<?> pServiceClass) {
    this.serviceClass = (Class<? extends Service>) pServiceClass;
  }

  /**
   * Method returns the description of the task.
   *
   * @return Description of the task.
   */
  public String getDescription() {
    return this.description;
  }

  /**
   * Method sets the description of the task.
   *
   * @param pDescription Description of the task.
   */
  public void setDescription(String pDescription) {
    this.description = pDescription;
  }

  /**
   * Method returns the strategy that defines when the task is executed.
   *
   * @return Execution strategy of the task.
   */
  public ExecutionStrategy getExecutionStrategy() {
    return this.executionStrategy;
  }

  /**
   * Method sets the strategy that defines when the task is executed.
   *
   * @param pExecutionStrategy Execution strategy of the task.
   */
  public void setExecutionStrategy(ExecutionStrategy pExecutionStrategy) {
    this.executionStrategy = pExecutionStrategy;
  }

  /**
   * Method returns the additional information that is passed to the service when the task is executed.
   *
   * @return Additional information of the task.
   */
  public SchedulingInfo getAdditionInfo() {
    return this.additionInfo;
  }

  /**
   * Method sets the additional information that is passed to the service when the task is executed.
   *
   * @param pAdditionInfo Additional information of the task.
   */
  public void setAdditionInfo(SchedulingInfo pAdditionInfo) {
    this.additionInfo = pAdditionInfo;
  }

  /**
   * Method returns the point in time of the next execution.
   *
   * @return Next execution or null if none is planned.
   */
  public Calendar getNextExecution() {
    return this.nextExecution;
  }

  /**
   * Method sets the point in time of the next execution.
   *
   * @param pNextExecution Next execution.
   */
  public void setNextExecution(Calendar pNextExecution) {
    this.nextExecution = pNextExecution;
  }

  /**
   * Method returns the point in time of the last execution.
   *
   * @return Last execution or null if the task was not executed yet.
   */
  public Calendar getLastExecution() {
    return this.lastExecution;
  }

  /**
   * Method sets the point in time of the last execution.
   *
   * @param pLastExecution Last execution.
   */
  public void setLastExecution(Calendar pLastExecution) {
    this.lastExecution = pLastExecution;
  }

  /**
   * Method returns the name of the user who scheduled the task.
   *
   * @return Name of the user.
   */
  public String getUserID() {
    return this.userID;
  }

  /**
   * Method sets the name of the user who scheduled the task.
   *
   * @param pUserID Name of the user.
   */
  public void setUserID(String pUserID) {
    this.userID = pUserID;
  }

  /**
   * Method returns the current state of the task.
   *
   * @return Current state of the task.
   */
  public TaskState getCurrentState() {
    return this.currentState;
  }

  /**
   * Method sets the current state of the task.
   *
   * @param pCurrentState Current state of the task.
   */
  public void setCurrentState(TaskState pCurrentState) {
    this.currentState = pCurrentState;
  }

  /**
   * Method returns the results of the executions of the task.
   *
   * @return Unmodifiable view of the execution results. The set is never null.
   */
  public Set<ExecutionResult> getExecutionResults() {
    return Collections.unmodifiableSet(this.executionResults);
  }

  /**
   * Method adds the result of an execution of the task.
   *
   * @param pExecutionResult Execution result to add. The parameter must not be null.
   */
  public void addToExecutionResults(ExecutionResult pExecutionResult) {
    Check.checkInvalidParameterNull(pExecutionResult, "pExecutionResult");
    this.executionResults.add(pExecutionResult);
  }

  /**
   * Method generates String representation for object.
   * 
   * @return StringBuilder that contains String representation of object.
   */
  protected StringBuilder toStringBuilder() {
    // Create string builder and add standard information.
    StringBuilder lBuilder = new StringBuilder();
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_INFO,
        this.getClass().getName()));
    lBuilder.append('\n');
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTES_SECTION));
    lBuilder.append('\n');

    // Add attributes of object.
    String[][] lAttributes = { { SERVICECLASS, "" + serviceClass }, { DESCRIPTION, "" + description },
        { EXECUTIONSTRATEGY, "" + executionStrategy }, { ADDITIONINFO, "" + additionInfo },
        { NEXTEXECUTION, "" + nextExecution }, { LASTEXECUTION, "" + lastExecution }, { USERID, "" + userID },
        { CURRENTSTATE, "" + currentState }, { EXECUTIONRESULTS, "" + executionResults } };
    for (String[] lAttribute : lAttributes) {
      lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE, lAttribute[0],
          lAttribute[1]));
      lBuilder.append('\n');
    }

    // Return result.
    return lBuilder;
  }

  /**
   * Method return String representation of service object.
   */
  @Override
  public String toString() {
    return toStringBuilder().toString();
  }
}
