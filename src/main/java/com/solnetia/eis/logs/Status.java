/*
 * Values for the status field that Logger hands to the LogMsg builder.
 */
package com.solnetia.eis.logs;

public enum Status {
    STATUS,
    PENDING,
    SUCCEEDED,
    TIME_OUT,
    FAILED
  }
