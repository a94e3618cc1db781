package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Calendar;

import javax.validation.ConstraintViolationException;

/**
 * Outcome of one task execution. Every attribute may be null, including successful, so it has
 * three states: true, false and not set. Identity comes only from the optional objectID; without
 * one, getID and getUnversionedID both return null.
 */
public class ExecutionResult implements ServiceObject, Identifiable<ServiceObjectID> {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #successful}. */
  public static final String SUCCESSFUL = "successful";

  /** Name of attribute {@link #executionTime}. */
  public static final String EXECUTIONTIME = "executionTime";

  /** Name of attribute {@link #errorMessage}. */
  public static final String ERRORMESSAGE = "errorMessage";

  /** Name of attribute {@link #trigger}. */
  public static final String TRIGGER = "trigger";

  /** Name of attribute {@link #exception}. */
  public static final String EXCEPTION = "exception";

  /** Unique identifier of Java service object. */
  private final ServiceObjectID objectID;

  /**
   * Attribute specifies if executing task was successful or not.
   */
  private Boolean successful;

  /**
   * Attribute specifies when the execution was done. It might differ from the configured execution time if for example
   * the application was down at this time.
   */
  private Calendar executionTime;

  /**
   * If an error occurred this attribute contains a more detailed error message for the failure.
   */
  private String errorMessage;

  /**
   * Attribute specifies if execution was triggered manually or by time.
   */
  private ExecutionTrigger trigger;

