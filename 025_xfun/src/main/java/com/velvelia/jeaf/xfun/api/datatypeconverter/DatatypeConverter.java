package com.velvelia.jeaf.xfun.api.datatypeconverter;

/**
 * Interface of converters from one datatype into another.
 *
 * @param <I> Input type of the conversion.
 * @param <O> Output type of the conversion.
 */
public interface DatatypeConverter<I, O> {
    /**
     * Method converts the passed object.
     *
     * @param pInput Object that is converted. The parameter may be null.
     * @return O Converted object.
     */
    O convert( I pInput );

    /**
     * @return {@link Class} Input type of the conversion. The method never returns null.
     */
    Class<I> getInputType();

    /**
     * @return {@link Class} Output type of the conversion. The method never returns null.
     */
    Class<O> getOutputType();
}
