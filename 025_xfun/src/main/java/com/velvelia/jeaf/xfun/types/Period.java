package com.velvelia.jeaf.xfun.types;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Class describes a period of time. A missing start or end leaves the period open on that side. It is persisted as an
 * embedded value with the fields start and end.
 */
public class Period implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Start of the period. The attribute may be null.
     */
    private Date start;

    /**
     * End of the period. The attribute may be null.
     */
    private Date end;

    /**
     * Constructor for persistence frameworks.
     */
    protected Period() {
        // Nothing to do.
    }

    /**
     * Initializes the period.
     *
     * @param pStart Start of the period. The parameter may be null.
     * @param pEnd End of the period. The parameter may be null.
     */
    public Period( Date pStart, Date pEnd ) {
        start = pStart != null ? new Date(pStart.getTime()) : null;
        end = pEnd != null ? new Date(pEnd.getTime()) : null;
    }

    /**
     * @return {@link Date} Start of the period. The method may return null.
     */
    public Date getStart() {
        return start != null ? new Date(start.getTime()) : null;
    }

    /**
     * @return {@link Date} End of the period. The method may return null.
     */
    public Date getEnd() {
        return end != null ? new Date(end.getTime()) : null;
    }

    /**
     * @return boolean true if the current time lies within the period (both ends included).
     */
    public boolean isNowEnclosed() {
        Date lNow = new Date();
        return (start == null || start.after(lNow) == false) && (end == null || end.before(lNow) == false);
    }

    @Override
    public boolean equals( Object pObject ) {
        boolean lEqual;
        if (pObject instanceof Period) {
            Period lOther = (Period) pObject;
            lEqual = Objects.equals(getTime(start), getTime(lOther.start)) && Objects.equals(getTime(end), getTime(lOther.end));
        }
        else {
            lEqual = false;
        }
        return lEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTime(start), getTime(end));
    }

    @Override
    public String toString() {
        return "[" + start + " - " + end + "]";
    }

    /**
     * Dates are compared by their time only, since persistence may return java.sql.Timestamp instances.
     */
    private static Long getTime( Date pDate ) {
        return pDate != null ? pDate.getTime() : null;
    }
}
