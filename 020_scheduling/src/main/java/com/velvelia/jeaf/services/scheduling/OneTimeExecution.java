package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Calendar;

import javax.validation.ConstraintViolationException;

/**
 * Strategy that runs a task once at executionTime. build() accepts a null or past time; only
 * buildValidated applies constraints.
 */
public class OneTimeExecution extends ExecutionStrategy {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #executionTime}. */
  public static final String EXECUTIONTIME = "executionTime";

  /**
   * Attribute specifies at which point in time the execution should be done.
   */
  private Calendar executionTime;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected OneTimeExecution() {
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected OneTimeExecution(Builder pBuilder) {
    // The super constructor rejects a null builder and sets the ID, so it runs before
    // pBuilder.executionTime is read.
    super(pBuilder);

    // Initialize attributes.
    this.executionTime = pBuilder.executionTime;

  }

  /**
   * Overrides keep the subclass type through chaining: setID returns this Builder, so
   * setID(id).setExecutionTime(t) still compiles.
   */
  public static class Builder extends ExecutionStrategy.Builder {
    /**
    * Attribute specifies at which point in time the execution should be done.
    */
    private Calendar executionTime;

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
    protected Builder(OneTimeExecution pObject) {
      // Initialize super class attributes.
      super(pObject);

      // Initialize attributes.
      if (pObject != null) {
        // super(pObject) has already taken the ID; only the own attribute is taken here, as the
        // same Calendar instance.
        this.executionTime = pObject.executionTime;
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
    public static Builder newBuilder(OneTimeExecution pObject) {
      return new Builder(pObject);
    }

    /**
     * Full idenifier of Java service object.
     *
     * @param pObjectID Identifier to be set.
     * @return The builder instance.
     */
    @Override
    public Builder setID(ObjectIdentity<?> pObjectID) {
      // Storage is left to the base builder, but this is returned typed as
      // OneTimeExecution.Builder.
      super.setID(pObjectID);
      return this;
    }

    /**
     * Set attribute that specifies at which point in time the execution should be done.
     *
     * @param pExecutionTime Date and time when task should be executed.
     * @return The builder instance.
     */
    public Builder setExecutionTime(Calendar pExecutionTime) {
      this.executionTime = pExecutionTime;
      return this;
    }

    /**
     * Factory method to create OneTimeExecution instance.
     *
     * @return Newly created and initialized OneTimeExecution instance.
     */
    @Override
    public OneTimeExecution build() {
      // Covariant return type, so callers get a OneTimeExecution without a cast.
      return new OneTimeExecution(this);
    }

    /**
     * Factory method to create OneTimeExecution instance and validate POJO completely.
     *
     * @return Validated instance of OneTimeExecution.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    @Override
    public OneTimeExecution buildValidated() throws ConstraintViolationException {
      // Overridden only for the return type; validation runs on the finished object as in the base
      // builder.
      OneTimeExecution lPOJO = build();

      // Validate POJO.
      ValidationTools.getValidationTools().enforceObjectValidation(lPOJO);

      // Return POJO.
      return lPOJO;
    }
  }

  /**
   * Method returns attribute that specifies at which point in time the execution should be done.
   *
   * @return Date and time when task should be executed.
   */
  public Calendar getExecutionTime() {
    return this.executionTime;
  }

  /**
   * Method sets attribute that specifies at which point in time the execution should be done.
   *
   * @param pExecutionTime Date and time when task should be executed.
   */
  public void setExecutionTime(Calendar pExecutionTime) {
    // The Calendar is kept by reference, so changing it later also changes the planned time.
    this.executionTime = pExecutionTime;
  }

  /**
   * Method generates String representation for object.
   * 
   * @return StringBuilder that contains String representation of object.
   */
  @Override
  protected StringBuilder toStringBuilder() {
    // Create string builder and add standard information.
    StringBuilder lBuilder = super.toStringBuilder();

    // Add attributes of object.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        EXECUTIONTIME, "" + executionTime));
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
