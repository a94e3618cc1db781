package com.velvelia.jeaf.accounting.messaging;

import com.velvelia.jeaf.core.api.ServiceProvider;

/**
 * Deprecated as a whole, so every use of this type draws a compiler deprecation warning.
 */
public interface MessagingServiceProvider extends ServiceProvider
{
    /**
     * Takes the whole message as one string and reports the outcome as a boolean.
     */
    public boolean sendMessage(String aMessage);
}
