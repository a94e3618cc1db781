/*
 * Trace settings for the tests: loggers named under XFUN_TEST, lines formatted as number and text,
 * no JMX exposure.
 */
package com.velvelia.jeaf.xfun.test;

import com.velvelia.jeaf.xfun.annotations.TraceConfig;
import com.velvelia.jeaf.xfun.annotations.XFunConfig;

@TraceConfig(defaultLoggerName = "XFUN_TEST", traceMessageFormat = "{0}: {1}", exposeLoggersViaJMX = false)
@XFunConfig
public interface TestXFunConfig {
}
