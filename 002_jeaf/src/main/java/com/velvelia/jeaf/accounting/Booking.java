package com.velvelia.jeaf.accounting;

/**
 * Booking of money from one account to another. It is performed or transferred via SWIFT by activities.
 */
public class Booking {
}
