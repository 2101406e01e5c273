/*
 * Task that records one fail status under a network key in a ReportSink, deferring the write until
 * the task executes.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ReportFailureTask extends AbstractTask {
    private ReportSink sink;
    private String key;
    private InitStatus.FailStatus status;

    ReportFailureTask(ReportSink sink, String key, InitStatus.FailStatus status) {
        super();
        this.sink = sink;
        this.key = key;
        this.status = status;
    }

    @Override
    public void execute() {
        sink.record(key, status);
    }
}
