package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Calendar;

import javax.validation.ConstraintViolationException;

/**
 * Strategy that repeats a task from initialStart until endTime, with period giving how often. All
 * three may be null, period has no range check here, and build() does not compare initialStart
 * with endTime; only buildValidated applies constraints.
 */
public class PeriodicExecution extends ExecutionStrategy {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #initialStart}. */
  public static final String INITIALSTART = "initialStart";

  /** Name of attribute {@link #endTime}. */
  public static final String ENDTIME = "endTime";

  /** Name of attribute {@link #period}. */
  public static final String PERIOD = "period";

  /**
   * Initial start is the point in time from which execution should start.
   */
  private Calendar initialStart;

  /**
   * End time of the periodic execution.
   */
  private Calendar endTime;

  /**
   * Attribute specifies how often the execution should be done.
   */
  private Integer period;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected PeriodicExecution() {
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected PeriodicExecution(Builder pBuilder) {
    // The super constructor rejects a null builder and sets the ID before any own field is read.
    super(pBuilder);

    // Initialize attributes.
    this.initialStart = pBuilder.initialStart;
    this.endTime = pBuilder.endTime;
    // period is an Integer, so null stays null here; unboxing it later to int would throw
    // NullPointerException.
    this.period = pBuilder.period;

  }

  /**
   * Same builder pattern as OneTimeExecution: setID, build and buildValidated are overridden so
   * chained calls keep the PeriodicExecution.Builder type.
   */
  public static class Builder extends ExecutionStrategy.Builder {
    /**
    * Initial start is the point in time from which execution should start.
    */
    private Calendar initialStart;

    /**
    * End time of the periodic execution.
    */
    private Calendar endTime;

    /**
    * Attribute specifies how often the execution should be done.
    */
    private Integer period;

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
    protected Builder(PeriodicExecution pObject) {
      // Initialize super class attributes.
      super(pObject);

      // Initialize attributes.
      if (pObject != null) {
        // The ID was already taken by super(pObject); the two Calendar fields are shared with the
        // source, not cloned.
        this.initialStart = pObject.initialStart;
        this.endTime = pObject.endTime;
        this.period = pObject.period;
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
    public static Builder newBuilder(PeriodicExecution pObject) {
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
      // Returns this as PeriodicExecution.Builder so setID(id).setPeriod(p) compiles.
      super.setID(pObjectID);
      return this;
    }

    /**
     * Initial start is the point in time from which execution should start.
     *
     * @param pInitialStart Point in time from where on execution will be started.
     * @return The builder instance.
     */
    public Builder setInitialStart(Calendar pInitialStart) {
      this.initialStart = pInitialStart;
      return this;
    }

    /**
     * Set the end time of the periodic execution.
     *
     * @param pEndTime End time to be set.
     * @return The builder instance.
     */
    public Builder setEndTime(Calendar pEndTime) {
      // Accepts null or an end time before initialStart; the builder checks no ordering.
      this.endTime = pEndTime;
      return this;
    }

    /**
     * Set attribute specifies how often the execution should be done.
     *
     * @param pPeriod Attribute specifies how often the execution should be done.
     * @return The builder instance.
     */
    public Builder setPeriod(Integer pPeriod) {
      // Any Integer is accepted, including null, zero and negative values.
      this.period = pPeriod;
      return this;
    }

    /**
     * Factory method to create PeriodicExecution instance.
     *
     * @return Newly created and initialized PeriodicExecution instance.
     */
    @Override
    public PeriodicExecution build() {
      return new PeriodicExecution(this);
    }

    /**
     * Factory method to create PeriodicExecution instance and validate POJO completely.
     *
     * @return Validated instance of PeriodicExecution.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    @Override
    public PeriodicExecution buildValidated() throws ConstraintViolationException {
      // Overridden for the return type; validation applies to the finished object.
      PeriodicExecution lPOJO = build();

      // Validate POJO.
      ValidationTools.getValidationTools().enforceObjectValidation(lPOJO);

      // Return POJO.
      return lPOJO;
    }
  }

  /**
   * Method returns initial start is the point in time from which execution should start.
   *
   * @return Point in time from where on execution will be started.
   */
  public Calendar getInitialStart() {
    return this.initialStart;
  }

  /**
   * Method sets initial start is the point in time from which execution should start.
   *
   * @param pInitialStart Point in time from where on execution will be started.
   */
  public void setInitialStart(Calendar pInitialStart) {
    this.initialStart = pInitialStart;
  }

  /**
   * Method returns the end time of the periodic execution.
   *
   * @return End time of the periodic execution.
   */
  public Calendar getEndTime() {
    return this.endTime;
  }

  /**
   * Method sets the end time of the periodic execution.
   *
   * @param pEndTime End time of the periodic execution.
   */
  public void setEndTime(Calendar pEndTime) {
    // The same Calendar instance is kept, so changing the caller's object moves the end time too.
    this.endTime = pEndTime;
  }

  /**
   * Method returns attribute specifies how often the execution should be done.
   *
   * @return Attribute specifies how often the execution should be done.
   */
  public Integer getPeriod() {
    return this.period;
  }

  /**
   * Method sets attribute specifies how often the execution should be done.
   *
   * @param pPeriod Attribute specifies how often the execution should be done.
   */
  public void setPeriod(Integer pPeriod) {
    this.period = pPeriod;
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
        INITIALSTART, "" + initialStart));
    // Attributes follow the base header in the order initialStart, endTime, period, and a null
    // prints as the text null.
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        ENDTIME, "" + endTime));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE,
        PERIOD, "" + period));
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
