package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Calendar;

import javax.validation.ConstraintViolationException;

/**
 * Criteria for querying scheduled tasks. Every criterion is optional; the criteria that are set are combined with AND.
 */
public class ScheduledTaskQuery implements ServiceObject {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #serviceClass}. */
  public static final String SERVICECLASS = "serviceClass";

  /** Name of attribute {@link #executionIntervalBegin}. */
  public static final String EXECUTIONINTERVALBEGIN = "executionIntervalBegin";

  /** Name of attribute {@link #executionIntervalEnd}. */
  public static final String EXECUTIONINTERVALEND = "executionIntervalEnd";

  /** Name of attribute {@link #successful}. */
  public static final String SUCCESSFUL = "successful";

  /**
   * Service interface of the tasks.
   */
  private Class<? extends Service> serviceClass;

  /**
   * Earliest next execution of the tasks (inclusive).
   */
  private Calendar executionIntervalBegin;

  /**
   * Latest next execution of the tasks (inclusive).
   */
  private Calendar executionIntervalEnd;

  /**
   * Flag of the execution results of the tasks.
   */
  private Boolean successful;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected ScheduledTaskQuery() {
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected ScheduledTaskQuery(Builder pBuilder) {
    // Check parameters.
    Check.checkInvalidParameterNull(pBuilder, "pBuilder");

    // Initialize attributes.
    this.serviceClass = pBuilder.serviceClass;
    this.executionIntervalBegin = pBuilder.executionIntervalBegin;
    this.executionIntervalEnd = pBuilder.executionIntervalEnd;
    this.successful = pBuilder.successful;
  }

  /**
   * Builder for the query. Criteria that are not set are not used.
   */
  public static class Builder {
    /**
     * Service interface of the tasks.
     */
    private Class<? extends Service> serviceClass;

    /**
     * Earliest next execution of the tasks (inclusive).
     */
    private Calendar executionIntervalBegin;

    /**
     * Latest next execution of the tasks (inclusive).
     */
    private Calendar executionIntervalEnd;

    /**
     * Flag of the execution results of the tasks.
     */
    private Boolean successful;

    /**
     * Default constructor for Builder.
     */
    protected Builder() {
      // Nothing to do.
    }

    /**
     * Factory method to get uninitialized builder.
     */
    public static Builder newBuilder() {
      return new Builder();
    }

    /**
     * Set service interface of the tasks.
     *
     * @param pServiceClass Service interface.
     * @return The builder instance.
     */
    public Builder setServiceClass(Class<? extends Service> pServiceClass) {
      this.serviceClass = pServiceClass;
      return this;
    }

    /**
     * Set earliest next execution of the tasks.
     *
     * @param pExecutionIntervalBegin Begin of the interval (inclusive).
     * @return The builder instance.
     */
    public Builder setExecutionIntervalBegin(Calendar pExecutionIntervalBegin) {
      this.executionIntervalBegin = pExecutionIntervalBegin;
      return this;
    }

    /**
     * Set latest next execution of the tasks.
     *
     * @param pExecutionIntervalEnd End of the interval (inclusive).
     * @return The builder instance.
     */
    public Builder setExecutionIntervalEnd(Calendar pExecutionIntervalEnd) {
      this.executionIntervalEnd = pExecutionIntervalEnd;
      return this;
    }

    /**
     * Set flag of the execution results of the tasks.
     *
     * @param pSuccessful Flag of the execution results.
     * @return The builder instance.
     */
    public Builder setSuccessful(Boolean pSuccessful) {
      this.successful = pSuccessful;
      return this;
    }

    /**
     * Factory method to create ScheduledTaskQuery instance.
     *
     * @return Newly created and initialized ScheduledTaskQuery instance.
     */
    public ScheduledTaskQuery build() {
      return new ScheduledTaskQuery(this);
    }

    /**
     * Factory method to create ScheduledTaskQuery instance and validate POJO completely.
     *
     * @return Validated instance of ScheduledTaskQuery.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    public ScheduledTaskQuery buildValidated() throws ConstraintViolationException {
      ScheduledTaskQuery lPOJO = build();

      // Validate POJO.
      ValidationTools.getValidationTools().enforceObjectValidation(lPOJO);

      // Return POJO.
      return lPOJO;
    }
  }

  /**
   * Method returns the service interface of the tasks.
   *
   * @return Service interface or null if the criterion is not used.
   */
  @SuppressWarnings("unchecked")
  public Class<Service> getServiceClass() {
    return (Class<Service>) this.serviceClass;
  }

  /**
   * Method returns the earliest next execution of the tasks.
   *
   * @return Begin of the interval or null if it is open.
   */
  public Calendar getExecutionIntervalBegin() {
    return this.executionIntervalBegin;
  }

  /**
   * Method returns the latest next execution of the tasks.
   *
   * @return End of the interval or null if it is open.
   */
  public Calendar getExecutionIntervalEnd() {
    return this.executionIntervalEnd;
  }

  /**
   * Method returns the flag of the execution results of the tasks.
   *
   * @return Flag or null if the criterion is not used.
   */
  public Boolean getSuccessful() {
    return this.successful;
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
    String[][] lAttributes = { { SERVICECLASS, "" + serviceClass },
        { EXECUTIONINTERVALBEGIN, "" + executionIntervalBegin }, { EXECUTIONINTERVALEND, "" + executionIntervalEnd },
        { SUCCESSFUL, "" + successful } };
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
