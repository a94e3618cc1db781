package com.velvelia.jeaf.core.impl;

import com.velvelia.jeaf.core.api.AppContext;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

/**
 * Class implements the runtime context that {@link com.velvelia.jeaf.core.api.JEAF#getContext()} returns.
 */
public final class AppContextImpl implements AppContext {
    /**
     * The only instance of this class.
     */
    private static final AppContextImpl INSTANCE = new AppContextImpl();

    /**
     * Private constructor to hide default constructor.
     */
    private AppContextImpl( ) {
    }

    /**
     * Method returns the only instance of this class.
     * 
     * @return {@link AppContextImpl} Runtime context.
     */
    public static AppContextImpl getInstance( ) {
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceInvocationContext getServiceInvocationContext( ) {
        ServiceInvocationContext lContext = ServiceChannel.getCurrentContext();
        if (lContext == null) {
            lContext = new InvocationContext(PrincipalHolder.getCurrentPrincipal(), null);
        }
        return lContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getCurrentComponent( Class<? extends Component> pComponentClass ) {
        InvocationContext lContext = ServiceChannel.getCurrentContext();
        Component lComponent = null;
        if (lContext != null && pComponentClass.isInstance(lContext.getComponent())) {
            lComponent = lContext.getComponent();
        }
        else {
            for (ComponentImplementation lNextComponent : Runtime.getComponents()) {
                if (pComponentClass.isInstance(lNextComponent)) {
                    lComponent = lNextComponent;
                    break;
                }
            }
        }
        return lComponent;
    }
}
