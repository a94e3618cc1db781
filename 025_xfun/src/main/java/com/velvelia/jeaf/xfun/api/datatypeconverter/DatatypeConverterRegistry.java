package com.velvelia.jeaf.xfun.api.datatypeconverter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.velvelia.jeaf.xfun.api.ClassLists;
import com.velvelia.jeaf.xfun.api.XFunRuntimeException;

/**
 * Class holds the datatype converters by their input and output type. Built in are the converters between String and
 * Class (class name) and between String and the boxed primitive types; in addition every class listed in
 * META-INF/JEAF/DatatypeConverters (see {@link com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl}) is
 * registered. A listed converter replaces a built-in one for the same types.
 */
public final class DatatypeConverterRegistry {
    /**
     * Converters by input and output type.
     */
    private final Map<List<Class<?>>, DatatypeConverter<?, ?>> converters = new ConcurrentHashMap<>();

    /**
     * Initializes the registry with the built-in converters and all listed converter classes.
     */
    public DatatypeConverterRegistry() {
        this.register(String.class, Class.class, DatatypeConverterRegistry::loadClass);
        this.register(Class.class, String.class, Class::getName);
        this.register(String.class, Boolean.class, Boolean::valueOf);
        this.register(String.class, Byte.class, Byte::valueOf);
        this.register(String.class, Short.class, Short::valueOf);
        this.register(String.class, Integer.class, Integer::valueOf);
        this.register(String.class, Long.class, Long::valueOf);
        this.register(String.class, Float.class, Float::valueOf);
        this.register(String.class, Double.class, Double::valueOf);
        this.register(String.class, Character.class, s -> s.charAt(0));
        for (Class<?> lNextType : List.of(Boolean.class, Byte.class, Short.class, Integer.class, Long.class,
            Float.class, Double.class, Character.class)) {
            this.registerToString(lNextType);
        }

        ClassLoader lClassLoader = getClassLoader();
        for (String lNextClassName : ClassLists.getClassNames(ClassLists.DATATYPE_CONVERTERS)) {
            try {
                DatatypeConverter<?, ?> lConverter = (DatatypeConverter<?, ?>) Class
                    .forName(lNextClassName, true, lClassLoader).getDeclaredConstructor().newInstance();
                converters.put(List.of(lConverter.getInputType(), lConverter.getOutputType()), lConverter);
            }
            catch (ReflectiveOperationException e) {
                throw new XFunRuntimeException(e);
            }
        }
    }

    /**
     * Method returns the converter from the passed input type into the passed output type.
     *
     * @param pInputType Input type of the conversion. The parameter must not be null.
     * @param pOutputType Output type of the conversion. The parameter must not be null.
     * @return {@link DatatypeConverter} Converter for the types. The method never returns null.
     * @throws IllegalArgumentException if no converter for the types is registered.
     */
    @SuppressWarnings("unchecked")
    public <I, O> DatatypeConverter<I, O> getConverter( Class<I> pInputType, Class<O> pOutputType ) {
        DatatypeConverter<I, O> lConverter =
            (DatatypeConverter<I, O>) converters.get(List.of(pInputType, pOutputType));
        if (lConverter == null) {
            throw new IllegalArgumentException(
                "No datatype converter from " + pInputType.getName() + " to " + pOutputType.getName() + " registered.");
        }
        return lConverter;
    }

    /**
     * Method registers a built-in converter. Null is converted to null.
     */
    private <I, O> void register( Class<I> pInputType, Class<O> pOutputType, Function<I, O> pFunction ) {
        converters.put(List.of(pInputType, pOutputType), new DatatypeConverter<I, O>() {
            @Override
            public O convert( I pInput ) {
                return pInput != null ? pFunction.apply(pInput) : null;
            }

            @Override
            public Class<I> getInputType() {
                return pInputType;
            }

            @Override
            public Class<O> getOutputType() {
                return pOutputType;
            }
        });
    }

    private <I> void registerToString( Class<I> pInputType ) {
        this.register(pInputType, String.class, Object::toString);
    }

    /**
     * Method loads the class with the passed name.
     */
    private static Class<?> loadClass( String pClassName ) {
        try {
            return Class.forName(pClassName.trim(), true, getClassLoader());
        }
        catch (ClassNotFoundException e) {
            throw new XFunRuntimeException(e);
        }
    }

    private static ClassLoader getClassLoader() {
        ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
        return lClassLoader != null ? lClassLoader : DatatypeConverterRegistry.class.getClassLoader();
    }
}
