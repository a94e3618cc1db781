/*
 * Tests boot the web container exactly as WebContainerStarter.start() builds it. Each test first
 * points the configuration at a free loopback port, then calls the service over HTTP and reads the
 * container's MBean from the platform MBean server. One test checks the REST resources and the
 * parameter conversion. The other runs a graceful stop while a request is still being processed,
 * using the latch of TestResource to hold that request, and checks probes, MBean and 503 answers
 * along the way.
 */
package com.velvelia.jeaf.fastlane.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

/**
 * The web container as WebContainerStarter builds it from configuration and the META-INF/JEAF lists.
 */
class WebContainerStarterTest {
  private final HttpClient client = HttpClient.newHttpClient();

  private String base;

  private WebContainer start() throws Exception {
    // Port 0 lets the OS pick a free port, and the socket is closed when the block ends so the
    // container can bind the same port.
    try (ServerSocket lSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // The starter lets a system property of the same name override each configuration key, so
      // this sets the port that start() reads.
      System.setProperty("jeaf.fastlane.port", String.valueOf(lSocket.getLocalPort()));
      this.base = "http://127.0.0.1:" + lSocket.getLocalPort();
    }
    return WebContainerStarter.start();
  }

  private HttpResponse<String> get(String pPath) throws Exception {
    return this.client.send(HttpRequest.newBuilder(URI.create(this.base + pPath)).build(),
        HttpResponse.BodyHandlers.ofString());
  }

  /**
   * 014's resource answers through JEAF; 012's provider converts java.time and Calendar query parameters and refuses
   * garbled ones.
   */
  @Test
  void servesListedResourcesAndProviders() throws Exception {
    WebContainer lContainer = start();
    try {
      assertEquals(204, get("/rest/nova/prefix/do/something").statusCode());

      // The plus of the offset is sent as %2B because a raw plus in a query decodes to a space.
      HttpResponse<String> lResponse = get("/rest/test/time?date=2020-01-02&calendar=2020-01-02T10:15:30%2B01:00");
      assertEquals(200, lResponse.statusCode());
      // 2020-01-02 is a Thursday, and 10:15:30 at +01:00 is 09:15:30 UTC, so this is the expected
      // body.
      assertEquals("THURSDAY 2020-01-02T09:15:30Z", lResponse.body());
      // Under JAX-RS, a query parameter that cannot be converted (month 13, or a calendar without
      // a time) makes the request fail with 404 rather than 400.
      assertEquals(404, get("/rest/test/time?date=2020-13-45&calendar=2020-01-02T10:15:30Z").statusCode());
      assertEquals(404, get("/rest/test/time?date=2020-01-02&calendar=2020-01-02").statusCode());
    }
    finally {
      WebContainerStarter.stop(lContainer);
    }
  }

  /**
   * Probes and MBean follow the live state; a graceful stop refuses new requests with 503 and lets the one in flight
   * complete.
   */
  @Test
  void probesMBeanAndGracefulStop() throws Exception {
    // A new latch is needed because the field is static, and a latch already counted down by an
    // earlier run would let slow() return at once.
    TestResource.release = new CountDownLatch(1);
    WebContainer lContainer = start();
    MBeanServer lServer = ManagementFactory.getPlatformMBeanServer();
    ObjectName lName = WebContainerStarter.getObjectName(lContainer);
    assertEquals(200, get(ManagementFilter.LIVENESS_PATH).statusCode());
    assertEquals("{\"name\":\"Readiness-Probe\",\"status\":\"UP\"}", get(ManagementFilter.READINESS_PATH).body());
    assertEquals(0, lServer.getAttribute(lName, "ActiveRequests"));
    assertEquals(10, lServer.getAttribute(lName, "MinThreads"));

    CompletableFuture<HttpResponse<String>> lInFlight = this.client.sendAsync(
        HttpRequest.newBuilder(URI.create(this.base + "/rest/test/slow")).build(), HttpResponse.BodyHandlers.ofString());
    // Polls until the slow request is counted as active, so the stop below begins with exactly one
    // request in flight.
    while ((Integer) lServer.getAttribute(lName, "ActiveRequests") != 1) {
      Thread.sleep(20);
    }
    // Runs on another thread because a graceful stop waits for the request in flight and would
    // otherwise block the test.
    CompletableFuture<Void> lStop = CompletableFuture.runAsync(() -> WebContainerStarter.stop(lContainer));
    // A 503 shows that the stop has begun and new requests are refused.
    while (get("/rest/test/time?date=2020-01-02&calendar=2020-01-02T10:15:30Z").statusCode() != 503) {
      Thread.sleep(20);
    }
    assertEquals(503, get(ManagementFilter.LIVENESS_PATH).statusCode());
    assertEquals(503, get(ManagementFilter.READINESS_PATH).statusCode());
    // The stop still waits here because the slow request is held by the latch.
    assertFalse(lStop.isDone());

    TestResource.release.countDown();
    // Releasing the latch lets slow() answer "done" instead of "timeout" after its 20 seconds.
    assertEquals("done", lInFlight.get().body());
    lStop.get();
    // stop() unregisters the MBean only after the container has stopped.
    assertFalse(lServer.isRegistered(lName));
    assertEquals(HealthInfoState.OUT_OF_SERVICE, lContainer.getLivenessState().getStatus());
  }
}
