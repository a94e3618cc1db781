package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.checks.Check;

import javax.validation.ConstraintViolationException;

/**
 * A plain pair of strings with no ID, unlike the other service objects here. Key and value may
 * both be null, and equals is not overridden, so two pairs with the same strings are still
 * different objects.
 */
public class KeyValuePair implements ServiceObject {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;

  /** Name of attribute {@link #key}. */
  public static final String KEY = "key";

  /** Name of attribute {@link #value}. */
  public static final String VALUE = "value";

  /**
   * Key of the pair.
   */
  private String key;

  /**
   * Value of the pair.
   */
  private String value;

  /**
   * This constructor is for internal purpose only. It is needed from technology specific implementations for example to
   * instantiate temporary objects of this class. It makes no sense to use this constructor for handmade instantiations
   * of the object. Instances of this class should always created with the builder for this class.
   */
  protected KeyValuePair() {
  }

  /**
   * Initializes the object with the attributes of the passed builder.
   *
   * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
   */
  protected KeyValuePair(Builder pBuilder) {
    // Check parameters.
    Check.checkInvalidParameterNull(pBuilder, "pBuilder");

    // Initialize attributes.
    this.key = pBuilder.key;
    // Both values are taken as given; build() does no trimming, null check or validation.
    this.value = pBuilder.value;

  }

  /**
   * build() accepts any values; buildValidated() applies constraint validation to the finished
   * pair. A builder may be reused, and each build() makes a new pair from its current state.
   */
  public static class Builder {
    /**
    * Key of the pair.
    */
    private String key;

    /**
    * Value of the pair.
    */
    private String value;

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
    protected Builder(KeyValuePair pObject) {
      // A null source gives an empty builder, the same as newBuilder().
      if (pObject != null) {
        this.key = pObject.key;
        this.value = pObject.value;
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
    public static Builder newBuilder(KeyValuePair pObject) {
      return new Builder(pObject);
    }

    /**
     * Set the key of the pair.
     *
     * @param pKey Key to be set.
     * @return The builder instance.
     */
    public Builder setKey(String pKey) {
      // Returns this for chaining, e.g. newBuilder().setKey("a").setValue("b").build() gives the
      // pair a and b.
      this.key = pKey;
      return this;
    }

    /**
     * Set the value of the pair.
     *
     * @param pValue Value to be set.
     * @return The builder instance.
     */
    public Builder setValue(String pValue) {
      this.value = pValue;
      return this;
    }

    /**
     * Factory method to create KeyValuePair instance.
     *
     * @return Newly created and initialized KeyValuePair instance.
     */
    public KeyValuePair build() {
      return new KeyValuePair(this);
    }

    /**
     * Factory method to create KeyValuePair instance and validate POJO completely.
     *
     * @return Validated instance of KeyValuePair.
     * @throws ConstraintViolationException In case that the POJO remains invalid after calling {@link #build()}.
     */
    public KeyValuePair buildValidated() throws ConstraintViolationException {
      KeyValuePair lPOJO = build();

      // Validate POJO.
      ValidationTools.getValidationTools().enforceObjectValidation(lPOJO);

      // Return POJO.
      return lPOJO;
    }
  }

  /**
   * Method returns the key of the pair.
   *
   * @return Key of the pair.
   */
  public String getKey() {
    return this.key;
  }

  /**
   * Method sets the key of the pair.
   *
   * @param pKey Key of the pair.
   */
  public void setKey(String pKey) {
    this.key = pKey;
  }

  /**
   * Method returns the value of the pair.
   *
   * @return Value of the pair.
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Method sets the value of the pair.
   *
   * @param pValue Value of the pair.
   */
  public void setValue(String pValue) {
    this.value = pValue;
  }

  /**
   * Method generates String representation for object.
   * 
   * @return StringBuilder that contains String representation of object.
   */
  protected StringBuilder toStringBuilder() {
    // Create string builder and add standard information.
    StringBuilder lBuilder = new StringBuilder();
    // Output is a header line with the runtime class name, an attributes section line, then one
    // line each for key and value. A null key or value prints as the text null because of the "" +
    // concatenation.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_INFO,
        this.getClass().getName()));
    lBuilder.append('\n');
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTES_SECTION));
    lBuilder.append('\n');

    // Add attributes of object.
    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE, KEY,
        "" + key));
    lBuilder.append('\n');

    lBuilder.append(XFun.getMessageRepository().getMessage(XFunMessages.OBJECT_ATTRIBUTE, VALUE,
        "" + value));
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
