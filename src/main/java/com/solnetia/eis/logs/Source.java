/*
 * Values for the source field that Logger hands to the LogMsg builder.
 */
package com.solnetia.eis.logs;

public enum Source {
      SOURCE,
      UP,
      NEXUS,
      SOCN,
      SSCN,
      ORCH,
      USAGE,
      KAFKA,
      BILLING,
      UBI_NOTICE
  }
