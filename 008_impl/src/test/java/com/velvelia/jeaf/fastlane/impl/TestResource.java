package com.velvelia.jeaf.fastlane.impl;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * REST resource of the tests: one method with converted query parameters and one that stays in flight until released.
 */
@Path("/test")
@Produces(MediaType.TEXT_PLAIN)
public class TestResource {
  static volatile CountDownLatch release = new CountDownLatch(1);

  @GET
  @Path("time")
  public String time(@QueryParam("date") LocalDate pDate, @QueryParam("calendar") Calendar pCalendar) {
    return pDate.getDayOfWeek() + " " + pCalendar.toInstant();
  }

  @GET
  @Path("slow")
  public String slow() throws InterruptedException {
    return release.await(20, TimeUnit.SECONDS) ? "done" : "timeout";
  }
}
