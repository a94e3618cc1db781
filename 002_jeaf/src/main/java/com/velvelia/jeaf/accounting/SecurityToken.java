package com.velvelia.jeaf.accounting;

/**
 * Security token that authorizes performing a booking.
 */
public class SecurityToken {
}
