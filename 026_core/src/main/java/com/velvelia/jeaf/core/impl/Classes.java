package com.velvelia.jeaf.core.impl;

import java.lang.reflect.Constructor;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Class creates instances of classes that are named in JEAF class lists or in the configuration.
 */
public final class Classes {
    /**
     * Private constructor to hide default constructor.
     */
    private Classes( ) {
    }

    /**
     * Method creates an instance of the passed class through its no-argument constructor. The class is loaded
     * through the context class loader of the calling thread; non-public classes and constructors are accepted.
     * 
     * @param pClassName Fully qualified name of the class.
     * @param pType Type that the class must have.
     * @return T New instance.
     * @throws JEAFSystemException Thrown if the class cannot be loaded or instantiated.
     */
    public static <T> T newInstance( String pClassName, Class<T> pType ) {
        try {
            ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
            if (lClassLoader == null) {
                lClassLoader = Classes.class.getClassLoader();
            }
            Class<?> lClass = Class.forName(pClassName, true, lClassLoader);
            Constructor<?> lConstructor = lClass.getDeclaredConstructor();
            lConstructor.setAccessible(true);
            return pType.cast(lConstructor.newInstance());
        }
        catch (ReflectiveOperationException | ClassCastException e) {
            throw new JEAFSystemException(MessageConstants.UNABLE_TO_CREATE_INSTANCE, e, pClassName);
        }
    }
}
