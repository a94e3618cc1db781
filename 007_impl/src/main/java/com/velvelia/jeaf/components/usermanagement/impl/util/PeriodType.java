package com.velvelia.jeaf.components.usermanagement.impl.util;

import com.velvelia.jeaf.xfun.types.Period;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Objects;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.hibernate.usertype.CompositeUserType;

/**
 * Hibernate type that stores a {@link Period} in two timestamp columns, start and end. Queries reach them as
 * properties "start" and "end". A period without start and end is read back as such a period, not as null, because
 * the business objects rely on their validity periods.
 */
public final class PeriodType implements CompositeUserType {
    /**
     * Names of the properties of a period.
     */
    private static final String[] PROPERTY_NAMES = { "start", "end" };

    /**
     * Types of the properties of a period.
     */
    private static final Type[] PROPERTY_TYPES = { StandardBasicTypes.TIMESTAMP, StandardBasicTypes.TIMESTAMP };

    @Override
    public String[] getPropertyNames() {
        return PROPERTY_NAMES.clone();
    }

    @Override
    public Type[] getPropertyTypes() {
        return PROPERTY_TYPES.clone();
    }

    @Override
    public Object getPropertyValue(Object pComponent, int pProperty) {
        Period lPeriod = (Period) pComponent;
        return pProperty == 0 ? lPeriod.getStart() : lPeriod.getEnd();
    }

    @Override
    public void setPropertyValue(Object pComponent, int pProperty, Object pValue) {
        throw new UnsupportedOperationException("Periods can not be changed.");
    }

    @Override
    public Class<?> returnedClass() {
        return Period.class;
    }

    @Override
    public boolean equals(Object pX, Object pY) {
        return Objects.equals(pX, pY);
    }

    @Override
    public int hashCode(Object pX) {
        return Objects.hashCode(pX);
    }

    @Override
    public Object nullSafeGet(ResultSet pResultSet, String[] pNames, SharedSessionContractImplementor pSession,
        Object pOwner) throws SQLException {
        Date lStart = (Date) StandardBasicTypes.TIMESTAMP.nullSafeGet(pResultSet, pNames[0], pSession, pOwner);
        Date lEnd = (Date) StandardBasicTypes.TIMESTAMP.nullSafeGet(pResultSet, pNames[1], pSession, pOwner);
        return new Period(lStart, lEnd);
    }

    @Override
    public void nullSafeSet(PreparedStatement pStatement, Object pValue, int pIndex,
        SharedSessionContractImplementor pSession) throws SQLException {
        Period lPeriod = (Period) pValue;
        StandardBasicTypes.TIMESTAMP.nullSafeSet(pStatement, lPeriod != null ? lPeriod.getStart() : null, pIndex,
            pSession);
        StandardBasicTypes.TIMESTAMP.nullSafeSet(pStatement, lPeriod != null ? lPeriod.getEnd() : null, pIndex + 1,
            pSession);
    }

    @Override
    public Object deepCopy(Object pValue) {
        // Periods can not be changed, so they can be shared.
        return pValue;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object pValue, SharedSessionContractImplementor pSession) {
        return (Serializable) pValue;
    }

    @Override
    public Object assemble(Serializable pCached, SharedSessionContractImplementor pSession, Object pOwner) {
        return pCached;
    }

    @Override
    public Object replace(Object pOriginal, Object pTarget, SharedSessionContractImplementor pSession,
        Object pOwner) {
        return pOriginal;
    }
}
