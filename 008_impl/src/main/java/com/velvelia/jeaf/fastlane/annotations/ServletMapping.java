package com.velvelia.jeaf.fastlane.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.servlet.Servlet;

/**
 * Annotation defines an application specific mapping of a servlet. The annotated type is listed in
 * META-INF/JEAF/ServletMappings and its mapping is used by the web container when the servlet is registered. The URL
 * patterns of the mapping are added to the ones of the servlet's {@link javax.servlet.annotation.WebServlet}
 * annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServletMapping {
  /**
   * Servlet implementation whose mapping is defined.
   *
   * @return {@link Class} Servlet class to which this mapping belongs.
   */
  Class<? extends Servlet> servletClass();

  /**
   * URL patterns under which the servlet should be available.
   *
   * @return {@link String} Array with the URL patterns of the servlet.
   */
  String[] urlPatterns() default {};
}
