/*
 * Declares no members and only carries annotations, whose values set the plugin's application ID
 * and name, turn off startup info tracing and JMX logger exposure, and name the default trace
 * logger.
 */
package com.velvelia.jeaf.maven;

import com.velvelia.jeaf.xfun.annotations.AppInfo;
import com.velvelia.jeaf.xfun.annotations.StartupInfoConfig;
import com.velvelia.jeaf.xfun.annotations.TraceConfig;
import com.velvelia.jeaf.xfun.annotations.XFunConfig;

@AppInfo(applicationID = "com.velvelia.jeaf.maven.JEAFMavenPlugin", applicationName = "JEAF Maven Plugin")
@StartupInfoConfig(traceStartupInfo = false)
@TraceConfig(defaultLoggerName = "JEAF_MAVEN_PLUGIN", traceMessageFormat = "", exposeLoggersViaJMX = false)
@XFunConfig()
public interface PluginConfiguration {

}