  /**
   * Optional attribute with details about the exception that occured.
   */
  private Exception exception;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected ExecutionResult() {
    // Initialize attributes.
    objectID = null;
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected ExecutionResult(Builder pBuilder) {
    // Check parameters.
    Check.checkInvalidParameterNull(pBuilder, "pBuilder");

    // Initialize attributes.
    ObjectIdentity<?> lObjectID = pBuilder.objectID;
    // The ID is optional. A builder without setID yields an object whose objectID is null, and
    // getUnversionedID relies on that null check.
    if (lObjectID != null) {
      objectID = new ServiceObjectID(pBuilder.objectID);
    }
    else {
      objectID = null;
    }
    // Fields are taken over by reference, so the Calendar and Exception given to the builder are
    // the same instances this object holds, and later changes to them show here too.
    this.successful = pBuilder.successful;
    this.executionTime = pBuilder.executionTime;
    this.errorMessage = pBuilder.errorMessage;
    this.trigger = pBuilder.trigger;
    this.exception = pBuilder.exception;

  }

  /**
   * Builder values are not checked. build() accepts any combination, including all fields null;
   * only buildValidated applies constraint validation. A builder can be reused, and each build()
   * creates a new object from its current values.
   */
  public static class Builder {
    /** Unique identifier of Java service object.*/
    private ObjectIdentity<?> objectID;

    /**
    * Attribute specifies if executing task was successful or not.
    */
    private Boolean successful;

    /**
    * Attribute specifies when the execution was done. It might differ from the configured execution time if for example
    * the application was down at this time.
    */
    private Calendar executionTime;

    /**
    * If an error occurred this attribute contains a more detailed error message for the failure.
    */
    private String errorMessage;

    /**
    * Attribute specifies if execution was triggered manually or by time.
    */
    private ExecutionTrigger trigger;

    /**
    * Optional attribute with details about the exception that occured.
    */
    private Exception exception;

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
    protected Builder(ExecutionResult pObject) {
      // A null source gives an empty builder, the same as newBuilder(). Fields are taken over by
      // reference, not cloned.
      if (pObject != null) {
        this.objectID = (ObjectIdentity<?>) pObject.objectID;
        this.successful = pObject.successful;
        this.executionTime = pObject.executionTime;
        this.errorMessage = pObject.errorMessage;
        this.trigger = pObject.trigger;
        this.exception = pObject.exception;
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
    public static Builder newBuilder(ExecutionResult pObject) {
      return new Builder(pObject);
    }

    /**
     * Full idenifier of Java service object.
     *
     * @param pObjectID Identifier to be set.
     * @return The builder instance.
     */
    public Builder setID(ObjectIdentity<?> pObjectID) {
      // Setters return this so calls can be chained, e.g.
      // newBuilder().setSuccessful(true).setTrigger(ExecutionTrigger.MANUAL).build().
      this.objectID = pObjectID;
      return this;
    }

    /**
     * Set information whether executing task was successful or not.
     *
     * @param pSuccessful Boolean information whether executing task was successful or not to be set.
     * @return The builder instance.
     */
    public Builder setSuccessful(Boolean pSuccessful) {
      this.successful = pSuccessful;
      return this;
    }

    /**
     * Set when the execution was done. It might differ from the configured execution time if for example the
     * application was down at this time.
     *
     * @param pExecutionTime Date and time for exectuation.
     * @return The builder instance.
     */
    public Builder setExecutionTime(Calendar pExecutionTime) {
      this.executionTime = pExecutionTime;
      return this;
    }

    /**
     * If an error occurred this attribute contains a more detailed error message for the failure.
     *
     * @param pErrorMessage Detailed error message.
     * @return The builder instance.
     */
    public Builder setErrorMessage(String pErrorMessage) {
      this.errorMessage = pErrorMessage;
      return this;
    }

    /**
     * Attribute specifies if execution was triggered manually or by time.
     *
     * @param pTrigger Trigger type.
     * @return The builder instance.
     */
    public Builder setTrigger(ExecutionTrigger pTrigger) {
      // Unlike ExecutionResult.setTrigger, the builder accepts null, so a result can be built with
      // a null trigger.
      this.trigger = pTrigger;
      return this;
    }

    /**
     * Optional attribute with details about the exception that occured.
     *
     * @param pException Details about the exception that occured.
     * @return The builder instance.
     */
    public Builder setException(Exception pException) {
      this.exception = pException;
      return this;
    }

    /**
     * Factory method to create ExecutionResult instance.
     *
     * @return Newly created and initialized ExecutionResult instance.
     */
    public ExecutionResult build() {
      return new ExecutionResult(this);
    }

    /**
     * Factory method to create ExecutionResult instance and validate POJO completely.
     *
     * @return Validated instance of ExecutionResult.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    public ExecutionResult buildValidated() throws ConstraintViolationException {
      // Validation runs on the finished object, not on the builder fields.
      ExecutionResult lPOJO = build();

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
    // Final, so subclasses cannot change how the ID is reported; null when no ID was set.
    return objectID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ServiceObjectID getUnversionedID() {
    ServiceObjectID lUnversionedID;
    // objectID is null for objects built without an ID or made with the protected no-arg
    // constructor; then null is returned instead of dereferencing it.
    if (objectID != null) {
      lUnversionedID = objectID.getUnversionedObjectID();
    }
    else {
      lUnversionedID = null;
    }
    return lUnversionedID;
  }

  /**
   * Method returns information whether executing task was successful or not.
   *
   * @return information whether executing task was successful or not.
   */
  public Boolean getSuccessful() {
    return this.successful;
  }

  /**
   * Method sets information whether executing task was successful or not.
   *
   * @param pSuccessful information whether executing task was successful or not.
   */
  public void setSuccessful(Boolean pSuccessful) {
    this.successful = pSuccessful;
  }

  /**
   * Method returns when the execution was done. It might differ from the configured execution time if for example the
   * application was down at this time.
   *
   * @return Date and time when execution was done.
   */
  public Calendar getExecutionTime() {
    return this.executionTime;
  }

  /**
   * Method sets when the execution was done. It might differ from the configured execution time if for example the
   * application was down at this time.
   *
   * @param pExecutionTime Date and time when execution was done.
   */
  public void setExecutionTime(Calendar pExecutionTime) {
    this.executionTime = pExecutionTime;
  }

  /**
   * Method returns if an error occurred this attribute contains a more detailed error message for the failure.
   *
   * @return Error message.
   */
  public String getErrorMessage() {
    return this.errorMessage;
  }

  /**
   * Method sets if an error occurred this attribute contains a more detailed error message for the failure.
   *
   * @param pErrorMessage Error message.
   */
  public void setErrorMessage(String pErrorMessage) {
    this.errorMessage = pErrorMessage;
  }

  /**
   * Method returns if execution was triggered manually or by time.
   *
   * @return Trigger type.
   */
  public ExecutionTrigger getTrigger() {
    return this.trigger;
  }

  /**
   * Method sets if execution was triggered manually or by time.
   *
   * @param pTrigger Trigger type. The parameter must not be null.
   */
  public void setTrigger(ExecutionTrigger pTrigger) {
    // Check parameters.
    Check.checkInvalidParameterNull(pTrigger, "pTrigger");

    // Null is rejected here, so unsetTrigger is the only setter on the object that clears the
    // trigger.
    this.trigger = pTrigger;
  }

  /**
   * Method unsets the trigger attribute.
   */
  public final void unsetTrigger() {
    this.trigger = null;
  }

  /**
   * Method returns optional attribute with details about the exception that occured.
   *
   * @return Details about the exception that occured.
   */
  public Exception getException() {
    return this.exception;
  }

  /**
   * Method sets optional attribute with details about the exception that occured.
   *
   * @param pException Details about the exception that occured.
   */
  public void setException(Exception pException) {
    this.exception = pException;
  }

  /**
   * Method generates String representation for object.
   * 
   * @return StringBuilder that contains String representation of object.
   */
  protected StringBuilder toStringBuilder() {
    // Create string builder and add standard information.
    StringBuilder lBuilder = new StringBuilder();
    // The header uses the runtime class name, so a subclass shows its own name. Each entry ends
    // with '\n', and "" + x prints a null attribute as the text null.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_INFO,
        this.getClass().getName()));
    lBuilder.append('\n');
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTES_SECTION));
    lBuilder.append('\n');

    // Add attributes of object.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        SUCCESSFUL, "" + successful));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        EXECUTIONTIME, "" + executionTime));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        ERRORMESSAGE, "" + errorMessage));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        TRIGGER, "" + trigger));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        EXCEPTION, "" + exception));
    lBuilder.append('\n');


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
