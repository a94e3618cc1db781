package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import javax.validation.ConstraintViolationException;

/**
 * Base of the execution strategies; it carries only the optional ID. OneTimeExecution and
 * PeriodicExecution add the timing attributes. The class is not abstract, so a plain
 * ExecutionStrategy without timing data can be built.
 */
public class ExecutionStrategy implements ServiceObject, Identifiable<ServiceObjectID> {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Unique identifier of Java service object. */
  private final ServiceObjectID objectID;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected ExecutionStrategy() {
    // Initialize attributes.
    objectID = null;
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected ExecutionStrategy(Builder pBuilder) {
    // Check parameters.
    Check.checkInvalidParameterNull(pBuilder, "pBuilder");

    // Initialize attributes.
    ObjectIdentity<?> lObjectID = pBuilder.objectID;
    // A null builder ID leaves objectID null. Subclass constructors call this one first, so the
    // null check on pBuilder also covers them.
    if (lObjectID != null) {
      objectID = new ServiceObjectID(pBuilder.objectID);
    }
    else {
      objectID = null;
    }

  }

  /**
   * Subclass builders extend this one and override setID, build and buildValidated to return their
   * own types, so chained calls keep the subclass type.
   */
  public static class Builder {
    /** Unique identifier of Java service object.*/
    private ObjectIdentity<?> objectID;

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
    protected Builder(ExecutionStrategy pObject) {
      // A null source gives an empty builder. Subclass builder constructors pass their source here
      // first.
      if (pObject != null) {
        this.objectID = (ObjectIdentity<?>) pObject.objectID;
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
    public static Builder newBuilder(ExecutionStrategy pObject) {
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
     * Factory method to create ExecutionStrategy instance.
     *
     * @return Newly created and initialized ExecutionStrategy instance.
     */
    public ExecutionStrategy build() {
      return new ExecutionStrategy(this);
    }

    /**
     * Factory method to create ExecutionStrategy instance and validate POJO completely.
     *
     * @return Validated instance of ExecutionStrategy.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    public ExecutionStrategy buildValidated() throws ConstraintViolationException {
      ExecutionStrategy lPOJO = build();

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
    // No ID means no unversioned ID, and null is returned.
    if (objectID != null) {
      lUnversionedID = objectID.getUnversionedObjectID();
    }
    else {
      lUnversionedID = null;
    }
    return lUnversionedID;
  }

  /**
   * Method generates String representation for object.
   * 
   * @return StringBuilder that contains String representation of object.
   */
  protected StringBuilder toStringBuilder() {
    // Create string builder and add standard information.
    StringBuilder lBuilder = new StringBuilder();
    // Only the header is written here; subclasses append their attributes after it, and getClass()
    // names the runtime subclass.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_INFO,
        this.getClass().getName()));
    lBuilder.append('\n');
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTES_SECTION));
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
