package com.rendara.loader;

import com.rendara.data.License;

import stream.ScanEmitter;
import stream.ScanTask;

/**
 * Emits nothing, so the emitter never receives a License from this task.
 */
public final class LicenseSubscriber implements ScanTask<License> {
  @Override
  public final void subscribe(ScanEmitter<License> scanEmitter) {
  }
}
