/*
 * Adds nothing to Runnable; a Job is simply a task that can be run.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface Job extends Runnable {
}
